/*
 * Stand-in for the game engine's item form of a block (with Forge's placeBlockAt): it shares the
 * block's id and places the block on the clicked face.
 */
package unnamed;

import java.util.List;

public class ItemBlock extends Item
{
	private final int blockID;

	public ItemBlock(int id)
	{
		super(id);
		blockID = id + 256;
	}

	public int getBlockID()
	{
		return blockID;
	}

	public String getItemNameIS(ItemStack is)
	{
		Block b = Block.blocksList[blockID];
		return b == null ? super.getItemNameIS(is) : b.getBlockName();
	}

	public String getItemName()
	{
		Block b = Block.blocksList[blockID];
		return b == null ? super.getItemName() : b.getBlockName();
	}

	public String getTextureFile()
	{
		Block b = Block.blocksList[blockID];
		return b == null ? super.getTextureFile() : b.getTextureFile();
	}

	public void getSubItems(int id, CreativeTabs t, List list)
	{
		Block b = Block.blocksList[blockID];
		if ( b != null )
			b.getSubBlocks(id, t, list);
	}

	/** The click is on face side of the block at x,y,z; the block goes next to it. */
	public boolean onItemUse(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		Block clicked = Block.blocksList[w.getBlockId(x, y, z)];
		if ( clicked == null || !clicked.isBlockReplaceable(w, x, y, z) )
		{
			x += side == 4 ? -1 : side == 5 ? 1 : 0;
			y += side == 0 ? -1 : side == 1 ? 1 : 0;
			z += side == 2 ? -1 : side == 3 ? 1 : 0;
		}
		Block block = Block.blocksList[blockID];
		// Unlike the game's ItemBlock, this does not check that the player may edit this spot, and
		// it plays no placing sound.
		if ( is.stackSize == 0 || y < 0 || y >= 256 || block == null || !block.canPlaceBlockAt(w, x, y, z) )
			return false;
		int meta = block.onBlockPlaced(w, x, y, z, side, hitX, hitY, hitZ, getMetadata(is.getItemDamage()));
		if ( placeBlockAt(is, player, w, x, y, z, side, hitX, hitY, hitZ, meta) )
			is.stackSize--;
		return true;
	}

	public boolean placeBlockAt(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
	{
		if ( !w.setBlockAndMetadataWithNotify(x, y, z, blockID, meta) )
			return false;
		if ( w.getBlockId(x, y, z) == blockID )
		{
			Block.blocksList[blockID].onBlockPlacedBy(w, x, y, z, player);
			Block.blocksList[blockID].onPostBlockPlaced(w, x, y, z, meta);
		}
		return true;
	}
}
