package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ItemStack;

/**
 * 16k cell: 16384 bytes, and the bytes per type of the 1k cell. Taking it apart returns a storage
 * block, the part its shapeless recipe adds to a housing.
 */
public class ItemCell16k extends ItemCell1k
{

	public ItemCell16k(AppEngMultiItem myID)
	{
		super( myID );
		name = "ME 16k Storage";
		// 16384 = 16 * 1024 bytes; the cost per type is inherited unchanged.
		bytes = 16384;
	}

	@Override
	protected ItemStack getInternalPart()
	{
		// A copy, so changes to the returned stack leave the shared material alone.
		return Materials.matStorageBlock.copy();
	}
}
