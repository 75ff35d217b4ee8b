package appeng.me;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.common.AppEngConfiguration;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MinecraftServer;

public class AccessTest
{
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		// One host for the class; each test builds its network at its own z, so the networks do
		// not overlap.
		server = HostFixture.start();
		// another mod's quartz, so that the crafting terminal has an ore-dictionary variant to take
		OreDictionary.registerOre("ingotQuartz", new ItemStack(Item.diamond));
	}

	/** The answers to the commands and the chat they caused. */
	static String act(String... commands)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Chat is printed as lines starting with "[chat]"; capturing standard output collects it.
		System.setOut(new PrintStream(bytes, true));
		StringBuilder answers = new StringBuilder();
		try
		{
			for (String c : commands)
				answers.append(server.command(c)).append('\n');
		}
		finally
		{
			System.setOut(out);
		}
		for (String l : bytes.toString().split("\n"))
			if ( l.startsWith("[chat]") )
				answers.append(l).append('\n');
		return answers.toString();
	}

	/** The network slots of the open screen that show an item, as "count name, ". */
	static String shown()
	{
		StringBuilder sb = new StringBuilder();
		for (String l : server.command("screen").split("\n"))
			if ( l.matches("slot \\d+ SlotME .*: \\d+ x .*") )
				sb.append(l.replaceAll(".*: (\\d+) x (.*) \\(.*", "$1 $2, "));
		return sb.toString();
	}

	static String slot(int n)
	{
		for (String l : server.command("screen").split("\n"))
			if ( l.startsWith("slot " + n + " ") )
				return l.substring(l.indexOf(": ") + 2);
		return null;
	}

	static String cursor()
	{
		String s = server.command("inv");
		// Skips the 8 characters of "cursor: "; "-" is an empty cursor.
		return s.substring(s.lastIndexOf("cursor: ") + 8);
	}

	/** How many of the item the player's inventory holds. */
	static int carried(String name)
	{
		int n = 0;
		for (String l : server.command("inv").split("\n"))
			if ( l.matches("slot \\d+: \\d+ x " + name + " \\(.*") )
				n += Integer.parseInt(l.replaceAll("slot \\d+: (\\d+) x .*", "$1"));
		return n;
	}

	/** An empty-handed player, then a controller, a drive with a 64k cell and the terminal along x at z. */
	static void network(int z, String terminal)
	{
		// Clears the 36 slots and the cursor, so what is given next is all the player holds.
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
		server.player.inventory.setItemStack(null);
		// initialSearch is static; it is cleared so a search typed in an earlier test does not
		// filter this one.
		GuiTerminal.initialSearch = "";
		act("hold 0", "give \"ME Controller\"", "place 0 64 " + z, "give \"ME Drive\"", "place 1 64 " + z, "give \"" + terminal + "\"", "place 2 64 " + z, "give \"ME 64k Storage\"", "use 1 64 " + z, "click 54 shift", "close", "tick 2");
	}

	/** Stores n of the item through the open terminal, from the first hotbar slot. */
	static void store(int hotbar, String item, int n)
	{
		// The screen's number for that slot depends on the terminal: 72 in the access terminal, 54
		// in the crafting terminal.
		act("give " + item + " " + n, "click " + hotbar + " shift");
	}

	@Test
	public void terminalListsSearchesSortsAndScrolls() throws Exception
	{
		network(3, "ME Access Terminal");
		act("use 2 64 3");
		store(72, "cobblestone", 64);
		store(72, "dirt", 10);
		store(72, "\"Iron Ingot\"", 5);
		store(72, "\"Gold Ingot\"", 7);
		act("tick");
		// Default order is by name, ascending.
		assertEquals("64 Cobblestone, 10 Dirt, 7 Gold Ingot, 5 Iron Ingot, ", shown());

		// The search matches inside names and ignores case: "IN" finds both ingots.
		act("type IN");
		assertEquals("7 Gold Ingot, 5 Iron Ingot, ", shown());
		act("key BACK", "key BACK", "type ron");
		assertEquals("5 Iron Ingot, ", shown());
		act("key BACK", "key BACK", "key BACK");

		// the sort button shows its setting as tooltip, and the choice goes to the configuration file
		String pressed = act("button 0", "screen");
		assertTrue(pressed, pressed.contains("text: Sort By @") && pressed.contains("text: Number of Items @"));
		assertEquals("5 Iron Ingot, 7 Gold Ingot, 10 Dirt, 64 Cobblestone, ", shown());
		act("button 0 1");
		assertEquals("64 Cobblestone, 10 Dirt, 7 Gold Ingot, 5 Iron Ingot, ", shown());
		act("button 0 2", "button 0 2");
		assertEquals("", shown());
		String cfg = new String(Files.readAllBytes(HostFixture.config.toPath()), "UTF-8");
		assertTrue(cfg, cfg.contains("terminalSortBy=Size") && cfg.contains("terminalSortDirection=DESC") && cfg.contains("terminalViewItems=CRAFTABLE"));
		// The configuration carries over between tests, so these presses bring view, order and
		// direction back to ALL, Name and ASC.
		act("button 0 2", "button 0", "button 0", "button 0 1");

		// 5 rows of 9 show 45 of the 54 types; the wheel scrolls a row a notch, no further than the end
		for (int d = 0; d < 50; d++)
			store(72, "263:" + d, 1);
		act("tick");
		String first = slot(0), tenth = slot(9), last = slot(44);
		// One notch moves one row, so the old tenth slot becomes the first.
		act("scroll -1");
		assertEquals(tenth, slot(0));
		// 54 types fill six rows and five show, so one row is the furthest the list scrolls.
		act("scroll -5");
		assertEquals(tenth, slot(0));
		// 45 shown plus the 9 scrolled past: the 4 earlier types and 50 damage values of item 263.
		assertEquals(54, shown().split(", ").length + 9);
		// Scrolling up stops at the top row.
		act("scroll 9");
		assertEquals(first, slot(0));
		assertEquals(last, slot(44));
		act("close");
	}

	@Test
	public void terminalRefusedWithoutControllerOrPower()
	{
		network(12, "ME Access Terminal");
		// Without the controller the terminal refuses to open.
		act("break 0 64 12", "tick 2");
		String r = act("use 2 64 12", "screen");
		assertTrue(r, r.contains("[chat] Unable to communicate with controller.") && r.contains("no screen open"));

		// requirePower is static, so it is reset in finally for the tests that follow.
		AppEngConfiguration.requirePower = true;
		try
		{
			act("hold 0", "place 0 64 12", "tick 2");
			r = act("use 2 64 12", "screen");
			assertTrue(r, r.contains("[chat] Terminal has no power.") && r.contains("no screen open"));

			((TileController) server.world.getBlockTileEntity(0, 64, 12)).injectEnergy(null, 500);
			act("tick 2");
			assertTrue(act("use 2 64 12", "screen").contains("screen appeng.me.gui.GuiTerminal"));
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
			act("close");
		}
	}

	@Test
	public void clicksExtractAndInsertTheirAmounts()
	{
		network(6, "ME Access Terminal");
		act("use 2 64 6");
		store(72, "cobblestone", 64);
		store(72, "cobblestone", 36);
		act("tick");
		assertEquals("100 Cobblestone, ", shown());

		// empty cursor: left takes a stack, right half a stack, shift a stack into the inventory
		act("click 0");
		assertEquals("64 x Cobblestone (4:0)", cursor());
		assertEquals("36 Cobblestone, ", shown());
		act("click 0");
		assertEquals("-", cursor());
		// Half of a full 64 is 32, leaving 68 stored.
		act("click 0 right");
		assertEquals("32 x Cobblestone (4:0)", cursor());
		// with an item on the cursor: right stores one, left all of it
		act("click 0 right");
		assertEquals("31 x Cobblestone (4:0)", cursor());
		assertEquals("69 Cobblestone, ", shown());
		// Left puts the 31 back: 69 + 31 = 100.
		act("click 0");
		assertEquals("100 Cobblestone, ", shown());
		act("click 0 shift");
		assertEquals("64 x Cobblestone (4:0)", slot(72));
		assertEquals("36 Cobblestone, ", shown());

		// storing takes a unit of the controller's power an item, and stores what it pays for
		AppEngConfiguration.requirePower = true;
		try
		{
			((TileController) server.world.getBlockTileEntity(0, 64, 6)).addMEPower(10);
			// 64 go in, but 10 units pay for only 10: 36 + 10 = 46 are stored and 54 stay on the
			// cursor.
			act("click 72", "click 0");
			assertEquals("54 x Cobblestone (4:0)", cursor());
			assertEquals("46 Cobblestone, ", shown());
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
			act("close");
		}
	}

	@Test
	public void craftingTerminalCraftsFromTheNetwork()
	{
		network(9, "ME Crafting Terminal");
		// Of 20 wood, one goes to the grid and 19 to the network; one wood makes 4 planks.
		act("use 2 64 9", "give 17 20", "click 54", "click 64 right", "click 0", "tick");
		assertEquals("4 x Wooden Planks (5:0)", slot(63));

		// left: once to the cursor; the grid is filled again from the network
		act("click 63", "click 63");
		assertEquals("8 x Wooden Planks (5:0)", cursor());
		assertEquals("1 x Wood (17:0)", slot(64));
		assertEquals("17 Wood, ", shown());
		// With dirt on the cursor the planks cannot be taken: nothing is crafted and no wood is
		// used.
		act("click 55", "give dirt", "click 54", "click 63");
		assertEquals("1 x Dirt (3:0)", cursor());
		assertEquals("17 Wood, ", shown());

		// shift: a stack into the inventory; right: up to a stack to the cursor, while the wood lasts
		act("click 54", "click 63 shift");
		// The 8 planks already in slot 55 plus a stack of 64 from 16 wood, leaving 2 wood.
		assertEquals(72, carried("Wooden Planks"));
		act("click 63 right");
		// The last 2 wood make 8 planks, emptying both grid and network.
		assertEquals("8 x Wooden Planks (5:0)", cursor());
		assertEquals("-", slot(64));
		assertEquals("-", slot(63));
		assertEquals("", shown());
		act("close");
	}

	@Test
	public void craftingTerminalRefillsWithDamagedAndOreVariants()
	{
		network(15, "ME Crafting Terminal");
		act("use 2 64 15");
		store(54, "4371:5", 1);
		store(54, "Redstone", 3);
		store(54, "\"Gold Ingot\"", 1);
		store(54, "Silicon", 1);
		store(54, "\"Iron Ingot\"", 2);
		store(54, "Diamond", 1);
		// the knife at its last use breaks, so a worn one from the network takes its place
		act("give 4371:50", "click 54", "click 67", "give Redstone 2", "click 54", "click 65 right", "click 71 right", "give \"Gold Ingot\"", "click 54", "click 68", "give Silicon", "click 54", "click 69", "click 63", "click 55");
		assertEquals("1 x Quartz Knife (4371:5)", slot(67));
		assertTrue(slot(55), slot(55).startsWith("1 x Basic Processor Assembly ("));

		// no quartz in the network, but another item of the same ore name
		for (int s : new int[] { 67, 65, 71, 68, 69 })
			act("click " + s + " shift");
		act("give \"Quartz Crystal\"", "click 54", "click 64", "give \"Iron Ingot\" 2", "click 54", "click 65 right", "click 68 right", "give Redstone", "click 54", "click 67", "click 63");
		assertTrue(cursor(), cursor().startsWith("1 x Wireless Booster ("));
		// The diamond, registered as ingotQuartz at load, refills the quartz cell.
		assertEquals("1 x Diamond (264:0)", slot(64));
		act("click 56", "close");
	}

	@Test
	public void wirelessTerminalReachesItsNetworkInRange()
	{
		network(-3, "ME Wireless Access Point");
		act("give \"ME Wireless Access Terminal\"");
		ItemStack terminal = server.player.getCurrentEquippedItem();
		assertEquals("Unlinked", terminal.getTooltip(server.player, false).get(1));
		assertTrue(act("useitem").contains("[chat] Wireless Access Terminal - No Signal"));

		// linked at the controller: its screen, a stone's throw from the access point
		act("use 0 64 -3", "click 29", "click 0", "click 1", "click 29", "close");
		assertEquals("Linked", server.player.getCurrentEquippedItem().getTooltip(server.player, false).get(1));
		assertTrue(act("useitem", "screen").contains("screen appeng.me.gui.GuiTerminal"));
		act("close");

		// 16 blocks of range, and one more for each booster in the access point
		try
		{
			// From z 20 the access point at z -3 is over 22 blocks away: beyond 16, but within 16
			// + 8 = 24.
			server.player.setPosition(2.5, 64, 20);
			assertTrue(act("useitem", "screen").contains("[chat] Wireless Access Terminal - No Signal"));
			act("give \"Wireless Booster\" 8", "use 2 64 -3", "click 29", "click 0", "close");
			assertTrue(act("useitem", "screen").contains("screen appeng.me.gui.GuiTerminal"));
			act("close");

			// a new controller in its place is another network
			act("break 0 64 -3", "hold 1", "place 0 64 -3", "hold 0", "tick 2");
			assertTrue(act("useitem", "screen").contains("[chat] Wireless Access Terminal - No Signal"));
		}
		finally
		{
			// Put back, since the player is shared with the other tests.
			server.player.setPosition(0.5, 64, 0.5);
		}
	}
}
