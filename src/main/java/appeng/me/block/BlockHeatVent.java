/*
 * Defines the "ME Heat Vent" sub-block, which always has a tile entity: a TileAssemblerMB, the
 * same tile the chamber's wall and accelerator blocks create.
 */
package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;

import unnamed.TileEntity;
import unnamed.World;

/**
 * Heat vent of an assembler chamber; counts as chamber wall.
 */
public class BlockHeatVent extends AppEngSubBlock
{

	public BlockHeatVent(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Heat Vent";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
