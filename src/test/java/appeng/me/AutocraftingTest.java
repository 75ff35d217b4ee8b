/*
 * Drives a shared game server through text commands to build small ME networks and checks
 * autocrafting end to end: pattern encoding, terminal requests, the crafting monitor,
 * accelerators, interface processing patterns, export bus craft modes, crafting plans and
 * power-limited pushes. The helpers build on each other. `slot` turns an item the player holds
 * into a screen slot index, which `click` and `ghost` use. `network`, `encode`, `store` and
 * `request` chain those clicks into whole steps, and `stock` reads the controller's cell count.
 * Each test builds in its own z row, so networks never touch.
 */
package appeng.me;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngConfiguration;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.Crafting;
import appeng.me.crafting.PushCraftRequest;
import appeng.me.tile.TileController;
import appeng.slot.SlotEncodedLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.MinecraftServer;

public class AutocraftingTest
{
	/**
	 * Started once by `load` and shared by every test, so the world and any placed blocks persist
	 * from test to test.
	 */
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start();
	}

	/**
	 * Returns the server's text reply, which tests search with `contains`.
	 */
	static String c(String cmd)
	{
		return server.command(cmd);
	}

	/** The slot of the player's stack of that item in a screen whose hotbar and storage start there. */
	static int slot(String item, int hotbar, int storage)
	{
		// Inventory slots 0 to 8 are the hotbar and 9 to 35 are storage, mapped onto the screen's
		// own offsets. For example, inventory slot 12 with storage at 27 gives 27 + 12 - 9 = 30.
		// The first match wins.
		for (int i = 0; i < 36; i++)
		{
			ItemStack is = server.player.inventory.getStackInSlot(i);
			if ( is != null && is.getDisplayName().equals(item) )
				return i < 9 ? hotbar + i : storage + i - 9;
		}
		throw new AssertionError("no " + item);
	}

	/**
	 * `how` is appended as is, so it must be empty or start with a space, such as " shift".
	 */
	static String click(String item, int hotbar, int storage, String how)
	{
		return c("click " + slot(item, hotbar, storage) + how);
	}

	/** Sets a ghost slot to one of the item, which the player has. */
	static void ghost(String item, int hotbar, int storage, int ghost, String how)
	{
		// Picks the stack up, clicks the ghost slot with it on the cursor, then clicks the
		// original slot again to put it back.
		int s = slot(item, hotbar, storage);
		c("click " + s);
		c("click " + ghost + how);
		c("click " + s);
	}

	static void put(String block, int x, int y, int z)
	{
		c("give \"" + block + "\"");
		// Scans the hotbar from 8 down to 0, so the last `hold` sent is for the lowest matching
		// slot.
		for (int i = 8; i >= 0; i--)
			if ( server.player.inventory.getStackInSlot(i) != null && server.player.inventory.getStackInSlot(i).getDisplayName().equals(block) )
				c("hold " + i);
		c("place " + x + " " + y + " " + z);
	}

	/** The player empties their pockets, so the items given land in known slots. */
	static void clear()
	{
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	/** Controller, drive with a cell, terminal, monitor at x 2, 3, 4, 6 and an encoder beside. */
	static void network(int z, String middle)
	{
		// Clearing first means the cell given below is the only "ME 1k Storage" the `slot` lookup
		// can find.
		clear();
		put("ME Controller", 2, 64, z);
		put("ME Drive", 3, 64, z);
		put("ME Access Terminal", 4, 64, z);
		put(middle, 5, 64, z);
		put("ME Crafting Monitor", 6, 64, z);
		put("ME Pattern Encoder", 2, 64, z + 1);
		// Gives the network two ticks to form before the drive is opened.
		c("tick 2");
		c("give \"ME 1k Storage\"");
		c("use 3 64 " + z);
		// In the drive's screen the hotbar starts at 54 and storage at 27.
		click("ME 1k Storage", 54, 27, " shift");
		c("close");
	}

	/** Encodes a blank pattern with the grid (and a result for a processing pattern). */
	static void encode(int z, String result, String... grid)
	{
		// The encoder sits one block south of the controller, at z + 1. Its screen puts the hotbar
		// at 38 and storage at 11.
		c("use 2 64 " + (z + 1));
		for (int i = 0; i < 9; i++)
			c("click " + i);
		// Index i of `grid` is grid slot i, and null skips a slot. For example, "Wooden Planks",
		// null, null, "Wooden Planks" fills slots 0 and 3, one above the other.
		for (int i = 0; i < grid.length; i++)
			if ( grid[i] != null )
			{
				c("give \"" + grid[i] + "\"");
				ghost(grid[i], 38, 11, i, "");
			}
		// Only a processing pattern passes a result; it is right-clicked into slot 9.
		if ( result != null )
		{
			c("give \"" + result + "\"");
			ghost(result, 38, 11, 9, " right");
		}
		c("give \"ME Blank Pattern\"");
		// The blank pattern goes onto the cursor, `click 10` puts it in the pattern slot, `button
		// 1` encodes it, and the second `click 10` takes the encoded pattern back onto the cursor.
		click("ME Blank Pattern", 38, 11, "");
		c("click 10");
		c("button 1");
		c("click 10");
		c("close");
	}

	static void store(int z, String item, int n)
	{
		// Emptying the pockets makes the n items just given the only stack of that item the `slot`
		// lookup can find.
		clear();
		c("give \"" + item + "\" " + n);
		c("use 4 64 " + z);
		// The terminal's screen puts the hotbar at 72 and storage at 45; a shift-click moves the
		// stack into network storage.
		click(item, 72, 45, " shift");
		c("close");
	}

	/** Asks for the item in that slot of the terminal's craftable view, the amount set by keys. */
	static void request(int z, int slot, String... keys)
	{
		// This is a global setting and stays set after the call, so the terminal lists craftable
		// items and `slot` indexes that view.
		AppEngConfiguration.SortView = AppEngConfiguration.ViewItems.CRAFTABLE;
		c("use 4 64 " + z);
		c("click " + slot);
		for (String k : keys)
			c(k);
		c("button 1 6");
		c("close");
	}

	static long stock(int z, String item)
	{
		// Counts only what the network's cells hold at the controller at (2, 64, z), not items in
		// chests or player hands.
		return ((TileController) server.world.getBlockTileEntity(2, 64, z)).getCellArray().countOfItemType(MinecraftServer.parseItem(item));
	}

	static void sticksFromLogs(int z, int wood)
	{
		network(z, "ME Molecular Assembler");
		// First pattern: one Wood in slot 0 makes planks. Second pattern: planks in slots 0 and 3
		// make sticks.
		encode(z, null, "Wood");
		encode(z, null, "Wooden Planks", null, null, "Wooden Planks");
		c("use 5 64 " + z);
		// The assembler's screen puts the hotbar at 81 and storage at 54. After the first pattern
		// moves, `slot` finds the second.
		click("ME Encoded Assembler Pattern", 81, 54, " shift");
		click("ME Encoded Assembler Pattern", 81, 54, " shift");
		c("close");
		store(z, "Wood", wood);
	}

	@Test
	public void encodingFollowsRecipesAndAnEncodedPatternShowsItsRecipe()
	{
		clear();
		put("ME Pattern Encoder", 2, 64, 30);
		c("give Wood");
		c("give \"ME Blank Pattern\"");
		c("give Glass");
		c("use 2 64 30");
		// Wood, Blank Pattern and Glass land in hotbar slots 0, 1 and 2, which are screen slots
		// 38, 39 and 40.
		c("click 38");
		c("click 0");
		c("click 38");
		// The result slot is worked out from the recipe as soon as the grid holds Wood.
		assertTrue(c("screen").contains("slot 9 SlotFake @94,38: 4 x Wooden Planks (5:0)"));
		c("click 39");
		c("click 10");
		c("button 1");
		c("click 10");
		IAssemblerPattern p = Util.getAssemblerPattern(server.player.inventory.getItemStack());
		assertEquals("4 x Wooden Planks (5:0)", MinecraftServer.fmt(p.getOutput()));
		assertEquals("1 x Wood (17:0)", MinecraftServer.fmt(p.getCraftingMatrix()[0]));
		// Puts the encoded pattern down in empty hotbar slot 3, screen slot 41.
		c("click 41");
		// a grid no recipe makes keeps the last result
		c("click 0");
		c("click 40");
		c("click 0");
		c("click 40");
		String s = c("screen");
		assertTrue(s, s.contains("slot 0 SlotFakeTypeOnly @16,20: 1 x Glass (20:0)\n") && s.contains("slot 9 SlotFake @94,38: 4 x Wooden Planks (5:0)"));
		c("click 41");
		// Placing an encoded pattern in slot 10 loads its recipe back into the grid, replacing the
		// Glass.
		c("click 10");
		assertTrue(c("screen").contains("slot 0 SlotFakeTypeOnly @16,20: 1 x Wood (17:0)\n"));
		c("close");
	}

	@Test
	public void requestCraftsSticksThroughPlanksFromLogs()
	{
		sticksFromLogs(0, 64);
		AppEngConfiguration.SortView = AppEngConfiguration.ViewItems.CRAFTABLE;
		c("use 4 64 0");
		String view = c("screen");
		// Both craftable items are listed with 0 in stock; slot 2 is empty because nothing else is
		// craftable.
		assertTrue(view, view.contains("slot 0 SlotME @9,18: 0 x Stick (280:0)\nslot 1 SlotME @27,18: 0 x Wooden Planks (5:0)\nslot 2 SlotME @45,18: -"));
		c("click 0");
		assertTrue(c("screen").contains("text: ME Crafting"));
		c("close");
		request(0, 0, "type 6");
		c("tick 40");
		// Sixteen sticks take four stick crafts, which use eight planks, which come from two logs.
		// That leaves 62 Wood and no planks.
		assertEquals(16, stock(0, "Stick"));
		assertEquals(0, stock(0, "Wooden Planks"));
		assertEquals(62, stock(0, "Wood"));
	}

	@Test
	public void missingMaterialsWaitAndShowUntilTheyArriveOrTheJobIsCancelled()
	{
		// Only one log is stored, so the job cannot finish until more Wood arrives.
		sticksFromLogs(4, 1);
		request(4, 0, "type 6");
		c("use 6 64 4");
		c("tick 20");
		String mon = c("screen");
		assertTrue(mon, mon.contains("slot 0 SlotInaccessableHD @152,8: 8 x Stick (280:0)"));
		assertTrue(mon, mon.contains("slot 1 SlotInaccessableHD @8,32: 1 x Wooden Planks (5:0)"));
		assertTrue(mon, mon.contains("slot 28 SlotInaccessableHD @8,100: 1 x Wood (17:0)"));
		c("close");
		store(4, "Wood", 1);
		// The job finishes once the second log arrives, and the controller then drops it from its
		// job list.
		c("tick 20");
		assertEquals(16, stock(4, "Stick"));
		TileController tc = (TileController) server.world.getBlockTileEntity(2, 64, 4);
		assertTrue(tc.getJobList().isEmpty());

		// two jobs without wood: pages, then cancelled by shift-clicks
		request(4, 0, "type 6");
		request(4, 1, "type 6");
		c("use 6 64 4");
		c("tick 1");
		c("button 1");
		assertTrue(c("screen").contains("slot 0 SlotInaccessableHD @152,8: 16 x Wooden Planks (5:0)"));
		// A shift-click on slot 0 cancels the job shown on the current page.
		c("click 0 shift");
		c("tick 1");
		assertTrue(c("screen").contains("slot 0 SlotInaccessableHD @152,8: 16 x Stick (280:0)"));
		c("click 0 shift");
		c("tick 1");
		assertTrue(c("screen").contains("slot 0 SlotInaccessableHD @152,8: -"));
		c("close");
		assertTrue(tc.getJobList().isEmpty());

		// two jobs for the same item: each page shows and cancels its own
		request(4, 1, "type 6");
		request(4, 1, "type 2");
		c("use 6 64 4");
		c("tick 1");
		c("button 1");
		// The two plank jobs stay separate rather than merged; the page shows the 12 job first.
		assertTrue(c("screen").contains("slot 0 SlotInaccessableHD @152,8: 12 x Wooden Planks (5:0)"));
		c("click 0 shift");
		c("tick 1");
		assertEquals(1, tc.getJobList().size());
		assertTrue(c("screen").contains("slot 0 SlotInaccessableHD @152,8: 16 x Wooden Planks (5:0)"));
		c("click 0 shift");
		c("close");
		// The stick count is still the 16 from the first job, and the new log stays stored because
		// no job remains to use it.
		store(4, "Wood", 1);
		c("tick 20");
		assertEquals(16, stock(4, "Stick"));
		assertEquals(1, stock(4, "Wood"));

		// sub-jobs cancelled or completed through their parent leave it as they finish
		CraftRequest sticks = new CraftRequest(MinecraftServer.parseItem("Stick"));
		sticks.requestedPreReqs(new CraftRequest(MinecraftServer.parseItem("Wooden Planks")));
		// Builds a request tree directly, without going through the terminal.
		sticks.cancel(MinecraftServer.parseItem("Wooden Planks"), tc);
		assertTrue(sticks.getPrereqs().isEmpty());
		sticks.requestedPreReqs(new CraftRequest(MinecraftServer.parseItem("Wooden Planks")));
		sticks.completeChildren(tc);
		assertTrue(sticks.getPrereqs().isEmpty());
		assertEquals(0, sticks.getAmount());
	}

	@Test
	public void acceleratorsOfTheChamberLimitCraftsAtOnce()
	{
		sticksFromLogs(8, 64);
		// The amount is set by the button instead of by typing.
		request(8, 1, "button 1 2");
		c("tick 8");
		assertEquals(8, stock(8, "Wooden Planks"));
		// Three accelerators stacked above the assembler raise the output of the same 8 ticks from
		// 8 to 32 planks.
		put("ME Crafting Accelerator", 5, 65, 8);
		put("ME Crafting Accelerator", 5, 66, 8);
		put("ME Crafting Accelerator", 5, 67, 8);
		c("tick 8");
		assertEquals(40, stock(8, "Wooden Planks"));
		c("use 5 64 8");
		String s = c("screen");
		assertTrue(s, s.contains("text: ME Molecular Assembler Chamber") && s.contains("text: 1 / 1"));
		c("close");
	}

	@Test
	public void interfaceStocksItsExportsAndPushesProcessingIngredients()
	{
		network(12, "ME Interface");
		// The chest sits on top of the interface, at y 65.
		put("Chest", 5, 65, 12);
		store(12, "Sand", 10);
		encode(12, "Glass", "Sand");
		c("use 5 64 12");
		// The interface's screen puts the hotbar at 52 and storage at 25. The pattern is placed in
		// slot 0.
		click("ME Encoded Assembler Pattern", 52, 25, "");
		c("click 0");
		c("give Sand");
		ghost("Sand", 52, 25, 9, " right");
		// Two right-clicks set slot 9 to 2 Sand, which the interface then keeps stocked from the
		// network: 10 - 2 = 8.
		ghost("Sand", 52, 25, 9, " right");
		c("close");
		c("tick 12");
		assertEquals(8, stock(12, "Sand"));
		request(12, 0, "button 1", "button 1");
		c("tick 12");
		IInventory chest = (IInventory) server.world.getBlockTileEntity(5, 65, 12);
		assertEquals("3 x Sand (12:0)", MinecraftServer.fmt(chest.getStackInSlot(0)));
		// 8 - 3 = 5: the three Sand for three Glass were pushed from the network into the chest.
		assertEquals(5, stock(12, "Sand"));
		store(12, "Glass", 3);
		// Storing the 3 Glass completes the processing job, so the list empties.
		c("tick 2");
		assertTrue(((TileController) server.world.getBlockTileEntity(2, 64, 12)).getJobList().isEmpty());
	}

	@Test
	public void exportBusCraftModesOrderWhatIsMissing()
	{
		sticksFromLogs(16, 64);
		store(16, "Stick", 2);
		put("ME Export Bus", 3, 65, 16);
		put("Chest", 3, 66, 16);
		c("tick 2");
		c("give Stick");
		c("use 3 65 16");
		ghost("Stick", 35, 8, 0, "");
		c("button 0 1");
		c("button 0 1");
		c("mouse 260 90");
		// The tooltip under the mouse names the mode after two presses.
		assertTrue(c("screen").contains("text: Stored, else Craft"));
		c("close");
		IInventory chest = (IInventory) server.world.getBlockTileEntity(3, 66, 16);
		c("tick 12");
		assertEquals("2 x Stick (280:0)", MinecraftServer.fmt(chest.getStackInSlot(0)));
		// The 2 stored sticks are exported first, with no craft yet, so the Wood is untouched.
		assertEquals(64, stock(16, "Wood"));
		c("tick 48");
		assertEquals(63, stock(16, "Wood"));

		// craft only: each stick exported is a new craft of 4
		c("use 3 65 16");
		c("button 0 1");
		c("close");
		int sent = chest.getStackInSlot(0).stackSize;
		long kept = stock(16, "Stick");
		c("tick 60");
		assertTrue(chest.getStackInSlot(0).stackSize > sent);
		// Each craft makes 4 sticks and only 1 is exported, so the store gains 3 per stick sent.
		// For example, 2 sent means 6 more stored.
		assertEquals(3 * (chest.getStackInSlot(0).stackSize - sent), stock(16, "Stick") - kept);
	}

	/**
	 * The plan must come back within 20 seconds.
	 */
	@Test(timeout = 20000)
	public void aCraftingPlanListsWhatNoPatternMakesAsMissing()
	{
		network(20, "ME Molecular Assembler");
		// Only the stick pattern is loaded, so the planks it needs have no pattern.
		encode(20, null, "Wooden Planks", null, null, "Wooden Planks");
		c("use 5 64 20");
		click("ME Encoded Assembler Pattern", 81, 54, " shift");
		c("close");
		TileController tc = (TileController) server.world.getBlockTileEntity(2, 64, 20);
		List missing = Crafting.calculateCraftingOperations(server.world, tc, MinecraftServer.parseItem("Stick"), tc.getPatterns(), tc.getCellArray()).missing;
		assertEquals(1, missing.size());
		assertEquals("2 x Wooden Planks (5:0)", MinecraftServer.fmt((ItemStack) missing.get(0)));
	}

	@Test
	public void aPushThatPowerCutsShortCountsWhatWasPushed()
	{
		network(24, "ME Cable");
		put("ME Export Bus", 3, 65, 24);
		put("Chest", 3, 66, 24);
		store(24, "Stick", 16);
		c("tick 2");
		TileController tc = (TileController) server.world.getBlockTileEntity(2, 64, 24);
		ItemStack want = MinecraftServer.parseItem("Stick");
		want.stackSize = 16;
		PushCraftRequest push = new PushCraftRequest(want, (IPushable) server.world.getBlockTileEntity(3, 65, 24), false);
		// Power is a global flag; `finally` turns it off again so later tests run unpowered.
		AppEngConfiguration.requirePower = true;
		tc.storedPower = 10;
		try
		{
			// 2 for the push, and the 8 left pay for 8 sticks
			push.Craft(tc, null, tc.getCellArray(), new LinkedList(), new LinkedList());
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
		}
		assertEquals("8 x Stick (280:0)", MinecraftServer.fmt(((IInventory) server.world.getBlockTileEntity(3, 66, 24)).getStackInSlot(0)));
		// The request keeps the 8 sticks it could not push.
		assertEquals(8, push.getAmount());
		assertEquals(8, stock(24, "Stick"));
	}

	@Test
	public void encodedLocationHoldsItsPositionAndFitsItsSlot()
	{
		// Works on a bare item stack, with no world involved.
		ItemStack loc = MinecraftServer.parseItem("ME Encoded Location");
		LocationPatternInventory.getLocationPattern(loc).setLocation(1, 2, 3);
		WorldCoord wc = LocationPatternInventory.getLocationPattern(loc).getLocation();
		assertEquals("1 2 3", wc.x + " " + wc.y + " " + wc.z);
		List lines = new ArrayList();
		loc.getItem().addInformation(loc, server.player, lines, false);
		assertEquals("[Location: 1, 2, 3]", lines.toString());
		SlotEncodedLocation slot = new SlotEncodedLocation(null, 0, 0, 0);
		assertTrue(slot.isItemValid(loc));
		assertFalse(slot.isItemValid(MinecraftServer.parseItem("ME Encoded Assembler Pattern")));
	}
}
