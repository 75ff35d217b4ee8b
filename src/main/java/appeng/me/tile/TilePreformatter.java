package appeng.me.tile;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTile;
import appeng.me.AppEngCellRegistry;

import java.util.List;

import unnamed.bq;
import unnamed.ur;
import unnamed.yc;

/**
 * Holds one cell slot and a 64-slot types inventory that mirrors the cell's preformatted item
 * list.
 */
public class TilePreformatter extends AppEngTile {

    public class TileAlertingInventory extends AppEngInternalInventory {

        public TileAlertingInventory(AppEngTile _te, int s) {
            super(_te, s);
        }

        // copies the preformatted items of the inserted cell into the types inventory
        @Override
        public void d() {
            // Runs after super.d(). Types are rewritten only when a preformatted cell is present:
            // slot x gets list entry x, slots past the list end are cleared, and entries beyond 64
            // are ignored. Removing the cell leaves types as they were.
            super.d();
            if ( a(0) != null )
            {
            	IMEInventoryHandler mei = AppEngCellRegistry.getCellHandler(a(0));
            	if ( mei != null && mei.isPreformatted() )
            	{
            		List List1 = mei.getPreformattedItems();
            		if ( List1 != null )
            		{
            			// The owning tile must be a TilePreformatter, or this cast fails.
            			TilePreformatter tp = (TilePreformatter)te;
            			AppEngInternalInventory ty = tp.types; 	
            			
            			for (int x = 0; x < ty.k_(); x++)
            			{
            				if ( x < List1.size() )
            					ty.a(x,(ur) List1.get(x));
            				else
            					ty.a(x,null);            					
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
        types = new AppEngInternalInventory(this,64);
    }
    
    public boolean getDrops(yc world, int x, int y, int z, List drops) {

    	// Only the cell drops; the types inventory is not added.
    	if (cellinv.a(0) != null)
        	drops.add( cellinv.a(0) );
        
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
    public void a(bq tagCompound) {
        super.a(tagCompound);

        bq Cell = tagCompound.l("cell");
        ur cell =  ur.a(Cell);
        this.cellinv.a(0,cell);
        
        
    }

    @Override
    public void b(bq tagCompound) {
        // Only the cell is saved; the types inventory is not written.
        super.b(tagCompound);
        
        bq cell = new bq();
        if (this.cellinv.a(0) != null)
        	cellinv.a(0).b(cell);
        tagCompound.a("cell", cell);
    }
}
