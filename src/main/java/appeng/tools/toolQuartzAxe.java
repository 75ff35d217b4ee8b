package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;

import unnamed.Block;
import unnamed.Entity;
import unnamed.EntityLiving;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

/**
 * Quartz axe, of the quartz tool material (toolQuartzPick).
 */
public class toolQuartzAxe extends Item
{

	static final int ICON = 16;

	public toolQuartzAxe(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzAxe" );
		setMaxStackSize( 1 );
		setMaxDamage( toolQuartzPick.QUARTZ_USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzAxe" );
		LanguageRegistry.addName( this, "Quartz Axe" );
		// Forge knows which blocks want an axe, and what the harvest level may break.
		MinecraftForge.setToolClass( this, "axe", toolQuartzPick.QUARTZ_HARVEST_LEVEL );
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
		return ForgeHooks.isToolEffective( stack, block, meta ) ? toolQuartzPick.QUARTZ_EFFICIENCY : 1.0f;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLiving user)
	{
		stack.damageItem( 1, user );
		return true;
	}

	@Override
	public boolean hitEntity(ItemStack stack, EntityLiving target, EntityLiving attacker)
	{
		// A tool used as a weapon wears twice as fast.
		stack.damageItem( 2, attacker );
		return true;
	}

	@Override
	public int getDamageVsEntity(Entity target)
	{
		return 3 + toolQuartzPick.QUARTZ_DAMAGE;
	}

}
