/*
 * Presents one Factorization barrel as an ME inventory holding at most one item type, reading and
 * writing it through the static AppEng.FactorizationProxy. Type and count are fetched from the
 * barrel on each call, not cached. addItems and calculateItemAddition share one capacity rule:
 * anything past the barrel's max size comes back as the leftover stack. extractItems either lowers
 * the count or empties the barrel and clears its type.
 */
package appeng.proxy.helpers;

import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.util.Platform;

import java.util.List;

import unnamed.ItemStack;
import unnamed.TileEntity;

public class FactorizationBarrel implements IMEInventory
{

	private final TileEntity te;
	private List filterList;

	public FactorizationBarrel(TileEntity tile) {
		te = tile;
	}

	@Override
	public long storedItemTypes()
	{
		// An empty barrel stores no type and has one free type slot. A filled one is the reverse.
		return AppEng.FactorizationProxy.barrelGetItem( te ) == null ? 0 : 1;
	}

	@Override
	public long storedItemCount()
	{
		return AppEng.FactorizationProxy.barrelGetItemCount( te );
	}

	@Override
	public long remainingItemTypes()
	{
		return AppEng.FactorizationProxy.barrelGetItem( te ) == null ? 1 : 0;
	}

	@Override
	public long remainingItemCount()
	{
		// Free capacity is max size minus count, e.g. 1024 - 1000 = 24.
		return AppEng.FactorizationProxy.barrelGetMaxItemCount( te ) - AppEng.FactorizationProxy.barrelGetItemCount( te );
	}

	@Override
	public boolean containsItemType(ItemStack i)
	{
		return Platform.isSameItem( i, AppEng.FactorizationProxy.barrelGetItem( te ) );
	}

	@Override
	public long getTotalItemTypes()
	{
		return 1;
	}

	@Override
	public long countOfItemType(ItemStack i)
	{
		return Platform.isSameItem( i, AppEng.FactorizationProxy.barrelGetItem( te ) ) ? this.storedItemCount() : 0;
	}

	@Override
	public ItemStack addItems(ItemStack input)
	{
		if ( input == null )
			return null;
		if ( input.stackSize == 0 )
			return null;
		// An empty barrel first adopts the input's type, so the containsItemType check below
		// matches.
		if ( this.remainingItemTypes() > 0 )
			AppEng.FactorizationProxy.setItemType( te, input );

		if ( this.containsItemType( input ) )
		{
			int max = AppEng.FactorizationProxy.barrelGetMaxItemCount( te );
			// With max 1024, 1000 stored and 64 input, newTotal is 1064. The barrel is set to 1024
			// and a copy holding 40 is returned.
			int newTotal = (int) this.storedItemCount() + input.stackSize;

			if ( newTotal > max )
			{
				AppEng.FactorizationProxy.barrelSetCount( te, max );
				ItemStack result = input.copy();
				result.stackSize = newTotal - max;
				return result;
			}
			else
			{
				AppEng.FactorizationProxy.barrelSetCount( te, newTotal );
				return null;
			}

		}

		// Input of a different type than the barrel holds is returned whole.
		return input;
	}

	@Override
	public ItemStack extractItems(ItemStack request)
	{
		if ( this.containsItemType( request ) )
		{
			int howMany = (int) this.storedItemCount();

			// A request for at least the stored amount empties the barrel and clears its type. It
			// returns the request stack resized to what was stored: stored 10 and request 64 give
			// 10.
			if ( request.stackSize >= howMany )
			{
				AppEng.FactorizationProxy.setItemType( te, null );
				AppEng.FactorizationProxy.barrelSetCount( te, 0 );
				ItemStack r = request;
				r.stackSize = howMany;
				return r;
			}
			else
			{
				// Otherwise the count drops by the request size and a copy of the full request is
				// returned.
				AppEng.FactorizationProxy.barrelSetCount( te, howMany - request.stackSize );
				return request.copy();
			}
		}

		return null;
	}

	@Override
	public List getAvailableItems(List out)
	{
		ItemStack i = AppEng.FactorizationProxy.barrelGetItem( te );
		if ( i != null )
		{
			// The copied stack takes the barrel's count. It is then added onto a matching entry in
			// out, or appended if none matches.
			i.stackSize = AppEng.FactorizationProxy.barrelGetItemCount( te );
			for (ItemStack l : (java.util.List<ItemStack>) out)
				if ( Platform.isSameItem( l, i ) )
				{
					l.stackSize += i.stackSize;
					return out;
				}
			out.add( i );
		}

		return out;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack stack)
	{
		if ( stack == null )
			return null;
		if ( stack.stackSize == 0 )
			return null;

		// Mirrors addItems without changing the barrel. A different item with no free type slot is
		// rejected whole; otherwise only the overflow past max is returned.
		if ( this.remainingItemTypes() <= 0 && !this.containsItemType( stack ) )
			return stack;

		int max = AppEng.FactorizationProxy.barrelGetMaxItemCount( te );
		int newTotal = (int) this.storedItemCount() + stack.stackSize;

		if ( newTotal > max )
		{
			ItemStack result = stack.copy();
			result.stackSize = newTotal - max;
			return result;
		}

		return null;

	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded)
	{
		// Gives the barrel's whole remaining capacity when the item matches or the barrel is
		// empty, and 0 otherwise.
		if ( !this.containsItemType( i ) && this.remainingItemTypes() <= 0 )
			return 0;
		return this.remainingItemCount();
	}

}
