/*
 * A 4k storage cell: 4096 bytes, 128 bytes per stored type, and a storage segment returned on
 * disassembly instead of a cell part.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ItemStack;

public class ItemCell4k extends ItemCell1k
{

    public ItemCell4k(AppEngMultiItem myID)
    {
        super(myID);
        name = "ME 4k Storage";
        bytes = 4096;
    }

    @Override
    public int BytePerType() {
        return 128;
    };

    @Override
    protected ItemStack getInternalPart()
    {
        return Materials.matStorageSegment.copy();
    }
}
