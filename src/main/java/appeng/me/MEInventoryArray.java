/*
 * Combines a list of storage handlers into one handler that sums their counts and spreads
 * insertions and extractions across them in descending priority order. Construction makes each
 * element a child by setting its parent. It then runs validate over the children, so that handlers
 * bound to a grid already reachable elsewhere in the tree are detached from whichever array holds
 * them, and only after that does it sort. Watched tiles registered through setUpdateTarget are
 * told how many items each insertion actually stored. Nested arrays take part through the same
 * interface, with removeGrid and validate walking the tree recursively.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngException;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.TileEntity;
import unnamed.ItemStack;

public class MEInventoryArray implements IMEInventoryHandler {
	IMEInventoryHandler parent;
	/**
	 * Child handlers, kept sorted by priority after construction; the list passed in is used
	 * directly rather than copied, and duplicate removal may take entries out of it.
	 */
	List Cells;
	/**
	 * Tile references registered through setUpdateTarget; null until the first registration.
	 */
	List src;

	public IMEInventoryHandler getParent() {
		return parent;
	}

	public void setParent(IMEInventoryHandler _p) {
		parent = _p;
	}

	public void setUpdateTarget(TileEntity e) {
		if (src == null)
			src = new ArrayList();
		src.add(new TileRef(e));
	}

	// highest priority first
	private static Comparator COMPARATOR = new Comparator<IMEInventoryHandler>() {
		@Override
		public int compare(IMEInventoryHandler o1, IMEInventoryHandler o2) {
			// Subtracting the first priority from the second gives descending order: priorities 5
			// and 2 yield 2 - 5 = -3, so the 5 sorts ahead.
			return o2.getPriority() - o1.getPriority();
		}
	};

	private MEInventoryArray(List List) throws AppEngException {
		Cells = List;

		// Any null or non-handler element aborts construction with an exception, which
		// getMEInventoryArray turns into a null result.
		Iterator<IMEInventoryHandler> i = Cells.iterator();
		while (i.hasNext()) {
			Object c = i.next();
			if (c != null && c instanceof IMEInventoryHandler) {
				IMEInventoryHandler cell = (IMEInventoryHandler) c;
				cell.setParent(this);
			} else {
				throw new AppEngException(
						"Tainted List, expected clean list of IMEInventories for CellArray, got something else.");
			}
		}

		// Each child adds the handlers it finds to be duplicates; each one is then removed from
		// the array that owns it and orphaned, so it is reached only once.
		List duplicates = new LinkedList();
		i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = i.next();
			c.validate(duplicates);
		}

		i = duplicates.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = i.next();
			IMEInventoryHandler parent = c.getParent();
			if (parent != null && parent instanceof MEInventoryArray) {
				((MEInventoryArray) parent).Cells.remove(c);
			}
			c.setParent(null);
		}

		// Sorting comes last so that the priority order covers only the cells that survived
		// duplicate removal.
		Collections.sort(Cells, COMPARATOR);
	}

	public static IMEInventoryHandler getMEInventoryArray(List o) {
		try {
			return new MEInventoryArray(o);
		} catch (AppEngException e) {
			return null;
		}
	}

	public long totalBytes() {
		int totalBytes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			totalBytes += c.totalBytes();
		}
		return totalBytes;
	}

	public long freeBytes() {
		int freeBytes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			freeBytes += c.freeBytes();
		}
		return freeBytes;
	}

	public long usedBytes() {
		int usedBytes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			usedBytes += c.usedBytes();
		}
		return usedBytes;
	}

	public long storedItemTypes() {
		int storedItemTypes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			storedItemTypes += c.storedItemTypes();
		}
		return storedItemTypes;
	}

	public long storedItemCount() {
		int storedItemCount = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			storedItemCount += c.storedItemCount();
		}
		return storedItemCount;
	}

	public long remainingItemTypes() {
		int remainingItemTypes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			remainingItemTypes += c.remainingItemTypes();
		}
		return remainingItemTypes;
	}

	public long remainingItemCount() {
		long remainingItemCount = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			remainingItemCount += c.remainingItemCount();
		}
		return remainingItemCount;
	}

	public long unusedItemCount() {
		long unusedItemCount = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			unusedItemCount += c.unusedItemCount();
		}
		return unusedItemCount;
	}

	public long getTotalItemTypes() {
		long getTotalItemTypes = 0;
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			getTotalItemTypes += c.getTotalItemTypes();
		}
		return getTotalItemTypes;
	}

	public boolean canHoldNewItem() {
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			if (c.canHoldNewItem())
				return true;
		}
		return false;
	}

	public boolean containsItemType(ItemStack i) {
		Iterator x = Cells.iterator();
		while (x.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) x.next();
			if (c.containsItemType(i))
				return true;
		}
		return false;
	}

	public long countOfItemType(ItemStack i) {
		long total = 0;
		Iterator x = Cells.iterator();
		while (x.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) x.next();
			total += c.countOfItemType(i);
		}
		return total;
	}

	/**
	 * Passes the same output list through every child, so each one appends its items after the
	 * previous ones.
	 */
	public List getAvailableItems(List out) {
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			out = c.getAvailableItems(out);
		}
		return out;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack input) {
		Iterator<IMEInventoryHandler> i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler inv = i.next();
			// Each cell sees only the remainder the previous one could not take; a null result
			// means everything fits and ends the walk.
			input = inv.calculateItemAddition(input);

			if (input == null)
				return input;
		}
		return input;
	}

	public ItemStack addItems(ItemStack input) {
		if (input == null)
			return null;
		if (input.stackSize == 0)
			return null;

		// Three passes in priority order: first cells that already hold the type, then
		// preformatted cells whose filter lists it, then every cell. A later pass only sees what
		// the earlier ones left over.
		Iterator<IMEInventoryHandler> i = Cells.iterator();

		// cells that already hold this item type first
		while (i.hasNext()) {
			IMEInventoryHandler inv = i.next();
			if (inv.containsItemType(input)) {
				ItemStack after = inv.addItems(input);
				if (after == null)
					updateSrc(input.stackSize, input);
				else
					updateSrc(input.stackSize - after.stackSize, input);
				input = after;

				if (input == null)
					return input;
			}
		}

		// check preformatted stuff...
		i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler inv = i.next();
			if (inv.isPreformatted()) {
				List is = inv.getPreformattedItems();
				for (int x = 0; x < is.size(); x++) {
					if (Platform.isSameItemType((ItemStack) is.get(x), input)) {
						ItemStack after = inv.addItems(input);
						// The stored amount is the offered size minus what came back, so 64
						// offered with 10 returned reports 54 to watched tiles.
						updateSrc(input.stackSize - (after == null ? 0 : after.stackSize), input);
						input = after;
						if (input == null)
							return input;
					}
				}
			}
		}

		i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler inv = i.next();
			ItemStack after = inv.addItems(input);
			if (after == null)
				updateSrc(input.stackSize, input);
			else
				updateSrc(input.stackSize - after.stackSize, input);
			input = after;

			if (input == null)
				return input;
		}
		return input;
	}

	/**
	 * Tells each registered tile that implements IIMEInventoryWatched how many items were stored,
	 * as a copy of the input resized to that count. Nothing is sent for a count of zero or less,
	 * and tiles that can no longer be found are skipped.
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

	public ItemStack extractItems(ItemStack request) {
		// returns a stack of the items it was able to remove...
		ItemStack Gathered = request.copy();
		ItemStack Req = request.copy();
		// Requests are capped at one maximum stack, and only cells already holding the type are
		// asked. For 100 requested with a limit of 64, Req starts at 64; a cell giving 40 leaves
		// 24 to ask of the next, and the method returns once 64 are gathered.
		int request_stackSize = request.stackSize;
		if (request_stackSize > request.getMaxStackSize())
			request_stackSize = request.getMaxStackSize();

		Req.stackSize = request_stackSize;
		Gathered.stackSize = 0;

		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler inv = (IMEInventoryHandler) i.next();
			if (inv.containsItemType(request)) {
				ItemStack retrieved = inv.extractItems(Req);

				if (retrieved != null) {
					Gathered.stackSize += retrieved.stackSize;
					Req.stackSize -= retrieved.stackSize;
				}

				if (request_stackSize == Gathered.stackSize)
					return Gathered;
			}
		}

		// Returns null rather than an empty stack when no cell gave anything.
		if (Gathered.stackSize == 0)
			return null;
		else
			return Gathered;
	}

	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded) {
		int totalSpace = 0;

		Iterator inventories = Cells.iterator();
		while (inventories.hasNext()) {
			IMEInventory inv = (IMEInventory) inventories.next();
			totalSpace += inv.getAvailableSpaceByItem(i, maxNeeded);

			// A maxNeeded of -1 means no cap. Otherwise the sum is clipped once it passes the cap,
			// so cells offering 60 and 50 against a cap of 100 return 100 without asking further
			// cells.
			if (maxNeeded != -1 && totalSpace > maxNeeded)
				return maxNeeded;
		}
		return totalSpace;
	}

	/**
	 * An array has no filter of its own, so a parent array passes over it in the preformatted pass
	 * of addItems.
	 */
	public List getPreformattedItems() {
		return null;
	}

	public boolean isPreformatted() {
		return false;
	}

	public void setPreformattedItems(List in) {
		// noop!
	}

	@Override
	public void setName(String name) {
	}

	@Override
	public int getPriority() {
		// A fixed priority of 0 decides where a nested array sorts among its siblings.
		return 0;
	}

	@Override
	public void setPriority(int p) {

	}

	@Override
	public String getName() {
		return "";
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
		// Collects every handler in this subtree, other than ignore, that is bound to the given
		// grid. A matching handler is added without descending into it, while a non-matching one
		// is searched further.
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler h = (IMEInventoryHandler) i.next();
			if (h == ignore)
				continue;

			if (h.getGrid() == grid)
				duplicates.add(h);
			else
				h.removeGrid(grid, ignore, duplicates);
		}
	}

	@Override
	public void validate(List duplicates) {
		// Handlers already flagged as duplicates are not checked again.
		if (duplicates.indexOf(this) != -1)
			return;

		// Starting at the root of the tree lets the search find grid matches anywhere, not only
		// below this array; passing this array as ignore keeps it from flagging itself.
		if (getGrid() != null) {
			IMEInventoryHandler top = this;
			while (top.getParent() != null)
				top = top.getParent();

			top.removeGrid(this.getGrid(), this, duplicates);
		}

		// Children are checked afterwards, and any of them already flagged here returns at once.
		Iterator i = Cells.iterator();
		while (i.hasNext()) {
			IMEInventoryHandler c = (IMEInventoryHandler) i.next();
			c.validate(duplicates);
		}
	}

}
