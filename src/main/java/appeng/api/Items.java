/*
 * Static ItemStack handles for the tools, storage cells, patterns and wireless terminal, for other
 * code to read. The fields are public and not final, so nothing here stops code from replacing
 * them.
 */
package appeng.api;

import unnamed.ItemStack;

/**
 * The mod's items and tools, for other mods; null until the mod has loaded.
 */
public class Items
{
	public static ItemStack toolEntropyAccelerator;
	public static ItemStack toolVibrationCatalyst;
	public static ItemStack toolQuartzAxe;
	public static ItemStack toolQuartzHoe;
	public static ItemStack toolQuartzShovel;
	public static ItemStack toolQuartzPick;
	public static ItemStack toolQuartzSword;
	public static ItemStack toolQuartzWrench;
	public static ItemStack toolQuartzKnife;
	public static ItemStack itemCell1k;
	public static ItemStack itemCell4k;
	public static ItemStack itemCell16k;
	public static ItemStack itemCell64k;
	public static ItemStack itemEncodedAsemblerPattern;
	public static ItemStack itemWirelessTerminal;
	public static ItemStack itemAssemblerPattern;
}
