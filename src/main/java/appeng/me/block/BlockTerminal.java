/*
 * Handles the ME access terminal block, which creates a TileTerminal and opens the screen named by
 * GuiToOpen on a right-click without sneaking. On the server, the tile must have a grid and power;
 * the player is then added to the grid's viewers. Otherwise a chat message says why the screen did
 * not open.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileTerminal;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

public class BlockTerminal extends AppEngSubBlock {

    /**
     * The GUI id opened on activation, set to the terminal screen.
     */
    int GuiToOpen = AppEngGuiHandler.GUI_TERMINAL;

    public BlockTerminal(AppEngMultiBlock mb) {
        super(mb);

        name = "ME Access Terminal";
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
        TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
        if (tileEntity != null && !player.isSneaking()) {
            // The client only consumes the click; all checks and the screen opening run on the
            // server.
            if (Platform.isClient()) {
                return true;
            }

            IGridTileEntity gte = (IGridTileEntity) tileEntity;
            // A missing grid gives the controller message, while a grid without power gives the
            // power message.
            if (gte != null && gte.getGrid() != null) {
                if (gte.isPowered()) {
                    player.openGui(AppEng.myInstance, GuiToOpen, world, x, y, z);

                    IGridInterface gi = gte.getGrid();
                    if (gi != null) {
                        // The player is registered as a viewer only after the screen has been
                        // opened.
                        gi.addViewingPlayer(player);
                    }
                } else {
                    player.addChatMessage("Terminal has no power.");
                }
            } else {
                player.addChatMessage("Unable to communicate with controller.");
            }
            return true;
        }
        return false;
    }

    @Override
    public TileEntity createNewTileEntity(World world) {
        return new TileTerminal();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        // The bottom face uses 0, the top 6, side 2 uses 15, and every other side 5.
        if (side == 0) {
            return 0;
        }
        if (side == 1) {
            return 6;
        }
        if (side == 2) {
            return 15;
        }
        return 5;
    }

}
