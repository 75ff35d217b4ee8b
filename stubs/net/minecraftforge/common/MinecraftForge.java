/*
 * Stand-in for Forge's main class: the event bus, and which tool class and level each tool has
 * and each block needs.
 */
package net.minecraftforge.common;

import java.util.Arrays;

import net.minecraftforge.event.EventBus;

import unnamed.Block;
import unnamed.Item;

public class MinecraftForge
{
	public static final EventBus EVENT_BUS = new EventBus();

	static
	{
		for (Block b : new Block[] { Block.stone, Block.cobblestone, Block.sandStone, Block.ice, Block.glowStone, Block.fenceIron })
			setBlockHarvestLevel(b, "pickaxe", 0);
		setBlockHarvestLevel(Block.oreIron, "pickaxe", 1);
		setBlockHarvestLevel(Block.oreGold, "pickaxe", 2);
		setBlockHarvestLevel(Block.obsidian, "pickaxe", 3);
		for (Block b : new Block[] { Block.grass, Block.dirt, Block.sand, Block.gravel, Block.tilledField })
			setBlockHarvestLevel(b, "shovel", 0);
		for (Block b : new Block[] { Block.chest, Block.workbench })
			setBlockHarvestLevel(b, "axe", 0);
	}

	public static void setToolClass(Item tool, String toolClass, int harvestLevel)
	{
		ForgeHooks.toolClasses.put(tool, Arrays.asList(toolClass, harvestLevel));
	}

	public static void setBlockHarvestLevel(Block b, String toolClass, int harvestLevel)
	{
		for (int meta = 0; meta < 16; meta++)
			setBlockHarvestLevel(b, meta, toolClass, harvestLevel);
	}

	public static void setBlockHarvestLevel(Block b, int meta, String toolClass, int harvestLevel)
	{
		// This stub ignores harvestLevel; Forge also stores it per block and metadata and compares
		// it with the tool's level in canHarvestBlock.
		ForgeHooks.toolEffectiveness.add(Arrays.asList(b, meta, toolClass));
	}
}
