/*
 * A registry that other code adds new storage cell handlers to.
 */
package appeng.api;

public interface ICellRegistry
{
	void addCellHandler(ICellHandler h);
}
