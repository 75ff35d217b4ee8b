package appeng.api;

import appeng.api.me.util.IMEInventory;

import unnamed.TileEntity;

/**
 * Lets the network store items in another block's inventory.
 */
public interface IExternalStorageHandler
{
	boolean canHandle(TileEntity te);

	/**
	 * Meant for tiles that canHandle accepted.
	 */
	IMEInventory getInventory(TileEntity te);
}
