/*
 * A registry that takes handlers for the inventories of other blocks.
 */
package appeng.api;

public interface IExternalStorageRegistry
{
	void addExternalStorageInterface(IExternalStorageHandler ei);
}
