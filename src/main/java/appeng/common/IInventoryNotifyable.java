package appeng.common;

/**
 * Owner of an AppEngInternalInventory; told about every change of it.
 */
public interface IInventoryNotifyable
{
	/**
	 * Called on every change of inv.
	 */
	void InvChanged(AppEngInternalInventory inv, String operation);

	void markForUpdate();
}
