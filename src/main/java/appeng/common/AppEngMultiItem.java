/*
 * Implements one item ID whose damage value indexes the static SubItems list of AppEngSubItem
 * entries; right-click, use and tooltip calls go to the entry at that index, and the base item
 * handles out-of-range damage. The constructor resets both static lists, registers the item,
 * builds the cell, pattern and terminal sub-items with this item as owner, then registers a
 * display name for each entry SubItems holds at that point. Ordered names the entries that the
 * creative listing shows first.
 */
package appeng.common;

import appeng.me.item.ItemAssemblerPattern;
import appeng.me.item.ItemCell16k;
import appeng.me.item.ItemCell1k;
import appeng.me.item.ItemCell4k;
import appeng.me.item.ItemCell64k;
import appeng.me.item.ItemEncodedAssemblerPattern;
import appeng.me.item.ItemEncodedLocation;
import appeng.me.item.ItemWirelessTerminal;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreativeTabs;
import unnamed.EntityPlayer;
import unnamed.EnumRarity;
import unnamed.ItemStack;
import unnamed.World;

public class AppEngMultiItem extends AppEngItem
{

	/**
	 * Static and replaced by each constructor call, so these lists reflect the most recently built
	 * instance.
	 */
	public static List SubItems;
	public static List Ordered;

	static public ItemCell1k            cell1k;
	static public ItemCell4k            cell4k;
	static public ItemCell16k           cell16k;
	static public ItemCell64k			cell64k;

	static public ItemAssemblerPattern  assemblerPattern;
	static public ItemEncodedAssemblerPattern  encodedAsemblerPattern;
	static public ItemEncodedLocation   encodedLoctionPattern;

	static public ItemWirelessTerminal  wirelessTerminal;

	boolean notValidItem(int meta)
	{
		return meta < 0 || meta >= SubItems.size();
	}

	/**
	 * Gives null for a stack of another item ID or for out-of-range damage.
	 */
	public AppEngSubItem getSubItem(ItemStack stack)
	{
		if ( stack.itemID != itemID )
			return null;

		if ( notValidItem(stack.getItemDamage()) )
			return null;
		return (AppEngSubItem)SubItems.get(stack.getItemDamage());
	}

	/**
	 * Expects an in-range index; getItemNameIS checks the range before calling it.
	 */
	public String getItemName(int itemMeta) {
		return ((AppEngSubItem)SubItems.get(itemMeta)).name.replace(" ", "").toLowerCase();
	}

	public String getItemNameIS(ItemStack itemstack)
	{
		// With three entries, damage 5 gives getItemName()+".undefined".
		if ( notValidItem(itemstack.getItemDamage()) )
			return getItemName()+".undefined";
		return getItemName()+"."+getItemName(itemstack.getItemDamage());
	}

	public AppEngMultiItem(int id)
	{
		super(id);

		SubItems = new ArrayList();
		Ordered = new ArrayList();

		setItemName("mi");
		setMaxStackSize(1);
		setMaxDamage(0);
	    setHasSubtypes(true);
		setCreativeTab(AppEngConfiguration.creativeTab);

	    GameRegistry.registerItem(this, "AppEngMultiItem");

	    cell1k             = new ItemCell1k(this); 		// 1k item
	    cell16k            = new ItemCell16k(this); 	// 16k item
	    cell64k			   = new ItemCell64k(this);

	    assemblerPattern   = new ItemAssemblerPattern(this);
	    encodedAsemblerPattern   = new ItemEncodedAssemblerPattern(this);
	    wirelessTerminal   = new ItemWirelessTerminal(this);
	    encodedLoctionPattern = new ItemEncodedLocation(this);

	    cell4k = new ItemCell4k(this); // 4k item

		Ordered.add("ME 1k Storage");
		Ordered.add("ME 4k Storage");
		Ordered.add("ME 16k Storage");
		Ordered.add("ME 64k Storage");

		// Names only the entries that exist in SubItems once the sub-item constructors above have
		// run.
		for(int ix = 0; ix < SubItems.size(); ix++)
			LanguageRegistry.addName(new ItemStack(this, 1, ix), ((AppEngSubItem)SubItems.get(ix)).name);
	}

	/**
	 * The icon index is the damage value itself.
	 */
	public int getIconFromDamage(int meta) {
		return meta;
	}

	@Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
	{
		if ( notValidItem(stack.getItemDamage()) )
			return super.onItemRightClick( stack, world, player );
		return ((AppEngSubItem)SubItems.get(stack.getItemDamage())).onItemRightClick( stack, world, player );
    }

	@Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
    	if ( notValidItem(stack.getItemDamage()) )
			return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
		return ((AppEngSubItem)SubItems.get(stack.getItemDamage())).onItemUse( stack, player, world, x, y, z, side, hitX, hitY, hitZ );
    }

    @SideOnly(Side.CLIENT)
	public void getSubItems(int id, CreativeTabs tab, List subItems)
	{
		// First pass follows Ordered: for each name, every entry with that exact name is listed
		// and its index remembered in used.
		List used = new ArrayList();
		for(String n : (List<String>) Ordered)
		{
		    for(int x = 0; x < SubItems.size(); x++)
		    {
		    	if ( ((AppEngSubItem)SubItems.get(x)).name.equals(n) )
		    	{
		    		used.add( x );
		    		subItems.add( new ItemStack( this, 1, x ) );
		    	}
		    }
		}

	    for(int ix = 0; ix < SubItems.size(); ix++)
	    {
	    	// Second pass lists the remaining indices in order, skipping assembler pattern and
	    	// encoded location entries.
	    	if ( used.indexOf(ix) == -1 && !(SubItems.get(ix) instanceof ItemAssemblerPattern) && !(SubItems.get(ix) instanceof ItemEncodedLocation) )
	    	{
		    	ItemStack mis = new ItemStack( this, 1, ix );
		    	subItems.add(mis);
	    	}
	    }
	}

	@SideOnly(Side.CLIENT)
	public EnumRarity getRarity(ItemStack stack) {
		return EnumRarity.rare;
	}

	@SideOnly(Side.CLIENT)
	public void addInformation(ItemStack stack, EntityPlayer player, List lines, boolean advancedTooltips) {

		// Out-of-range damage adds no tooltip lines.
		if ( notValidItem(stack.getItemDamage()) )
			return;
		((AppEngSubItem)SubItems.get(stack.getItemDamage())).addInformation( stack, player, lines, advancedTooltips );
	}
}
