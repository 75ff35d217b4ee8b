/*
 * Treats the stack the player is carrying on the cursor as a one-slot inventory behind the
 * InventoryAdaptor interface. Filters and merges use isSameItem, so tags must match, and adds are
 * capped at the item's own maximum stack size.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.ItemStack;

public class AdaptorPlayerHand extends InventoryAdaptor {
	
	private EntityPlayer player;
	
	public AdaptorPlayerHand(EntityPlayer _p)
	{
		player = _p;
	}
	
	@Override
	public ItemStack removeItems(int how_many, ItemStack Filter) {
		
		ItemStack hand = player.inventory.getItemStack();

		if ( hand == null )
			return null;
		if ( Filter != null && !Platform.isSameItem( Filter, hand ) )
			return null;
		
		ItemStack result = hand.copy();
		// The result is the smaller of how_many and what is held; hand 10 with how_many 4 returns
		// 4 and leaves 6.
		result.stackSize = hand.stackSize > how_many ? how_many : hand.stackSize;
		hand.stackSize -= how_many;
		
		// Taking all or more of the held stack clears the cursor.
		if ( hand.stackSize <= 0 )
			player.inventory.setItemStack( null );
		
		return result;
	}

	@Override
	public ItemStack simulateRemove(int how_many, ItemStack Filter) {

		ItemStack hand = player.inventory.getItemStack();

		if ( hand == null )
			return null;
		if ( Filter != null && !Platform.isSameItem( Filter, hand ) )
			return null;
		
		ItemStack result = hand.copy();
		result.stackSize = hand.stackSize > how_many ? how_many : hand.stackSize;
		return result;
	}

	@Override
	public ItemStack addItems(ItemStack A)
	{
		if ( A == null ) return null;
		if ( A.stackSize == 0 ) return null;
		
		if ( player == null ) return A;
		if ( player.inventory == null ) return A;
		
		ItemStack hand = player.inventory.getItemStack();
			
		int original = 0;
		ItemStack newHand = null;
		
		if ( hand == null )
		{
			newHand = A.copy();
		}
		else if ( !Platform.isSameItem( hand, A ) )
			return A;
		else
		{
			// Merging changes the held stack object directly.
			newHand = hand; // close enough!;
			original = hand.stackSize;
			newHand.stackSize += A.stackSize;
		}
		
		// The overflow returned is A less what fit: holding 50 of a 64-stack item and adding 20
		// gives 70, capped to 64, and 20 - 14 = 6 is returned. With an empty hand original is 0,
		// so the excess over the maximum comes back.
		if ( newHand.stackSize > newHand.getMaxStackSize() )
		{
			newHand.stackSize = newHand.getMaxStackSize();
			ItemStack B = A.copy();
			B.stackSize -= (newHand.stackSize - original);
			
			player.inventory.setItemStack( newHand );
			return B;
		}
		else
		{
			player.inventory.setItemStack( newHand );
			return null;
		}
	}	
	
	@Override
	public ItemStack simulateAdd(ItemStack A)
	{
		ItemStack hand = player.inventory.getItemStack();
		
		if ( A == null ) return null;
		int original = 0;
		ItemStack newHand = null;
		
		if ( hand == null )
		{
			newHand = A.copy();
		}
		else if ( !Platform.isSameItem( hand, A ) )
			return A;
		else
		{
			// Works on a copy so the held stack is untouched while giving the same remainder
			// addItems would.
			newHand = hand.copy();
			original = hand.stackSize;
			newHand.stackSize += A.stackSize;
		}
		
		if ( newHand.stackSize > newHand.getMaxStackSize() )
		{
			newHand.stackSize = newHand.getMaxStackSize();
			ItemStack B = A.copy();
			B.stackSize -= (newHand.stackSize - original);
			
			return B;
		}
		else
			return null;
	}	
}
