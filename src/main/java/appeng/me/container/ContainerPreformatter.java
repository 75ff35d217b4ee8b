/*
 * Runs the preformatter screen: a storage-cell slot, 6x9 type-only fake slots over the tile's
 * types inventory, then the player inventory. slotClick wraps the base click. On the client, when
 * the cell slot's stack changed, it asks an open GuiPreformatter to take its name from the cell. A
 * NetworkedIMEI is built for the player and the client sends a request packet for it, but realInv
 * is never set here.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.gui.GuiPreformatter;
import appeng.me.tile.TilePreformatter;
import appeng.slot.SlotFakeTypeOnly;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.Minecraft;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.PlayerInventory;

public class ContainerPreformatter extends AppEngContainer {

	public SlotStorageCells s;

	/**
	 * Reads the tile's cell inventory directly rather than through the slot.
	 */
	public boolean isEmpty() {
		if ( this.tileEntity.cellinv.getStackInSlot( 0 ) == null )
			return true;

		return false;
	}

	@Override
	public ItemStack slotClick(int slotNum, int mouseClick,
			int holdingShift, EntityPlayer p) {
		// The check compares references, so a new stack object counts as a change even when it
		// holds the same item.
		ItemStack inSlot = s.getStack();

		ItemStack o = super.slotClick( slotNum, mouseClick, holdingShift, p );
		if ( inSlot != s.getStack() && Platform.isClient() ) {
			Object gs = Minecraft.getMinecraft().currentScreen;
			if ( gs instanceof GuiPreformatter ) {
				GuiPreformatter g = (GuiPreformatter) gs;
				g.snagNameFromCell();
			}
		}

		return o;
	}

	/**
	 * Set in the constructor, so it is available before any click or isEmpty call.
	 */
	public TilePreformatter	tileEntity;

	public ContainerPreformatter(PlayerInventory inventoryPlayer, TilePreformatter te) {
		super( inventoryPlayer.player, te );

		this.tileEntity = te;
		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.player;

		this
				.addSlotToContainer(s= new SlotStorageCells(
						this.tileEntity.cellinv, this,
						inventoryPlayer.player, 0, 152, 8 ));

		int off = 0;
		// This creates 54 type slots, indices 0 to 53, with rows starting at y 44 below the cell
		// slot.
		for (int i = 0; i < 6; ++i)
			for (int j = 0; j < 9; ++j)
				this.addSlotToContainer( new SlotFakeTypeOnly( te.types,
						off++, 8 + j * 18, i * 18 + 8 + 36 ) );

		this.bindPlayerInventory( inventoryPlayer );
		if ( Platform.isClient() ) {
			PacketDispatcher.sendPacketToServer( imeiinv.getRequestPacket() );
		}

	}

	public NetworkedIMEI	imeiinv;

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}

	/**
	 * The main inventory uses indices 9 to 35 at y 166 to 202, and the hotbar at y 224.
	 */
	protected void bindPlayerInventory(PlayerInventory inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j
						+ i * 9 + 9, 8 + j * 18, 166 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++) {
			this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i,
					8 + i * 18, 224 ) );

		}
	}

}
