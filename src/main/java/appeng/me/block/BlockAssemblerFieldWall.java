package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;

import unnamed.TileEntity;
import unnamed.World;

/**
 * Wall of an assembler chamber; with the assemblers and the other chamber blocks it must fill
 * a box for the chamber to form.
 */
public class BlockAssemblerFieldWall extends AppEngSubBlock
{

	public BlockAssemblerFieldWall(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Assembler Field Wall";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// Same tile class as the accelerator and the heat vent.
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
