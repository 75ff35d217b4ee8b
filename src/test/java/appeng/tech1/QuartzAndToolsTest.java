/*
 * Registers another mod's copper ore and dust in the ore dictionary, then starts a host with no
 * extra mods. It checks generated quartz ore and its ore names, the crank-driven grinder and its
 * recipes, the hidden phantom block, crafting and wear of the quartz tools, and the knife in
 * processor recipes. It also checks the wrench on a drive and on a grinder, and two more crafted
 * tools. One server is shared by every test, and reset runs after each one, so blocks placed by
 * different tests use their own x coordinates (grinders at x 10 to 15, z 5; other blocks at z 7).
 */
package appeng.tech1;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.me.tile.TileDrive;
import appeng.tech1.tile.TileGrinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.oredict.OreDictionary;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.CraftingManager;
import unnamed.InventoryCraftResult;
import unnamed.InventoryCrafting;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MinecraftServer;
import unnamed.SlotCrafting;

public class QuartzAndToolsTest
{
	/**
	 * Shared by all tests; blocks placed in one test stay in the world for later ones.
	 */
	static MinecraftServer server;

	/** Another mod's copper ore and dust, in the ore dictionary before loading. */
	static final Item copperOre = new Item(3000), copperDust = new Item(3001);

	@BeforeClass
	public static void load() throws Exception
	{
		// This must happen before the host starts, so that loading sees the copper entries; the
		// copper grinding check relies on it.
		OreDictionary.registerOre("oreCopper", new ItemStack(copperOre));
		OreDictionary.registerOre("dustCopper", new ItemStack(copperDust));
		server = HostFixture.start();
	}

	@After
	public void reset()
	{
		// Clears the 36 player slots but not the cursor stack, so tests that pick something up
		// empty the cursor themselves.
		server.command("close");
		server.command("sneak off");
		for (int i = 0; i < 36; i++)
			server.player.inventory.setInventorySlotContents(i, null);
	}

	/** Places a grinder at x 64 5, puts the item in through its screen and turns the crank n times. */
	static TileGrinder grind(int x, ItemStack item, int turns)
	{
		// Hotbar layout: crank in slot 0, input in slot 1, grinder block in slot 2; a null item
		// leaves slot 1 empty and the grinder gets no input.
		server.player.inventory.setInventorySlotContents(0, Materials.matCrank.copy());
		server.player.inventory.setInventorySlotContents(1, item);
		server.player.inventory.setInventorySlotContents(2, Blocks.blkGrinder.copy());
		server.command("hold 2");
		server.command("place " + x + " 64 5");
		server.command("use " + x + " 64 5");
		// Container slot 30 holds what player slot 1 holds; click 30 picks it up and click 0 drops
		// it into the grinder's input slot.
		server.command("click 30");
		server.command("click 0");
		server.command("close");
		server.command("hold 0");
		for (int i = 0; i < turns; i++)
			assertTrue(server.command("use " + x + " 64 5").contains("Grinder used the click"));
		return (TileGrinder) server.world.getBlockTileEntity(x, 64, 5);
	}

	/**
	 * Matches item and damage through isItemEqual and then the exact stack size; a null stack
	 * fails.
	 */
	static void assertStack(ItemStack expected, int n, ItemStack actual)
	{
		assertNotNull(actual);
		assertTrue(expected.isItemEqual(actual));
		assertEquals(n, actual.stackSize);
	}

	@Test
	public void generatedQuartzOreGivesACrystal()
	{
		assertTrue(OreDictionary.getOres("oreQuartz").get(0).isItemEqual(Blocks.blkQuartz));
		assertEquals("ingotQuartz", OreDictionary.getOreName(OreDictionary.getOreID(Materials.matQuartz)));
		// Each chunk key holds chunk x in its high 32 bits and chunk z in its low 32 bits; for
		// example, high 2 and low -1 give block corners cx 32 and cz -16.
		for (long k : server.world.chunks.keySet())
		{
			int cx = (int) (k >> 32) * 16, cz = (int) k * 16;
			// Scans heights 1 to 63 of every loaded chunk for quartz ore with metadata 0, and ends
			// the test at the first one found.
			for (int x = cx; x < cx + 16; x++)
				for (int z = cz; z < cz + 16; z++)
					for (int y = 1; y < 64; y++)
						if ( server.world.getBlockId(x, y, z) == Blocks.blkQuartz.itemID && server.world.getBlockMetadata(x, y, z) == 0 )
						{
							server.player.inventory.setInventorySlotContents(0, Items.toolQuartzPick.copy());
							server.command("hold 0");
							assertEquals("broke Quartz Ore at " + x + " " + y + " " + z, server.command("break " + x + " " + y + " " + z));
							// The pick sits in slot 0, so the dropped crystal lands in slot 1, and
							// one break costs the pick one point of damage.
							assertStack(Materials.matQuartz, 1, server.player.inventory.getStackInSlot(1));
							assertEquals(1, server.player.getCurrentEquippedItem().getItemDamage());
							return;
						}
		}
		fail("no quartz ore generated");
	}

	@Test
	public void grinderGrindsWhatLoadingRegisters()
	{
		// Eight turns each: iron ore gives 2 iron dust, a crystal gives 4 quartz dust, and copper
		// ore gives 2 copper dust through the entries registered before loading.
		assertStack(Materials.matIronDust, 2, grind(10, new ItemStack(unnamed.Block.oreIron), 8).inv.getStackInSlot(1));
		assertStack(Materials.matQuartzDust, 4, grind(11, Materials.matQuartz.copy(), 8).inv.getStackInSlot(1));
		assertStack(new ItemStack(copperDust), 2, grind(12, new ItemStack(copperOre), 8).inv.getStackInSlot(1));

		// the product is taken out through the screen
		server.command("hold 3");
		server.command("use 12 64 5");
		server.command("click 1 shift");
		assertNull(((TileGrinder) server.world.getBlockTileEntity(12, 64, 5)).inv.getStackInSlot(1));
		int dust = 0;
		// Shift-click may place the dust in any free player slot, so all 36 slots are summed.
		for (int i = 0; i < 36; i++)
			if ( new ItemStack(copperDust).isItemEqual(server.player.inventory.getStackInSlot(i)) )
				dust += server.player.inventory.getStackInSlot(i).stackSize;
		assertEquals(2, dust);
	}

	@Test
	public void grinderCountsTheTurnsBeforeTheProduct()
	{
		// Three ores with seven turns is one turn short of the eight needed, so no product yet and
		// all three ores remain.
		TileGrinder tile = grind(13, new ItemStack(unnamed.Block.oreIron, 3), 7);
		assertNull(tile.inv.getStackInSlot(1));
		assertEquals(3, tile.inv.getStackInSlot(0).stackSize);
		server.command("hold 3");
		server.command("use 13 64 5");
		// The screen shows progress as turns done over turns required.
		assertTrue(server.command("screen").contains("text: Turns: 7 / 8 @"));
		server.command("close");

		server.command("hold 0");
		// The eighth turn uses one ore (3 becomes 2), yields 2 dust and resets the counter to 0.
		server.command("use 13 64 5");
		assertEquals(2, tile.inv.getStackInSlot(0).stackSize);
		assertStack(Materials.matIronDust, 2, tile.inv.getStackInSlot(1));
		assertEquals(0, tile.turns);

		// another input starts again from zero
		server.command("use 13 64 5");
		// One more turn has just counted; putting a different input into slot 0 resets turns to 0,
		// and an ingot needs 4 turns.
		tile.inv.setInventorySlotContents(0, new ItemStack(Item.ingotIron));
		assertEquals(0, tile.turns);
		assertEquals(4, tile.requiredTurns);
	}

	@Test
	public void grinderRefusesAnInputWithoutARecipe()
	{
		// A grinder with no input and no turns; then dirt, which has no grinder recipe, goes into
		// player slot 1.
		TileGrinder tile = grind(14, null, 0);
		server.player.inventory.setInventorySlotContents(1, new ItemStack(unnamed.Block.dirt, 5));
		server.command("hold 3");
		server.command("use 14 64 5");
		server.command("click 30");
		// The input slot refuses the dirt, so the slot stays empty and all 5 stay on the cursor;
		// the output slot below refuses it too.
		assertEquals("clicked slot 0 (left): slot now -, cursor 5 x Dirt (3:0)", server.command("click 0"));
		assertEquals("clicked slot 1 (left): slot now -, cursor 5 x Dirt (3:0)", server.command("click 1"));
		server.command("click 30");
		// After putting the dirt back, a shift-click must not move it into the grinder either.
		server.command("click 30 shift");
		assertNull(tile.inv.getStackInSlot(0));
		assertNull(tile.inv.getStackInSlot(1));

		// the crank does nothing without an input
		server.command("close");
		server.command("hold 0");
		// With no input the crank click leaves the turn count at 0.
		server.command("use 14 64 5");
		assertEquals(0, tile.turns);
	}

	@Test
	public void phantomBlockIsHiddenAndGivesNothing()
	{
		// getSubBlocks fills an untyped list; the later non-empty check proves the phantom test
		// compared at least one entry.
		List list = new ArrayList();
		AppEng.blockMultiB.getSubBlocks(AppEng.blockMultiB.blockID, null, list);
		for (Object o : list)
			assertFalse(((ItemStack) o).isItemEqual(Blocks.blkPhantom));
		assertFalse(list.isEmpty());

		server.player.inventory.setInventorySlotContents(0, Blocks.blkPhantom.copy());
		server.command("hold 0");
		server.command("place 0 64 7");
		// Picking the phantom block gives no stack, and breaking it still reports the block's
		// name.
		assertNull(AppEng.blockMultiB.getPickBlock(null, server.world, 0, 64, 7));
		assertEquals("broke Phantom at 0 64 7", server.command("break 0 64 7"));
	}

	@Test
	public void quartzToolsCraftAndWear()
	{
		// The craft command takes nine grid cells row by row, "-" for an empty cell and quotes
		// around names of more than one word.
		String q = "\"Quartz Crystal\"";
		assertEquals("crafts 1 x Quartz Pickaxe (4368:0)", server.command("craft " + q + " " + q + " " + q + " - Stick - - Stick -"));
		assertEquals("crafts 1 x Quartz Axe (4365:0)", server.command("craft " + q + " " + q + " - " + q + " Stick - - Stick -"));
		assertEquals("crafts 1 x Quartz Shovel (4367:0)", server.command("craft - " + q + " - - Stick - - Stick -"));
		assertEquals("crafts 1 x Quartz Hoe (4366:0)", server.command("craft " + q + " " + q + " - - Stick - - Stick -"));
		assertEquals("crafts 1 x Quartz Sword (4369:0)", server.command("craft - " + q + " - - " + q + " - - Stick -"));
		assertEquals("crafts 1 x Quartz Wrench (4370:0)", server.command("craft " + q + " - " + q + " - " + q + " - " + q + " - " + q));

		server.player.inventory.setInventorySlotContents(0, Items.toolQuartzHoe.copy());
		server.command("hold 0");
		// The hoe tills the ground block below the row the tests build on and takes one point of
		// damage.
		server.command("use 3 63 7");
		assertEquals(unnamed.Block.tilledField.blockID, server.world.getBlockId(3, 63, 7));
		assertEquals(1, server.player.getCurrentEquippedItem().getItemDamage());
	}

	/** Crafts a basic processor assembly with the knife through the crafting slot; returns what stays in the grid. */
	static InventoryCrafting craftWithKnife(ItemStack knife)
	{
		// Grid layout: knife at the top middle, redstone left and right of the gold in the centre,
		// silicon at the bottom middle; the null container is enough for recipe matching.
		InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
		grid.setInventorySlotContents(1, knife);
		grid.setInventorySlotContents(3, new ItemStack(Item.redstone));
		grid.setInventorySlotContents(4, new ItemStack(Item.ingotGold));
		grid.setInventorySlotContents(5, new ItemStack(Item.redstone));
		grid.setInventorySlotContents(7, Materials.matSilicon.copy());
		ItemStack made = CraftingManager.getInstance().findMatchingRecipe(grid, server.world);
		assertTrue(made.isItemEqual(Materials.matProcessorBasicUncooked));
		// onPickup runs the crafting slot's handling of the used ingredients; the tests then look
		// for the knife in the player's inventory and in the grid.
		new SlotCrafting(server.player, grid, new InventoryCraftResult(), 0, 0, 0).onPickup(server.player, made);
		return grid;
	}

	@Test
	public void knifeWearsInProcessorRecipes()
	{
		craftWithKnife(Items.toolQuartzKnife.copy());
		// One craft leaves the knife in player slot 0 with damage 1.
		assertTrue(server.player.inventory.getStackInSlot(0).isItemEqual(new ItemStack(Items.toolQuartzKnife.getItem(), 1, 1)));

		// past its last use the knife is gone
		server.player.inventory.setInventorySlotContents(0, null);
		// A knife already at its maximum damage is used up: neither player slot 0 nor the grid
		// cell keeps it.
		InventoryCrafting grid = craftWithKnife(new ItemStack(Items.toolQuartzKnife.getItem(), 1, Items.toolQuartzKnife.getMaxDamage()));
		assertNull(server.player.inventory.getStackInSlot(0));
		assertNull(grid.getStackInSlot(1));
	}

	@Test
	public void wrenchTurnsADriveAndOpensItsPriority()
	{
		server.player.inventory.setInventorySlotContents(0, Items.toolQuartzWrench.copy());
		server.player.inventory.setInventorySlotContents(1, Blocks.blkDrive.copy());
		server.command("hold 1");
		server.command("place 5 64 7");
		server.command("hold 0");
		TileDrive drive = (TileDrive) server.world.getBlockTileEntity(5, 64, 7);
		int before = drive.rotation;
		server.command("use 5 64 7");
		// One wrench use turns the drive one step modulo 4, so 3 wraps to 0.
		assertEquals((before + 1) % 4, drive.rotation);

		server.command("sneak on");
		// While sneaking, the wrench opens the drive's priority screen and leaves the rotation
		// unchanged.
		assertTrue(server.command("use 5 64 7").contains("ME Drive used the click"));
		assertTrue(server.command("screen").startsWith("screen appeng.me.gui.GuiPriority "));
		assertEquals((before + 1) % 4, drive.rotation);
	}

	@Test
	public void wrenchOnABlockThatRefusesIt()
	{
		TileGrinder grinder = grind(15, null, 0);
		server.player.inventory.setInventorySlotContents(0, Items.toolQuartzWrench.copy());
		server.command("sneak on");
		// While sneaking, the wrench's own use runs on the grinder and on the block below it, and
		// no screen opens.
		assertTrue(server.command("use 15 64 5").contains("the held Quartz Wrench was used"));
		assertEquals("no screen open", server.command("screen"));
		assertTrue(server.command("use 15 63 5").contains("the held Quartz Wrench was used"));

		// without sneak the grinder treats it as any other item: its own screen
		server.command("sneak off");
		server.command("use 15 64 5");
		assertTrue(server.command("screen").startsWith("screen appeng.tech1.gui.GuiGrinder "));
		// The wrench is not the crank, so opening the screen does not count a turn.
		assertEquals(0, grinder.turns);
	}

	@Test
	public void entropyAcceleratorAndVibrationCatalyst()
	{
		// Both recipes share this tail; only the first cell differs: ice gives the accelerator and
		// a lava bucket gives the catalyst.
		String tail = "\"Quartz Crystal\" - \"Quartz Crystal\" \"Conversion Matrix\" - - - \"Iron Ingot\"";
		assertEquals("crafts 1 x Entropy Accelerator (4363:0)", server.command("craft Ice " + tail));
		assertEquals("crafts 1 x Vibration Catalyst (4364:0)", server.command("craft \"Lava Bucket\" " + tail));
		assertEquals(254, Items.toolEntropyAccelerator.getItem().getIconFromDamage(0));
		assertEquals(255, Items.toolVibrationCatalyst.getItem().getIconFromDamage(0));
	}
}
