/*
 * Stand-in for BuildCraft's facade item: a cover plate for pipes that looks like a block; the
 * damage value holds that block's id and metadata.
 */
package buildcraft.transport;

import java.util.List;

import unnamed.Block;
import unnamed.CreativeTabs;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

public class ItemFacade extends Item
{
	public ItemFacade(int id)
	{
		super(id);
		setHasSubtypes(true);
		setItemName("facade");
	}

	public static int getBlockId(int encoded)
	{
		return encoded >>> 4;
	}

	public static int getMetaData(int encoded)
	{
		return encoded & 0xF;
	}

	/**
	 * "<block> Facade", e.g. Stone Facade.
	 */
	@Override
	public String getItemDisplayName(ItemStack is)
	{
		Block b = Block.blocksList[getBlockId(is.getItemDamage()) & 4095];
		return b == null ? "Facade" : new ItemStack(b, 1, getMetaData(is.getItemDamage())).getDisplayName() + " Facade";
	}

	/**
	 * One facade for each plain full block.
	 */
	@Override
	public void getSubItems(int id, CreativeTabs t, List list)
	{
		for (Block b : Block.blocksList)
			if ( b != null && b.isOpaqueCube() && b.renderAsNormalBlock() && !b.hasTileEntity(0) )
				list.add(new ItemStack(this, 1, b.blockID << 4));
	}

	/**
	 * A sneaking click reaches the block, which takes its facade off.
	 */
	@Override
	public boolean shouldPassSneakingClickToBlock(World w, int x, int y, int z)
	{
		return true;
	}
}
