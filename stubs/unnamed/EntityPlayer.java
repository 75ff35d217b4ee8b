/*
 * Stand-in for the game engine's player: an inventory, a cursor stack, a sneak flag and chat.
 */
package unnamed;

public class EntityPlayer extends EntityLiving implements cpw.mods.fml.common.network.Player
{
	public PlayerInventory inventory = new PlayerInventory(this);
	public PlayerCapabilities capabilities = new PlayerCapabilities();
	public String username;
	public boolean sneaking;

	public EntityPlayer(World w, String name)
	{
		super(w);
		username = name;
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
}
