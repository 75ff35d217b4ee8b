/*
 * Base for cable-like blocks that lets a player fit or remove BuildCraft facades by right-clicking
 * with a facade item. The subclasses shown call this first and stop when it returns true, which
 * happens only when a facade was handled.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.proxy.helpers.IFacadeTile;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;
import net.minecraftforge.common.ForgeDirection;

public class BlockCableBase extends AppEngSubBlock {

	public BlockCableBase(AppEngMultiBlock mb) {
		super(mb);
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
		TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
		if (AppEng.BCProxy != null && player.getCurrentEquippedItem() != null) {
			ItemStack hand = player.getCurrentEquippedItem();
			// Needs both a facade in hand and a tile that takes facades; otherwise false is
			// returned so the subclass handles the click.
			if (AppEng.BCProxy.isFacade(hand) && tileEntity instanceof IFacadeTile) {
				// Sneaking removes the facade from the clicked side instead of adding one.
				if (player.isSneaking()) {
					((IFacadeTile) tileEntity).getFacadeProxy().dropFacade((IFacadeTile) tileEntity, ForgeDirection.getOrientation(side));
				} else if (((IFacadeTile) tileEntity).getFacadeProxy().addFacade(tileEntity, side, hand)
						&& !player.capabilities.isCreativeMode) {
					// One facade is used up only when addFacade succeeded and the player is not in
					// creative mode, and the hand slot is cleared once the count reaches zero.
					hand.stackSize--;
					if (hand.stackSize == 0) {
						player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
					}
				}
				// Returns true even when addFacade failed, so a facade click never reaches the
				// subclass's own handling.
				return true;
			}
		}

		return false;
	}

}
