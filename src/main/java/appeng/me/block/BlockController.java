package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Controller: the hub of a network; a click opens its status screen, where wireless
 * terminals are linked.
 */
public class BlockController extends BlockScreenMachine
{

	public BlockController(AppEngMultiBlock mb)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal.
		super(mb, "ME Controller", 0, 6, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every controller opens the same screen, and the tile is not inspected.
		return AppEngGuiHandler.GUI_CONTROLLER;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileController();
	}
}
