package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ItemStack;

/**
 * 64k cell: 65536 bytes, and the bytes per type of the 1k cell. Taking it apart returns a storage
 * cluster, the part its shapeless recipe adds to a housing.
 */
public class ItemCell64k extends ItemCell1k
{

	public ItemCell64k(AppEngMultiItem myID)
	{
		super( myID );
		name = "ME 64k Storage";
		// 65536 = 64 * 1024 bytes; the cost per type is inherited unchanged.
		bytes = 65536;
	}

	@Override
	protected ItemStack getInternalPart()
	{
		// A copy, so changes to the returned stack leave the shared material alone.
		return Materials.matStorageCluster.copy();
	}
}
