/*
 * Presents a plain slotted inventory through the InventoryAdaptor interface. Removal takes only
 * from the first slot that matches, while adding walks the slots in order, filling empty slots and
 * topping up matching stacks up to the lower of the item's and the inventory's stack limit. The
 * simulate methods repeat the same walk without writing to the inventory.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import unnamed.IInventory;
import unnamed.ItemStack;

public class AdaptorIInventory extends InventoryAdaptor {

	private IInventory inventory;
	public AdaptorIInventory(IInventory s)
	{
		inventory = s;
	}
	
	/**
	 * Takes only from the first slot whose stack matches the ore-aware filter (null matches
	 * anything), capped at that slot's size, so fewer than how_many may come back even when later
	 * slots hold more.
	 */
	@Override
	public ItemStack removeItems(int how_many, ItemStack filter)
	{
		int s = inventory.getSizeInventory();
		for (int x = 0; x < s; x++)
		{
			ItemStack is = inventory.getStackInSlot( x );
			if ( is != null && (filter == null || Platform.isSameItemType( is, filter )) )
			{
				if ( how_many > is.stackSize )
					how_many = is.stackSize;

				ItemStack rv = inventory.decrStackSize( x, how_many );
				// A slot drained to zero is cleared rather than left holding an empty stack.
				if ( is.stackSize == 0 )
					inventory.setInventorySlotContents( x, null );
				
				inventory.onInventoryChanged();
				return rv;
			}
		}
		return null;
	}

	@Override
	public ItemStack simulateRemove(int how_many,ItemStack filter)
	{
		int s = inventory.getSizeInventory();
		for (int x = 0; x < s; x++)
		{
			ItemStack is = inventory.getStackInSlot( x );
			if ( is != null && (filter == null || Platform.isSameItemType( is, filter ) )  )
			{
				if ( how_many > is.stackSize )
					how_many = is.stackSize;

				// Returns a copy sized to what removeItems would take from the same first matching
				// slot.
				ItemStack rv = is.copy();
				rv.stackSize = how_many;
				return rv;
			}
		}
		return null;
	}

	/**
	 * Slots are used in index order, whether empty or partly filled; merging needs isSameItem, so
	 * tags must match. With a limit of 64, A of 100, slot 0 empty and slot 1 holding 60: slot 0
	 * gets 64 leaving 36, slot 1 takes 4 leaving 32, and 32 is returned.
	 */
	@Override
	public ItemStack addItems(ItemStack A)
	{
		if ( A == null ) return null;
		if ( A.stackSize == 0 ) return null;
		
		ItemStack left = A.copy();
		int stack_limit = A.getMaxStackSize();
		if ( stack_limit > inventory.getInventoryStackLimit() )
			stack_limit = inventory.getInventoryStackLimit();
		
		int s = inventory.getSizeInventory();
		
		for (int x = 0; x < s; x++)
		{
			
			ItemStack is = inventory.getStackInSlot( x );
			if ( is == null )
			{
				ItemStack thisSlot = left.copy();
				if ( thisSlot.stackSize > stack_limit )
					thisSlot.stackSize = stack_limit;
				
				left.stackSize -= thisSlot.stackSize;
				inventory.setInventorySlotContents( x, thisSlot );
				
				if ( left.stackSize <= 0 ) // entire stack used?
				{
					inventory.onInventoryChanged();
					return null; // nothing left.
				}
					
			} else if ( Platform.isSameItem( is, left ) && is.stackSize < stack_limit )
			{
				int room = stack_limit - is.stackSize;
				int used = left.stackSize; 
				if ( used > room )
					used = room;
					
				is.stackSize += used;
				left.stackSize -= used;
				if ( left.stackSize <= 0 ) // entire stack used?
				{

					inventory.onInventoryChanged();
					return null; // nothing left.
				}
			}
				
		}
		
		// The change notice is sent only when something was placed.
		if ( left.stackSize != A.stackSize )
			inventory.onInventoryChanged();
		
		return left;
	}

	/**
	 * Same arithmetic as addItems, changing only its own copy, so the result predicts what
	 * addItems would return.
	 */
	@Override
	public ItemStack simulateAdd(ItemStack A)
	{
		if ( A == null ) return A;
		
		ItemStack left = A.copy();
		int stack_limit = A.getMaxStackSize();
		if ( stack_limit > inventory.getInventoryStackLimit() )
			stack_limit = inventory.getInventoryStackLimit();
		
		int s = inventory.getSizeInventory();
		for (int x = 0; x < s; x++)
		{
			ItemStack is = inventory.getStackInSlot( x );
			if ( is == null )
			{
				ItemStack thisSlot = left.copy();
				if ( thisSlot.stackSize > stack_limit )
					thisSlot.stackSize = stack_limit;
				
				left.stackSize -= thisSlot.stackSize;
				if ( left.stackSize <= 0 ) // entire stack used?
					return null; // nothing left.
					
			} else if ( Platform.isSameItem( is, left ) && is.stackSize < stack_limit )
			{
				int room = stack_limit - is.stackSize;
				int used = left.stackSize; 
				if ( used > room )
					used = room;
					
				left.stackSize -= used;
				if ( left.stackSize <= 0 ) // entire stack used?
					return null; // nothing left.
			}
				
		}
		return left;
	}

}
