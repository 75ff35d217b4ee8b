/*
 * Defines a 1k storage cell item with a 1024-byte capacity and an 8-byte cost per stored type. Its
 * tooltip reports the cell's name, byte and type usage and preformatted state, read through
 * CellInventory. Sneak-right-clicking an empty cell gives the player the inner storage part and
 * turns the held item into an empty housing, provided the part fits in the inventory. Subclasses
 * change the capacity, per-type cost and inner part.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.me.AppEngCellRegistry;
import appeng.me.CellInventory;
import appeng.util.InventoryAdaptor;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.World;

public class ItemCell1k extends AppEngSubItem implements IStorageCell
{

    @Override
    public int BytePerType()
    {
        return 8;
    }

    @Override
    public void addInformation(ItemStack itemstack, EntityPlayer par2EntityPlayer, List lines, boolean par4)
    {
        // With no cell inventory for the stack, the tooltip is left unchanged.
        IMEInventoryHandler inv = CellInventory.getCell(itemstack);

        if (inv != null)
        {
            String Name = inv.getName();
            if (Name != null && Name.length() > 0)
            {
                // The custom name is appended to the tooltip's first line, the item's title.
                String pn = (String) lines.get(0);
                pn += " - " + Name;

                lines.set(0, pn);
            }
            lines.add(inv.usedBytes() + " of " + inv.totalBytes() + " Bytes Used");
            lines.add(inv.storedItemTypes() + " of " + inv.getTotalItemTypes() + " Types");
            if (inv.isPreformatted())
                lines.add("Preformatted");
        }
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World par2World, EntityPlayer entityplayer)
    {

        // Only a sneaking player can take the cell apart, and only when it stores no item types,
        // so no stored items are lost.
        if (entityplayer.isSneaking())
        {
            IMEInventory cell = AppEngCellRegistry.getCellHandler(itemstack);
            if (cell.storedItemTypes() == 0)
            {
                InventoryAdaptor a = InventoryAdaptor.getAdaptor(entityplayer, null);
                // Items are added only after a simulated add returns null, so the part is not
                // dropped or partly added.
                if (a.simulateAdd(getInternalPart()) == null)
                {
                    a.addItems(getInternalPart());
                    // Returning the housing replaces the held cell stack with it.
                    return Materials.matStorageCellHouseing.copy();
                }
            }
        }

        return itemstack;
    }

    /**
     * Part given back on disassembly; overridden by larger cells.
     */
    protected ItemStack getInternalPart()
    {
        return Materials.matStorageCell.copy();
    }

    public ItemCell1k(AppEngMultiItem myID)
    {
        super(myID);
        name = "ME 1k Storage";
        bytes = 1024;
    }

    /**
     * Capacity in bytes, set by each constructor.
     */
    int bytes;

    @Override
    public int getBytes()
    {
        return bytes;
    }

}
