/*
 * Builds the chest screen from three groups of slots: one storage-cell slot, a 7x9 grid of network
 * item slots backed by the tile, and the player's inventory. A NetworkedIMEI is created for the
 * opening player. On the server it is pointed at the tile and refreshed. On the client the
 * constructor instead sends the server a request packet for the contents. update does nothing
 * here.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.tile.TileChest;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

public class ContainerChest extends AppEngContainer implements
		IMENetworkContainer {
	protected TileChest	tileEntity;

	public ContainerChest(PlayerInventory inventoryPlayer, TileChest te) {
		super( inventoryPlayer.player, te );

		this.tileEntity = te;
		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.player;

		this
				.addSlotToContainer( new SlotStorageCells(
						this.tileEntity.cellinv, this,
						inventoryPlayer.player, 0, 152, 8 ) );

		// realInv is only set on the server, so the client's copy has no backing inventory and
		// depends on the request packet sent below.
		if ( Platform.isServer() ) {
			imeiinv.realInv = te;
			imeiinv.update();
		}

		int off = 0;
		// There are 63 SlotME indices, 0 to 62, and rows start at y 26, below the cell slot. For
		// example, i=1, j=2 gives index 11 at (44,44).
		for (int i = 0; i < 7; ++i)
			for (int j = 0; j < 9; ++j)
				this.addSlotToContainer( new SlotME( te, off++, 8 + j * 18, i
						* 18 + 8 + 18 ) );

		this.bindPlayerInventory( inventoryPlayer );
		if ( Platform.isClient() ) {
			PacketDispatcher.sendPacketToServer( imeiinv.getRequestPacket() );
		}

	}

	public NetworkedIMEI	imeiinv;

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return this.tileEntity.isUseableByPlayer( player );
	}

	/**
	 * The main inventory uses indices 9 to 35 in rows at y 166, 184 and 202. The hotbar uses
	 * indices 0 to 8 at y 224.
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

	@Override
	public NetworkedIMEI GetNetworkIME() {
		return imeiinv;
	}

	@Override
	public void update() {
	}

}
