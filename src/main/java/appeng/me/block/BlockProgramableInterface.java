package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileProgramableInterface;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Programable Interface, the computer peripheral; the last sub-block of the second multi-block.
 */
public class BlockProgramableInterface extends BlockScreenMachine
{

	public BlockProgramableInterface(AppEngMultiBlock mb)
	{
		// The face TileProgramableInterface draws on every side.
		super(mb, "ME Programable Interface", 21, 21, 21);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// Every programable interface opens the same screen, and the tile is not inspected.
		return AppEngGuiHandler.GUI_PROGRAMABLE_INTERFACE;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileProgramableInterface();
	}
}
