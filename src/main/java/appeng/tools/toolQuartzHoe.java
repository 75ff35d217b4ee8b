package appeng.tools;

import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

/**
 * Quartz hoe, of the quartz tool material (toolQuartzPick): tills grass and dirt into farmland.
 */
public class toolQuartzHoe extends Item
{

	static final int ICON = 17;

	public toolQuartzHoe(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzHoe" );
		setMaxStackSize( 1 );
		// Uses the quartz use count, though this class extends Item rather than toolQuartzPick.
		setMaxDamage( toolQuartzPick.QUARTZ_USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzHoe" );
		LanguageRegistry.addName( this, "Quartz Hoe" );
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
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// Only the top or a side of grass or dirt with nothing above it can be tilled.
		if ( side == 0 || !Platform.isEmpty( world, x, y + 1, z ) )
			return false;

		int id = world.getBlockId( x, y, z );
		if ( id != Block.grass.blockID && id != Block.dirt.blockID )
			return false;

		// The client reports success without changing anything; the server changes the block and
		// wears the hoe.
		if ( world.isRemote )
			return true;

		world.setBlockWithNotify( x, y, z, Block.tilledField.blockID );
		// One use per tilled block, out of QUARTZ_USES.
		stack.damageItem( 1, player );
		return true;
	}

}
