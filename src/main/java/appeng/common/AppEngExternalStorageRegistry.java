/*
 * Keeps external storage handlers in the order they were added, and looks up the first one that
 * accepts a given tile entity.
 */
package appeng.common;

import appeng.api.IExternalStorageHandler;
import appeng.api.IExternalStorageRegistry;

import java.util.ArrayList;
import java.util.List;

import unnamed.TileEntity;

public class AppEngExternalStorageRegistry implements IExternalStorageRegistry
{

	List Handlers = new ArrayList();

	/**
	 * Walks the handlers in registration order and returns the first whose canHandle is true, so
	 * an earlier handler wins over later ones. It returns null when none match or none are
	 * registered.
	 */
	public IExternalStorageHandler getHandler(TileEntity te)
	{
		for (Object x : Handlers)
		{
			IExternalStorageHandler handler = (IExternalStorageHandler) x;
			if ( handler.canHandle(te) )
				return handler;
		}
		return null;
	}

	@Override
	public void addExternalStorageInterface(IExternalStorageHandler ei)
	{
		Handlers.add(ei);
	}

}
