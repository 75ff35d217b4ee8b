package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * A tile whose cells become storage of the network it is on.
 */
public interface ICellContainer
{
	/**
	 * The storage of all the cells the tile holds, given as one handler.
	 */
	IMEInventoryHandler getCellArray();
}
