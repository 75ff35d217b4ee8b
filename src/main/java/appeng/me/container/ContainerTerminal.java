/*
 * Provides the base ME terminal screen: a grid of network slots over a NetworkedIMEI, then the
 * player inventory. Plain terminals get 5 rows. A TileCraftingTerminal gets 3 rows, and its player
 * inventory moves down 27 to make room for the grid its subclass adds. The server points the IMEI
 * at the tile, the client requests items on open, and setPlayerIsPresent adds or removes the
 * player from the grid's viewers. detectAndSendChanges is empty, while update resets the search
 * and refreshes an attached GUI.
 */
package appeng.me.container;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerInv;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

public class ContainerTerminal extends AppEngContainer implements
		IMENetworkContainer {
	public NetworkedIMEI imeiinv;
	public GuiTerminal	myGui;
	public TileEntity		myTE;
	public String			lastSearch;
	private int rows = 5;
	public int getRows()
	{
		return rows;
	}
	
	
	@Override
	public void setPlayerIsPresent(EntityPlayer par1EntityPlayer, boolean par2) {
		super.setPlayerIsPresent( par1EntityPlayer, par2 );

		if ( myTE instanceof IGridTileEntity ) {
			IGridInterface gi = ((IGridTileEntity) myTE).getGrid();
			if ( gi != null ) {
				if ( !par2 )
					gi.rmvViewingPlayer( par1EntityPlayer );
				else
					gi.addViewingPlayer( par1EntityPlayer );
			}
		}
	}

	/**
	 * This extra y shift for the player inventory is 0, or 27 for a crafting terminal. It must be
	 * set before bindPlayerInventory runs.
	 */
	private int offset = 0;

	public ContainerTerminal(PlayerInventory inventoryPlayer, TileEntity te) {
		super( inventoryPlayer.player, te );
		myTE = te;

		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.player;
		// On the server the tile must implement ICellProvider, or this cast throws.
		if ( Platform.isServer() )
			imeiinv.realInv = (ICellProvider) te;

		int off = 0;
		rows=5;
		if(te instanceof TileCraftingTerminal)
		{
			offset = 27;
			rows=3;
		}
		
		// SlotME indices run over the IMEI from 0 to rows*9-1, giving 45 slots for 5 rows or 27
		// for 3, with rows starting at y 18.
		for (int i = 0; i < rows; ++i)
			for (int j = 0; j < 9; ++j) {
				this.addSlotToContainer( new SlotME( imeiinv, off++,
						9 + j * 18, i * 18 + 8 + 10 ) );
			}

		this.bindPlayerInventory( inventoryPlayer );
		if ( Platform.isClient() ) {
			requestUpdate();
		}

	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer) {
		// For a crafting terminal, the main rows start at 95+27+27=149 and the hotbar sits at
		// 95+85+27=207.
		int yOffset = 95;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j
						+ i * 9 + 9, 8 + j * 18, yOffset + 27 + i * 18 + offset ) );
			}
		}

		for (int i = 0; i < 9; i++) {
			// On a controller, the hotbar slot of the currently selected item becomes a
			// SlotDisabled. Every other slot is a normal player slot.
			if ( myTE instanceof TileController ) {
				if ( inventoryPlayer.currentItem == i ) {
					this.addSlotToContainer( new SlotDisabled(
							inventoryPlayer, i, 8 + i * 18, yOffset + 85
									+ offset ) );
				} else {
					this.addSlotToContainer( new SlotPlayerInv(
							inventoryPlayer, i, 8 + i * 18, yOffset + 85
									+ offset ) );

				}
			} else {
				this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i,
						8 + i * 18, yOffset + 85 + offset ) );
			}
		}
	}

	@Override
	public void detectAndSendChanges() {
	}

	@Override
	public void update() {
		// myGui is null unless a GUI attached itself, and then nothing happens.
		if ( myGui != null ) {
			GetNetworkIME().resetSearch();
			myGui.updateSearch();
		}
	}

	@Override
	public NetworkedIMEI GetNetworkIME() {
		return imeiinv;
	}

	public void requestUpdate() {
		// The sort setting is copied from configuration before every request, so a change to it
		// applies on the next request.
		imeiinv.requestItems = AppEngConfiguration.SortView;
		PacketDispatcher.sendPacketToServer( imeiinv.getRequestPacket() );
	}

}
