/*
 * Defines the dark ME cable block, which creates a TileDarkCable, shows the first dark cable
 * texture on every side and always reports color 0.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileDarkCable;

import unnamed.TileEntity;
import unnamed.World;

public class BlockDarkCable extends BlockCableBase implements IColoredMETile {

    public BlockDarkCable(AppEngMultiBlock mb) {
        super(mb);
        name = "ME Dark Cable";
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, int blockid) {
        super.onNeighborBlockChange(world, x, y, z, blockid);
        // Marks the block for a world update on any neighbor change.
        world.markBlockForUpdate(x, y, z);
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileDarkCable();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        return cableColorTexturesDark[0];
    }

    @Override
    public void setColor(int offset) {
        // the dark cable's color is fixed
    }

    @Override
    public int getColor() {
        // Always 0, matching the fixed texture index and the empty setColor.
        return 0;
    }
}
