package appeng.api.me.tiles;

/**
 * A network part that draws power each tick.
 */
public interface IGridMachine extends IGridTileEntity
{
	/**
	 * The power the grid takes from this part each tick.
	 */
	int getPowerDrainPerTick();
}
