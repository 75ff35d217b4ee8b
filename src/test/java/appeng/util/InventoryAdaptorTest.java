/*
 * Checks InventoryAdaptor on three cases. On a plain inventory and on the player's cursor stack
 * (AdaptorPlayerHand), a simulated add or remove returns the same leftover as the real call and
 * changes nothing. An adaptor opened on one side of a sided inventory reaches only the slots that
 * side offers. Results are compared as "id x count" strings, so null and non-null leftovers
 * compare alike.
 */
package appeng.util;

import static org.junit.Assert.*;

import appeng.me.tile.TileIOPort;
import appeng.util.inv.AdaptorPlayerHand;

import net.minecraftforge.common.ForgeDirection;

import org.junit.Test;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.InventoryBasic;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

public class InventoryAdaptorTest
{
	static String size(ItemStack is)
	{
		// Turns a stack into "idxcount", or "null", so a simulated result and a real one can be
		// compared with one equality check.
		return is == null ? "null" : is.itemID + "x" + is.stackSize;
	}

	@Test
	public void simulateAgreesWithTheRealAddAndRemove()
	{
		InventoryBasic inv = new InventoryBasic("test", 3);
		inv.setInventorySlotContents(0, new ItemStack(Item.ingotIron, 50));
		inv.setInventorySlotContents(1, new ItemStack(Block.stone, 10));
		InventoryAdaptor ad = InventoryAdaptor.getAdaptor(inv, null);

		// Room for 14 in slot 0 (50 up to 64) and 64 in the empty slot 2 leaves 100 - 14 - 64 = 22
		// over.
		ItemStack add = new ItemStack(Item.ingotIron, 100);
		String simulated = size(ad.simulateAdd(add));
		assertEquals(simulated, size(ad.addItems(add)));
		assertEquals(Item.ingotIron.itemID + "x22", simulated);
		assertEquals(64, inv.getStackInSlot(2).stackSize);

		// Asking for 20 stone takes all 10 held and empties slot 1, after which even one more
		// cannot be removed.
		String simRemove = size(ad.simulateRemove(20, new ItemStack(Block.stone, 1)));
		assertEquals(simRemove, size(ad.removeItems(20, new ItemStack(Block.stone, 1))));
		assertNull(inv.getStackInSlot(1));
		assertNull(ad.simulateRemove(1, new ItemStack(Block.stone, 1)));

		EntityPlayer p = new EntityPlayer(null, "tester");
		p.inventory.setItemStack(new ItemStack(Item.ingotIron, 40));
		InventoryAdaptor hand = new AdaptorPlayerHand(p);
		add = new ItemStack(Item.ingotIron, 30);
		simulated = size(hand.simulateAdd(add));
		// Simulating leaves the held 40 untouched; the real add fills the cursor to 64 and returns
		// 6, so 6 more come back whole.
		assertEquals(40, p.inventory.getItemStack().stackSize);
		assertEquals(simulated, size(hand.addItems(add)));
		assertEquals(6, hand.addItems(new ItemStack(Item.ingotIron, 6)).stackSize);
		// A null filter removes whatever is held, up to 70, here the full 64, and leaves the
		// cursor empty.
		assertEquals(size(hand.simulateRemove(70, null)), size(hand.removeItems(70, null)));
		assertNull(p.inventory.getItemStack());

		// another item than the held one is refused whole
		p.inventory.setItemStack(new ItemStack(Item.ingotIron, 3));
		ItemStack stone = new ItemStack(Block.stone, 5);
		// A refused stack comes back as the same instance, not a copy.
		assertSame(stone, hand.simulateAdd(stone));
		assertSame(stone, hand.addItems(stone));
		assertEquals(Item.ingotIron.itemID + "x3", size(p.inventory.getItemStack()));
	}

	@Test
	public void aSidedInventoryShowsTheSlotsOfTheSideAsked()
	{
		TileIOPort port = new TileIOPort();
		// The port is placed in a world before adaptors are taken for it.
		new World().setBlockTileEntity(0, 64, 0, port);
		port.setInventorySlotContents(2, new ItemStack(Item.ingotIron, 5));
		port.setInventorySlotContents(8, new ItemStack(Block.stone, 7));

		InventoryAdaptor top = InventoryAdaptor.getAdaptor(port, ForgeDirection.UP);
		// From the top, only the iron in slot 2 can be taken, and an added ingot lands in slot 0.
		assertEquals(5, top.removeItems(64, null).stackSize);
		assertNull(top.removeItems(64, null));
		assertNull(top.addItems(new ItemStack(Item.ingotIron, 3)));
		assertEquals(3, port.getStackInSlot(0).stackSize);

		InventoryAdaptor side = InventoryAdaptor.getAdaptor(port, ForgeDirection.EAST);
		// From the east side, the stone in slot 8 is reachable, and once it is taken nothing more
		// comes out.
		assertEquals(7, side.removeItems(64, null).stackSize);
		assertNull(side.removeItems(64, null));
	}
}
