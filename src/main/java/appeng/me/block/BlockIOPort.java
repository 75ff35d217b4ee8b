package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileIOPort;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME IO Port; a click opens its cell slots and mode buttons.
 */
public class BlockIOPort extends BlockScreenMachine
{

	public BlockIOPort(AppEngMultiBlock mb)
	{
		// The faces TileIOPort draws.
		super(mb, "ME IO Port", 0, 53, 52);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every IO port opens the same screen, and the tile is not inspected.
		return AppEngGuiHandler.GUI_IOPORT;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileIOPort();
	}
}
