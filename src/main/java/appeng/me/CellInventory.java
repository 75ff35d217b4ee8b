/*
 * Keeps a storage cell's item types and counts in the cell stack's NBT. The constructor loads them
 * once into storedItems, and saveChanges writes the whole list back after every add or extract,
 * then tells the registered tiles. Free space comes from byte arithmetic: each type costs
 * BytePerType bytes, items take one byte per eight, and at most 63 types fit. roomFor joins these
 * limits with the blacklist and the preformat filter. Priority, parent and grid live only in
 * memory and are not written to NBT.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngMultiItem;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;

/**
 * The items of a storage cell, kept in the cell stack's NBT. Each stored type takes the cell's
 * bytes per type, and every 8 items of it one more byte; a cell holds at most 63 types.
 */
public class CellInventory implements IMEInventoryHandler
{
	/**
	 * Items are charged one byte per eight, and a partly filled byte counts as used.
	 */
	static final int ITEMS_PER_BYTE = 8;
	static final int MAX_ITEM_TYPES = 63;

	private final IStorageCell cellType;
	private final NBTTagCompound data;
	private final List storedItems = new ArrayList();
	private final List preformatted = new ArrayList();
	private long storedItemCount;

	private int priority;
	private IMEInventoryHandler parent;
	private IGridInterface grid;
	private List src;

	/**
	 * Loads entries "#0" to "#n-1", with n from "it", taking each count from its int "Cnt" field.
	 * An entry that fails to load is skipped and is gone after the next save, which renumbers the
	 * list.
	 */
	private CellInventory(ItemStack cell, IStorageCell type)
	{
		cellType = type;
		data = Platform.openNbtData(cell);

		for (int x = 0; x < data.getInteger("it"); x++)
		{
			NBTTagCompound c = data.getCompoundTag("#" + x);
			ItemStack is = ItemStack.loadItemStackFromNBT(c);
			if ( is != null )
			{
				is.stackSize = c.getInteger("Cnt");
				storedItems.add(is);
				storedItemCount += is.stackSize;
			}
		}

		for (int x = 0; x < data.getInteger("pf"); x++)
		{
			ItemStack is = ItemStack.loadItemStackFromNBT(data.getCompoundTag("pf#" + x));
			if ( is != null )
				preformatted.add(is);
		}
	}

	/**
	 * A multi-item is first resolved to its sub-item; a null stack or any item that is no
	 * IStorageCell gives null.
	 */
	public static IStorageCell getStorageCell(ItemStack is)
	{
		Object i = is == null ? null : is.getItem();
		if ( i instanceof AppEngMultiItem )
			i = ((AppEngMultiItem) i).getSubItem(is);
		return i instanceof IStorageCell ? (IStorageCell) i : null;
	}

	/**
	 * The inventory of a cell stack, or null when the stack is no storage cell.
	 */
	public static IMEInventoryHandler getCell(ItemStack is)
	{
		IStorageCell type = getStorageCell(is);
		return type == null ? null : new CellInventory(is, type);
	}

	/**
	 * Cells may not be stored in cells.
	 */
	public static boolean isBlackListed(ItemStack is)
	{
		return AppEngConfiguration.disallowCells && AppEngCellRegistry.isCell(is);
	}

	/**
	 * Clears the indexes left over from a longer list, then rewrites every entry from 0; shrinking
	 * from 5 types to 4 removes "#4". Tiles that no longer exist are skipped when notifying.
	 */
	private void saveChanges()
	{
		int old = data.getInteger("it");
		for (int x = storedItems.size(); x < old; x++)
			data.removeTag("#" + x);

		data.setInteger("it", storedItems.size());
		for (int x = 0; x < storedItems.size(); x++)
		{
			ItemStack is = (ItemStack) storedItems.get(x);
			NBTTagCompound c = new NBTTagCompound();
			is.writeToNBT(c);
			c.setInteger("Cnt", is.stackSize);
			data.setCompoundTag("#" + x, c);
		}

		if ( src != null )
		{
			for (Object o : src)
			{
				try
				{
					((TileRef) o).getTile().onInventoryChanged();
				}
				catch (AppEngTileMissingException e)
				{
					/* the tile is gone */
				}
			}
		}
	}

	private ItemStack find(ItemStack is)
	{
		for (Object o : storedItems)
			if ( Platform.isSameItem((ItemStack) o, is) )
				return (ItemStack) o;
		return null;
	}

	/**
	 * A preformatted cell takes only types that match an entry by isSameItemType, a separate test
	 * from the isSameItem that find uses.
	 */
	private boolean canAccept(ItemStack is)
	{
		if ( isBlackListed(is) )
			return false;
		if ( !isPreformatted() )
			return true;
		for (Object o : preformatted)
			if ( Platform.isSameItemType((ItemStack) o, is) )
				return true;
		return false;
	}

	/**
	 * How many of a type still fit: into the bytes left, and for a new type after its bytes per
	 * type are taken.
	 */
	private long roomFor(ItemStack is)
	{
		if ( !canAccept(is) )
			return 0;
		if ( find(is) != null )
			return remainingItemCount();
		if ( !canHoldNewItem() )
			return 0;
		// With 1024 total bytes, 8 bytes per type and 19 used, 1005 are free, so a new type gets
		// (1005 - 8) * 8 = 7976 items.
		return (freeBytes() - cellType.BytePerType()) * ITEMS_PER_BYTE;
	}

	@Override
	public long totalBytes()
	{
		return cellType.getBytes();
	}

	@Override
	public long usedBytes()
	{
		// With 8 bytes per type, 2 types and 17 items: 2 * 8 + (17 + 7) / 8 = 16 + 3 = 19.
		return storedItems.size() * (long) cellType.BytePerType() + (storedItemCount + ITEMS_PER_BYTE - 1) / ITEMS_PER_BYTE;
	}

	@Override
	public long freeBytes()
	{
		return totalBytes() - usedBytes();
	}

	@Override
	public long unusedItemCount()
	{
		// The items that still fit in the last, partly filled byte: 17 stored gives 17 % 8 = 1, so
		// 7 more fit; a full byte gives 0.
		long r = storedItemCount % ITEMS_PER_BYTE;
		return r == 0 ? 0 : ITEMS_PER_BYTE - r;
	}

	@Override
	public long storedItemTypes()
	{
		return storedItems.size();
	}

	@Override
	public long storedItemCount()
	{
		return storedItemCount;
	}

	@Override
	public long getTotalItemTypes()
	{
		return MAX_ITEM_TYPES;
	}

	@Override
	public long remainingItemTypes()
	{
		long byBytes = freeBytes() / cellType.BytePerType();
		// Clamped to 0 when the bytes are overspent, and to the types left under the cap of 63.
		return Math.max(0, Math.min(MAX_ITEM_TYPES - storedItems.size(), byBytes));
	}

	@Override
	public long remainingItemCount()
	{
		// With 1005 free bytes and 17 items stored: 1005 * 8 + 7 = 8047.
		return freeBytes() * ITEMS_PER_BYTE + unusedItemCount();
	}

	@Override
	public boolean canHoldNewItem()
	{
		// Needs strictly more free bytes than one type costs, so a new type keeps at least one
		// byte for its items.
		return storedItems.size() < MAX_ITEM_TYPES && freeBytes() > cellType.BytePerType();
	}

	@Override
	public boolean containsItemType(ItemStack i)
	{
		return find(i) != null;
	}

	@Override
	public long countOfItemType(ItemStack i)
	{
		ItemStack is = find(i);
		return is == null ? 0 : is.stackSize;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack input)
	{
		// Simulates an add without changing the cell: null when everything fits, otherwise a copy
		// holding the part that would be refused.
		if ( input == null || input.stackSize == 0 )
			return null;
		long room = roomFor(input);
		if ( room >= input.stackSize )
			return null;
		ItemStack left = input.copy();
		left.stackSize -= (int) room;
		return left;
	}

	@Override
	public ItemStack addItems(ItemStack input)
	{
		if ( input == null || input.stackSize == 0 )
			return null;

		// When nothing fits, the caller's own stack comes back unchanged. A new type starts as a
		// zero-count copy, so the same increment serves both cases.
		int added = (int) Math.min(roomFor(input), input.stackSize);
		if ( added <= 0 )
			return input;

		ItemStack is = find(input);
		if ( is == null )
		{
			is = input.copy();
			is.stackSize = 0;
			storedItems.add(is);
		}
		is.stackSize += added;
		storedItemCount += added;
		saveChanges();

		if ( added == input.stackSize )
			return null;
		ItemStack left = input.copy();
		left.stackSize -= added;
		return left;
	}

	@Override
	public ItemStack extractItems(ItemStack request)
	{
		if ( request == null || request.stackSize == 0 )
			return null;
		// Gives back at most what is stored. An emptied type is removed so it stops costing bytes,
		// and the save then drops its last tag.
		ItemStack is = find(request);
		if ( is == null )
			return null;

		ItemStack out = is.copy();
		out.stackSize = Math.min(request.stackSize, is.stackSize);
		is.stackSize -= out.stackSize;
		storedItemCount -= out.stackSize;
		if ( is.stackSize <= 0 )
			storedItems.remove(is);
		saveChanges();
		return out;
	}

	@Override
	public List getAvailableItems(List out)
	{
		for (Object o : storedItems)
			Platform.addStackToList(out, (ItemStack) o);
		return out;
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded)
	{
		long room = roomFor(i);
		// A maxNeeded of -1 means no cap.
		return maxNeeded != -1 && room > maxNeeded ? maxNeeded : room;
	}

	@Override
	public List getPreformattedItems()
	{
		// Returns the live list itself.
		return preformatted;
	}

	@Override
	public boolean isPreformatted()
	{
		return !preformatted.isEmpty();
	}

	@Override
	public void setPreformattedItems(List in)
	{
		// Old "pf#" tags go first; nulls are skipped and each entry is stored as a single item, so
		// the indexes stay contiguous.
		for (int x = 0; x < data.getInteger("pf"); x++)
			data.removeTag("pf#" + x);
		preformatted.clear();
		if ( in != null )
		{
			for (Object o : in)
			{
				if ( o == null )
					continue;
				ItemStack is = ((ItemStack) o).copy();
				is.stackSize = 1;
				data.setCompoundTag("pf#" + preformatted.size(), is.writeToNBT(new NBTTagCompound()));
				preformatted.add(is);
			}
		}
		data.setInteger("pf", preformatted.size());
	}

	@Override
	public String getName()
	{
		return data.getString("name");
	}

	@Override
	public void setName(String name)
	{
		data.setString("name", name == null ? "" : name);
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		priority = p;
	}

	@Override
	public IMEInventoryHandler getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IMEInventoryHandler p)
	{
		parent = p;
	}

	@Override
	public void setUpdateTarget(TileEntity te)
	{
		// Each call adds another reference, so a tile registered twice is notified twice.
		if ( src == null )
			src = new ArrayList();
		src.add(new TileRef(te));
	}

	@Override
	public void setGrid(IGridInterface g)
	{
		grid = g;
	}

	@Override
	public IGridInterface getGrid()
	{
		return grid;
	}

	@Override
	public void removeGrid(IGridInterface g, IMEInventoryHandler ignore, List duplicates)
	{
		// a cell holds no other handlers.
	}

	@Override
	public void validate(List duplicates)
	{
		// a cell holds no other handlers.
	}
}
