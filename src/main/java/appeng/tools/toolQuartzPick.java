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
 * Quartz pickaxe. Its QUARTZ_ values are the quartz tool material that all quartz tools share.
 */
public class toolQuartzPick extends Item
{

	/**
	 * The quartz tool material: uses before a tool breaks, mining speed on the blocks the tool is
	 * made for, harvest level, and the attack bonus. No caller gives them; they are an iron-like
	 * choice.
	 */
	public static final int QUARTZ_USES = 250;
	public static final float QUARTZ_EFFICIENCY = 6.0f;
	public static final int QUARTZ_HARVEST_LEVEL = 2;
	public static final int QUARTZ_DAMAGE = 2;

	static final int ICON = 19;

	public toolQuartzPick(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzPick" );
		setMaxStackSize( 1 );
		setMaxDamage( QUARTZ_USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzPick" );
		LanguageRegistry.addName( this, "Quartz Pickaxe" );
		// Forge knows which blocks want a pickaxe, and what the harvest level may break.
		MinecraftForge.setToolClass( this, "pickaxe", QUARTZ_HARVEST_LEVEL );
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
		return ForgeHooks.isToolEffective( stack, block, meta ) ? QUARTZ_EFFICIENCY : 1.0f;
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
		return 2 + QUARTZ_DAMAGE;
	}

}
