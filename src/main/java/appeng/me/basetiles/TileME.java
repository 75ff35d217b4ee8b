/*
 * Holds an ME tile's grid link and power flag. terminate() clears the grid, onInventoryChanged
 * notifies a set grid, and getGrid hides a grid that reports itself invalid.
 */
package appeng.me.basetiles;

import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngTile;

public abstract class TileME extends AppEngTile
{

	protected TileME() {
	}

	private IGridInterface myGrid = null;
	public boolean hasPower = false;

	public boolean isPowered()
	{
		return hasPower;
	}

	@Override
	protected void terminate() {
		super.terminate();
		// The grid reference is dropped when the tile ends, so a removed tile no longer reaches
		// it.
		setGrid( null);
	}

	@Override
	public void onInventoryChanged()
	{
		super.onInventoryChanged();

		if (myGrid != null)
			myGrid.onInventoryChange();
	}

	public IGridInterface getGrid()
	{
		// A null grid fails the instanceof test, and a grid whose isValid is false is also
		// reported as null.
		return myGrid instanceof IGridInterface ? myGrid.isValid() ? myGrid : null : null;
	}

	public void setGrid(IGridInterface gi)
	{
		myGrid = gi;
	}

	public void setPowerStatus(boolean _hasPower)
	{
		hasPower = _hasPower;
	}
}
