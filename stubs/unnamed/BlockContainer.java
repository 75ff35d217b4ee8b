/*
 * Stand-in for the game engine's block with a tile entity: the tile is made by the block.
 */
package unnamed;

public abstract class BlockContainer extends Block
{
	protected BlockContainer(int id, Material material)
	{
		super(id, material);
	}

	protected BlockContainer(int id, int texture, Material material)
	{
		super(id, texture, material);
	}

	public abstract TileEntity createNewTileEntity(World w);

	public TileEntity createNewTileEntity(World w, int meta)
	{
		return createNewTileEntity(w);
	}

	public void breakBlock(World w, int x, int y, int z, int id, int meta)
	{
		super.breakBlock(w, x, y, z, id, meta);
		w.removeBlockTileEntity(x, y, z);
	}
}
