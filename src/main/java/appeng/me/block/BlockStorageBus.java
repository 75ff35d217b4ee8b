/*
 * Handles the ME storage bus block, trying facade handling from the base class first. A sneaking
 * wrench click opens the priority screen, and a wrench click without sneaking turns the bus's
 * facing and updates its neighbors and the grid. Any other click without sneaking opens the
 * storage bus screen, while a sneaking click with anything but a wrench returns false.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileStorageBus;

import buildcraft.api.tools.IToolWrench;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.TileEntity;
import unnamed.World;

public class BlockStorageBus extends BlockCableBase {

    public BlockStorageBus(AppEngMultiBlock mb) {
        super(mb);

        name = "ME Storage Bus";
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        return IColoredMETile.cableColorTexturesLit[0];
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
        if (super.onBlockActivated(world, x, y, z, player, side)) {
            return true;
        }
        TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
        // Only sneaking wrench clicks are handled here; a wrench without sneaking falls through to
        // the rotation branch below.
        if (tileEntity != null && player.getCurrentEquippedItem() != null) {
            Item item = player.getCurrentEquippedItem().getItem();
            if (item instanceof IToolWrench) {
                if (player.isSneaking()) {
                    player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_PRIORITY, world, x, y, z);
                    return true;
                }
            }
        }

        if (tileEntity != null && !player.isSneaking()) {
            if (player.getCurrentEquippedItem() != null) {
                Item item = player.getCurrentEquippedItem().getItem();
                if (item instanceof IToolWrench) {
                    TileEntity te = world.getBlockTileEntity(x, y, z);
                    if (te != null && te instanceof TileStorageBus) {
                        TileStorageBus ate = (TileStorageBus) te;
                        // The facing turns first, then the tile is marked, neighbors are notified
                        // and a grid update is triggered at this position.
                        ate.cycleOrientation();
                        ate.markForUpdate();
                        ate.notifyNeightbors();
                        Grid.TriggerGridUpdate(world, x, y, z);

                        // The BuildCraft wrench hook runs only when its proxy is present.
                        if (AppEng.BCProxy != null) {
                            AppEng.BCProxy.wrenchUsed(item, player, x, y, z);
                        }

                        return true;
                    }
                }
            }

            // Reached for any non-wrench item or an empty hand, and also when the wrench's tile is
            // not a TileStorageBus.
            player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_STORAGE_BUS, world, x, y, z);
            return true;
        }
        return false;
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileStorageBus();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }
}
