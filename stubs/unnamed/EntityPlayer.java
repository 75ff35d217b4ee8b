/*
 * Stand-in for the game engine's player: an inventory, a cursor stack, a sneak flag, chat, and
 * the open container (its own inventory when no screen is open).
 */
package unnamed;

public class EntityPlayer extends EntityLiving implements cpw.mods.fml.common.network.Player
{
	public PlayerInventory inventory = new PlayerInventory(this);
	public PlayerCapabilities capabilities = new PlayerCapabilities();
	public Container inventoryContainer;
	public Container openContainer;
	public String username;
	public boolean sneaking;

	public EntityPlayer(World w, String name)
	{
		super(w);
		username = name;
		// Unlike the game's player container, this one holds only the 36 main slots, with no
		// crafting grid or armour.
		inventoryContainer = new Container()
		{
			{
				for (int i = 0; i < 36; i++)
					addSlotToContainer(new Slot(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
			}

			public boolean canInteractWith(EntityPlayer p)
			{
				return true;
			}
		};
		openContainer = inventoryContainer;
	}

	public boolean isSneaking()
	{
		return sneaking;
	}

	public ItemStack getCurrentEquippedItem()
	{
		return inventory.getCurrentItem();
	}

	public String getEntityName()
	{
		return username;
	}

	public void addChatMessage(String msg)
	{
		System.out.println("[chat] " + msg);
	}

	/** Drops the stack in front of the player. */
	public EntityItem dropPlayerItem(ItemStack is)
	{
		if ( is == null || worldObj == null )
			return null;
		EntityItem e = new EntityItem(worldObj, posX, posY + 1.3, posZ, is);
		worldObj.spawnEntityInWorld(e);
		return e;
	}

	/** Asks the mod's GUI handler for the screen with this id; see NetworkRegistry. */
	public void openGui(Object mod, int id, World w, int x, int y, int z)
	{
		MinecraftServer.getServer().openGui(this, mod, id, w, x, y, z);
	}

	public void displayGUIChest(IInventory inv)
	{
		MinecraftServer.getServer().openChest(this, inv);
	}

	public void closeScreen()
	{
		MinecraftServer.getServer().closeScreen(this);
	}
}
