/*
 * Stand-in for the mod loader's game registry: blocks with their item forms, items, tile entity
 * ids, recipes and world generators.
 */
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.Block;
import unnamed.CraftingManager;
import unnamed.FurnaceRecipes;
import unnamed.IChunkProvider;
import unnamed.IRecipe;
import unnamed.Item;
import unnamed.ItemBlock;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;

public class GameRegistry
{
	public static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

	public static void registerBlock(Block block)
	{
		registerBlock(block, ItemBlock.class, null);
	}

	public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass)
	{
		registerBlock(block, itemClass, null);
	}

	/** Replaces the block's item form with an instance of itemClass (made with the item id). */
	public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name)
	{
		try
		{
			Item.itemsList[block.blockID] = null;
			itemClass.getConstructor(int.class).newInstance(block.blockID - 256);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Caught exception registering block " + block, e);
		}
	}

	/**
	 * Does nothing here; FML records the item under the name.
	 */
	public static void registerItem(Item item, String name)
	{
	}

	public static void registerTileEntity(Class<? extends TileEntity> c, String id)
	{
		TileEntity.addMapping(c, id);
	}

	public static void addRecipe(ItemStack out, Object... args)
	{
		CraftingManager.getInstance().addRecipe(out, args);
	}

	public static void addShapelessRecipe(ItemStack out, Object... args)
	{
		CraftingManager.getInstance().addShapelessRecipe(out, args);
	}

	public static void addRecipe(IRecipe r)
	{
		CraftingManager.getInstance().getRecipeList().add(r);
	}

	public static void addSmelting(int id, ItemStack out, float xp)
	{
		FurnaceRecipes.smelting().addSmelting(id, out, xp);
	}

	public static void registerWorldGenerator(IWorldGenerator gen)
	{
		worldGenerators.add(gen);
	}

	/** Runs every registered generator for a new chunk, each from the same chunk seed. */
	public static void generateWorld(int cx, int cz, World w, IChunkProvider generator, IChunkProvider provider, long seed)
	{
		Random r = new Random(seed);
		long xs = r.nextLong() >> 2 + 1L, zs = r.nextLong() >> 2 + 1L;
		long chunkSeed = xs * cx + zs * cz ^ seed;
		for (IWorldGenerator g : worldGenerators)
		{
			r.setSeed(chunkSeed);
			g.generate(r, cx, cz, w, generator, provider);
		}
	}
}
