/*
 * Handles the ME import bus block, trying facade handling from the base class first. A wrench,
 * sneaking or not, turns the bus's facing and pushes the change to its neighbors and the grid. Any
 * other click without sneaking opens the shared IO cable screen.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileInputCable;

import buildcraft.api.tools.IToolWrench;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.TileEntity;
import unnamed.World;

public class BlockInputCable extends BlockCableBase {

    public BlockInputCable(AppEngMultiBlock mb) {
        super(mb);
        name = "ME Import Bus";
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        return IColoredMETile.cableColorTexturesLit[0];
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileInputCable();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
        if (super.onBlockActivated(world, x, y, z, player, side)) {
            return true;
        }
        TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
        // The wrench branch does not check sneaking, so sneaking with a wrench also rotates.
        if (player.getCurrentEquippedItem() != null) {
            Item item = player.getCurrentEquippedItem().getItem();
            if (item instanceof IToolWrench) {
                TileEntity te = world.getBlockTileEntity(x, y, z);
                if (te != null && te instanceof TileInputCable) {
                    TileInputCable ate = (TileInputCable) te;
                    // The steps run in order: turn the facing, mark the tile for update, notify
                    // neighbors, then trigger a grid update at this position so the grid sees the
                    // new facing.
                    ate.cycleOrientation();
                    ate.markForUpdate();
                    ate.notifyNeightbors();
                    Grid.TriggerGridUpdate(world, x, y, z);

                    // The BuildCraft wrench callback runs only when that proxy is present.
                    if (AppEng.BCProxy != null) {
                        AppEng.BCProxy.wrenchUsed(item, player, x, y, z);
                    }

                    return true;
                }
            }
        }

        // No client check here, so the screen is requested on both sides.
        if (tileEntity != null && !player.isSneaking()) {
            player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_IOCABLE, world, x, y, z);
            return true;
        }
        return false;
    }

}
