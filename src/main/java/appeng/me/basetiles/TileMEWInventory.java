/*
 * Holds a fixed array of item stacks for an ME tile and serves it through the IInventory slot
 * calls, marking the block for a world update after each slot change. onInventoryChanged also runs
 * updateViewingParty, which on the server asks every nearby player's open AppEngContainer bound to
 * this tile to update its client. The stacks and a rotation value are saved to NBT and loaded
 * back, with one compound per slot under a "#" key followed by the slot index.
 */
package appeng.me.basetiles;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.List;

import unnamed.IInventory;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.AxisAlignedBB;

public abstract class TileMEWInventory extends TileME implements IInventory {

    private int size;
    public int rotation;
    protected ItemStack inv[];

    /**
     * Can only lower the reported size, and only when p is below the array length; the array
     * itself keeps its length. With 9 slots, p = 4 reports 4 slots, while p = 9 or more leaves the
     * size as it was.
     */
    protected void setInventorySize(int p) {
        if (inv.length > p) {
            size = p;
        }
    }

    public TileMEWInventory(int s) {
        size = s;
        inv = new ItemStack[s];
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        if (inv[slot] != null) {
            ItemStack stack = getStackInSlot(slot);
            ItemStack result = null;

            // When the slot holds no more than the amount asked for, the whole stack is returned
            // and the slot emptied; otherwise splitStack takes the amount off. For 10 items and an
            // amount of 3, 3 are returned and 7 stay.
            if (stack.stackSize <= amount) {
                result = stack;
                inv[slot] = null;

            } else {
                result = stack.splitStack(amount);
            }

            worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);

            return result;
        }

        return null;
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int slot) {
        return null;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        inv[slot] = stack;

        worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
    }

    @Override
    public void onInventoryChanged() {
        super.onInventoryChanged();
        updateViewingParty();
        worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
    }

    void updateViewingParty() {
        if (Platform.isServer()) {
            // update party members...
            float range = 5.0f;
            // The box reaches 5 blocks past each face of this block, so it is 11 blocks across on
            // every axis.
            List<EntityPlayer> players = worldObj.getEntitiesWithinAABB(EntityPlayer.class, AxisAlignedBB.getAABBPool().getAABB(xCoord - range, yCoord - range, zCoord - range, xCoord + 1 + range, yCoord + 1 + range, zCoord + 1 + range));
            Iterator ip = players.iterator();
            while (ip.hasNext()) {
                EntityPlayer player = (EntityPlayer) ip.next();
                if (player.openContainer != null && player.openContainer instanceof AppEngContainer) {
                    AppEngContainer aec = (AppEngContainer) player.openContainer;
                    // An identity check, so only containers opened on this exact tile are
                    // refreshed.
                    if (aec.getTile() == this) {
                        aec.updateClient();
                    }
                }
            }
        }
    }

    @Override
    public int getSizeInventory() {
        return size;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUseableByPlayer(EntityPlayer player) {
        return true;
    }

    public void openChest() {
    }

    public void closeChest() {

    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setInteger("r", rotation);
        // Every slot up to the reported size gets a key, and an empty slot is written as an empty
        // compound, so readFromNBT finds the same "#0", "#1", … keys it looks up.
        for (int x = 0; x < size; x++) {
            NBTTagCompound c = new NBTTagCompound();
            if (inv[x] != null) {
                inv[x].writeToNBT(c);
            }
            nbt.setCompoundTag("#" + x, c);
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        rotation = nbt.getInteger("r");
        // Reads only the first size slots; if setInventorySize lowered the size, slots above it
        // are neither written nor read.
        for (int x = 0; x < size; x++) {
            NBTTagCompound c = nbt.getCompoundTag("#" + x);
            if (c != null) {
                inv[x] = ItemStack.loadItemStackFromNBT(c);
            }
        }
    }

}
