/*
 * Stand-in for the game engine's crafting grid; it tells its container when it changes.
 */
package unnamed;

public class InventoryCrafting extends InventoryBasic
{
	private final Container eventHandler;
	private final int width;

	public InventoryCrafting(Container c, int w, int h)
	{
		super("container.crafting", w * h);
		eventHandler = c;
		width = w;
	}

	public ItemStack getStackInRowAndColumn(int row, int column)
	{
		return row >= 0 && row < width && column >= 0 && column < getSizeInventory() / width ? getStackInSlot(row + column * width) : null;
	}

	public void onInventoryChanged()
	{
		if ( eventHandler != null )
			eventHandler.onCraftMatrixChanged(this);
	}
}
