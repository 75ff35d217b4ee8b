/*
 * Stand-in for the game engine's item form of a block: it shares the block's id.
 */
package unnamed;

public class ItemBlock extends Item
{
	public ItemBlock(int id)
	{
		super(id);
	}

	public String getItemNameIS(ItemStack is)
	{
		Block b = Block.blocksList[itemID];
		return b == null ? super.getItemNameIS(is) : b.getBlockName();
	}
}
