/*
 * Item form of AppEngMultiBlock: the stack's damage passes straight through as the placed block's
 * metadata, its name comes from the block's per-metadata name, and after a successful placement
 * the new AppEngTile is oriented from the clicked side and hit point.
 */
package appeng.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.EnumRarity;
import unnamed.ItemBlock;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;

public class AppEngMultiItemBlock extends ItemBlock
{
	public AppEngMultiItemBlock(int par1)
	{
		super(par1);

		setHasSubtypes(true);
		setMaxDamage(0);
	    setHasSubtypes(true);
		setItemName("appeng.mb");
	}

	public String getTextureFile() {
		return Block.blocksList[ getBlockID() ].getTextureFile();
	}

	public int getMetadata(int metadata)
	{
		// Identity mapping, so a stack with damage N places sub-block N.
		return metadata;
	}

    public String getItemNameIS(ItemStack itemstack)
    {
    	// Casts the block at this item's ID, so that block must be an AppEngMultiBlock.
    	return ((AppEngMultiBlock)Block.blocksList[ itemstack.itemID ]).getName(itemstack.getItemDamage()).replace(" ", "").toLowerCase();
    }

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
		boolean result = super.placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, metadata);

		// Touches the tile only if placement succeeded and this block is actually at the spot.
		if ( result && world.getBlockId(x, y, z) == getBlockID()) {
			TileEntity tg = world.getBlockTileEntity(x, y, z);
			if ( tg != null && tg instanceof AppEngTile )
				((AppEngTile)tg).setOrientationBySide(player, side, hitX, hitY, hitZ);
		}

		return result;
	}

	@SideOnly(Side.CLIENT)
	public EnumRarity getRarity(ItemStack stack) {
		return EnumRarity.rare;
	}
}
