package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileAssembler;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Molecular Assembler: holds encoded patterns. On its own a click opens its pattern slots;
 * inside a formed assembler chamber it opens the chamber screen, which pages through the
 * chamber's assemblers.
 */
public class BlockAssembler extends BlockScreenMachine
{

	public BlockAssembler(AppEngMultiBlock mb)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal.
		super(mb, "ME Molecular Assembler", 0, 6, 5);
	}

	@Override
	protected int getGuiId(TileEntity te)
	{
		// A tile of another type, or an assembler outside a formed chamber, opens the plain
		// pattern slots.
		boolean inChamber = te instanceof TileAssembler && ((TileAssembler) te).getCluster() != null;
		return inChamber ? AppEngGuiHandler.GUI_ASSEMBLER_CHAMBER : AppEngGuiHandler.GUI_ASSEMBLER;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileAssembler();
	}
}
