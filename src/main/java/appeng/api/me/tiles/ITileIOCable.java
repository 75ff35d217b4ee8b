package appeng.api.me.tiles;

import unnamed.IInventory;

/**
 * A bus with filter slots.
 */
public interface ITileIOCable extends IConfigureableTile
{
	/**
	 * The filter slots, as distinct from the named settings that getConfiguration(String) returns.
	 */
	IInventory getConfiguration();
}
