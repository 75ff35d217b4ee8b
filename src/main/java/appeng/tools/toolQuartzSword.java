/*
 * Defines a single-stack sword item whose durability is the quartz tool's use count. A hit on an
 * entity costs one point of wear and a broken block costs two, both through ItemStack.damageItem.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Block;
import unnamed.Entity;
import unnamed.EntityLiving;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

/**
 * Quartz sword, of the quartz tool material (toolQuartzPick): a weapon that wears on hits, and
 * twice as fast when used to break blocks.
 */
public class toolQuartzSword extends Item
{

	/**
	 * Index into item.png, returned for every damage value, so wear never changes the icon.
	 */
	static final int ICON = 20;

	public toolQuartzSword(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzSword" );
		setMaxStackSize( 1 );
		setMaxDamage( toolQuartzPick.QUARTZ_USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzSword" );
		LanguageRegistry.addName( this, "Quartz Sword" );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		return ICON;
	}

	@Override
	public float getStrVsBlock(ItemStack stack, Block block, int meta)
	{
		// Same speed against every block and metadata, with no check of tool class.
		return 1.5f;
	}

	@Override
	public boolean hitEntity(ItemStack stack, EntityLiving target, EntityLiving attacker)
	{
		stack.damageItem( 1, attacker );
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLiving user)
	{
		stack.damageItem( 2, user );
		return true;
	}

	@Override
	public int getDamageVsEntity(Entity target)
	{
		// Attack strength is a fixed 4 plus the quartz material bonus, the same against every
		// entity.
		return 4 + toolQuartzPick.QUARTZ_DAMAGE;
	}

}
