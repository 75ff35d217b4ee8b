/*
 * Defines the colored ME cable block, where the color index given at construction chooses the name
 * suffix, the lit texture shown on every side, and the color passed to each new TileCable.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileCable;

import unnamed.TileEntity;
import unnamed.World;

public class BlockCable extends BlockCableBase implements IColoredMETile {

    int cableOffset = 0;

    public BlockCable(AppEngMultiBlock mb, int colorOffset) {
        super(mb);
        cableOffset = colorOffset;
        // Index 0 gives the plain name; any positive index appends the matching Colors entry.
        name = "ME Cable" + (colorOffset > 0 ? " - " + Colors[colorOffset] : "");
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, int blockid) {
        super.onNeighborBlockChange(world, x, y, z, blockid);
        // Marks this block for a world update whenever a neighbor changes.
        world.markBlockForUpdate(x, y, z);
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileCable(cableOffset);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        return cableColorTexturesLit[cableOffset];
    }

    /**
     * Changes the index that getBlockTextureFromSide and createNewTileEntity read afterwards.
     */
    @Override
    public void setColor(int offset) {
        cableOffset = offset;
    }

    @Override
    public int getColor() {
        return cableOffset;
    }

}
