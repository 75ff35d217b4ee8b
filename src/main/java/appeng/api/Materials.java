/*
 * Static ItemStack handles for the crafting materials, such as dusts, gears, silicon, processors,
 * storage parts and patterns, for other code to read. They are public, static and not final, and
 * this class never assigns them, so their values depend on whoever sets them.
 */
package appeng.api;

import unnamed.ItemStack;

/**
 * The mod's crafting materials, for other mods; null until the mod has loaded.
 */
public class Materials
{
	public static ItemStack matConversionMatrix;
	public static ItemStack matStorageCell;
	public static ItemStack matStorageBlock;
	public static ItemStack matStorageCluster;
	public static ItemStack matWireless;
	public static ItemStack matWirelessBooster;
	public static ItemStack matQuartz;
	public static ItemStack matQuartzDust;
	public static ItemStack matIronDust;
	public static ItemStack matGoldDust;
	public static ItemStack matWoodenGear;
	public static ItemStack matCrank;
	public static ItemStack matFlour;
	public static ItemStack matSilicon;
	public static ItemStack matQuartzFiber;
	public static ItemStack matStorageCellHouseing;
	public static ItemStack matBlankPattern;
	public static ItemStack matStorageSegment;
	public static ItemStack matProcessorBasic;
	public static ItemStack matProcessorAdvanced;
	public static ItemStack matProcessorBasicUncooked;
	public static ItemStack matProcessorAdvancedUncooked;
}
