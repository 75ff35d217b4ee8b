/*
 * Stand-in for the game engine's read access to a world's blocks.
 */
package unnamed;

public interface IBlockAccess
{
	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	TileEntity getBlockTileEntity(int x, int y, int z);

	boolean isBlockNormalCube(int x, int y, int z);
}
