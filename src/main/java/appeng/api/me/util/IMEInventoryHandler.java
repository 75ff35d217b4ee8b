package appeng.api.me.util;

import java.util.List;

import unnamed.TileEntity;

/**
 * Storage as the network sees it: bytes, a priority, a preformat list, a name, and its place in
 * the tree of cell arrays of a grid.
 */
public interface IMEInventoryHandler extends IMEInventory
{
	/**
	 * Handlers form a tree inside a grid's cell arrays; setParent hangs this one under another.
	 */
	IMEInventoryHandler getParent();

	void setParent(IMEInventoryHandler p);

	void setUpdateTarget(TileEntity te);

	long totalBytes();

	long freeBytes();

	long usedBytes();

	long unusedItemCount();

	boolean canHoldNewItem();

	List getPreformattedItems();

	boolean isPreformatted();

	/**
	 * The server handler passes an empty list to remove the format.
	 */
	void setPreformattedItems(List in);

	String getName();

	void setName(String name);

	int getPriority();

	void setPriority(int p);

	void setGrid(IGridInterface grid);

	IGridInterface getGrid();

	void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List duplicates);

	void validate(List duplicates);
}
