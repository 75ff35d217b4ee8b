package appeng.me.crafting;

/**
 * Told when a job under its crafting manager is finished.
 */
public interface ICraftingManagerOwner
{
	/**
	 * cm is the manager whose job finished, so one owner can tell several apart.
	 */
	void jobDone(CraftingManager cm);
}
