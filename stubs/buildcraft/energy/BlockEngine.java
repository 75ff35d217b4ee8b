/*
 * Stand-in for a BuildCraft engine block: it faces the block it was placed against, and its tile
 * powers that block.
 */
package buildcraft.energy;

import net.minecraftforge.common.ForgeDirection;

import unnamed.BlockContainer;
import unnamed.Material;
import unnamed.TileEntity;
import unnamed.World;

public class BlockEngine extends BlockContainer
{
	public BlockEngine(int id)
	{
		super( id, Material.iron );
		setBlockName( "engineBlock" );
	}

	/**
	 * The metadata is the side the engine faces.
	 */
	@Override
	public int onBlockPlaced(World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
	{
		return ForgeDirection.getOrientation( side ).getOpposite().ordinal();
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileEngine();
	}
}
