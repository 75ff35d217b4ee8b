/*
 * Stand-in for the game engine's smelting table (with Forge's metadata entries): input id, or id
 * and damage, to the result.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FurnaceRecipes
{
	private static final FurnaceRecipes instance = new FurnaceRecipes();
	private final Map<Integer, ItemStack> byId = new HashMap<Integer, ItemStack>();
	private final Map<String, ItemStack> byIdAndMeta = new HashMap<String, ItemStack>();

	public static FurnaceRecipes smelting()
	{
		return instance;
	}

	/**
	 * The xp is ignored here; the game stores it.
	 */
	public void addSmelting(int id, ItemStack out, float xp)
	{
		byId.put(id, out);
	}

	public void addSmelting(int id, int meta, ItemStack out, float xp)
	{
		byIdAndMeta.put(id + ":" + meta, out);
	}

	public ItemStack getSmeltingResult(ItemStack in)
	{
		if ( in == null )
			return null;
		ItemStack out = byIdAndMeta.get(in.itemID + ":" + in.getItemDamage());
		return out != null ? out : byId.get(in.itemID);
	}
}
