/*
 * Reads and sets the block position stored in a location pattern.
 */
package appeng.api.me.util;

import appeng.api.WorldCoord;

public interface ILocationPattern
{
	WorldCoord getLocation();

	void setLocation(int x, int y, int z);
}
