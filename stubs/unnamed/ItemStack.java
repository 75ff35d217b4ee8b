/*
 * Stand-in for the game engine's item stack (the game can't be had here): an item id, a count,
 * a damage value and an optional NBT compound.
 */
package unnamed;

/**
 * Holds an item id, a count, a damage value and an optional NBT tag, as the game's item stack
 * does; but where an id has no registered item, this version falls back to defaults (the name
 * item.unknown, a stack limit of 64), whereas the game's would fail on the null item.
 */
public class ItemStack
{
	public int stackSize;
	public int itemID;
	private int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(int id, int size, int damage)
	{
		itemID = id;
		stackSize = size;
		itemDamage = damage;
	}

	public ItemStack(Block block)
	{
		this(block.blockID, 1, 0);
	}

	public ItemStack(Block block, int size)
	{
		this(block.blockID, size, 0);
	}

	public ItemStack(Block block, int size, int damage)
	{
		this(block.blockID, size, damage);
	}

	public ItemStack(Item item)
	{
		this(item.itemID, 1, 0);
	}

	public ItemStack(Item item, int size)
	{
		this(item.itemID, size, 0);
	}

	public ItemStack(Item item, int size, int damage)
	{
		this(item.itemID, size, damage);
	}

	public static ItemStack loadItemStackFromNBT(NBTTagCompound tag)
	{
		ItemStack is = new ItemStack(tag.getShort("id"), tag.getByte("Count"), tag.getShort("Damage"));
		if ( tag.hasKey("tag") )
			is.stackTagCompound = (NBTTagCompound) tag.getCompoundTag("tag").copy();
		return is.getItem() == null ? null : is;
	}

	public NBTTagCompound writeToNBT(NBTTagCompound tag)
	{
		tag.setShort("id", (short) itemID);
		tag.setByte("Count", (byte) stackSize);
		tag.setShort("Damage", (short) itemDamage);
		if ( stackTagCompound != null )
			tag.setTag("tag", stackTagCompound.copy());
		return tag;
	}

	public Item getItem()
	{
		return itemID >= 0 && itemID < Item.itemsList.length ? Item.itemsList[itemID] : null;
	}

	public int getItemDamage()
	{
		return itemDamage;
	}

	public int getMaxDamage()
	{
		return getItem() == null ? 0 : getItem().getMaxDamage();
	}

	public boolean getHasSubtypes()
	{
		return getItem() != null && getItem().getHasSubtypes();
	}

	public boolean isItemStackDamageable()
	{
		return getItem() != null && getItem().isDamageable();
	}

	public int getMaxStackSize()
	{
		return getItem() == null ? 64 : getItem().getItemStackLimit();
	}

	public boolean isItemEqual(ItemStack other)
	{
		return other != null && itemID == other.itemID && itemDamage == other.itemDamage;
	}

	public ItemStack copy()
	{
		ItemStack is = new ItemStack(itemID, stackSize, itemDamage);
		if ( stackTagCompound != null )
			is.stackTagCompound = (NBTTagCompound) stackTagCompound.copy();
		return is;
	}

	public ItemStack splitStack(int amount)
	{
		ItemStack is = copy();
		is.stackSize = amount;
		stackSize -= amount;
		return is;
	}

	public boolean hasTagCompound()
	{
		return stackTagCompound != null;
	}

	public NBTTagCompound getTagCompound()
	{
		return stackTagCompound;
	}

	public void setTagCompound(NBTTagCompound tag)
	{
		stackTagCompound = tag;
	}

	public String getItemName()
	{
		return getItem() == null ? "item.unknown" : getItem().getItemNameIS(this);
	}

	public String getDisplayName()
	{
		// Any custom name kept under the tag's display compound is ignored here, while the game's
		// stack shows that name instead.
		return getItem() == null ? "" + itemID : getItem().getItemDisplayName(this);
	}

	public boolean isItemDamaged()
	{
		return isItemStackDamageable() && itemDamage > 0;
	}

	/** Wears a damageable stack by n; a worn-out stack shrinks by one. */
	public void damageItem(int n, EntityLiving user)
	{
		if ( !isItemStackDamageable() )
			return;
		// The user is ignored here, so wear applies to everyone; the game's version skips wear for
		// creative-mode players.
		itemDamage += n;
		if ( itemDamage > getMaxDamage() )
		{
			stackSize--;
			itemDamage = 0;
		}
	}

	public boolean isStackable()
	{
		return getMaxStackSize() > 1 && !isItemDamaged();
	}

	public boolean tryPlaceItemIntoWorld(EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return getItem() != null && getItem().onItemUse(this, player, w, x, y, z, side, hitX, hitY, hitZ);
	}

	public ItemStack useItemRightClick(World w, EntityPlayer player)
	{
		return getItem() == null ? this : getItem().onItemRightClick(this, w, player);
	}

	/** The lines of the mouse-over tooltip: the name, then what the item adds. */
	public java.util.List getTooltip(EntityPlayer player, boolean advanced)
	{
		java.util.List lines = new java.util.ArrayList();
		lines.add(getDisplayName() + (advanced ? " (#" + itemID + "/" + itemDamage + ")" : ""));
		if ( getItem() != null )
			getItem().addInformation(this, player, lines, advanced);
		return lines;
	}

	public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b)
	{
		if ( a == null || b == null )
			return a == b;
		return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
	}

	public static boolean areItemStacksEqual(ItemStack a, ItemStack b)
	{
		if ( a == null || b == null )
			return a == b;
		return a.stackSize == b.stackSize && a.isItemEqual(b) && areItemStackTagsEqual(a, b);
	}

	public String toString()
	{
		return stackSize + "x" + getDisplayName() + "@" + itemDamage;
	}
}
