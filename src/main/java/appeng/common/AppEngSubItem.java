package appeng.common;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.World;

/**
 * One kind of item inside the AppEngMultiItem. Constructing it appends it to
 * AppEngMultiItem.SubItems, and that position is its damage value.
 */
public class AppEngSubItem
{

	public String name;

	protected AppEngMultiItem multiItem;
	protected int damage;

	public AppEngSubItem(AppEngMultiItem owner)
	{
		multiItem = owner;
		// SubItems is static, so every sub-item of any owner shares one numbering. The first one
		// constructed gets damage 0, and construction order fixes each damage value.
		damage = AppEngMultiItem.SubItems.size();
		AppEngMultiItem.SubItems.add(this);
	}

	public ItemStack getItemStack()
	{
		return new ItemStack(multiItem, 1, damage);
	}

	public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
	{
		// By default the stack is returned unchanged.
		return stack;
	}

	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void addInformation(ItemStack stack, EntityPlayer player, List lines, boolean advancedTooltips)
	{
	}
}
