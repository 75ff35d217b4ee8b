package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TilePreformatter;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Preformatter; a click opens the screen that names a cell and sets the types it takes.
 */
public class BlockPreformatter extends AppEngSubBlock
{

	public BlockPreformatter(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Preformatter";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// The faces TilePreformatter draws: bottom 0, top 0x16, sides 5.
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 0x016;
		return 5;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side)
	{
		TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
		if ( tileEntity != null && !player.isSneaking() )
		{
			// Only the server opens the screen; the client just reports the click as handled.
			if ( Platform.isClient() )
				return true;
			player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_PREFORMATTER, world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TilePreformatter();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
