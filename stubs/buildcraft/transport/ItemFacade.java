/*
 * Stand-in for BuildCraft's facade item: a cover plate for pipes that looks like a block; the
 * damage value holds that block's id and metadata.
 */
package buildcraft.transport;

import unnamed.Item;

public class ItemFacade extends Item
{
	public ItemFacade(int id)
	{
		super(id);
	}

	public static int getBlockId(int encoded)
	{
		return encoded >>> 4;
	}

	public static int getMetaData(int encoded)
	{
		return encoded & 0xF;
	}
}
