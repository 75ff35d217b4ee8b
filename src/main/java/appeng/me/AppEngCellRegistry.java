package appeng.me;

import appeng.api.ICellHandler;
import appeng.api.ICellRegistry;
import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemStack;

/**
 * The registered cell handlers; the first that knows a stack opens it.
 */
public class AppEngCellRegistry implements ICellRegistry
{
	/**
	 * The list is static and kept in registration order. The first registered handler that accepts
	 * a stack wins, whichever registry instance added it.
	 */
	private static List handlers = new ArrayList();

	@Override
	public void addCellHandler(ICellHandler h)
	{
		handlers.add(h);
	}

	public static boolean isCell(ItemStack is)
	{
		return getHandler(is) != null;
	}

	/**
	 * A new inventory over the cell stack on each call; null for a stack that is no cell.
	 */
	public static IMEInventoryHandler getCellHandler(ItemStack is)
	{
		ICellHandler h = getHandler(is);
		return h == null ? null : h.getCellHandler(is);
	}

	private static ICellHandler getHandler(ItemStack is)
	{
		// A null stack is no cell, and handlers are never asked about it.
		if ( is == null )
			return null;
		for (Object o : handlers)
			if ( ((ICellHandler) o).isCell(is) )
				return (ICellHandler) o;
		return null;
	}
}
