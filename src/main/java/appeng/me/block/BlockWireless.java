package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileWireless;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Wireless Access Point; a click opens its booster slot.
 */
public class BlockWireless extends BlockScreenMachine
{

	public BlockWireless(AppEngMultiBlock mb)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal.
		super(mb, "ME Wireless Access Point", 0, 6, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every access point opens the same screen, whatever the tile holds.
		return AppEngGuiHandler.GUI_WIRELESS;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// Each block gets its own tile, which holds the booster slots.
		return new TileWireless();
	}
}
