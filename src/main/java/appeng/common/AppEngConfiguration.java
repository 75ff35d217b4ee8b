/*
 * Loads the mod's settings from a Forge configuration file into public static fields, then writes
 * the file back. Each field starts with a compiled default. The constructor calls load(), then
 * reads every property with the field's current value as the default, so missing keys are created
 * with those defaults. It clamps or checks a few values and finishes with save(). The overridden
 * save() first copies the three terminal sort settings into their properties, so their current
 * values reach the file.
 */
package appeng.common;

import appeng.util.IConfigEnum;

import java.io.File;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.Property;

public class AppEngConfiguration extends Configuration
{
	/**
	 * AppEngConnectionHandler compares the running version string to this one, and skips the
	 * update notice on an exact match.
	 */
	final static public String VERSION = "rv.7.d";
	/**
	 * Version for which no update notice is shown.
	 */
	final static public String IGNORE_VERSION = "rv.7.c";
	final static public boolean disallowCells = true;

	/**
	 * getValues returns every constant of the enum in declaration order, through the shared
	 * IConfigEnum type; the two enums below do the same.
	 */
	static public enum SortOrder implements appeng.util.IConfigEnum
	{
		Name, Size, Priority;

		@Override
		public appeng.util.IConfigEnum[] getValues()
		{
			return SortOrder.values();
		}
	};

	static public enum SortDir implements appeng.util.IConfigEnum
	{
		ASC, DESC;

		@Override
		public appeng.util.IConfigEnum[] getValues()
		{
			return SortDir.values();
		}
	};

	static public enum ViewItems implements appeng.util.IConfigEnum
	{
		ALL, STORED, CRAFTABLE;

		@Override
		public appeng.util.IConfigEnum[] getValues()
		{
			return ViewItems.values();
		}
	};

	/* 
	 *		LOGGING CONFIG OPTIONS
	 */
	static public boolean allowLogging = false;
	static public boolean logPowerUsage = false;

	/* 
	 *		ITEM CONFIG OPTIONS
	 */
	static public boolean enableGrinder = true;
	static public boolean useBuildcraftChips = false;
	static public boolean enableBCtoMEChipRecipe = false;

	/* 
	 *		ITEM IDS USED BY THE MOD
	 */
	static public int blockMulti = 900;
	static public int blockMulti2 = 901;
	static public int blockWorld = 902;

	/**
	 * The constructor replaces these item IDs through getItemID, so these numbers matter only when
	 * the file lacks the key.
	 */
	static public int itemMulti = 4105;
	static public int itemMaterial = 4106;
	static public int toolEntropyAccelerator = 4107;
	static public int toolVibrationCatalyst = 4108;

	static public int toolQuartzAxe = 4109;
	static public int toolQuartzHoe = 4110;
	static public int toolQuartzShovel = 4111;
	static public int toolQuartzPick = 4112;
	static public int toolQuartzSword = 4113;
	static public int toolQuartzWrench = 4114;
	static public int toolQuartzKnife = 4115;

	/*
	 * TEXTURE IDS USED BY THE MOD
	 */
	static public int texEntropyAccelerator = 254;
	static public int textoolVibrationCatalyst = 255;

	/* 
	 *		ME WIRELESS RANGE
	 */
	static public double WirelessRange = 16;
	static public int WirelessRangeExtenders = 16;
	static public int WirelessRangeExtenderBonus = 1;

	/* 
	 *		TERMINAL OPTIONS
	 */
	static public boolean terminalAutoSearch = true;

	/* 
	 *		GLOBAL OPTIONS
	 */
	static public boolean enableVersionChecker = true;
	static public boolean enableWorldGenQuartz = true;

	/* 
	 *		ORE OPTIONS
	 */
	static public int oreDensityModifier = 0;
	static public int oreDepthModifier = 0;

	/* 
	 *	CELL WORK 
	 */
	static public boolean largeDrives = false;

	/* 
	 *	APPLIED POWER
	 */
	static public boolean requirePower = true;
	/**
	 * A value below 0.01 makes the constructor set requirePower to false. The multiplier itself is
	 * kept as read.
	 */
	static public float powerUsageMultiplier = 1.0f;

	/* 
	 *	CLIENT SERVER OPTIONS
	 */
	static public final String PACKET_CHANNEL = "AX2AppEng.net";

	/* 
	 * TABS TO BE USED
	 */
	static public final AppEngCreativeTab creativeTab = new AppEngCreativeTab(12, "moreBlocks");

	/*
	 * Terminal Stuff
	 */
	static public SortOrder SortBy = SortOrder.Name;
	static public SortDir SortDirection = SortDir.ASC;
	static public ViewItems SortView = ViewItems.ALL;;

	/**
	 * Prefixes the mod's graphics folder, e.g. "material.png" becomes "/appeng/gfx/material.png".
	 */
	static public String GfxPath(String file)
	{
		return "/appeng/gfx/" + file;
	}

	private int getItemID(String name, int defid)
	{
		return getItem(name, defid).getInt();
	}

	/**
	 * get() adds the key with the current value if it is absent. Assigning prop.value then
	 * overwrites any older stored text, so the file always holds the live sort settings.
	 */
	@Override
	public void save()
	{
		Property prop;

		prop = get( "me.options", "terminalSortBy", AppEngConfiguration.SortBy.toString() );
		prop.value = AppEngConfiguration.SortBy.toString();

		prop = get( "me.options", "terminalSortDirection", AppEngConfiguration.SortDirection.toString() );
		prop.value = AppEngConfiguration.SortDirection.toString();

		prop = get( "me.options", "terminalViewItems", AppEngConfiguration.SortView.toString() );
		prop.value = AppEngConfiguration.SortView.toString();

		super.save();
	}

	public AppEngConfiguration(File file)
	{
		super(file);

		// load() must come before the get calls; otherwise every read returns the defaults and the
		// file's values are lost.
		load();

		// Each getBoolean falls back to the field's own value when the stored text is not a
		// boolean.
		allowLogging = get("appeng", "enableLogging", allowLogging).getBoolean(allowLogging);
		logPowerUsage = get("appeng", "logPowerUsage", logPowerUsage).getBoolean(logPowerUsage);
		useBuildcraftChips = get("appeng", "useBuildcraftChips", useBuildcraftChips).getBoolean(useBuildcraftChips);
		enableBCtoMEChipRecipe = get("appeng", "enableBCtoMEChipRecipe", enableBCtoMEChipRecipe).getBoolean(enableBCtoMEChipRecipe);

		enableGrinder = get("appeng", "enableGrinder", enableGrinder).getBoolean(enableGrinder);

		AppEngConfiguration.itemMulti = getItemID("appeng.itemMulti", AppEngConfiguration.itemMulti);
		AppEngConfiguration.itemMaterial = getItemID("appeng.materialID", AppEngConfiguration.itemMaterial);

		AppEngConfiguration.toolEntropyAccelerator = getItemID("appeng.toolEntropyAccelerator", AppEngConfiguration.toolEntropyAccelerator);
		AppEngConfiguration.toolVibrationCatalyst = getItemID("appeng.toolVibrationCatalyst", AppEngConfiguration.toolVibrationCatalyst);

		AppEngConfiguration.toolQuartzAxe = getItemID("appeng.toolQuartzAxe", AppEngConfiguration.toolQuartzAxe);
		AppEngConfiguration.toolQuartzHoe = getItemID("appeng.toolQuartzHoe", AppEngConfiguration.toolQuartzHoe);
		AppEngConfiguration.toolQuartzShovel = getItemID("appeng.toolQuartzShovel", AppEngConfiguration.toolQuartzShovel);
		AppEngConfiguration.toolQuartzPick = getItemID("appeng.toolQuartzPick", AppEngConfiguration.toolQuartzPick);
		AppEngConfiguration.toolQuartzSword = getItemID("appeng.toolQuartzSword", AppEngConfiguration.toolQuartzSword);
		AppEngConfiguration.toolQuartzKnife = getItemID("appeng.toolQuartzKnife", AppEngConfiguration.toolQuartzKnife);
		AppEngConfiguration.toolQuartzWrench = getItemID("appeng.toolQuartzWrench", AppEngConfiguration.toolQuartzWrench);

		// The raw text is parsed with Integer.parseInt, so non-numeric text throws
		// NumberFormatException out of the constructor instead of falling back to the default.
		AppEngConfiguration.blockWorld = Integer.parseInt(getBlock("appeng.blockWorld", AppEngConfiguration.blockWorld).value);

		AppEngConfiguration.blockMulti = Integer.parseInt(getBlock("appeng.blockMulti", AppEngConfiguration.blockMulti).value);
		AppEngConfiguration.blockMulti2 = Integer.parseInt(getBlock("appeng.blockMulti2", AppEngConfiguration.blockMulti2).value);

		addCustomCategoryComment("appeng.options", "depthModier - positive values make it mineable at higher levels, negitive values make it mineablee only at lower levels, the default (0) is sea level, and its measured in meters.");

		// Here the fallback for unparseable text is a literal true, not the field's current value.
		enableWorldGenQuartz = get("appeng.options", "enableWorldGenQuartz", enableWorldGenQuartz).getBoolean(true);
		enableVersionChecker = get("appeng.options", "enableVersionChecker", enableVersionChecker).getBoolean(true);

		AppEngConfiguration.oreDensityModifier = Integer.parseInt(get("appeng.options", "ore.densityModifier", AppEngConfiguration.oreDensityModifier).value);
		AppEngConfiguration.oreDepthModifier = Integer.parseInt(get("appeng.options", "ore.depthModifier", AppEngConfiguration.oreDepthModifier).value);

		// A negative density such as -3 becomes 0.
		if ( AppEngConfiguration.oreDensityModifier < 0 )
			AppEngConfiguration.oreDensityModifier = 0;

		largeDrives = get("me.options", "largeDrives", largeDrives).getBoolean(false);
		requirePower = get("me.options", "requirePower", requirePower).getBoolean(true);

		powerUsageMultiplier = (float) get("me.options", "powerUsageMultiplier", powerUsageMultiplier).getDouble(AppEngConfiguration.powerUsageMultiplier);

		// E.g. a multiplier of 0.005 turns power off; 0.01 or more leaves requirePower as read.
		if ( AppEngConfiguration.powerUsageMultiplier < 0.01 )
			requirePower = false;

		// valueOf matches names exactly, case included, so "size" throws. The catch then resets
		// all three settings to their defaults, even when only one entry was bad.
		try {
			SortBy = SortOrder.valueOf(get("me.options", "terminalSortBy", SortBy.toString(), "Name, Size, or Priority").value);
			SortDirection = SortDir.valueOf(get("me.options", "terminalSortDirection", SortDirection.toString(), "ASC, or DESC").value);
			SortView = ViewItems.valueOf(get("me.options", "terminalViewItems", SortView.toString(), "").value);
		} catch (Exception e) {
			SortBy = SortOrder.Name;
			SortDirection = SortDir.ASC;
			SortView = ViewItems.ALL;
		}

		terminalAutoSearch = get("me.options", "terminalAutoSearch", terminalAutoSearch).getBoolean(true);

		// Unlike the boolean reads, malformed numbers here throw rather than falling back.
		WirelessRange = Double.parseDouble(get("me.options", "base.wireless.range", WirelessRange).value);

		WirelessRangeExtenders = Integer.parseInt(get("me.options", "max.wireless.extenders", WirelessRangeExtenders).value);
		WirelessRangeExtenderBonus = Integer.parseInt(get("me.options", "max.wireless.extenderBonus", WirelessRangeExtenderBonus).value);

		// Writes back the keys added during this read, along with the sort settings copied in by
		// the override.
		save();
	}
}
