package appeng.util;

import java.util.List;

import unnamed.AxisAlignedBB;
import unnamed.Entity;
import unnamed.World;

/**
 * A tile whose collision and selection boxes are smaller than its block.
 */
public interface ICustomCollision
{
	void addCollidingBlockToList(World world, int x, int y, int z, AxisAlignedBB box, List list, Entity entity);

	/**
	 * The box outlined when the block is looked at, in world coordinates.
	 */
	AxisAlignedBB getSelectedBoundingBoxFromPool(World world, int x, int y, int z);
}
