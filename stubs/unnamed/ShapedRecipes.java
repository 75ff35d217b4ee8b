/*
 * Stand-in for the game engine's shaped recipe: a pattern of ingredients that matches anywhere in
 * the grid, mirrored or not; a damage of -1 matches any damage. The parsing and matching are
 * shared with Forge's ore recipes, whose ingredients may also be lists of stacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.oredict.OreDictionary;

public class ShapedRecipes implements IRecipe
{
	public final int recipeWidth;
	public final int recipeHeight;
	public final Object[] recipeItems;
	private final ItemStack output;

	public ShapedRecipes(int w, int h, Object[] items, ItemStack out)
	{
		recipeWidth = w;
		recipeHeight = h;
		recipeItems = items;
		output = out;
	}

	/** An ingredient: a stack, or with ores a list of stacks for a dictionary name. */
	public static Object ingredient(Object o, boolean blockWildcard, boolean ores)
	{
		if ( o instanceof ItemStack )
			return ((ItemStack) o).copy();
		if ( o instanceof Item )
			return new ItemStack((Item) o);
		if ( o instanceof Block )
			return new ItemStack((Block) o, 1, blockWildcard ? -1 : 0);
		if ( ores && o instanceof String )
			return OreDictionary.getOres((String) o);
		throw new RuntimeException("Invalid recipe ingredient: " + o);
	}

	/** Rows (strings or a string array), then character and ingredient pairs; returns w, h and the cells. */
	public static Object[] parse(Object[] args, boolean ores)
	{
		int i = 0, w = 0;
		StringBuilder shape = new StringBuilder();
		if ( args[i] instanceof Boolean )
			i++;
		if ( args[i] instanceof String[] )
			for (String row : (String[]) args[i++])
			{
				shape.append(row);
				w = row.length();
			}
		else
			while (args[i] instanceof String)
			{
				String row = (String) args[i++];
				shape.append(row);
				w = row.length();
			}
		Map<Character, Object> keys = new HashMap<Character, Object>();
		for (; i < args.length; i += 2)
			keys.put((Character) args[i], ingredient(args[i + 1], true, ores));
		Object[] cells = new Object[shape.length()];
		for (int c = 0; c < cells.length; c++)
			cells[c] = keys.get(shape.charAt(c));
		return new Object[] { w, w == 0 ? 0 : shape.length() / w, cells };
	}

	public static boolean itemMatches(Object target, ItemStack is)
	{
		if ( target instanceof List )
		{
			for (Object o : (List) target)
				if ( itemMatches(o, is) )
					return true;
			return false;
		}
		if ( target == null || is == null )
			return target == is;
		ItemStack t = (ItemStack) target;
		return t.itemID == is.itemID && (t.getItemDamage() == -1 || t.getItemDamage() == is.getItemDamage());
	}

	public static boolean matchesGrid(InventoryCrafting inv, int w, int h, Object[] cells, boolean mirror)
	{
		// The offsets span a square of side sqrt(slots), so 4 slots give 2. A 3-wide recipe then
		// fails even with a blank edge column, which the game's fixed 3-by-3 scan would accept.
		int size = (int) Math.round(Math.sqrt(inv.getSizeInventory()));
		for (int ox = 0; ox <= size - w; ox++)
			for (int oy = 0; oy <= size - h; oy++)
				for (int m = 0; m < (mirror ? 2 : 1); m++)
				{
					boolean ok = true;
					for (int x = 0; x < size && ok; x++)
						for (int y = 0; y < size && ok; y++)
						{
							int rx = x - ox, ry = y - oy;
							Object target = null;
							if ( rx >= 0 && ry >= 0 && rx < w && ry < h )
								target = cells[(m == 1 ? w - rx - 1 : rx) + ry * w];
							ok = itemMatches(target, inv.getStackInRowAndColumn(x, y));
						}
					if ( ok )
						return true;
				}
		return false;
	}

	public boolean matches(InventoryCrafting inv, World w)
	{
		return matchesGrid(inv, recipeWidth, recipeHeight, recipeItems, true);
	}

	public ItemStack getCraftingResult(InventoryCrafting inv)
	{
		return output.copy();
	}

	public int getRecipeSize()
	{
		return recipeWidth * recipeHeight;
	}

	public ItemStack getRecipeOutput()
	{
		return output;
	}
}
