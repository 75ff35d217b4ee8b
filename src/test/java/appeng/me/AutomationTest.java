package appeng.me;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.me.tile.TileController;
import appeng.me.tile.TileLevelEmitter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Block;
import unnamed.IInventory;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MinecraftServer;

/**
 * Buses, storage bus, level emitter, IO port and preformatter next to host chests, each on its
 * own network (controller at x,0, drive at x+1,0, cable at x,1, terminal at x+1,1).
 */
public class AutomationTest
{
	static MinecraftServer server;
	static final int Y = 64;
	/** A cell of 16 bytes: one type of at most 64 items fills it. */
	static final TestCell small = new TestCell(1000, 16, 8);
	static final ItemStack stone = new ItemStack(Block.stone), iron = new ItemStack(Item.ingotIron), gold = new ItemStack(Item.ingotGold);

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start();
	}

	@Before
	public void emptyHands()
	{
		// Closes any screen left open before clearing slots, so hotbar() counts the player's own
		// inventory.
		server.command("close");
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	static String cmd(String c)
	{
		String a = server.command(c);
		// The message names the command and its reply, so a failed setup step shows where it went
		// wrong.
		assertFalse(c + " -> " + a, a.startsWith("error") || a.startsWith("no "));
		return a;
	}

	static void place(String item, int x, int z, int side)
	{
		place(item, x + " " + Y + " " + z, side);
	}

	static void place(String item, String xyz, int side)
	{
		cmd("give \"" + item + "\"");
		// Assumes the given item lands in hotbar slot 0, which needs that slot empty. Each test
		// starts with empty hands, and placing uses up the item.
		cmd("hold 0");
		String a = cmd("place " + xyz + " " + side);
		assertTrue(a, a.startsWith("placed"));
	}

	/** Shift-clicks n of item from hotbar slot 0 into the screen of the block at x, z. */
	static void fill(int x, int z, String item, int n)
	{
		cmd("give \"" + item + "\" " + n);
		cmd("use " + x + " " + Y + " " + z);
		// Player slot 0 is the open screen's first hotbar slot.
		cmd("click " + hotbar() + " shift");
		cmd("close");
	}

	static int hotbar()
	{
		// The hotbar is the last 9 slots of any open screen. A screen of 63 slots puts it at 54.
		return server.player.openContainer.inventorySlots.size() - 9;
	}

	/** With a screen open, sets the ghost slot to the item from the cursor. */
	static void ghost(int slot, String item)
	{
		cmd("give \"" + item + "\"");
		cmd("click " + hotbar());
		cmd("click " + slot);
		// A ghost slot takes only a copy, so the real item is dropped from the cursor rather than
		// put back.
		server.player.inventory.setItemStack(null);
	}

	static TileController network(int x, String cell)
	{
		place("ME Controller", x, 0, 1);
		place("ME Drive", x + 1, 0, 1);
		if ( cell != null )
			fill(x + 1, 0, cell, 1);
		place("ME Cable", x, 1, 1);
		place("ME Access Terminal", x + 1, 1, 1);
		cmd("tick 2");
		return (TileController) server.world.getBlockTileEntity(x, Y, 0);
	}

	static int stored(TileController c, ItemStack is)
	{
		return (int) c.getCellArray().countOfItemType(is);
	}

	static IInventory inv(int x, int z)
	{
		return (IInventory) server.world.getBlockTileEntity(x, Y, z);
	}

	static int count(IInventory inv, ItemStack is)
	{
		int n = 0;
		for (int i = 0; i < inv.getSizeInventory(); i++)
			if ( inv.getStackInSlot(i) != null && inv.getStackInSlot(i).isItemEqual(is) )
				n += inv.getStackInSlot(i).stackSize;
		return n;
	}

	static String power(int x, int z)
	{
		// Keeps only the digits after "weak power", one per side. "001000" means only side 2 is
		// powered.
		return cmd("block " + x + " " + Y + " " + z).replaceAll(".*weak power (\\d+).*", "$1");
	}

	@Test
	public void importBusPullsOneItemAPassFromTheChestItFaces()
	{
		TileController c = network(0, "ME 1k Storage");
		place("ME Import Bus", 0, 2, 3);
		place("Chest", 0, 3, 1);
		fill(0, 3, "Stone", 64);
		// a chest beside it, not faced, is left alone
		place("Chest", 1, 2, 1);
		fill(1, 2, "Iron Ingot", 5);
		cmd("tick");
		int before = stored(c, stone);
		cmd("tick 6");
		// One item every 6 ticks: 1 after 6 ticks, 2 more after 12. The total with the chest stays
		// 64.
		assertEquals(before + 1, stored(c, stone));
		cmd("tick 12");
		assertEquals(before + 3, stored(c, stone));
		assertEquals(64, count(inv(0, 3), stone) + stored(c, stone));
		assertEquals(5, count(inv(1, 2), iron));
	}

	@Test
	public void busFiltersAndStackMode()
	{
		TileController c = network(10, "ME 1k Storage");
		place("ME Import Bus", 10, 2, 3);
		place("Chest", 10, 3, 1);
		fill(10, 3, "Stone", 64);
		fill(10, 3, "Iron Ingot", 50);
		cmd("use 10 64 2");
		ghost(0, "Iron Ingot");
		assertTrue(cmd("button 0 1").startsWith("pressed"));
		cmd("close");
		cmd("tick 12");
		// the filter keeps the stone out; a stack moves in one pass
		assertEquals(0, stored(c, stone));
		assertEquals(50, stored(c, iron));

		// the export bus pushes its configured type, one a pass, then a stack
		place("ME Export Bus", 9, 1, 4);
		place("Chest", 8, 1, 4);
		cmd("use 9 64 1");
		ghost(3, "Iron Ingot");
		cmd("close");
		cmd("tick");
		int before = count(inv(8, 1), iron);
		cmd("tick 6");
		assertEquals(before + 1, count(inv(8, 1), iron));
		cmd("use 9 64 1");
		cmd("button 0 1");
		cmd("close");
		cmd("tick 6");
		assertEquals(50, count(inv(8, 1), iron));
		assertEquals(0, stored(c, iron));
		assertEquals(0, count(inv(8, 1), stone));
	}

	@Test
	public void busRedstoneModes()
	{
		TileController c = network(20, "ME 1k Storage");
		fill(21, 1, "Iron Ingot", 30);
		place("ME Import Bus", 20, 2, 3);
		place("Chest", 20, 3, 1);
		fill(20, 3, "Stone", 64);
		// an export bus above the cable, into a chest above it, beside the same signal
		place("ME Export Bus", "20 65 1", 1);
		cmd("use 20 65 1");
		ghost(0, "Iron Ingot");
		cmd("close");
		place("Chest", "20 66 1", 1);
		IInventory top = (IInventory) server.world.getBlockTileEntity(20, 66, 1);
		cmd("tick");
		// Each pass presses button 0 once on both buses, so this order must match the order the
		// button steps through the modes.
		String[] modes = { "WhenOff", "WhenOn", "OnPulse", "Ignore" };
		// moved in 12 ticks with the signal turned off, then on (OnPulse: once, as it rises)
		int[][] moved = { { 2, 0 }, { 0, 2 }, { 0, 1 }, { 2, 2 } };
		for (int m = 0; m < 4; m++)
		{
			for (String bus : new String[] { "20 64 2", "20 65 1" })
			{
				cmd("use " + bus);
				cmd("button 0");
				cmd("close");
			}
			for (int on = 0; on < 2; on++)
			{
				int in = stored(c, stone), out = count(top, iron);
				cmd("power 20 65 2 " + (on == 1 ? "on" : "off"));
				cmd("tick 12");
				assertEquals("import " + modes[m] + " " + on, moved[m][on], stored(c, stone) - in);
				assertEquals("export " + modes[m] + " " + on, moved[m][on], count(top, iron) - out);
			}
		}
	}

	@Test
	public void storageBusMakesTheDoubleChestNetworkStorage()
	{
		TileController c = network(30, "ME 1k Storage");
		place("ME Storage Bus", 30, 2, 3);
		place("Chest", 30, 3, 1);
		// Two chests side by side act as one double chest, so gold in the second half counts
		// through the bus on the first.
		place("Chest", 31, 3, 1);
		fill(31, 3, "Gold Ingot", 20);
		cmd("tick 2");
		assertEquals(20, stored(c, gold));

		// priority 64 puts it before the drive's cell
		cmd("give \"Quartz Wrench\"");
		cmd("sneak on");
		cmd("use 30 64 2");
		assertTrue(cmd("screen").contains("ME Storage Priority"));
		cmd("button 1 2");
		cmd("close");
		cmd("sneak off");
		server.player.inventory.setInventorySlotContents(0, null);
		fill(31, 1, "Iron Ingot", 10);
		// With the higher priority, items added at the terminal go to the chest rather than the
		// cell.
		assertEquals(10, count(inv(30, 3), iron));
		assertEquals(10, stored(c, iron));

		// extraction takes from it
		place("ME Export Bus", 29, 1, 4);
		place("Chest", 28, 1, 4);
		cmd("use 29 64 1");
		ghost(0, "Gold Ingot");
		cmd("button 0 1");
		cmd("close");
		cmd("tick 12");
		assertEquals(20, count(inv(28, 1), gold));
		assertEquals(0, count(inv(31, 3), gold));

		// the wrench turns it away from the chest
		cmd("give \"Quartz Wrench\"");
		cmd("use 30 64 2");
		cmd("tick");
		// After the wrench, the chest no longer counts as network storage.
		assertEquals(0, stored(c, iron));
	}

	@Test
	public void levelEmitterFollowsTheCountOnBothSidesOfItsLimit()
	{
		network(40, "ME 1k Storage");
		fill(41, 1, "Stone", 30);
		fill(41, 1, "Iron Ingot", 10);
		place("ME Level Emitter", 40, 2, 3);
		TileLevelEmitter emitter = (TileLevelEmitter) server.world.getBlockTileEntity(40, Y, 2);
		// Ticks wait past the emitter's update interval before its power is read.
		cmd("tick 22");
		// facing south, it powers the block south of it: weak power towards side 2
		assertEquals("001000", power(40, 2));
		assertTrue(cmd("block 40 64 3").endsWith("powered yes"));

		cmd("use 40 64 2");
		cmd("button 1 2");
		cmd("close");
		assertEquals(64, emitter.configuredLimit);
		cmd("tick 21");
		// all items: 40 < 64
		assertEquals("000000", power(40, 2));

		cmd("use 40 64 2");
		// Two BACK presses delete the "64", so typing sets 12. The iron ghost then limits the
		// count to iron: 10 < 12 is off, and 12 after 2 more is on.
		cmd("key BACK");
		cmd("key BACK");
		cmd("type 12");
		ghost(0, "Iron Ingot");
		cmd("close");
		assertEquals(12, emitter.configuredLimit);
		cmd("tick 21");
		assertEquals("000000", power(40, 2));
		fill(41, 1, "Iron Ingot", 2);
		cmd("tick 21");
		assertEquals("001000", power(40, 2));

		// the other mode: on while below the limit
		cmd("use 40 64 2");
		cmd("button 0");
		// The inverted mode takes effect at once, while 12 is not below 12.
		assertEquals("000000", power(40, 2));
		cmd("button 1");
		cmd("close");
		cmd("tick 21");
		// Button 1 raised the limit by one, so 12 < 13 turns it on.
		assertEquals(13, emitter.configuredLimit);
		assertEquals("001000", power(40, 2));
	}

	static int cellCount(IInventory port, int slot)
	{
		ItemStack is = port.getStackInSlot(slot);
		// Returns -1 for an empty slot so it is told apart from an empty cell's 0.
		return is == null ? -1 : (int) AppEngCellRegistry.getCellHandler(is).storedItemCount();
	}

	@Test
	public void ioPortFillsAndEmptiesCellsToTheTarget()
	{
		TileController c = network(50, "ME 1k Storage");
		fill(51, 1, "Iron Ingot", 64);
		place("ME IO Port", 50, 2, 3);
		IInventory port = inv(50, 2);
		cmd("tick 7");
		cmd("use 50 64 2");
		// redstone: when on, operation: fill, fullness: full
		cmd("button 0");
		cmd("button 0");
		cmd("button 0 2");
		cmd("button 0 1");
		cmd("button 0 1");
		cmd("give " + small.itemID);
		cmd("click " + hotbar() + " shift");
		cmd("tick 2");
		assertEquals(0, cellCount(port, 0));
		cmd("power 50 65 2 on");
		cmd("tick");
		// The small cell holds one type of at most 64, so 64 iron fills it, and the next tick
		// parks it in output slot 6.
		assertEquals(64, cellCount(port, 0));
		cmd("tick");
		assertEquals(64, cellCount(port, 6));
		assertEquals(-1, cellCount(port, 0));

		// fullness empty: a filled cell stays in; emptying moves it out once empty
		cmd("close");
		fill(51, 1, "Stone", 30);
		cmd("use 50 64 2");
		cmd("button 0 1");
		cmd("give \"ME 1k Storage\"");
		cmd("click " + hotbar() + " shift");
		cmd("tick 2");
		assertEquals(30, cellCount(port, 0));
		assertEquals(0, stored(c, stone));
		cmd("button 0 2");
		cmd("tick");
		assertEquals(30, stored(c, stone));
		cmd("tick");
		assertEquals(-1, cellCount(port, 0));
		assertEquals(0, cellCount(port, 7));

		// fullness half: over one tick's worth (768) is emptied whole before the cell is parked
		cmd("button 0 1");
		ItemStack big = MinecraftServer.parseItem("ME 4k Storage"), load = stone.copy();
		load.stackSize = 1000;
		AppEngCellRegistry.getCellHandler(big).addItems(load);
		server.player.inventory.setInventorySlotContents(0, big);
		cmd("click " + hotbar() + " shift");
		cmd("tick");
		// One tick empties 768 of the 1000 stone, leaving 232. The network ends with 30 + 1000 =
		// 1030.
		assertEquals(232, cellCount(port, 0));
		cmd("tick 2");
		assertEquals(-1, cellCount(port, 0));
		assertEquals(0, cellCount(port, 8));
		assertEquals(1030, stored(c, stone));
	}

	@Test
	public void preformattedCellTakesOnlyItsTypes()
	{
		// No cell in the drive, so the preformatted cell is the network's only storage.
		TileController c = network(60, null);
		place("ME Preformatter", 60, 3, 1);
		cmd("use 60 64 3");
		cmd("give \"ME 1k Storage\"");
		cmd("click " + hotbar() + " shift");
		ghost(1, "Iron Ingot");
		ghost(2, "Gold Ingot");
		cmd("type Metals");
		// The same button reads Format or Clear depending on the cell in slot 0.
		assertEquals("pressed button 1 \"Format\"", cmd("button 1"));
		cmd("click 0");
		ItemStack cell = server.player.inventory.getItemStack();
		assertEquals("Metals", AppEngCellRegistry.getCellHandler(cell).getName());
		// Clear empties the type list; the formatted cell shows its list again
		assertEquals("pressed button 1 \"Clear\"", cmd("button 1"));
		assertNull(server.player.openContainer.getSlot(1).getStack());
		cmd("click 0");
		assertTrue(server.player.openContainer.getSlot(2).getStack().isItemEqual(gold));
		cmd("click 0");
		cmd("close");

		assertTrue(AppEngCellRegistry.getCellHandler(server.player.inventory.getStackInSlot(0)).isPreformatted());
		cmd("use 61 64 0");
		cmd("click " + hotbar() + " shift");
		cmd("close");
		cmd("tick");
		fill(61, 1, "Stone", 5);
		assertEquals(0, stored(c, stone));
		// The cell refuses stone, so it stays in the player's inventory.
		assertEquals(5, count(server.player.inventory, stone));
		emptyHands();
		fill(61, 1, "Iron Ingot", 5);
		assertEquals(5, stored(c, iron));
	}
}
