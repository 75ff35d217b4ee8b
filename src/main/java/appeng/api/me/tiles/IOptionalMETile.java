package appeng.api.me.tiles;

/**
 * A part that joins the network only while it is enabled.
 */
public interface IOptionalMETile
{
	/**
	 * While this is false the part stays off the network.
	 */
	boolean isEnabled();
}
