package appeng.api.me.tiles;

import appeng.api.WorldCoord;
import appeng.api.me.util.IGridInterface;

/**
 * A tile that is part of a network.
 */
public interface IGridTileEntity
{
	WorldCoord getLocation();

	IGridInterface getGrid();

	/**
	 * The packet handlers treat a null grid as "on no network" and do nothing.
	 */
	void setGrid(IGridInterface gi);

	void setPowerStatus(boolean hasPower);

	boolean isPowered();
}
