/*
 * Wraps a single IMEInventory so it can sit in a handler tree, adding a priority, an optional
 * filter list, parent and grid links, and tile notifications. Counts and item queries pass
 * straight to the wrapped inventory, while additions, addition estimates and space queries must
 * first pass the filter in canAccept. Stored amounts are reported to watched tiles through
 * updateSrc, and successful extractions mark every registered tile changed through updateTE. Byte
 * figures are always zero, and removeGrid and validate do nothing, so duplicate detection can only
 * flag this handler from an enclosing array.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TileEntity;
import unnamed.ItemStack;

public class MEInventoryHandler implements IMEInventoryHandler {
	int priority;
	/**
	 * Item types this handler may accept; null means no filter, which is what isPreformatted
	 * reports.
	 */
	List filter;

	IMEInventoryHandler parent;
	List src;
	IMEInventory inv;

	public IMEInventoryHandler getParent() {
		return parent;
	}

	public void setParent(IMEInventoryHandler _p) {
		parent = _p;
	}

	public MEInventoryHandler(IMEInventory obj) {
		inv = obj;
	}

	public long storedItemTypes() {
		return inv.storedItemTypes();
	}

	public long storedItemCount() {
		return inv.storedItemCount();
	}

	public long remainingItemCount() {
		return inv.remainingItemCount();
	}

	public long remainingItemTypes() {
		return inv.remainingItemTypes();
	}

	public boolean containsItemType(ItemStack i) {
		return inv.containsItemType(i);
	}

	public long getTotalItemTypes() {
		return inv.getTotalItemTypes();
	}

	public long countOfItemType(ItemStack i) {
		return inv.countOfItemType(i);
	}

	/**
	 * Marks every registered tile as changed after an extraction; tiles that can no longer be
	 * found are skipped.
	 */
	void updateTE() {
		if (src != null) {
			Iterator<TileRef> i = src.iterator();
			while (i.hasNext()) {
				try {
					TileEntity tile = i.next().getTile();
					tile.onInventoryChanged();
				} catch (AppEngTileMissingException e) {
					/* ignore */
				}
			}
		}
	}

	/**
	 * With a filter set, only listed types are accepted, so an empty non-null list accepts
	 * nothing; without a filter, everything is accepted.
	 */
	public boolean canAccept(ItemStack s) {
		if (isPreformatted()) {
			List l = getPreformattedItems();
			for (int x = 0; x < l.size(); x++)
				if (Platform.isSameItemType((ItemStack) l.get(x), s))
					return true;

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sends each registered watched tile a copy of the input sized to the stored amount; counts of
	 * zero or less send nothing.
	 */
	private void updateSrc(int old, ItemStack input) {
		if (src != null && old > 0) {

			Iterator<TileRef> i = src.iterator();
			while (i.hasNext()) {
				TileRef srci = i.next();
				try {
					TileEntity te = srci.getTile();
					if (te instanceof IIMEInventoryWatched) {
						ItemStack op = input.copy();
						op.stackSize = old;

						((IIMEInventoryWatched) te).signalInput(op);
					}
				} catch (AppEngTileMissingException e) {
					/* ignore */
				}
			}
		}
	}

	@Override
	public ItemStack addItems(ItemStack input) {
		if (input == null)
			return null;
		if (input.stackSize == 0)
			return null;
		if (!canAccept(input))
			return input;

		ItemStack Out = inv.addItems(input);
		// A null result means the wrapped inventory took all of it. A partial take is reported
		// only when the size changed, so 64 in and 64 back sends nothing.
		if (Out == null) {
			updateSrc(input.stackSize, input);
			return null;
		}
		if (Out.stackSize != input.stackSize)
			updateSrc(input.stackSize - Out.stackSize, input);
		return Out;
	}

	@Override
	public ItemStack extractItems(ItemStack request) {
		if (request == null)
			return null;
		if (request.stackSize == 0)
			return null;
		ItemStack Out = inv.extractItems(request);
		if (Out != null) {
			updateTE();
		}
		return Out;
	}

	@Override
	public List getAvailableItems(List out) {
		return inv.getAvailableItems(out);
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack input) {
		if (input == null)
			return null;
		if (input.stackSize == 0)
			return null;
		if (!canAccept(input))
			return input;

		return inv.calculateItemAddition(input);
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded) {
		// Returning 0 for filtered-out items keeps them out of an enclosing array's sum.
		if (canAccept(i))
			return inv.getAvailableSpaceByItem(i, maxNeeded);
		return 0;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public void setPriority(int p) {
		priority = p;
	}

	@Override
	public long totalBytes() {
		return 0;
	}

	@Override
	public long freeBytes() {
		return 0;
	}

	@Override
	public long usedBytes() {
		return 0;
	}

	@Override
	public long unusedItemCount() {
		return 0;
	}

	@Override
	public boolean canHoldNewItem() {
		// Any remaining type slot counts as room for a new item.
		return remainingItemTypes() > 0;
	}

	@Override
	public void setUpdateTarget(TileEntity e) {
		if (src == null)
			src = new ArrayList();
		src.add(new TileRef(e));
	}

	@Override
	public List getPreformattedItems() {
		return filter;
	}

	@Override
	public void setPreformattedItems(List in) {
		filter = in;
	}

	@Override
	public boolean isPreformatted() {
		return filter != null;
	}

	@Override
	public void setName(String name) {
		// noop.
	}

	@Override
	public String getName() {
		return "unnamed";
	}

	IGridInterface grid;

	@Override
	public void setGrid(IGridInterface grid) {
		this.grid = grid;
	}

	@Override
	public IGridInterface getGrid() {
		return grid;
	}

	@Override
	public void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List duplicates) {
		// this is a bottom thing hense it does nothing
	}

	@Override
	public void validate(List duplicates) {
		// this is bottom level hense this does nothing
	}
}
