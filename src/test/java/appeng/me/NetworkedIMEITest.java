/*
 * Checks that a NetworkedIMEI filled from a real cell and read back from its own data packet
 * reports the same contents. The server side reads the cell through an ICellProvider and update(),
 * then a second instance on the client side takes the packet and must match the items, counts,
 * bytes and types. The search filter is then applied on the client copy.
 */
package appeng.me;

import static org.junit.Assert.*;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.Item;
import unnamed.ItemStack;

public class NetworkedIMEITest
{
	/**
	 * Turns each entry into its string form and sorts, so two lists compare equal whatever order
	 * they came in.
	 */
	static List names(List l)
	{
		List out = new ArrayList();
		for (Object o : l)
			out.add(o.toString());
		java.util.Collections.sort(out);
		return out;
	}

	@Test
	public void dataPacketReadBackGivesTheSameList()
	{
		final IMEInventoryHandler cell = CellInventory.getCell(new ItemStack(StorageTest.cell4k));
		cell.addItems(new ItemStack(Item.ingotIron, 300));
		cell.addItems(new ItemStack(Item.coal, 7, 1));
		// The cell item is added too but not counted below, since cells refuse other cells; that
		// leaves 2 types and 300 + 7 = 307 items.
		cell.addItems(new ItemStack(StorageTest.cell1k));

		NetworkedIMEI server = new NetworkedIMEI();
		server.realInv = new ICellProvider() {
			public IMEInventoryHandler provideCell() { return cell; }
			public ItemStack signalInput(IMEInventory inv, ItemStack toAdd) { return toAdd; }
			public int usePowerForAddition(int items) { return items; }
		};
		// update() is what reads the provider's cell, so the packet taken next holds its contents.
		server.update();

		NetworkedIMEI client = new NetworkedIMEI();
		client.readPacket(server.getDataPacket());
		assertEquals(names(cell.getAvailableItems(new ArrayList())), names(client.getAvailableItems(null)));
		assertEquals(2, client.getAvailableItems(null).size());
		assertEquals(307, client.storedItemCount());
		assertEquals(cell.usedBytes(), client.usedBytes());
		assertEquals(cell.getTotalItemTypes(), client.getTotalItemTypes());
		assertEquals(300, client.countOfItemType(new ItemStack(Item.ingotIron, 1)));

		// The upper-case search still narrows the two entries to the single coal one.
		client.setSearch("COAL");
		assertEquals(1, client.getAvailableItems(null).size());
	}
}
