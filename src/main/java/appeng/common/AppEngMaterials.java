/*
 * Defines one item with subtypes, where each material is a damage value equal to its index in
 * Names. The constructor registers the item, publishes a one-item ItemStack per material into the
 * static fields of Materials, and registers a display name for each damage value. getItemNameIS
 * resolves a stack's damage back to its name. getSubItems lists the names in Ordered first, then
 * the rest by index, optionally hiding the wooden gear.
 */
package appeng.common;

import appeng.api.Materials;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreativeTabs;
import unnamed.Item;
import unnamed.ItemStack;

public class AppEngMaterials extends Item
{

	/**
	 * Index equals damage value. Inserting or reordering entries shifts the damage of every later
	 * material, so existing stacks would resolve to different materials.
	 */
	private List Names = new ArrayList();
	/**
	 * Names listed first in the creative tab, in this order. They are matched by exact string
	 * against Names.
	 */
	private List Ordered = new ArrayList();

	public AppEngMaterials(int par1) {
		super(par1);
		setItemName("mim");
		setMaxDamage(0);
		setMaxStackSize(64);
		setHasSubtypes(true);
		setCreativeTab(AppEngConfiguration.creativeTab);
		GameRegistry.registerItem(this, "AppEngMaterials");

		Ordered.add("Storage Cell");
		Ordered.add("Storage Segment");
		Ordered.add("Storage Block");
		Ordered.add("Storage Cluster");

		// each material's damage value is its index in Names

		Materials.matConversionMatrix = new ItemStack(this, 1, Names.size());
		Names.add("Conversion Matrix");

		Materials.matStorageCell = new ItemStack(this, 1, Names.size() );
		Names.add("Storage Cell");

		Materials.matStorageBlock = new ItemStack(this, 1, Names.size() );
		Names.add("Storage Block");

		Materials.matStorageCluster = new ItemStack(this, 1, Names.size() );
		Names.add("Storage Cluster");

		Materials.matWireless = new ItemStack(this, 1, Names.size() );
		Names.add("Wireless Receiver");

		Materials.matWirelessBooster = new ItemStack(this, 1, Names.size() );
		Names.add("Wireless Booster");

		Materials.matQuartz = new ItemStack(this, 1, Names.size() );
		Names.add("Quartz Crystal");

		Materials.matQuartzDust = new ItemStack(this, 1, Names.size() );
		Names.add("Quartz Dust");

		Materials.matIronDust = new ItemStack(this, 1, Names.size() );
		Names.add("Iron Dust");

		Materials.matGoldDust = new ItemStack(this, 1, Names.size() );
		Names.add("Gold Dust");

		Materials.matWoodenGear = new ItemStack(this, 1, Names.size() );
		Names.add("Wooden Gear");

		Materials.matCrank = new ItemStack(this, 1, Names.size() );
		Names.add("Wooden Crank");

		Materials.matFlour = new ItemStack(this, 1, Names.size() );
		Names.add("Flour");

		Materials.matSilicon = new ItemStack(this, 1, Names.size() );
		Names.add("Silicon");

		Materials.matQuartzFiber = new ItemStack(this, 1, Names.size() );
		Names.add("Quartz Fiber");

		Materials.matStorageCellHouseing = new ItemStack(this, 1, Names.size() );
		Names.add("Storage Cell Housing");

		Materials.matBlankPattern = new ItemStack(this, 1, Names.size() );
		Names.add("ME Blank Pattern");

		Materials.matStorageSegment = new ItemStack(this, 1, Names.size() );
		Names.add("Storage Segment");

		Materials.matProcessorBasic = new ItemStack(this, 1, Names.size() );
		Names.add("ME Basic Processor");

		Materials.matProcessorAdvanced = new ItemStack(this, 1, Names.size() );
		Names.add("ME Advanced Processor");

		Materials.matProcessorBasicUncooked = new ItemStack(this, 1, Names.size() );
		Names.add("Basic Processor Assembly");

		Materials.matProcessorAdvancedUncooked = new ItemStack(this, 1, Names.size() );
		Names.add("Advanced Processor Assembly");

		// Registers display names for damage values 0 to 21, covering all 22 materials.
		for (int x = 0; x < Names.size(); x++)
			LanguageRegistry.addName(new ItemStack(this, 1, x), ((String) Names.get(x)));
	}

	@Override
	public String getItemNameIS(ItemStack par1ItemStack)
	{
		// Damage at or beyond the list size, e.g. 22, falls back to "Unnamed Material" instead of
		// reading past the list.
		if ( par1ItemStack.getItemDamage() < Names.size() )
			return (String) Names.get(par1ItemStack.getItemDamage());
		else
			return "Unnamed Material";
	}

	@Override
	public int getMetadata(int par1)
	{
		// Returns the damage value as metadata, so the subtype survives when the stack is used.
		return par1;
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath("material.png");
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void getSubItems(int id, CreativeTabs tab, List list)
	{
		// The first pass emits Storage Cell (1), Storage Segment (17), Storage Block (2) and
		// Storage Cluster (3), recording their indices in used.
		List used = new ArrayList();
		for (String n : (List<String>) Ordered)
			for (int x = 0; x < Names.size(); x++)
				if ( ((String) Names.get(x)).equals(n) )
				{
					used.add(x);
					list.add(new ItemStack(this, 1, x));
				}

		// The second pass adds the remaining indices in order, skipping those already listed. In
		// buildCraftMode it also leaves out the Wooden Gear (damage 10).
		for (int x = 0; x < Names.size(); x++)
			if ( used.indexOf(x) == -1 && !(AppEng.buildCraftMode && x == Materials.matWoodenGear.getItemDamage()) )
				list.add(new ItemStack(this, 1, x));
	}
}
