/*
 * Handles the ME drive block, which creates a TileDrive, gives each side a texture index and
 * routes right-clicks. A wrench opens the priority screen when sneaking and otherwise turns the
 * drive a quarter step. Any other click without sneaking opens the drive screen from the server,
 * with no power check.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileDrive;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.TileEntity;
import unnamed.World;

public class BlockDrive extends AppEngSubBlock {

    public BlockDrive(AppEngMultiBlock mb) {
        super(mb);
        name = "ME Drive";
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileDrive();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        // The bottom face uses 0, the top 6, side 2 uses 7, side 3 uses 24, and the other two
        // sides use 5.
        if (side == 0) {
            return 0;
        }
        if (side == 1) {
            return 6;
        }
        if (side == 2) {
            return 7;
        }
        if (side == 3) {
            return 24;
        }
        return 5;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
        TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
        if (tileEntity != null && player.getCurrentEquippedItem() != null) {
            Item item = player.getCurrentEquippedItem().getItem();
            if (item instanceof IToolWrench) {
                if (player.isSneaking()) {
                    player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_PRIORITY, world, x, y, z);
                    return true;
                } else {
                    // The cast assumes the tile here is a TileDrive.
                    TileDrive c = (TileDrive) tileEntity;
                    // Rotation wraps from 3 back to 0, so it stays within four facings.
                    c.rotation++;
                    if (c.rotation >= 4) {
                        c.rotation = 0;
                    }
                    c.markForUpdate();
                    return true;
                }
            }
        }

        if (tileEntity != null && !player.isSneaking()) {
            // The client only consumes the click; the server opens the screen.
            if (Platform.isClient()) {
                return true;
            }
            player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_DRIVE, world, x, y, z);
            return true;
        }
        return false;
    }

}
