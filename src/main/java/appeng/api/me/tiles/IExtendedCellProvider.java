package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * A cell provider that serves a view by name: ALL, STORED or CRAFTABLE.
 */
public interface IExtendedCellProvider extends ICellProvider
{
	/**
	 * view is one of the names listed in the interface comment.
	 */
	IMEInventoryHandler provideCell(String view);
}
