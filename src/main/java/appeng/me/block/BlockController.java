package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Controller: the hub of a network; a click opens its status screen, where wireless
 * terminals are linked.
 */
public class BlockController extends AppEngSubBlock
{

	public BlockController(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Controller";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal:
		// bottom 0, top 6, sides 5.
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 6;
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
			player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_CONTROLLER, world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileController();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
