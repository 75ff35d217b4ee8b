/*
 * One public static ItemStack per block, kept as a shared lookup point for other code. Nothing
 * here assigns them, and they are not final, so any code can read or reassign them.
 */
package appeng.api;

import unnamed.ItemStack;

/**
 * The mod's blocks, for other mods; null until the mod has loaded.
 */
public class Blocks
{
	public static ItemStack blkQuartz;
	public static ItemStack blkPhantom;
	public static ItemStack blkAssembler;
	public static ItemStack blkCable;
	public static ItemStack blkController;
	public static ItemStack blkDrive;
	public static ItemStack blkPatternEncoder;
	public static ItemStack blkWireless;
	public static ItemStack blkTerminal;
	public static ItemStack blkChest;
	public static ItemStack blkInterface;
	public static ItemStack blkPreformatter;
	public static ItemStack blkGrinder;
	public static ItemStack blkStorageBus;
	public static ItemStack blkIOPort;
	public static ItemStack blkInputCable;
	public static ItemStack blkOutputCable;
	public static ItemStack blkCraftingTerminal;
	public static ItemStack blkLevelEmitter;
	public static ItemStack blkCraftingAccelerator;
	public static ItemStack blkHeatVent;
	public static ItemStack blkAssemblerFieldWall;
	public static ItemStack blkDarkCable;
	public static ItemStack blkCraftingMonitor;
	/**
	 * This is the only array field. Its length and what each index means are decided by whatever
	 * fills it.
	 */
	public static ItemStack[] blkCable_Colored;
}
