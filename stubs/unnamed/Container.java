/*
 * Stand-in for the game engine's container: the slots of an open screen, the click rules on them
 * and the sync of changed slots to the listening players.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Container
{
	public List inventorySlots = new ArrayList();
	public List inventoryItemStacks = new ArrayList();
	public int windowId;
	protected List crafters = new ArrayList();

	public abstract boolean canInteractWith(EntityPlayer player);

	protected Slot addSlotToContainer(Slot s)
	{
		s.slotNumber = inventorySlots.size();
		inventorySlots.add(s);
		inventoryItemStacks.add(null);
		return s;
	}

	public Slot getSlot(int i)
	{
		return (Slot) inventorySlots.get(i);
	}

	public List getInventory()
	{
		List out = new ArrayList();
		for (Object s : inventorySlots)
			out.add(((Slot) s).getStack());
		return out;
	}

	public void addCraftingToCrafters(EntityPlayerMP c)
	{
		// No check for a listener already added; the engine's container throws on a duplicate.
		crafters.add(c);
		c.sendContainerUpdate(this, getInventory());
		detectAndSendChanges();
	}

	public void removeCraftingFromCrafters(EntityPlayerMP c)
	{
		crafters.remove(c);
	}

	/** Sends every slot whose stack changed since the last call to the listeners. */
	public void detectAndSendChanges()
	{
		for (int i = 0; i < inventorySlots.size(); i++)
		{
			ItemStack now = getSlot(i).getStack();
			if ( !ItemStack.areItemStacksEqual((ItemStack) inventoryItemStacks.get(i), now) )
			{
				now = now == null ? null : now.copy();
				inventoryItemStacks.set(i, now);
				for (Object c : crafters)
					((EntityPlayerMP) c).sendSlotContents(this, i, now);
			}
		}
	}

	public void onCraftMatrixChanged(IInventory inv)
	{
		detectAndSendChanges();
	}

	public void putStackInSlot(int i, ItemStack is)
	{
		getSlot(i).putStack(is);
	}

	/** Whether the player still has this window open; nothing here asks. */
	public void setPlayerIsPresent(EntityPlayer player, boolean present)
	{
	}

	/** The cursor stack goes back out of the window when it closes. */
	public void onContainerClosed(EntityPlayer player)
	{
		PlayerInventory inv = player.inventory;
		if ( inv.getItemStack() != null )
		{
			player.dropPlayerItem(inv.getItemStack());
			inv.setItemStack(null);
		}
	}

	/** What a shift-click moves; the base container moves nothing. */
	public ItemStack transferStackInSlot(EntityPlayer player, int slot)
	{
		return null;
	}

	/**
	 * A click on a slot: mode 0 picks up or puts down (button 0 all, button 1 one or half), mode 1
	 * is a shift-click, mode 2 swaps with hotbar slot button; slot -999 drops the cursor stack.
	 */
	public ItemStack slotClick(int slotId, int button, int mode, EntityPlayer player)
	{
		PlayerInventory inv = player.inventory;
		ItemStack held = inv.getItemStack();
		if ( (mode == 0 || mode == 1) && (button == 0 || button == 1) && slotId == -999 )
		{
			if ( held != null )
			{
				player.dropPlayerItem(button == 0 ? held : held.splitStack(1));
				if ( button == 0 || held.stackSize == 0 )
					inv.setItemStack(null);
			}
			return null;
		}
		if ( slotId < 0 || slotId >= inventorySlots.size() )
			return null;
		Slot slot = getSlot(slotId);
		ItemStack inSlot = slot.getStack();
		ItemStack result = inSlot == null ? null : inSlot.copy();
		if ( mode == 1 && (button == 0 || button == 1) )
		{
			if ( !slot.canTakeStack(player) )
				return null;
			ItemStack moved = transferStackInSlot(player, slotId);
			if ( moved == null )
				return null;
			if ( slot.getStack() != null && slot.getStack().itemID == moved.itemID && slot.getStack().stackSize < moved.stackSize )
				slotClick(slotId, button, 1, player);
			return moved.copy();
		}
		if ( mode == 0 && (button == 0 || button == 1) )
		{
			if ( inSlot == null )
			{
				if ( held != null && slot.isItemValid(held) )
				{
					slot.putStack(held.splitStack(Math.min(button == 0 ? held.stackSize : 1, slot.getSlotStackLimit())));
					if ( held.stackSize == 0 )
						inv.setItemStack(null);
				}
			}
			else if ( slot.canTakeStack(player) )
			{
				if ( held == null )
				{
					ItemStack taken = slot.decrStackSize(button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2);
					inv.setItemStack(taken);
					if ( inSlot.stackSize == 0 )
						slot.putStack(null);
					slot.onPickup(player, taken);
				}
				else if ( slot.isItemValid(held) )
				{
					if ( sameKind(inSlot, held) )
					{
						int n = Math.min(button == 0 ? held.stackSize : 1, Math.min(slot.getSlotStackLimit(), held.getMaxStackSize()) - inSlot.stackSize);
						if ( n > 0 )
						{
							held.splitStack(n);
							inSlot.stackSize += n;
							if ( held.stackSize == 0 )
								inv.setItemStack(null);
						}
					}
					else if ( held.stackSize <= slot.getSlotStackLimit() )
					{
						slot.putStack(held);
						inv.setItemStack(inSlot);
					}
				}
				else if ( sameKind(inSlot, held) && held.getMaxStackSize() > 1 && inSlot.stackSize + held.stackSize <= held.getMaxStackSize() )
				{
					held.stackSize += inSlot.stackSize;
					slot.decrStackSize(inSlot.stackSize);
					if ( inSlot.stackSize == 0 )
						slot.putStack(null);
					slot.onPickup(player, held);
				}
			}
			slot.onSlotChanged();
		}
		else if ( mode == 2 && button >= 0 && button < 9 && slot.canTakeStack(player) )
		{
			ItemStack hot = inv.getStackInSlot(button);
			if ( inSlot != null && (hot == null || slot.isItemValid(hot)) )
			{
				slot.decrStackSize(inSlot.stackSize);
				slot.putStack(hot);
				inv.setInventorySlotContents(button, inSlot);
				slot.onPickup(player, inSlot);
			}
			else if ( inSlot == null && hot != null && slot.isItemValid(hot) )
			{
				inv.setInventorySlotContents(button, null);
				slot.putStack(hot);
			}
		}
		return result;
	}

	private static boolean sameKind(ItemStack a, ItemStack b)
	{
		return a.itemID == b.itemID && (!a.getHasSubtypes() || a.getItemDamage() == b.getItemDamage()) && ItemStack.areItemStackTagsEqual(a, b);
	}

	/**
	 * Moves the stack into the slots start..end-1 (backwards from the end if asked), first onto
	 * matching stacks, then into empty slots. True if anything moved.
	 */
	protected boolean mergeItemStack(ItemStack is, int start, int end, boolean backwards)
	{
		int before = is.stackSize;
		for (int pass = 0; pass < 2 && is.stackSize > 0; pass++)
			for (int k = 0; k < end - start && is.stackSize > 0; k++)
			{
				Slot s = getSlot(backwards ? end - 1 - k : start + k);
				ItemStack in = s.getStack();
				if ( pass == 0 && in != null && is.isStackable() && sameKind(in, is) )
				{
					int n = Math.min(is.stackSize, Math.min(is.getMaxStackSize(), s.getSlotStackLimit()) - in.stackSize);
					if ( n > 0 )
					{
						in.stackSize += n;
						is.stackSize -= n;
						s.onSlotChanged();
					}
				}
				else if ( pass == 1 && in == null && s.isItemValid(is) )
					s.putStack(is.splitStack(Math.min(is.stackSize, s.getSlotStackLimit())));
			}
		return is.stackSize != before;
	}
}
