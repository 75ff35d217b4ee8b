package appeng.me;

import appeng.api.me.items.IStorageCell;

import unnamed.Item;

/**
 * A storage cell item for the tests, of the given capacity.
 */
public class TestCell extends Item implements IStorageCell
{
	private final int bytes;
	private final int bytesPerType;

	/**
	 * Registers the cell handler once, when the class loads, so these cells are recognised as
	 * storage.
	 */
	static
	{
		new AppEngCellRegistry().addCellHandler(new BasicCellHandler());
	}

	public TestCell(int id, int b, int bpt)
	{
		super(id);
		bytes = b;
		bytesPerType = bpt;
		// One cell to a stack, as cells are.
		setMaxStackSize(1);
	}

	@Override
	public int getBytes()
	{
		return bytes;
	}

	@Override
	public int BytePerType()
	{
		return bytesPerType;
	}
}
