package appeng.api.me.tiles;

/**
 * Storage whose priority decides where the network puts items first.
 */
public interface IPriorityTile
{
	int getPriority();

	/**
	 * Changes where the network puts items first.
	 */
	void setPriority(int p);
}
