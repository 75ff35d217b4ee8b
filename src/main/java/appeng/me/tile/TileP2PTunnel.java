/*
 * Grid machine on TileMEWInventory with nine slots, a fixed texture and inventory name, and a
 * drain of one power unit per tick.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.me.basetiles.TileMEWInventory;

public class TileP2PTunnel extends TileMEWInventory implements IGridMachine {
    public TileP2PTunnel() {
		super(9);
	}

	
	@Override
    public int getBlockTextureFromSide(int side) {
        return 21;
    }

    public String getInvName()
    {
        return "ME P2P Tunnel";
    }

    @Override
	public int getPowerDrainPerTick() {
		return 1;
	}	
}
