/*
 * Tests the mod with the BuildCraft classes loaded, on a shared host started once. They check that
 * the proxy is found and its assembly and grid recipes are set up, that an engine powers a
 * controller network until it is taken away, that facades go on and off cable sides and survive
 * saving and the description packet, and that a pipe delivers into a powered ME chest. Each test
 * works at its own x, all at height Y, and emptyHands() resets screen, sneaking and the player's
 * slots before each one.
 */
package appeng.proxy;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.basetiles.TileCableBase;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileInputCable;

import buildcraft.BuildCraftCore;
import buildcraft.api.recipes.AssemblyRecipe;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import net.minecraftforge.common.ForgeDirection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Block;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MinecraftServer;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;

/**
 * The mod with the BuildCraft stand-in loaded: its recipes, an engine powering a network and an
 * ME chest, facades on cables, and a pipe delivering into an ME chest.
 */
public class BuildCraftTest
{
	static MinecraftServer server;
	/**
	 * Every block in these tests sits at this height.
	 */
	static final int Y = 64;
	static final ItemStack stone = new ItemStack(Block.stone);

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start(BuildCraftCore.class);
	}

	@Before
	public void emptyHands()
	{
		// Closing the screen, ending sneaking and emptying the 36 slots keeps one test's state
		// from leaking into the next.
		server.command("close");
		server.command("sneak off");
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	static String cmd(String c)
	{
		String a = server.command(c);
		// Any answer starting with "error" or "no " fails the test, with the command and answer in
		// the message.
		assertFalse(c + " -> " + a, a.startsWith("error") || a.startsWith("no "));
		return a;
	}

	static void place(String item, int x, int z, int side)
	{
		// The item is given and held from slot 0, then placed against the given side of x, Y, z.
		cmd("give \"" + item + "\"");
		cmd("hold 0");
		String a = cmd("place " + x + " " + Y + " " + z + " " + side);
		assertTrue(a, a.startsWith("placed"));
	}

	/** Shift-clicks n of item from hotbar slot 0 into the screen of the block at x, z. */
	static void fill(int x, int z, String item, int n)
	{
		cmd("give \"" + item + "\" " + n);
		cmd("use " + x + " " + Y + " " + z);
		// The last nine slots of an open screen are the hotbar, so size − 9 is the screen's index
		// for hotbar slot 0.
		cmd("click " + (server.player.openContainer.inventorySlots.size() - 9) + " shift");
		cmd("close");
	}

	static String controllerScreen(int x, int z)
	{
		cmd("use " + x + " " + Y + " " + z);
		String s = cmd("screen");
		cmd("close");
		return s;
	}

	static int held()
	{
		ItemStack is = server.player.getCurrentEquippedItem();
		// An empty hand counts as 0.
		return is == null ? 0 : is.stackSize;
	}

	@Test
	public void proxyPresentRegistersBuildCraftRecipes()
	{
		assertNotNull(AppEng.BCProxy);
		assertTrue(AppEng.buildCraftMode);
		// With the proxy present, power is required.
		assertTrue(AppEngConfiguration.requirePower);
		assertTrue(AppEng.BCProxy.isFacade(new ItemStack(BuildCraftCore.facadeItem, 1, 16)));
		assertFalse(AppEng.BCProxy.isFacade(stone));

		// Two assembly recipes are registered, the basic processor at 60000 energy and the
		// advanced one at 100000.
		assertEquals(2, AssemblyRecipe.assemblyRecipes.size());
		AssemblyRecipe basic = AssemblyRecipe.assemblyRecipes.get(0), adv = AssemblyRecipe.assemblyRecipes.get(1);
		assertEquals(60000, basic.energy);
		assertTrue(basic.output.isItemEqual(Materials.matProcessorBasic));
		assertEquals(100000, adv.energy);
		assertTrue(adv.output.isItemEqual(Materials.matProcessorAdvanced));
		assertEquals(Arrays.asList(Materials.matSilicon.itemID, Item.redstone.itemID, Item.diamond.itemID), Arrays.asList(adv.input[0].itemID, adv.input[1].itemID, adv.input[2].itemID));

		// the grinder takes BuildCraft's gear; the substitute gear has no recipe
		int gear = BuildCraftCore.woodenGearItem.itemID;
		// The grid is given row by row; "-" is an empty cell.
		assertEquals("crafts 1 x Grinder (902:1)", cmd("craft stone " + gear + " stone \"Quartz Dust\" stone \"Quartz Dust\" cobblestone \"Quartz Dust\" cobblestone"));
		assertEquals("crafts -", cmd("craft - stick - stick - stick - stick -"));
		// by default the mod's processors stay in the recipes and chipsets do not turn into them
		assertTrue(cmd("craft \"Iron Ingot\" \"ME Basic Processor\" \"Iron Ingot\" Glass Chest Glass \"Iron Ingot\" \"ME Basic Processor\" \"Iron Ingot\"").contains("ME Drive"));
		assertEquals("crafts -", cmd("craft Silicon \"Gold Chipset\" redstone - - - - - -"));
	}

	@Test
	public void engineRunsNetworkUntilItsPowerRunsOut()
	{
		place("ME Controller", 0, 0, 1);
		place("ME Drive", 1, 0, 1);
		fill(1, 0, "ME 1k Storage", 1);
		place("ME Cable", 0, 1, 1);
		place("ME Import Bus", 0, 2, 3);
		place("Chest", 0, 3, 1);
		fill(0, 3, "Stone", 64);
		// With no power source nothing moves: the controller shows no power, the bus is off and
		// the cell holds no stone.
		cmd("tick 12");
		TileController c = (TileController) server.world.getBlockTileEntity(0, Y, 0);
		TileInputCable bus = (TileInputCable) server.world.getBlockTileEntity(0, Y, 2);
		assertTrue(controllerScreen(0, 0).contains("No Power"));
		assertFalse(bus.isPowered());
		assertEquals(0, c.getCellArray().countOfItemType(stone));

		// the engine faces the controller it was placed against
		place("Engine", -1, 0, 4);
		cmd("tick 100");
		assertTrue(controllerScreen(0, 0).contains("Online"));
		assertTrue(bus.isPowered());
		assertTrue(c.storedPower > 100);
		assertTrue(c.getCellArray().countOfItemType(stone) > 0);
		NBTTagCompound tag = new NBTTagCompound();
		c.writeToNBT(tag);
		// The controller's power store saves its limit of 640 under "powerProvider".
		assertEquals(640, tag.getCompoundTag("powerProvider").getInteger("maxEnergyStored"));

		cmd("break -1 " + Y + " 0");
		// Up to 100 rounds of 10 ticks let the stored power drain until the bus goes off.
		for (int i = 0; i < 100 && bus.isPowered(); i++)
			cmd("tick 10");
		assertFalse(bus.isPowered());
		assertTrue(controllerScreen(0, 0).contains("No Power"));
		long stored = c.getCellArray().countOfItemType(stone);
		cmd("tick 30");
		// Once unpowered, the bus moves nothing more: the stone count stays the same over 30
		// ticks.
		assertEquals(stored, c.getCellArray().countOfItemType(stone));
	}

	@Test
	public void facadeGoesOnACableAndComesBack() throws Exception
	{
		place("ME Cable", 20, 0, 1);
		TileCableBase cable = (TileCableBase) server.world.getBlockTileEntity(20, Y, 0);
		cmd("give \"Stone Facade\" 2");
		// Using a facade on side 2 puts it on the cable's north face, leaving 1 in hand.
		assertTrue(cmd("use 20 " + Y + " 0 2").contains("ME Cable used the click"));
		assertEquals(1, held());
		assertTrue(cable.getFacadeProxy().hasFacade(cable, ForgeDirection.NORTH));
		// one facade a side
		cmd("use 20 " + Y + " 0 2");
		assertEquals(1, held());

		// saved, and sent to clients
		NBTTagCompound tag = new NBTTagCompound();
		cable.writeToNBT(tag);
		TileCable loaded = new TileCable();
		loaded.readFromNBT(tag);
		assertTrue(loaded.getFacadeProxy().hasFacade(loaded, ForgeDirection.NORTH));
		// The description packet starts with an int of 0 and 12 more bytes that are skipped; the
		// rest is handed to handleTilePacket.
		DataInputStream packet = new DataInputStream(new ByteArrayInputStream(cable.getDescriptionPacket().data));
		assertEquals(0, packet.readInt());
		packet.skipBytes(12);
		TileCable client = new TileCable();
		client.handleTilePacket(packet);
		assertTrue(client.getFacadeProxy().hasFacade(client, ForgeDirection.NORTH));
		assertFalse(client.getFacadeProxy().hasFacade(client, ForgeDirection.UP));

		cmd("sneak on");
		// Sneak-use takes the facade off back into hand; a second sneak-use on the now bare side
		// gives nothing.
		cmd("use 20 " + Y + " 0 2");
		assertEquals(2, held());
		assertFalse(cable.getFacadeProxy().hasFacade(cable, ForgeDirection.NORTH));
		cmd("use 20 " + Y + " 0 2");
		assertEquals(2, held());

		// a broken cable gives its facades back
		cmd("sneak off");
		// One facade goes on side 1, so breaking the cable brings the count back from 1 to 2.
		cmd("use 20 " + Y + " 0 1");
		cmd("break 20 " + Y + " 0");
		assertEquals(2, held());
	}

	@Test
	public void pipeCarriesItemsIntoAnEnginePoweredChest()
	{
		place("ME Chest", 30, 0, 1);
		TileChest chest = (TileChest) server.world.getBlockTileEntity(30, Y, 0);
		cmd("tick 2");
		// Without an engine the chest is unpowered; an engine placed on side 5 powers it within 5
		// ticks.
		assertFalse(chest.isPowered());
		place("Engine", 31, 0, 5);
		cmd("tick 5");
		assertTrue(chest.isPowered());
		fill(30, 0, "ME 1k Storage", 1);
		assertNotNull(chest.provideCell());

		place("Pipe", 29, 0, 1);
		TileEntity pipe = server.world.getBlockTileEntity(29, Y, 0);
		assertTrue(AppEng.BCProxy.isPipe(pipe));
		assertFalse(AppEng.BCProxy.isPipe(chest));
		// addItemsToPipe fails for a tile that is not a pipe and succeeds for the pipe, whose
		// items reach the chest on the next tick.
		assertFalse(AppEng.BCProxy.addItemsToPipe(chest, new ItemStack(Block.stone, 5), ForgeDirection.EAST));
		assertTrue(AppEng.BCProxy.addItemsToPipe(pipe, new ItemStack(Block.stone, 5), ForgeDirection.EAST));
		cmd("tick");
		assertEquals(5, chest.provideCell().countOfItemType(stone));
	}
}
