/*
 * Implements the handheld wireless terminal item, which reaches an ME network through a controller
 * whose link is stored in the stack's NBT data. getGrid reads the encryption key, dimension and x,
 * y and z coordinates, then checks in turn that a key is present, the player is in that dimension,
 * a controller stands at those coordinates, its key matches and the player is in wireless range.
 * Each failed check logs a reason and yields null. Right-clicking on the server opens the terminal
 * GUI at the controller's position; the tooltip shows only whether a key is stored.
 */
package appeng.me.item;

import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLLog;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;
import unnamed.World;

public class ItemWirelessTerminal extends AppEngSubItem
{

    /**
     * Returns the linked controller as the grid, or null when the stack has no NBT data or any
     * check fails.
     */
    IGridInterface getGrid(ItemStack itemstack, EntityPlayer player)
    {
        NBTTagCompound c = Platform.openNbtData(itemstack);
        if (c != null)
        {

            String encKey = c.getString("encKey");
            int dimension = c.getInteger("d");
            int x = c.getInteger("x");
            int y = c.getInteger("y");
            int z = c.getInteger("z");

            if (encKey == null || encKey.isEmpty())
            {
                FMLLog.severe("Not Licked");
                return null;
            }

            // The tile is only looked up in the player's current world, so a controller in another
            // dimension never counts.
            if (player.worldObj.provider.dimensionId == dimension)
            {
                TileEntity te = player.worldObj.getBlockTileEntity(x, y, z);
                if (te != null)
                {
                    if (te instanceof TileController)
                    {
                        TileController tc = (TileController) te;
                        // The key must match exactly; a controller whose key changed no longer
                        // accepts this terminal.
                        if (tc.EncryptionKey.compareTo(encKey) == 0)
                        {
                            if (tc.inWirelessRange(player))
                                return tc;
                            else
                                FMLLog.severe("Not in range.");
                        } else
                            FMLLog.severe("Bad Enc Key");
                    } else
                        FMLLog.severe("Not Controller...");
                } else
                    FMLLog.severe("Not TileEntity");
            } else
                FMLLog.severe("Not in world");
        }
        return null;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World w, EntityPlayer player)
    {
        // On the client the click does nothing; the server opens the GUI.
        if (Platform.isClient())
        {
            return itemstack;
        }

        IGridInterface gi = getGrid(itemstack, player);
        if (gi != null)
        {
            TileController tc = (TileController) gi.getController();
            if (tc != null)
            {
                // The GUI is opened at the controller's coordinates, and the player is registered
                // as a viewer after it opens.
                player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_TERMINAL, player.worldObj, tc.xCoord, tc.yCoord, tc.zCoord);
                gi.addViewingPlayer(player);
            }
        } else
        {
            // Any failed link check gives this same message; the exact reason appears only in the
            // log.
            player.addChatMessage("Wireless Access Terminal - No Signal");
        }

        return itemstack;
    }

    public ItemWirelessTerminal(AppEngMultiItem myID)
    {
        super(myID);
        name = "ME Wireless Access Terminal";
    }

    @Override
    public void addInformation(ItemStack itemstack, EntityPlayer par2EntityPlayer, List lines, boolean par4)
    {
        // A stack without NBT data, or with an empty key, shows as unlinked; the stored
        // coordinates are read but not shown.
        if (itemstack.hasTagCompound())
        {
            NBTTagCompound c = Platform.openNbtData(itemstack);
            if (c != null)
            {
                String encKey = c.getString("encKey");
                @SuppressWarnings("unused")
                int x = c.getInteger("x");
                @SuppressWarnings("unused")
                int y = c.getInteger("y");
                @SuppressWarnings("unused")
                int z = c.getInteger("z");
                @SuppressWarnings("unused")
                int dm = c.getInteger("d");

                if (encKey == null || encKey.isEmpty())
                    lines.add("Unlinked");
                else
                    lines.add("Linked");
            }
        } else
            lines.add("Unlinked");
    }
}
