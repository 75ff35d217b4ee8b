package appeng.common;

import appeng.api.me.util.IMEInventory;
import appeng.me.MEIInventoryWrapper;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;

/**
 * Slots owned by a tile (or by nothing, for screens that only show items). Every change made
 * through the IInventory methods is reported to the owner with InvChanged; loading from NBT is
 * not.
 */
public class AppEngInternalInventory implements IInventory
{

	/**
	 * The owner, may be null.
	 */
	public IInventoryNotifyable te;

	/**
	 * The size is fixed at construction; a slot index outside it throws.
	 */
	protected ItemStack inv[];

	public AppEngInternalInventory(IInventoryNotifyable owner, int size)
	{
		// owner may be null; notifyOwner and onInventoryChanged then do nothing.
		te = owner;
		inv = new ItemStack[size];
	}

	protected void notifyOwner(String operation)
	{
		if ( te != null )
			te.InvChanged(this, operation);
	}

	@Override
	public int getSizeInventory()
	{
		return inv.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		return inv[slot];
	}

	@Override
	public ItemStack decrStackSize(int slot, int amount)
	{
		ItemStack stack = inv[slot];
		if ( stack == null )
			return null;

		// With 10 in the slot, asking for 4 returns 4 and leaves 6. Asking for 10 or more returns
		// the stack itself and empties the slot.
		ItemStack result;
		// Taking the whole stack empties the slot; otherwise the amount is split off.
		if ( stack.stackSize <= amount )
		{
			result = stack;
			inv[slot] = null;
		}
		else
			result = stack.splitStack(amount);

		// Reached only when something was taken. An empty slot returns null without telling the
		// owner.
		notifyOwner("decrStackSize");
		return result;
	}

	/**
	 * The slots are kept, so closing a screen hands nothing out.
	 */
	@Override
	public ItemStack getStackInSlotOnClosing(int slot)
	{
		return null;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		// null clears the slot; the owner is told in every case, including for a null stack.
		inv[slot] = stack;
		notifyOwner("setInventorySlotContents");
	}

	@Override
	public String getInvName()
	{
		return "appeng-internal";
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 64;
	}

	/**
	 * Called after a player changed a slot; the owner is redrawn and synced.
	 */
	@Override
	public void onInventoryChanged()
	{
		// This goes to markForUpdate, not to InvChanged.
		if ( te != null )
			te.markForUpdate();
	}

	@Override
	public boolean isUseableByPlayer(EntityPlayer player)
	{
		return true;
	}

	@Override
	public void openChest()
	{
	}

	@Override
	public void closeChest()
	{
	}

	/**
	 * Slot x is the compound "#x"; empty slots are written as empty compounds.
	 */
	public void writeToNBT(NBTTagCompound tag)
	{
		for (int x = 0; x < inv.length; x++)
		{
			// Empty slots are written too, as empty compounds, so that every "#x" name is present.
			NBTTagCompound c = new NBTTagCompound();
			if ( inv[x] != null )
				inv[x].writeToNBT(c);
			tag.setCompoundTag("#" + x, c);
		}
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		if ( tag == null )
			return;

		// Every slot is overwritten, and only as many "#x" tags are read as there are slots. Extra
		// tags are ignored and the owner is not told.
		for (int x = 0; x < inv.length; x++)
			inv[x] = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("#" + x));
	}

	/**
	 * The slots seen as an ME inventory.
	 */
	public IMEInventory getIMEI()
	{
		// Builds a new wrapper over this inventory on every call.
		return new MEIInventoryWrapper(this, null);
	}
}
