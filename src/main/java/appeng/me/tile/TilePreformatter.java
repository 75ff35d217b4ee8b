/*
 * Holds one storage cell and a 64-slot types inventory. When the cell slot changes,
 * TileAlertingInventory looks up the cell's handler; if the handler reports preformatted items, it
 * copies that list into types. Only the cell is written to NBT and dropped; types is not saved.
 */
package appeng.me.tile;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTile;
import appeng.me.AppEngCellRegistry;

import java.util.List;

import unnamed.NBTTagCompound;
import unnamed.ItemStack;
import unnamed.World;

public class TilePreformatter extends AppEngTile {

    /**
     * Cell-slot inventory that refreshes its owning tile's types after every change.
     */
    public class TileAlertingInventory extends AppEngInternalInventory {

        public TileAlertingInventory(AppEngTile _te, int s) {
            super(_te, s);
        }

        // copies the preformatted items of the inserted cell into the types inventory
        @Override
        public void onInventoryChanged() {
            // Runs after super.onInventoryChanged(). Types are rewritten only when a preformatted cell is present:
            // slot x gets list entry x, slots past the list end are cleared, and entries beyond 64
            // are ignored. Removing the cell leaves types as they were.
            super.onInventoryChanged();
            if ( getStackInSlot(0) != null )
            {
            	IMEInventoryHandler mei = AppEngCellRegistry.getCellHandler(getStackInSlot(0));
            	if ( mei != null && mei.isPreformatted() )
            	{
            		List preformatted = mei.getPreformattedItems();
            		if ( preformatted != null )
            		{
            			// te is cast to TilePreformatter, so this inventory works only when owned
            			// by one.
            			TilePreformatter tp = (TilePreformatter)te;
            			AppEngInternalInventory ty = tp.types; 	
            			
            			for (int x = 0; x < ty.getSizeInventory(); x++)
            			{
            				if ( x < preformatted.size() )
            					ty.setInventorySlotContents(x,(ItemStack) preformatted.get(x));
            				else
            					ty.setInventorySlotContents(x,null);            					
            			}
            		}
            	}
            } 
        }
    }

    public TileAlertingInventory cellinv;
    public AppEngInternalInventory types;

    public TilePreformatter()
    {
        cellinv = new TileAlertingInventory(this,1);
        // Not written by writeToNBT; its contents come only from the cell's preformatted list.
        types = new AppEngInternalInventory(this,64);
    }
    
    /**
     * Only the cell is added to drops; the entries in types are not. Returns true.
     */
    public boolean getDrops(World world, int x, int y, int z, List drops) {

    	if (cellinv.getStackInSlot(0) != null)
        	drops.add( cellinv.getStackInSlot(0) );
        
        return true;
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        if (side == 0)
            return 0;
        if (side == 1)
            return 0x016;
        return 5;
    }

    @Override
    public void readFromNBT(NBTTagCompound tagCompound) {
        super.readFromNBT(tagCompound);

        NBTTagCompound Cell = tagCompound.getCompoundTag("cell");
        // Whatever loadItemStackFromNBT returns goes into slot 0 and replaces the current cell.
        ItemStack cell =  ItemStack.loadItemStackFromNBT(Cell);
        this.cellinv.setInventorySlotContents(0,cell);
        
        
    }

    @Override
    public void writeToNBT(NBTTagCompound tagCompound) {
        super.writeToNBT(tagCompound);
        
        NBTTagCompound cell = new NBTTagCompound();
        // For an empty slot, an empty compound is still written, so the cell tag is present in
        // every saved tile.
        if (this.cellinv.getStackInSlot(0) != null)
        	cellinv.getStackInSlot(0).writeToNBT(cell);
        tagCompound.setCompoundTag("cell", cell);
    }
}
