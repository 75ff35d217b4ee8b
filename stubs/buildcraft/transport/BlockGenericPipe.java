/*
 * Stand-in for BuildCraft's pipe block: its tile carries the items that enter it.
 */
package buildcraft.transport;

import unnamed.BlockContainer;
import unnamed.Material;
import unnamed.TileEntity;
import unnamed.World;

public class BlockGenericPipe extends BlockContainer
{
	public BlockGenericPipe(int id)
	{
		super( id, Material.glass );
		setBlockName( "pipeBlock" );
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileGenericPipe();
	}
}
