package appeng.api;

import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEng;
import appeng.me.AssemblerPatternInventory;
import appeng.me.LocationPatternInventory;

import unnamed.ItemStack;

/**
 * Entry points for other mods: pattern lookups and the registries, which exist once the mod has
 * loaded.
 */
public class Util
{
	/**
	 * The pattern of an assembler-pattern stack, or null.
	 */
	public static IAssemblerPattern getAssemblerPattern(ItemStack is)
	{
		// Null is passed on unchanged, unlike isLocationPattern, which turns null away first.
		return AssemblerPatternInventory.getAssemblerPattern(is);
	}

	public static boolean isAssemblerPattern(ItemStack is)
	{
		return AssemblerPatternInventory.isAssemblerPattern(is);
	}

	public static boolean isLocationPattern(ItemStack is)
	{
		// The null check comes before the lookup, so a null stack gives false without reaching it.
		return is != null && LocationPatternInventory.isAssemblerPattern(is);
	}

	public static ICellRegistry getCellRegistry()
	{
		// Per the class comment, the registries exist only once the mod has loaded.
		return AppEng.getCellRegistry();
	}

	public static IExternalStorageRegistry getExternalStorageRegistry()
	{
		return AppEng.getExternalStorageRegistry();
	}
}
