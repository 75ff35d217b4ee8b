package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileInterface;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Interface; a click opens its export and pattern slots.
 */
public class BlockInterface extends BlockScreenMachine
{

	public BlockInterface(AppEngMultiBlock mb)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal.
		super(mb, "ME Interface", 0, 6, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		return AppEngGuiHandler.GUI_INTERFACE;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// An interface tile is the only holder that an assembler pattern's getInterface returns.
		return new TileInterface();
	}
}
