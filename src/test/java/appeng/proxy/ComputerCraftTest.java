/*
 * Tests the programmable interface through the `computer` command of a running host started with
 * ComputerMod. build() places an optional controller and drive with a 1k cell plus the interface
 * at x 2, and fills the interface from the hotbar. call() sends a method and strips the answer
 * down to the returned value, which the tests compare as text. The last test calls the tile's
 * callMethod from three threads at once, and only a server tick answers them.
 */
package appeng.proxy;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.tile.TileProgramableInterface;

import dan200.computer.ComputerMod;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ItemStack;
import unnamed.MinecraftServer;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;

/**
 * The programmable interface driven by the stand-in computer's `computer x y z <method> [args]`,
 * each network at its own z.
 */
public class ComputerCraftTest
{
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start(ComputerMod.class);
	}

	@Before
	public void emptyHands()
	{
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	static String run(String line)
	{
		return server.command(line);
	}

	/** Gives the items and returns the hotbar slot they went to. */
	static int give(String item, int n)
	{
		run("give \"" + item + "\" " + n);
		ItemStack want = MinecraftServer.parseItem(item);
		for (int i = 0; i < 9; i++)
		{
			ItemStack is = server.player.inventory.getStackInSlot(i);
			// An item counts as found only by id and damage; the first hotbar slot with both is
			// returned.
			if ( is != null && is.itemID == want.itemID && is.getItemDamage() == want.getItemDamage() )
				return i;
		}
		throw new AssertionError(item + " is not in the hotbar");
	}

	static void place(String item, int x, int z)
	{
		run("hold " + give(item, 1));
		assertTrue(run("place " + x + " 64 " + z).startsWith("placed " + item));
	}

	/** A controller, a drive with a 1k cell and the interface at x 2, holding what is given. */
	static void build(int z, boolean network, String... items)
	{
		if ( network )
		{
			place("ME Controller", 0, z);
			place("ME Drive", 1, z);
			run("use 1 64 " + z);
			// In these screens the hotbar starts at slot 54, so 54 plus the hotbar slot
			// shift-clicks that stack in.
			run("click " + (54 + give("ME 1k Storage", 1)) + " shift");
			run("close");
		}
		place("ME Programable Interface", 2, z);
		// Two ticks let the interface join the network before its screen is used.
		run("tick 2");
		run("use 2 64 " + z);
		// The items come in pairs of name and count, e.g. "Cobblestone", "40".
		for (int i = 0; i < items.length; i += 2)
			run("click " + (54 + give(items[i], Integer.parseInt(items[i + 1]))) + " shift");
		run("close");
	}

	/** What the computer got back from the interface at 2 64 z. */
	static String call(int z, String method)
	{
		String answer = run("computer 2 64 " + z + " " + method);
		// The method's first word is checked in the reply's head, which is cut off to leave the
		// value.
		String head = "computer at 2 64 " + z + ": " + method.split(" ")[0] + " returned ";
		assertTrue(answer, answer.startsWith(head));
		return answer.substring(head.length());
	}

	static String cobble(int n)
	{
		return "{count=" + n + ", damage=0, id=4, name=Cobblestone}";
	}

	@Test
	public void computerMovesItemsBetweenInterfaceAndNetwork()
	{
		build(0, true, "Cobblestone", "40", "Dirt", "5");
		// localItems numbers the interface's stacks from 1 and gives count, damage, id and name
		// for each.
		assertEquals("{1=" + cobble(40) + ", 2={count=5, damage=0, id=3, name=Dirt}}", call(0, "localItems"));
		assertEquals("{}", call(0, "remoteItems"));

		// storeItem takes id, damage and count and returns how many moved: 30 of 40 cobblestone,
		// leaving 10.
		assertEquals("30", call(0, "storeItem 4 0 30"));
		assertEquals("{1=" + cobble(30) + "}", call(0, "remoteItems"));
		assertTrue(call(0, "localItems").startsWith("{1=" + cobble(10) + ", 2="));

		// pullItem brings 12 back: 30 − 12 = 18 on the network and 10 + 12 = 22 in the interface.
		assertEquals("12", call(0, "pullItem 4 0 12"));
		assertEquals("{1=" + cobble(18) + "}", call(0, "remoteItems"));
		assertTrue(call(0, "localItems").startsWith("{1=" + cobble(22) + ", 2="));

		// more than is there moves what is there
		assertEquals("18", call(0, "pullItem 4 0 100"));
		assertEquals("{}", call(0, "remoteItems"));
		assertEquals("5", call(0, "storeItem 3 0 64"));
		assertEquals("0", call(0, "pullItem 1 0 1"));
		assertEquals("{1={count=5, damage=0, id=3, name=Dirt}}", call(0, "remoteItems"));
		assertEquals("{1=" + cobble(40) + "}", call(0, "localItems"));
	}

	@Test
	public void blockIsRegisteredLastWithItsTileWhenTheProxyIsPresent()
	{
		assertNotNull(AppEng.CCProxy);
		// The two blocks share id 901 and differ by damage, 11 and 12.
		assertEquals("gave 1 x ME Crafting Monitor (901:11)", run("give \"ME Crafting Monitor\""));
		assertEquals("gave 1 x ME Programable Interface (901:12)", run("give \"ME Programable Interface\""));

		// the tile id brings it and its slots back from a save
		build(5, false, "Cobblestone", "3");
		NBTTagCompound tag = new NBTTagCompound();
		server.world.getBlockTileEntity(2, 64, 5).writeToNBT(tag);
		// The saved tile id is what lets createAndLoadEntity rebuild the interface, with its 3
		// cobblestone in slot 0.
		assertEquals("appeng.me.TileProgramableInterface", tag.getString("id"));
		TileEntity again = TileEntity.createAndLoadEntity(tag);
		assertTrue(again instanceof TileProgramableInterface);
		assertEquals(3, ((TileProgramableInterface) again).getStackInSlot(0).stackSize);
	}

	@Test
	public void methodsWithoutNetworkOrPowerOrRightArguments()
	{
		// no network: nil and nothing moves
		build(10, false, "Cobblestone", "7");
		// Without a network remoteItems gives nil and neither move takes anything.
		assertEquals("nil", call(10, "remoteItems"));
		assertEquals("0", call(10, "pullItem 4 0 1"));
		assertEquals("0", call(10, "storeItem 4 0 1"));
		assertEquals("{1=" + cobble(7) + "}", call(10, "localItems"));

		// Missing arguments, a count of 0 and an unknown id are reported as failures instead of
		// returning a count.
		assertEquals("computer at 2 64 10: pullItem failed: expected id, damage, count", run("computer 2 64 10 pullItem 4"));
		assertEquals("computer at 2 64 10: storeItem failed: no such item or count", run("computer 2 64 10 storeItem 4 0 0"));
		assertEquals("computer at 2 64 10: storeItem failed: no such item or count", run("computer 2 64 10 storeItem 3999 0 1"));
		assertTrue(run("computer 2 64 10 fly").startsWith("no method fly; ME Programable Interface has pullItem, storeItem, remoteItems, localItems"));
		assertEquals("no peripheral at 2 65 10", run("computer 2 65 10 localItems"));

		// an unpowered network is no network
		build(15, true, "Cobblestone", "7");
		assertEquals("7", call(15, "storeItem 4 0 7"));
		// Once power is required, the network counts as absent after the next tick; the flag goes
		// back off in finally, and a later tick lets the 7 items be pulled back.
		AppEngConfiguration.requirePower = true;
		try
		{
			run("tick");
			assertEquals("nil", call(15, "remoteItems"));
			assertEquals("0", call(15, "pullItem 4 0 7"));
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
		}
		run("tick");
		assertEquals("7", call(15, "pullItem 4 0 7"));
	}

	@Test
	public void eachCallerGetsItsOwnReplyAcrossThreads() throws Exception
	{
		build(20, false, "Cobblestone", "2");
		TileProgramableInterface pi = (TileProgramableInterface) server.world.getBlockTileEntity(2, 64, 20);
		Object[][] got = new Object[3][];
		Thread[] computers = new Thread[3];
		for (int i = 0; i < 3; i++)
		{
			int k = i;
			// 3 localItems, 2 remoteItems
			computers[i] = new Thread(() -> {
				try
				{
					got[k] = pi.callMethod(null, k == 1 ? 2 : 3, new Object[0]);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
			computers[i].start();
		}
		for (Thread t : computers)
			while (t.getState() != Thread.State.WAITING)
				Thread.sleep(1);

		// an interrupted call gives null; the others are answered on the next tick
		computers[2].interrupt();
		computers[2].join(2000);
		assertNull(got[2]);
		run("tick");
		for (Thread t : computers)
			t.join(2000);
		// localItems sees the one cobblestone stack; remoteItems has no network, so its first
		// value is null.
		assertEquals(1, ((Map) got[0][0]).size());
		assertNull(got[1][0]);
	}
}
