package appeng.tools;

import appeng.common.AppEngConfiguration;

import buildcraft.api.tools.IToolWrench;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.World;

/**
 * Quartz wrench: a BuildCraft wrench, which is what the mod's blocks react to (turning them, and
 * with sneak the priority screen). It does not wear.
 */
public class toolQuartzWrench extends Item implements IToolWrench
{

	static final int ICON = 21;

	public toolQuartzWrench(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzWrench" );
		// No max damage is set, unlike the quartz sword.
		setMaxStackSize( 1 );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzWrench" );
		LanguageRegistry.addName( this, "Quartz Wrench" );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		// One icon, whatever the damage value.
		return ICON;
	}

	/**
	 * The wrench works on any block; the block decides what it does with it.
	 */
	@Override
	public boolean canWrench(EntityPlayer player, int x, int y, int z)
	{
		return true;
	}

	/**
	 * Left empty: the block's own reaction to the wrench is the whole effect of a turn.
	 */
	@Override
	public void wrenchUsed(EntityPlayer player, int x, int y, int z)
	{

	}

	/**
	 * A sneaking click still reaches the block: that is how the blocks open their priority screen.
	 */
	@Override
	public boolean shouldPassSneakingClickToBlock(World world, int x, int y, int z)
	{
		return true;
	}

}
