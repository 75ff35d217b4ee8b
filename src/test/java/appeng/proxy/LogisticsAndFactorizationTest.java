package appeng.proxy;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;

import buildcraft.BuildCraftCore;

import factorization.common.FactorizationMod;
import factorization.common.TileEntityBarrel;

import logisticspipes.LogisticsPipesMod;
import logisticspipes.TileRequestPipe;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Block;
import unnamed.IInventory;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MinecraftServer;

/**
 * A storage bus on a request pipe and on a barrel, each on its own network (controller at x,0,
 * cable at x,1, terminal at x+1,1, storage bus at x,2 facing the block at x,3).
 */
public class LogisticsAndFactorizationTest
{
	static MinecraftServer server;
	static final int Y = 64;
	/**
	 * These are reference stacks for isItemEqual. Only their type matters.
	 */
	static final ItemStack stone = new ItemStack(Block.stone), stick = new ItemStack(Item.stick), iron = new ItemStack(Item.ingotIron);

	@BeforeClass
	public static void load() throws Exception
	{
		// the request pipe needs BuildCraft, which makes power required; these networks run without
		server = HostFixture.start(BuildCraftCore.class, LogisticsPipesMod.class, FactorizationMod.class);
		// This is set after start because loading BuildCraft turns the flag on.
		AppEngConfiguration.requirePower = false;
	}

	@Before
	public void emptyHands()
	{
		// Each test expects its gives to land in slot 0, so the screen is closed and all 36 player
		// slots are cleared first.
		server.command("close");
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	/**
	 * The test fails on any reply starting with "error", "no " or "not ". The failure message
	 * shows both the command and the reply.
	 */
	static String cmd(String c)
	{
		String a = server.command(c);
		assertFalse(c + " -> " + a, a.startsWith("error") || a.startsWith("no ") || a.startsWith("not "));
		return a;
	}

	static void place(String item, int x, int z, int side)
	{
		cmd("give \"" + item + "\"");
		cmd("hold 0");
		assertTrue(cmd("place " + x + " " + Y + " " + z + " " + side).startsWith("placed"));
	}

	static int hotbar()
	{
		// The player's 9 hotbar slots are the last of the open container, so this is the index of
		// hotbar slot 0. A 45-slot container gives 36.
		return server.player.openContainer.inventorySlots.size() - 9;
	}

	/** Shift-clicks n of item from hotbar slot 0 into the screen of the block at x, z. */
	static String fill(int x, int z, String item, int n)
	{
		cmd("give \"" + item + "\" " + n);
		// Slot 8 is empty, so the use opens the block's screen instead of using the given item.
		cmd("hold 8");
		cmd("use " + x + " " + Y + " " + z);
		String a = cmd("click " + hotbar() + " shift");
		cmd("close");
		return a;
	}

	static void network(int x, String faced)
	{
		place("ME Controller", x, 0, 1);
		place("ME Cable", x, 1, 1);
		place("ME Access Terminal", x + 1, 1, 1);
		// Side 3 turns the bus toward the block at x,3.
		place("ME Storage Bus", x, 2, 3);
		place(faced, x, 3, 1);
		// The two ticks let the new network form before anything uses it.
		cmd("tick 2");
	}

	static String terminal(int x)
	{
		// The network gets two ticks to pick up changes before the terminal is read.
		cmd("tick 2");
		cmd("hold 8");
		cmd("use " + (x + 1) + " " + Y + " 1");
		return cmd("screen");
	}

	static int count(IInventory inv, ItemStack is)
	{
		int n = 0;
		// Adds up the stack sizes of every slot whose item matches, whatever the slot.
		for (int i = 0; i < inv.getSizeInventory(); i++)
			if ( inv.getStackInSlot(i) != null && inv.getStackInSlot(i).isItemEqual(is) )
				n += inv.getStackInSlot(i).stackSize;
		return n;
	}

	@Test
	public void bothProxiesArePresentWithTheirMods()
	{
		assertNotNull(AppEng.LPProxy);
		assertNotNull(AppEng.FactorizationProxy);
	}

	@Test
	public void requestPipeItemsAreListedAndAnExtractionRequestsThem()
	{
		network(0, "Request Pipe");
		place("Chest", 0, 4, 1);
		TileRequestPipe pipe = (TileRequestPipe) server.world.getBlockTileEntity(0, Y, 3);
		IInventory delivered = (IInventory) server.world.getBlockTileEntity(0, Y, 4);
		fill(0, 3, "Stone", 40);
		fill(0, 3, "Wooden Planks", 5);
		cmd("give Stick");
		cmd("hold 0");
		// The stick is taken as a craft. The stone at 233 is refused because no recipe makes it,
		// so crafts stays at 1.
		cmd("use 0 64 3");
		// no crafting recipe makes stone
		server.player.inventory.setInventorySlotContents(0, null);
		cmd("give Stone");
		cmd("use 0 64 3");
		assertEquals(1, pipe.crafts.size());
		server.player.inventory.setInventorySlotContents(0, null);

		// provided and crafted types show at count 0; nothing can be stored in the pipe
		String t = terminal(0);
		assertTrue(t, t.contains("0 x Stone (1:0)"));
		assertTrue(t, t.contains("0 x Stick (280:0)"));
		assertTrue(t, t.contains("0 x Wooden Planks (5:0)"));
		cmd("give \"Iron Ingot\" 3");
		// All 3 ingots stay in the slot because the pipe takes nothing in.
		assertTrue(cmd("click " + hotbar() + " shift").contains("slot now 3 x Iron Ingot"));
		cmd("close");
		server.player.inventory.setInventorySlotContents(0, null);

		// an export bus extracts: the items go from the pipe network into the chest at the pipe,
		// none to the bus
		place("ME Export Bus", -1, 1, 4);
		place("Chest", -2, 1, 4);
		cmd("use -1 64 1");
		cmd("give Stone");
		cmd("click " + hotbar());
		// The stone on the cursor goes into the bus's slot 0. The cursor is then emptied so the
		// stone is not left in hand.
		cmd("click 0");
		server.player.inventory.setItemStack(null);
		cmd("button 0 1");
		cmd("close");
		// These ticks give the request time to travel through the pipe network into the chest.
		cmd("tick 7");
		assertEquals(40, count(delivered, stone));
		assertEquals(0, count(pipe.stock, stone));
		assertEquals(0, count((IInventory) server.world.getBlockTileEntity(-2, Y, 1), stone));

		// a crafted item: 5 planks make two crafts of 4 sticks, the rest is missing
		cmd("use -1 64 1");
		cmd("give Stick");
		cmd("click " + hotbar());
		cmd("click 0");
		server.player.inventory.setItemStack(null);
		cmd("close");
		cmd("tick 12");
		// Each craft uses 2 planks for 4 sticks. Two crafts use 4 of the 5 planks and give 8
		// sticks, leaving 1 plank in stock.
		assertEquals(8, count(delivered, stick));
		assertEquals(1, count(pipe.stock, new ItemStack(Block.planks)));
	}

	@Test
	public void storageBusStoresIntoABarrelAndExtractsFromIt()
	{
		network(10, "Barrel");
		TileEntityBarrel barrel = (TileEntityBarrel) server.world.getBlockTileEntity(10, Y, 3);
		// Filling through the terminal at 11,1 stores into the barrel by way of the storage bus.
		fill(11, 1, "Iron Ingot", 20);
		assertTrue(barrel.item.isItemEqual(iron));
		assertEquals(20, barrel.getItemCount());
		assertTrue(terminal(10).contains("20 x Iron Ingot (265:0)"));

		// another type does not go into an occupied barrel
		assertTrue(fill(11, 1, "Stone", 5).contains("slot now 5 x Stone"));
		assertEquals(20, barrel.getItemCount());

		// taking all of it empties the barrel and forgets its type
		terminal(10);
		assertTrue(cmd("click 0").contains("cursor 20 x Iron Ingot"));
		server.player.inventory.setItemStack(null);
		cmd("close");
		assertNull(barrel.item);
		assertEquals(0, barrel.getItemCount());
	}

	@Test
	public void aFullBarrelReturnsWhatItCannotHold()
	{
		network(20, "Barrel");
		TileEntityBarrel barrel = (TileEntityBarrel) server.world.getBlockTileEntity(20, Y, 3);
		for (int i = 0; i < 63; i++)
		{
			cmd("give Stone 64");
			cmd("hold 0");
			cmd("use 20 64 3");
		}
		cmd("give Stone 54");
		cmd("use 20 64 3");
		// 63 stacks of 64 make 4032, plus 54 makes 4086, which is 10 short of the 4096 maximum.
		assertEquals(4086, barrel.getItemCount());
		String a = fill(21, 1, "Stone", 64);
		// Only 10 of the 64 fit, so 54 come back to the slot.
		assertTrue(a, a.contains("slot now 54 x Stone"));
		assertEquals(4096, barrel.getItemCount());
		assertEquals(4096, barrel.getMaxSize());
		server.player.inventory.setInventorySlotContents(0, null);
		// Once the barrel is full, even a single item is returned whole.
		assertTrue(fill(21, 1, "Stone", 1).contains("slot now 1 x Stone"));
	}
}
