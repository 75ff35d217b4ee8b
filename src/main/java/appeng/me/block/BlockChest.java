/*
 * Handles the ME chest block, which creates a TileChest, gives each side a texture index and
 * routes right-clicks. A wrench opens the priority screen when sneaking and otherwise turns the
 * chest a quarter step. Any other click without sneaking opens the chest screen on the server, and
 * only if the tile reports power.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileChest;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.TileEntity;
import unnamed.World;

public class BlockChest extends AppEngSubBlock {

    public BlockChest(AppEngMultiBlock mb) {
        super(mb);
        name = "ME Chest";
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        // The bottom face uses index 0, the top 3, side 2 uses 1, and every other side 2.
        if (side == 0) {
            return 0;
        }
        if (side == 1) {
            return 3;
        }
        if (side == 2) {
            return 1;
        }
        return 2;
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
                    // The cast assumes the tile here is a TileChest.
                    TileChest c = (TileChest) tileEntity;
                    // Rotation cycles through 0 to 3: from 3 it reaches 4 and is reset to 0.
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
            // On the client the click is consumed without opening anything; the screen is opened
            // from the server side.
            if (Platform.isClient()) {
                return true;
            }

            IGridTileEntity gte = (IGridTileEntity) tileEntity;
            if (gte != null) {
                if (gte.isPowered()) {
                    player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_CHEST, world, x, y, z);
                } else {
                    player.addChatMessage("Chest has no power.");
                }
            }
            // Returns true even when there is no power, so the click is consumed after the chat
            // message.
            return true;
        }
        return false;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileChest();
    }

}
