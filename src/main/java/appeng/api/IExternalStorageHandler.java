package appeng.api;

import unnamed.TileEntity;

/**
 * Lets the network store items in another block's inventory.
 */
public interface IExternalStorageHandler
{
	boolean canHandle(TileEntity te);
}
