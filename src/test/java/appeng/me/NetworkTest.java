/*
 * Builds ME networks block by block as the player would, then checks which parts share the
 * controller's grid and are powered. The tests cover single versus duplicate controllers, breaking
 * nodes, cable colours and bus facing, owner tags and pulse redstone, wireless terminal linking,
 * and the controller's power store. `give` and `place` put items into known hotbar slots and check
 * each placement. `screenOf` and `lastChat` read what the player would see, and the grid
 * assertions compare each part with the controller.
 */
package appeng.me;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.common.AppEngConfiguration;
import appeng.me.basetiles.TileME;
import appeng.me.tile.TileController;

import ic2.api.Direction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Block;
import unnamed.ItemStack;
import unnamed.MinecraftServer;
import unnamed.NBTTagCompound;

/**
 * The network as a player builds it; each test works in its own row of the world (z) at ground
 * level 64, so their networks never touch.
 */
public class NetworkTest
{
	/**
	 * Started once and shared by every test; blocks from earlier tests stay in the world.
	 */
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start();
	}

	@Before
	public void emptyHands()
	{
		// Emptying the pockets before each test lets `give` find only the item it just handed out.
		// The tests also call this mid-way to count dropped items.
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	static String run(String line)
	{
		// Unlike `place`, this does not check the reply.
		return server.command(line);
	}

	/** Gives one item and returns the hotbar slot it went to. */
	static int give(String item)
	{
		run("give \"" + item + "\"");
		ItemStack want = MinecraftServer.parseItem(item);
		// Matches item id and damage within the hotbar only; an item that landed in storage fails
		// the test.
		for (int i = 0; i < 9; i++)
		{
			ItemStack is = server.player.inventory.getStackInSlot(i);
			if ( is != null && is.itemID == want.itemID && is.getItemDamage() == want.getItemDamage() )
				return i;
		}
		throw new AssertionError(item + " is not in the hotbar");
	}

	static void place(String item, int x, int z, int side)
	{
		run("hold " + give(item));
		// A placement the server refuses fails the test here rather than later.
		assertTrue(run("place " + x + " 64 " + z + " " + side).startsWith("placed " + item));
	}

	static void place(String item, int x, int z)
	{
		place(item, x, z, 1);
	}

	static TileME tile(int x, int y, int z)
	{
		return (TileME) server.world.getBlockTileEntity(x, y, z);
	}

	static String screenOf(int x, int y, int z)
	{
		// Opens the block's screen, reads it, and closes it so that later commands do not click
		// into it.
		assertTrue(run("use " + x + " " + y + " " + z).contains("used the click"));
		String s = run("screen");
		run("close");
		return s;
	}

	static String lastChat(String line)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Standard output is captured while the command runs and restored in `finally`, even if
		// the command throws.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			run(line);
		}
		finally
		{
			System.setOut(out);
		}
		String chat = null;
		// Keeps the last "[chat]" line of the captured output, or null if there is none.
		for (String l : bytes.toString().split("\n"))
			if ( l.startsWith("[chat]") )
				chat = l;
		return chat;
	}

	static void assertOnGrid(TileController tc, TileME... parts)
	{
		for (TileME p : parts)
		{
			// `assertSame` fails if a part sits on a separate grid.
			assertSame(tc.getGrid(), p.getGrid());
			assertTrue(p.isPowered());
		}
		// Without this, a controller and parts that all have null grids would pass `assertSame`.
		assertNotNull(tc.getGrid());
	}

	static void assertOffGrid(TileME... parts)
	{
		for (TileME p : parts)
		{
			assertNull(p.getGrid());
			assertFalse(p.isPowered());
		}
	}

	@Test
	public void oneControllerMakesTheNetworkTwoStopIt()
	{
		place("ME Controller", 0, 0);
		place("ME Cable", 1, 0);
		place("ME Cable", 2, 0);
		place("ME Access Terminal", 3, 0);
		run("tick 2");
		TileController tc = (TileController) tile(0, 64, 0);
		assertOnGrid(tc, tile(1, 64, 0), tile(2, 64, 0), tile(3, 64, 0));
		String s = screenOf(0, 64, 0);
		// two cables and a terminal; the controller is not counted
		assertTrue(s, s.matches("(?s).*text: ME Controller - Online @8,6\ntext: [12] @32,52\ntext: [12] @92,52\ntext: Inventory.*"));
		assertTrue(s, s.contains("text: 2 @"));

		// The second controller touches the cable at (2, 64, 0), so both controllers share one
		// network.
		place("ME Controller", 2, 1);
		run("tick 2");
		assertOffGrid(tc, tile(1, 64, 0), tile(2, 64, 0), tile(3, 64, 0), tile(2, 64, 1));
		assertTrue(screenOf(0, 64, 0).contains("text: ME Controller - Offline @8,6\ntext: There is more than one controller"));
		assertEquals("[chat] Unable to communicate with controller.", lastChat("use 3 64 0"));

		// Removing the extra controller brings the same parts back online.
		run("break 2 64 1");
		run("tick 2");
		assertOnGrid(tc, tile(1, 64, 0), tile(2, 64, 0), tile(3, 64, 0));
	}

	@Test
	public void breakingANodeRemovesItAndDropsItsInventory()
	{
		place("ME Controller", 0, 3);
		place("ME Cable", 1, 3);
		place("ME Cable", 2, 3);
		place("ME Drive", 3, 3);
		run("use 3 64 3");
		// The drive's screen puts the hotbar at 54; `click 0` moves the cell from the cursor into
		// drive slot 0.
		run("click " + (54 + give("ME 1k Storage")));
		run("click 0");
		run("close");
		run("tick 2");
		TileController tc = (TileController) tile(0, 64, 3);
		TileME drive = tile(3, 64, 3);
		assertOnGrid(tc, drive);
		assertTrue(tc.getMachines().contains(drive));

		// Cutting the second cable leaves the drive with no path to the controller.
		run("break 2 64 3");
		run("tick 2");
		assertOffGrid(drive);
		assertOnGrid(tc, tile(1, 64, 3));
		assertFalse(tc.getMachines().contains(drive));
		assertTrue(screenOf(0, 64, 3).contains("text: 1 @32,52\ntext: Inventory"));

		// the drive drops itself and the cell it holds
		emptyHands();
		run("break 3 64 3");
		String inv = run("inv");
		assertTrue(inv, inv.contains(": 1 x ME Drive (") && inv.contains(": 1 x ME 1k Storage ("));

		// without its controller the rest has no grid
		run("break 0 64 3");
		run("tick 2");
		assertOffGrid(tile(1, 64, 3));
	}

	@Test
	public void linksFollowColoursAndFacing()
	{
		place("ME Controller", 0, 6);
		place("ME Cable", 1, 6);
		place("ME Cable - Black", 2, 6);
		place("ME Access Terminal", 3, 6);
		place("ME Dark Cable", 1, 7);
		place("ME Cable - Black", 1, 8);
		place("ME Cable - Black", 0, 8);
		place("ME Cable", 0, 7);
		run("tick 2");
		TileController tc = (TileController) tile(0, 64, 6);
		// black does not join plain or dark; the dark cable joins plain ones
		assertOnGrid(tc, tile(1, 64, 6), tile(1, 64, 7), tile(0, 64, 7));
		assertOffGrid(tile(2, 64, 6), tile(3, 64, 6), tile(1, 64, 8), tile(0, 64, 8));
		assertEquals("[chat] Unable to communicate with controller.", lastChat("use 3 64 6"));

		// two black cables join each other, and a machine joins any colour
		run("break 1 64 7");
		place("ME Cable - Black", 1, 7);
		run("break 0 64 7");
		run("tick 2");
		assertOffGrid(tile(1, 64, 7), tile(1, 64, 8), tile(0, 64, 8));
		run("break 1 64 6");
		place("ME Cable - Black", 1, 6);
		run("tick 2");
		assertOnGrid(tc, tile(1, 64, 6), tile(2, 64, 6), tile(3, 64, 6), tile(1, 64, 7), tile(1, 64, 8), tile(0, 64, 8));

		// a bus links on every side but the one it faces
		place("ME Cable", 5, 6);
		// Side 5 faces +x, toward the cable at (5, 64, 6); side 3 faces +z, toward the cable at
		// (4, 64, 8).
		place("ME Import Bus", 4, 6, 5);
		place("ME Import Bus", 4, 7, 3);
		place("ME Cable", 4, 8);
		run("tick 2");
		assertOnGrid(tc, tile(4, 64, 6), tile(4, 64, 7));
		assertOffGrid(tile(5, 64, 6), tile(4, 64, 8));
	}

	@Test
	public void placementOwnerAndRedstoneEdges()
	{
		place("ME Controller", 0, 10);
		place("ME Cable", 1, 10);
		place("ME Drive", 0, 11);
		place("Chest", 3, 10);
		// clicked on the cable's east face, the bus faces east, at the chest
		place("ME Import Bus", 2, 10, 5);
		NBTTagCompound tag = new NBTTagCompound();
		// The saved tag records the placing player as the owner.
		tile(2, 64, 10).writeToNBT(tag);
		assertEquals(server.player.username, tag.getString("owner"));

		run("use 0 64 11");
		run("click " + (54 + give("ME 1k Storage")));
		run("click 0");
		run("close");
		run("use 3 64 10");
		run("give Cobblestone 4");
		run("click " + (54 + give("Cobblestone")) + " shift");
		run("close");
		run("use 2 64 10");
		// Three presses cycle the bus to pulse mode.
		run("button 0");
		run("button 0");
		run("button 0");
		assertTrue(run("screen").contains("text: Active once per Pulse"));
		run("close");
		// With no signal, twenty ticks move nothing.
		run("tick 20");

		TileController tc = (TileController) tile(0, 64, 10);
		ItemStack cobble = new ItemStack(Block.cobblestone);
		assertEquals(0, tc.getCellArray().countOfItemType(cobble));
		run("power 2 65 10 on");
		// The rising edge moves one item at once, with no tick in between.
		assertEquals(1, tc.getCellArray().countOfItemType(cobble));
		run("tick 20");
		run("power 2 65 10 off");
		// A falling edge moves nothing.
		assertEquals(1, tc.getCellArray().countOfItemType(cobble));
		run("power 2 65 10 on");
		assertEquals(2, tc.getCellArray().countOfItemType(cobble));
	}

	@Test
	public void controllerScreenLinksAWirelessTerminal()
	{
		place("ME Controller", 0, 14);
		run("tick 2");
		TileController tc = (TileController) tile(0, 64, 14);
		run("use 0 64 14");
		// The controller's screen puts the hotbar at 29. The terminal goes to input slot 0 and
		// leaves it straight away for output slot 1.
		run("click " + (29 + give("ME Wireless Access Terminal")));
		assertEquals("clicked slot 0 (left): slot now -, cursor -", run("click 0"));
		assertTrue(run("click 1").endsWith("cursor 1 x ME Wireless Access Terminal (4361:5) 5 tags"));
		NBTTagCompound link = server.player.inventory.getItemStack().getTagCompound();
		assertFalse(tc.EncryptionKey.isEmpty());
		assertEquals(tc.EncryptionKey, link.getString("encKey"));
		assertEquals(14, link.getInteger("z"));
		assertEquals(64, link.getInteger("y"));
		// Screen slot 37 is hotbar slot 8, where the linked terminal is kept.
		run("click 37");

		// a second one waits in the input while the output is taken; closing gives both back
		run("click " + (29 + give("ME Wireless Access Terminal")));
		run("click 0");
		run("click " + (29 + give("ME Wireless Access Terminal")));
		assertTrue(run("click 0").startsWith("clicked slot 0 (left): slot now 1 x ME Wireless Access Terminal (4361:5),"));
		run("close");
		int linked = 0;
		for (int i = 0; i < 36; i++)
		{
			ItemStack is = server.player.inventory.getStackInSlot(i);
			if ( is != null && is.hasTagCompound() && tc.EncryptionKey.equals(is.getTagCompound().getString("encKey")) )
				linked++;
		}
		// Two terminals carry the controller's key: the one kept in hotbar slot 8, and one more
		// given back on close.
		assertEquals(2, linked);
		assertNull(server.player.inventory.getItemStack());
	}

	@Test
	public void powerComesFromTheControllersStore()
	{
		// no power mod is loaded, so loading switched the requirement off
		assertFalse(AppEngConfiguration.requirePower);
		place("ME Controller", 0, 17);
		place("ME Access Terminal", 1, 17);
		place("ME Drive", 0, 18);
		run("use 0 64 18");
		run("click " + (54 + give("ME 1k Storage")));
		run("click 0");
		run("close");
		run("tick 2");
		TileController tc = (TileController) tile(0, 64, 17);
		assertOnGrid(tc, tile(1, 64, 17), tile(0, 64, 18));
		assertEquals(0, tc.storedPower, 0);

		// Both global settings are reset in `finally`.
		AppEngConfiguration.requirePower = true;
		try
		{
			run("tick");
			// the drive's cell drains 1 a tick, and the store is empty
			assertUnpowered(tc);
			assertTrue(screenOf(0, 64, 17).contains("text: ME Controller - No Power @"));
			assertEquals("[chat] Terminal has no power.", lastChat("use 1 64 17"));

			assertEquals(0, tc.injectEnergy(Direction.XP, 2));
			run("tick");
			// The tick after injecting 2 leaves 3 in the store.
			assertEquals(3, tc.storedPower, 0);
			assertTrue(tile(1, 64, 17).isPowered());
			AppEngConfiguration.powerUsageMultiplier = 2;
			run("tick");
			// Doubling the usage drains 2 in one tick: 3 goes to 1.
			assertEquals(1, tc.storedPower, 0);
			run("tick");
			assertUnpowered(tc);
			// Needing 2 with only 1 stored, the network goes unpowered and nothing is taken.
			assertEquals(1, tc.storedPower, 0);
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
			AppEngConfiguration.powerUsageMultiplier = 1;
		}
		run("tick 5");
		assertTrue(tile(1, 64, 17).isPowered());
		// With the requirement off, the parts run again and the store stays at 1.
		assertEquals(1, tc.storedPower, 0);
	}

	static void assertUnpowered(TileController tc)
	{
		assertFalse(tc.isPowered());
		assertFalse(tile(1, 64, 17).isPowered());
		// Losing power leaves the parts on the controller's grid; it only switches them off.
		assertSame(tc.getGrid(), tile(1, 64, 17).getGrid());
	}
}
