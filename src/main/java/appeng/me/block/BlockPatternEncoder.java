package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TilePatternEncoder;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Pattern Encoder; a click opens the screen that writes recipes onto patterns.
 */
public class BlockPatternEncoder extends BlockScreenMachine
{

	public BlockPatternEncoder(AppEngMultiBlock mb)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal.
		super(mb, "ME Pattern Encoder", 0, 6, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every encoder opens the same screen, and the tile is not inspected.
		return AppEngGuiHandler.GUI_PATTERN_ENCODER;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TilePatternEncoder();
	}
}
