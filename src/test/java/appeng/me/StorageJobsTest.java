/*
 * Drives a running host through text commands to test storage cells, the ME drive, the ME chest
 * and priorities as a player meets them. Helpers hold an item in hotbar slot 8, place blocks,
 * build a controller–cable–drive–terminal row, put cells into a drive and store stacks through the
 * terminal. Every test builds at its own z row on the one shared server. Tests that change
 * AppEngConfiguration flags or System.out restore them in finally blocks, so later tests see the
 * defaults.
 */
package appeng.me;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileDrive;

import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ItemStack;
import unnamed.MinecraftServer;
import unnamed.NBTTagCompound;

public class StorageJobsTest
{
	/**
	 * One host for the whole class, started once in load().
	 */
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start();
	}

	static String cmd(String line)
	{
		return server.command(line);
	}

	static ItemStack stack(String item, int n)
	{
		ItemStack is = MinecraftServer.parseItem(item);
		// parseItem gives the item by name; the count is set here.
		is.stackSize = n;
		return is;
	}

	/** The stack in hotbar slot 8, held, as taken from the creative menu. */
	static ItemStack hold(ItemStack is)
	{
		server.player.inventory.setInventorySlotContents(8, is);
		// The stack goes into slot 8 first, and only then is that slot selected, so the held item
		// is this one.
		cmd("hold 8");
		return is;
	}

	static void place(String block, int x, int y, int z)
	{
		hold(stack(block, 1));
		// Fails the test at once if the host does not answer that the block was placed.
		assertTrue(cmd("place " + x + " " + y + " " + z).startsWith("placed"));
	}

	static Object tile(int x, int y, int z)
	{
		return server.world.getBlockTileEntity(x, y, z);
	}

	static IMEInventoryHandler cell(ItemStack is)
	{
		return CellInventory.getCell(is);
	}

	/** Controller, cables and a drive along x at row z, a terminal above the first cable. */
	static TileDrive network(int z)
	{
		// The terminal at (1, 65) sits on top of the first cable; the drive is returned so tests
		// can read its slots.
		place("ME Controller", 0, 64, z);
		place("ME Cable", 1, 64, z);
		place("ME Cable", 2, 64, z);
		place("ME Drive", 3, 64, z);
		place("ME Access Terminal", 1, 65, z);
		return (TileDrive) tile(3, 64, z);
	}

	/** Puts the cell into the drive's slot through its screen (hotbar slot 8 is screen slot 62). */
	static void insertCell(ItemStack cell, int z, int slot)
	{
		hold(cell);
		cmd("use 3 64 " + z);
		// Clicking screen slot 62 picks up the held cell; the next click drops it into the given
		// drive slot.
		cmd("click 62");
		assertTrue(cmd("click " + slot).contains("slot now 1 x ME"));
		cmd("close");
	}

	/** Puts the stack into the network through the terminal; gives back what stays on the cursor. */
	static ItemStack store(ItemStack is, int z)
	{
		hold(is);
		// A tick first, so the network has caught up before its terminal is opened.
		cmd("tick");
		cmd("use 1 65 " + z);
		cmd("click 80");
		// The two clicks move the held stack out of the player's slot in the terminal screen and
		// onto the network; anything not taken stays on the cursor.
		cmd("click 0");
		ItemStack left = server.player.inventory.getItemStack();
		// The cursor is cleared so a leftover stack does not carry into the next step or test.
		server.player.inventory.setItemStack(null);
		cmd("close");
		return left;
	}

	@Test
	public void cellsShowTheirUseAndComeApartOnlyWhenEmpty()
	{
		String[] names = { "ME 1k Storage", "ME 4k Storage", "ME 16k Storage", "ME 64k Storage" };
		// Each cell holds one stone: one type's bytes plus one byte for the item, e.g. 8 + 1 = 9;
		// the 4k cell's type costs 128, so 128 + 1 = 129.
		String[] used = { "9 of 1024", "129 of 4096", "9 of 16384", "9 of 65536" };
		for (int i = 0; i < 4; i++)
		{
			ItemStack is = stack(names[i], 1);
			assertNull(cell(is).addItems(stack("Stone", 1)));
			// The tooltip lines are the name, the bytes in use and the types in use out of 63.
			assertEquals(Arrays.asList(names[i], used[i] + " Bytes Used", "1 of 63 Types"), is.getTooltip(server.player, false));
		}

		ItemStack named = stack("ME 1k Storage", 1);
		// A name and a preformat list change the tooltip: the name is added after the cell's own,
		// and a "Preformatted" line appears as the fourth line.
		cell(named).setName("Ores");
		cell(named).setPreformattedItems(Arrays.asList(stack("Iron Ore", 1)));
		List lines = named.getTooltip(server.player, false);
		assertEquals("ME 1k Storage - Ores", lines.get(0));
		assertEquals("Preformatted", lines.get(3));

		// Using an empty cell while sneaking takes it apart into a housing in hand and a storage
		// block in the inventory.
		cmd("sneak on");
		hold(stack("ME 16k Storage", 1));
		assertTrue(cmd("useitem").endsWith("now holding 1 x Storage Cell Housing (4362:15)"));
		assertTrue(cmd("inv").contains("1 x Storage Block"));

		// a cell that holds items stays whole
		ItemStack full = hold(stack("ME 4k Storage", 1));
		cell(full).addItems(stack("Dirt", 5));
		// The 4k cell now holds dirt, so sneak-use leaves it in hand, still carrying its two tags,
		// and no segment appears.
		assertTrue(cmd("useitem").endsWith("now holding 1 x ME 4k Storage (4361:7) 2 tags"));
		assertFalse(cmd("inv").contains("Storage Segment"));
		cmd("sneak off");
	}

	@Test
	public void driveCellsAreNetworkStorageAndKeepTheirItems() throws Exception
	{
		int z = 10;
		TileDrive drive = network(z);
		// Five ticks let the new network join up before the drive is used.
		cmd("tick 5");
		hold(stack("ME 1k Storage", 1));
		assertTrue(cmd("use 3 64 " + z).contains("ME Drive used the click"));
		// The default drive opens its small screen; the large one is checked at the end.
		assertTrue(cmd("screen").startsWith("screen appeng.me.gui.GuiDriveSmall"));
		cmd("close");
		insertCell(stack("ME 1k Storage", 1), z, 0);

		assertNull(store(stack("Cobblestone", 64), z));
		// The 64 cobblestone landed in the cell in drive slot 0, and the count is read back from
		// that cell stack.
		assertEquals(64, cell(drive.getStackInSlot(0)).countOfItemType(stack("Cobblestone", 1)));

		hold(stack("Quartz Wrench", 1));
		int r = drive.rotation;
		cmd("use 3 64 " + z);
		// Each wrench use turns the drive one step, wrapping from 3 back to 0.
		assertEquals((r + 1) % 4, drive.rotation);

		// the host's quit, then a new start on the saved world
		server.stop();
		server.startWorld();
		server.login();
		cmd("tick 5");
		drive = (TileDrive) tile(3, 64, z);
		assertEquals(64, cell(drive.getStackInSlot(0)).countOfItemType(stack("Cobblestone", 1)));
		assertNull(store(stack("Cobblestone", 1), z));

		// Emptying all 36 player slots makes the broken drive's cell land in slot 0, where it is
		// read.
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
		cmd("break 3 64 " + z);
		ItemStack dropped = server.player.inventory.getStackInSlot(0);
		// 64 stored before the restart plus 1 after gives 65; the cell kept its items when the
		// drive was broken.
		assertEquals(65, cell(dropped).countOfItemType(stack("Cobblestone", 1)));

		// With largeDrives on, a newly placed drive has 54 slots and the wide screen; the finally
		// block turns it back off for the other tests.
		AppEngConfiguration.largeDrives = true;
		try
		{
			place("ME Drive", 3, 64, z);
			cmd("use 3 64 " + z);
			assertTrue(cmd("screen").startsWith("screen appeng.me.gui.GuiDrive "));
			assertEquals(54, ((TileDrive) tile(3, 64, z)).getSizeInventory());
			cmd("close");
		}
		finally
		{
			AppEngConfiguration.largeDrives = false;
		}
	}

	@Test
	public void chestStoresWhatReachesItsBuffer()
	{
		int z = 30;
		place("ME Chest", 0, 64, z);
		TileChest chest = (TileChest) tile(0, 64, z);
		hold(stack("ME 1k Storage", 1));
		cmd("use 0 64 " + z);
		cmd("click 99");
		assertTrue(cmd("click 0").contains("slot now 1 x ME 1k Storage"));
		cmd("close");

		// another block fills the buffer; the next tick moves it into the cell
		server.run(Side.SERVER, () -> chest.setInventorySlotContents(0, stack("Cobblestone", 64)));
		cmd("tick");
		assertNull(chest.getStackInSlot(0));
		// addItem answers with the count it took, all 10 sand here.
		assertEquals(10, (int) server.on(Side.SERVER, () -> chest.addItem(stack("Sand", 10), true, ForgeDirection.UNKNOWN)));

		// An empty hand makes use open the chest screen instead of placing or using an item.
		hold(null);
		cmd("use 0 64 " + z);
		String screen = cmd("screen");
		// Both stacks show in the network slots of the chest screen, cobblestone from the buffer
		// and sand from addItem.
		assertTrue(screen.contains("slot 1 SlotME @8,26: 64 x Cobblestone"));
		assertTrue(screen.contains("slot 2 SlotME @26,26: 10 x Sand"));
		cmd("close");
	}

	@Test
	public void prioritySetOnTheScreenReachesTheTileAndIsSaved()
	{
		int z = 40;
		place("ME Drive", 0, 64, z);
		place("ME Chest", 2, 64, z);
		hold(stack("Quartz Wrench", 1));
		cmd("sneak on");
		// Sneaking with the wrench on the chest opens its priority screen.
		cmd("use 2 64 " + z);
		assertTrue(cmd("screen").contains("text: ME Storage Priority"));
		cmd("close");
		cmd("use 0 64 " + z);
		// Button 1 adds 10 to the drive's priority, then typing "5x" appends the digit and drops
		// the letter, giving 105.
		assertEquals("pressed button 1 \"+10\"", cmd("button 1 1"));
		cmd("type 5x");
		cmd("sneak off");
		assertTrue(cmd("screen").contains("field searchField: \"105\""));
		cmd("close");

		TileDrive drive = (TileDrive) tile(0, 64, z);
		assertEquals(105, drive.getPriority());
		NBTTagCompound tag = new NBTTagCompound();
		drive.writeToNBT(tag);
		// The priority is saved under the "priority" key.
		assertEquals(105, tag.getInteger("priority"));
	}

	@Test
	public void networkStoresByHeldTypePreformatAndPriority()
	{
		int z = 50;
		TileDrive drive = network(z);
		// low already holds cobblestone, sandOnly is preformatted to sand, and chestCell is empty
		// in a chest of priority 5, higher than the drive's.
		ItemStack low = stack("ME 1k Storage", 1), sandOnly = stack("ME 4k Storage", 1), chestCell = stack("ME 1k Storage", 1);
		cell(low).addItems(stack("Cobblestone", 1));
		cell(sandOnly).setPreformattedItems(Arrays.asList(stack("Sand", 1)));
		insertCell(low, z, 0);
		insertCell(sandOnly, z, 1);
		place("ME Chest", 2, 65, z);
		TileChest chest = (TileChest) tile(2, 65, z);
		// The cell goes straight into the chest's cell slot on the server thread, skipping the
		// chest screen.
		server.run(Side.SERVER, () -> chest.cellinv.setInventorySlotContents(0, chestCell));
		chest.setPriority(5);
		// The ticks let the drive, the chest and the network join before storing.
		cmd("tick 5");

		assertNull(store(stack("Cobblestone", 64), z));
		assertNull(store(stack("Sand", 64), z));
		assertNull(store(stack("Stone", 64), z));
		// Cobblestone goes to the cell that already holds it, sand to its preformatted cell, and
		// the new type stone to the highest-priority place, the chest.
		assertEquals(65, cell(drive.getStackInSlot(0)).countOfItemType(stack("Cobblestone", 1)));
		assertEquals(64, cell(drive.getStackInSlot(1)).countOfItemType(stack("Sand", 1)));
		assertEquals(64, cell(chest.cellinv.getStackInSlot(0)).countOfItemType(stack("Stone", 1)));

		// the chest's own storing and the network's see one cell
		server.run(Side.SERVER, () -> chest.setInventorySlotContents(0, stack("Gravel", 64)));
		cmd("tick");
		assertNull(store(stack("Stone", 64), z));
		assertEquals(64, cell(chest.cellinv.getStackInSlot(0)).countOfItemType(stack("Gravel", 1)));
		assertEquals(128, cell(chest.cellinv.getStackInSlot(0)).countOfItemType(stack("Stone", 1)));

		// With priority 9 the drive outranks the chest, so new dirt goes to its first cell that
		// takes it, slot 0; the sand-only cell would refuse it.
		drive.setPriority(9);
		assertNull(store(stack("Dirt", 64), z));
		assertEquals(64, cell(drive.getStackInSlot(0)).countOfItemType(stack("Dirt", 1)));
	}

	@Test
	public void fullCellRefusesTheRest()
	{
		int z = 60;
		place("ME Chest", 0, 64, z);
		TileChest chest = (TileChest) tile(0, 64, z);
		ItemStack is = stack("ME 1k Storage", 1);
		// A 1k cell holds 1016 bytes × 8 = 8128 items of one type, so after 8100 only 28 more fit.
		cell(is).addItems(stack("Cobblestone", 8100));
		server.run(Side.SERVER, () -> chest.cellinv.setInventorySlotContents(0, is));

		server.run(Side.SERVER, () -> chest.setInventorySlotContents(0, stack("Cobblestone", 64)));
		cmd("tick");
		// Of the 64 in the buffer the cell took 28, leaving 64 − 28 = 36.
		assertEquals(36, chest.getStackInSlot(0).stackSize);
		// No free bytes remain, so a new type is refused and addItem reports 0 taken.
		assertEquals(0, (int) server.on(Side.SERVER, () -> chest.addItem(stack("Sand", 1), true, ForgeDirection.UNKNOWN)));
		assertEquals(0, cell(chest.cellinv.getStackInSlot(0)).freeBytes());
	}

	@Test
	public void chestWithoutPowerRefusesItsScreen() throws Exception
	{
		int z = 70;
		place("ME Chest", 0, 64, z);
		TileChest chest = (TileChest) tile(0, 64, z);
		hold(null);
		// System.out is swapped for a buffer so the chat message printed by the host can be
		// checked; the original stream is put back in finally.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		AppEngConfiguration.requirePower = true;
		try
		{
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			cmd("use 0 64 " + z);
			System.setOut(out);
			assertTrue(bytes.toString("UTF-8").contains("[chat] Chest has no power.\n"));
			// With power required and none stored, the chest sends a chat message and opens no
			// screen.
			assertEquals("no screen open", cmd("screen"));

			// on stored power the screen opens, and stores only what the power pays for
			chest.storedPower = 10;
			server.run(Side.SERVER, () -> chest.cellinv.setInventorySlotContents(0, stack("ME 1k Storage", 1)));
			hold(stack("Stone", 64));
			cmd("use 0 64 " + z);
			cmd("click 99");
			cmd("click 1");
			assertEquals(54, server.player.inventory.getItemStack().stackSize);
			assertEquals(10, cell(chest.cellinv.getStackInSlot(0)).countOfItemType(stack("Stone", 1)));
		}
		finally
		{
			System.setOut(out);
			AppEngConfiguration.requirePower = false;
			// The cursor and screen are cleared even when an assertion fails, so the next test
			// starts clean.
			server.player.inventory.setItemStack(null);
			cmd("close");
		}
	}
}
