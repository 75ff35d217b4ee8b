package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TilePreformatter;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Preformatter; a click opens the screen that names a cell and sets the types it takes.
 */
public class BlockPreformatter extends BlockScreenMachine
{

	public BlockPreformatter(AppEngMultiBlock mb)
	{
		// The faces TilePreformatter draws.
		super(mb, "ME Preformatter", 0, 0x016, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every preformatter opens the same screen, and the tile is not inspected.
		return AppEngGuiHandler.GUI_PREFORMATTER;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TilePreformatter();
	}
}
