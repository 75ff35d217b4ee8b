/*
 * Stand-in for the game engine's item type (with Forge's additions): the table of items by id,
 * stack limits, damage, names, the default use callbacks, plus the vanilla items that the mod's
 * recipes and checks name.
 */
package unnamed;

import java.util.List;

public class Item
{
	public static Item[] itemsList = new Item[32000];

	private static final String[] DYES = { "black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white" };

	public static Item diamond = new Item(8).setItemName("diamond");
	public static Item ingotIron = new Item(9).setItemName("ingotIron");
	public static Item ingotGold = new Item(10).setItemName("ingotGold");
	public static Item coal = new Item(7)
	{
		public String getItemNameIS(ItemStack is)
		{
			return is.getItemDamage() == 1 ? "item.charcoal" : "item.coal";
		}
	}.setHasSubtypes(true).setItemName("coal");
	public static Item stick = new Item(24).setItemName("stick");
	public static Item wheat = new Item(40).setItemName("wheat");
	public static Item bread = new Item(41).setItemName("bread");
	public static Item flint = new Item(62).setItemName("flint");
	public static Item bucketLava = new Item(71).setMaxStackSize(1).setItemName("bucketLava");
	public static Item redstone = new Item(75).setItemName("redstone");
	public static Item lightStoneDust = new Item(92).setItemName("yellowDust");
	public static Item dyePowder = new Item(95)
	{
		public String getItemNameIS(ItemStack is)
		{
			return "item.dyePowder." + DYES[is.getItemDamage() & 15];
		}
	}.setHasSubtypes(true).setItemName("dyePowder");
	public static Item bone = new Item(96).setItemName("bone");
	public static Item enderPearl = new Item(112).setMaxStackSize(16).setItemName("enderPearl");
	public static Item blazeRod = new Item(113).setItemName("blazeRod");
	public static Item blazePowder = new Item(121).setItemName("blazePowder");

	public final int itemID;
	protected int maxStackSize = 64;
	private int maxDamage;
	protected boolean hasSubtypes;
	private String itemName;

	public Item(int id)
	{
		itemID = 256 + id;
		if ( itemsList[itemID] != null )
			System.err.println("CONFLICT @ " + id + " item slot already occupied by " + itemsList[itemID] + " while adding " + this);
		itemsList[itemID] = this;
	}

	public Item setMaxStackSize(int size)
	{
		maxStackSize = size;
		return this;
	}

	public int getItemStackLimit()
	{
		return maxStackSize;
	}

	public Item setMaxDamage(int damage)
	{
		maxDamage = damage;
		return this;
	}

	public int getMaxDamage()
	{
		return maxDamage;
	}

	public Item setHasSubtypes(boolean subtypes)
	{
		hasSubtypes = subtypes;
		return this;
	}

	public boolean getHasSubtypes()
	{
		return hasSubtypes;
	}

	public boolean isDamageable()
	{
		return maxDamage > 0 && !hasSubtypes;
	}

	/**
	 * Always 0 here; the game returns the item's icon index.
	 */
	public int getIconFromDamage(int damage)
	{
		return 0;
	}

	public String getTextureFile()
	{
		return "/gui/items.png";
	}

	/**
	 * The tab is ignored here; the game stores it for the creative inventory.
	 */
	public Item setCreativeTab(CreativeTabs t)
	{
		return this;
	}

	public Item setItemName(String name)
	{
		itemName = "item." + name;
		return this;
	}

	public String getItemName()
	{
		return itemName;
	}

	public String getItemNameIS(ItemStack is)
	{
		return itemName;
	}

	public String getItemDisplayName(ItemStack is)
	{
		return I18n.translate(getItemNameIS(is) + ".name");
	}

	public String toString()
	{
		return getClass().getSimpleName() + "(" + itemID + ")";
	}

	public int getMetadata(int damage)
	{
		return 0;
	}

	public EnumRarity getRarity(ItemStack is)
	{
		// Always common here; the game makes an enchanted stack rare.
		return EnumRarity.common;
	}

	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean advanced)
	{
	}

	public void getSubItems(int id, CreativeTabs t, List list)
	{
		list.add(new ItemStack(id, 1, 0));
	}

	public boolean hasContainerItem()
	{
		// Always false here; the game answers true for an item that has a container item.
		return false;
	}

	/** What stays in the crafting grid when this item is used up in a recipe. */
	public ItemStack getContainerItemStack(ItemStack is)
	{
		return null;
	}

	public boolean doesContainerItemLeaveCraftingGrid(ItemStack is)
	{
		return true;
	}

	/** Right-click on a block, before the block itself is asked. */
	public boolean onItemUseFirst(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** Whether a sneaking player holding this item still activates the clicked block. */
	public boolean shouldPassSneakingClickToBlock(World w, int x, int y, int z)
	{
		return false;
	}

	/** Right-click on a block that did nothing with the click. */
	public boolean onItemUse(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** Right-click in the air; returns what the player holds afterwards. */
	public ItemStack onItemRightClick(ItemStack is, World w, EntityPlayer player)
	{
		return is;
	}

	public void onCreated(ItemStack is, World w, EntityPlayer player)
	{
	}

	/** How fast this item breaks the block (1: as fast as a hand). */
	public float getStrVsBlock(ItemStack is, Block b)
	{
		return 1.0F;
	}

	public float getStrVsBlock(ItemStack is, Block b, int meta)
	{
		return getStrVsBlock(is, b);
	}

	/** Called when the player breaks a block with this item in hand. */
	public boolean onBlockDestroyed(ItemStack is, World w, int blockId, int x, int y, int z, EntityLiving user)
	{
		return false;
	}

	public boolean hitEntity(ItemStack is, EntityLiving target, EntityLiving attacker)
	{
		return false;
	}

	public int getDamageVsEntity(Entity target)
	{
		return 1;
	}
}
