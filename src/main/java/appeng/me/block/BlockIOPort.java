package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileIOPort;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME IO Port; a click opens its cell slots and mode buttons.
 */
public class BlockIOPort extends AppEngSubBlock
{

	public BlockIOPort(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME IO Port";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// The faces TileIOPort draws: bottom 0, top 53, sides 52.
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 53;
		return 52;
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
			player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_IOPORT, world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileIOPort();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
