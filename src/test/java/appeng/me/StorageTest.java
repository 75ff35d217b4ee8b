/*
 * Unit tests of the storage handlers without a running world: a cell item's byte and type limits,
 * its contents kept in the stack's NBT, blacklisted cells, preformat filters, a plain inventory
 * wrapper and an array of cells. Two TestCell items of 1024 and 4096 bytes, each costing 8 bytes a
 * type, serve as the cells. Handlers are opened from item stacks through CellInventory or
 * AppEngCellRegistry, and reopening the same stack shows what was saved.
 */
package appeng.me;

import static org.junit.Assert.*;

import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.Block;
import unnamed.InventoryBasic;
import unnamed.Item;
import unnamed.ItemStack;

public class StorageTest
{
	/**
	 * Arguments are item id, total bytes and bytes per type; the 4k cell is also used by
	 * NetworkedIMEITest.
	 */
	static final TestCell cell1k = new TestCell(1000, 1024, 8);
	static final TestCell cell4k = new TestCell(1001, 4096, 8);

	static ItemStack iron(int n)
	{
		return new ItemStack(Item.ingotIron, n);
	}

	static ItemStack stone(int n)
	{
		return new ItemStack(Block.stone, n);
	}

	@Test
	public void cellStoresUntilItsBytesRunOut()
	{
		ItemStack cellStack = new ItemStack(cell1k);
		IMEInventoryHandler cell = AppEngCellRegistry.getCellHandler(cellStack);

		assertNull(cell.addItems(iron(64)));
		// 64 iron costs 8 bytes for the type plus 64 / 8 = 8 bytes for the items.
		assertEquals(8 + 8, cell.usedBytes());
		assertEquals(1, cell.storedItemTypes());

		// one type takes 8 bytes, the other 1016 hold 8 items each
		ItemStack left = cell.addItems(iron(10000));
		// The other 1016 bytes hold 1016 × 8 = 8128 items, 64 of them already in, so of 10000 the
		// cell takes 8064 and 1936 come back.
		assertEquals(10000 - (8128 - 64), left.stackSize);
		assertEquals(8128, cell.countOfItemType(iron(1)));
		assertEquals(0, cell.freeBytes());
		assertFalse(cell.canHoldNewItem());
		// With no bytes free, even a new type is refused whole.
		assertEquals(5, cell.addItems(stone(5)).stackSize);

		// the stack's NBT holds the contents
		IMEInventoryHandler again = CellInventory.getCell(cellStack);
		assertEquals(8128, again.storedItemCount());
		assertEquals(32, again.extractItems(iron(32)).stackSize);
		assertEquals(8096, CellInventory.getCell(cellStack).countOfItemType(iron(1)));
		// 8096 items at 8 a byte need 1012 bytes, plus 8 for the type.
		assertEquals(8 + 1012, CellInventory.getCell(cellStack).usedBytes());
	}

	@Test
	public void cellStoresUntilItsTypesRunOut()
	{
		IMEInventoryHandler cell = CellInventory.getCell(new ItemStack(cell4k));
		// 63 coal stacks with different damage values count as 63 types, filling the type limit.
		for (int d = 0; d < 63; d++)
			assertNull(cell.addItems(new ItemStack(Item.coal, 1, d)));

		assertEquals(63, cell.storedItemTypes());
		assertEquals(0, cell.remainingItemTypes());
		// The 64th damage value is a new type and is refused, both when added and when only
		// calculated.
		assertEquals(1, cell.addItems(new ItemStack(Item.coal, 1, 63)).stackSize);
		assertEquals(1, cell.calculateItemAddition(stone(1)).stackSize);
		// Coal with damage 5 is already a type, so 7 more fit, making 8.
		assertNull(cell.addItems(new ItemStack(Item.coal, 7, 5)));
		assertEquals(8, cell.countOfItemType(new ItemStack(Item.coal, 1, 5)));
	}

	@Test
	public void cellsAreNotStoredInCells()
	{
		IMEInventoryHandler cell = CellInventory.getCell(new ItemStack(cell4k));
		ItemStack other = new ItemStack(cell1k);
		assertTrue(CellInventory.isBlackListed(other));
		// The refused cell comes back as the very same stack object.
		assertSame(other, cell.addItems(other));
	}

	@Test
	public void preformattedHandlersTakeOnlyTheirTypes()
	{
		ItemStack cellStack = new ItemStack(cell1k);
		IMEInventoryHandler cell = CellInventory.getCell(cellStack);
		cell.setPreformattedItems(Arrays.asList(iron(1)));
		cell.setName("Iron");

		// The preformat and the name were saved to the stack, so a reopened handler keeps them.
		IMEInventoryHandler reopened = CellInventory.getCell(cellStack);
		assertTrue(reopened.isPreformatted());
		assertEquals("Iron", reopened.getName());
		assertEquals(3, reopened.addItems(stone(3)).stackSize);
		assertNull(reopened.addItems(iron(3)));

		// The same preformat filter works on a wrapped plain 9-slot inventory.
		MEInventoryHandler chest = new MEInventoryHandler(new MEIInventoryWrapper(new InventoryBasic("chest", 9), null));
		chest.setPreformattedItems(Arrays.asList(stone(1)));
		assertEquals(4, chest.addItems(iron(4)).stackSize);
		assertNull(chest.addItems(stone(4)));

		// After an empty preformat list is set, stone is refused as well.
		chest.setPreformattedItems(new ArrayList());
		assertEquals(4, chest.addItems(stone(4)).stackSize);
	}

	@Test
	public void plainInventorySlotsHoldNoMoreThanTheItemStacksTo()
	{
		MEIInventoryWrapper chest = new MEIInventoryWrapper(new InventoryBasic("chest", 1), null);
		// One slot holds at most 16 ender pearls, so of 20 the last 4 come back; calculating does
		// not store, since only one add's 16 are counted after.
		assertEquals(4, chest.calculateItemAddition(new ItemStack(Item.enderPearl, 20)).stackSize);
		assertEquals(4, chest.addItems(new ItemStack(Item.enderPearl, 20)).stackSize);
		assertEquals(16, chest.countOfItemType(new ItemStack(Item.enderPearl, 1)));
	}

	@Test
	public void arrayPrefersPriorityAndExtractsAcrossCells()
	{
		IMEInventoryHandler low = CellInventory.getCell(new ItemStack(cell1k));
		IMEInventoryHandler high = CellInventory.getCell(new ItemStack(cell1k));
		low.setPriority(1);
		high.setPriority(5);
		assertNull(low.addItems(stone(10)));

		// The two cells go into the array; low already holds stone.
		List cells = new ArrayList(Arrays.asList(low, high));
		IMEInventoryHandler array = MEInventoryArray.getMEInventoryArray(cells);

		// a new type goes to the highest priority, a type already held to its cell
		assertNull(array.addItems(iron(20)));
		assertEquals(20, high.countOfItemType(iron(1)));
		assertNull(array.addItems(stone(5)));
		// 10 stone already in low plus 5 gives 15.
		assertEquals(15, low.countOfItemType(stone(1)));

		assertNull(low.addItems(iron(50)));
		// The array's count adds up iron over its cells: 20 in high and 50 in low.
		assertEquals(70, array.countOfItemType(iron(1)));
		ItemStack got = array.extractItems(iron(100));
		// The array extracts across both cells but hands back at most 64, leaving 70 − 64 = 6.
		assertEquals(64, got.stackSize);
		assertEquals(6, array.countOfItemType(iron(1)));
		assertNull(array.extractItems(new ItemStack(Item.coal, 1)));

		// A list that holds anything but handlers gives no array.
		assertNull(MEInventoryArray.getMEInventoryArray(new ArrayList(Arrays.asList(low, "not a cell"))));
	}
}
