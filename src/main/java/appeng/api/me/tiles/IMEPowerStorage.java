package appeng.api.me.tiles;

/**
 * A tile with its own store of power.
 */
public interface IMEPowerStorage
{
	/**
	 * for_what labels the use; the other overload leaves the label out.
	 */
	boolean useMEEnergy(float use, String for_what);

	boolean useMEEnergy(float use);
}
