/*
 * Runs the crafting monitor screen: one slot for the current job, 27 for its dependencies and 27
 * for missing items, all in internal inventories filled from the network controller. Each job in
 * the controller's job list is a page. setPage chooses the job, and updateClient refreshes the
 * three inventories from the controller's job status, switching to the first job when the current
 * one has no target left. The server registers the player as a crafting viewer of the grid.
 * Shift-left-clicking a slot sends a cancel-crafting packet for that item within the current job.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngPacketHandlerBase;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.tile.TileController;
import appeng.slot.SlotInaccessableHD;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import unnamed.Packet250CustomPayload;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.PlayerInventory;
import unnamed.Slot;
import unnamed.TileEntity;

public class ContainerCraftingMonitor extends AppEngContainer {

	/**
	 * Stays null when the tile is not a grid tile or has no grid at construction. The page methods
	 * and updateClient check for this.
	 */
	public TileController			tc;

	public AppEngInternalInventory	JobItem	= new AppEngInternalInventory(
													null, 1 );
	AppEngInternalInventory			Deps	= new AppEngInternalInventory(
													null, 9 * 3 );
	AppEngInternalInventory			Missing	= new AppEngInternalInventory(
													null, 9 * 3 );

	@Override
	public ItemStack slotClick(int slotNum, int mouseClick,
			int holdingShift, EntityPlayer player) {
		// Only a shift left click does anything. slotClick always returns null, so no click moves
		// a stack.
		if ( slotNum >= 0 && slotNum < this.inventorySlots.size()
				&& holdingShift > 0 && mouseClick == 0 ) {
			ItemStack job = JobItem.getStackInSlot( 0 );
			ItemStack subjob = null;

			// Slot 0 is the job slot, so shift-clicking it sends the job as both the job and the
			// sub-item.
			subjob = ((Slot) this.inventorySlots.get( slotNum )).getStack();

			// Any write error is swallowed and no packet is sent.
			try {
				if ( subjob != null && job != null ) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream data = new DataOutputStream( bytes );

					// The payload is the packet id as an int, then the job item, then the clicked
					// item.
					data.writeInt( AppEngPacketHandlerBase.PACKET_CANCEL_CRAFTING );
					CraftingJobPacket.writeItem( data, job );
					CraftingJobPacket.writeItem( data, subjob );
					Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net",
							bytes.toByteArray() );
					packet.isChunkDataPacket = false;
					PacketDispatcher.sendPacketToServer( packet );
				}
			} catch (Exception e) {
			}

		}

		return null;
	}

	public ContainerCraftingMonitor(PlayerInventory inventoryPlayer, TileEntity te) {
		super( inventoryPlayer.player, te );

		if ( te instanceof IGridTileEntity ) {
			IGridTileEntity gte = (IGridTileEntity) te;
			if ( gte.getGrid() != null )
				tc = (TileController) gte.getGrid().getController();
			// Opening the screen does not call setPlayerIsPresent, so the server registers here.
			if ( Platform.isServer() )
				setPlayerIsPresent( inventoryPlayer.player, true );
		}

		// Slot order is job 0, dependencies 1 to 27 at y 32, 50 and 68, then missing items 28 to
		// 54 at y 100, 118 and 136.
		this.addSlotToContainer( new SlotInaccessableHD( JobItem, 0, 152, 8 ) );

		int off = 0;
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 9; x++) {
				this.addSlotToContainer( new SlotInaccessableHD( Deps, off++,
						8 + x * 18, 32 + y * 18 ) );
			}
		}

		off = 0;
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 9; x++) {
				this.addSlotToContainer( new SlotInaccessableHD( Missing,
						off++, 8 + x * 18, 100 + y * 18 ) );
			}
		}

	}

	@Override
	public void setPlayerIsPresent(EntityPlayer par1EntityPlayer, boolean par2) {
		super.setPlayerIsPresent( par1EntityPlayer, par2 );

		// A true flag adds the player to the grid's crafting players and a false flag removes
		// them. When the tile has no grid, only the base class is told.
		if ( getTile() instanceof IGridTileEntity ) {
			IGridInterface gi = ((IGridTileEntity) getTile()).getGrid();
			if ( gi != null ) {
				if ( !par2 )
					gi.rmvCraftingPlayer( par1EntityPlayer );
				else
					gi.addCraftingPlayer( par1EntityPlayer );
			}
		}
	}

	/**
	 * Each job of the network is a page.
	 */
	@Override
	public int getPageCount() {
		return tc == null ? 0 : tc.getJobList().size();
	}

	@Override
	public void setPage(int page) {
		// An out-of-range page leaves the job slot unchanged but is still passed to the base
		// class.
		List jobs = tc == null ? null : tc.getJobList();
		if ( jobs != null && page >= 0 && page < jobs.size() )
			JobItem.setInventorySlotContents( 0, (ItemStack) jobs.get( page ) );
		super.setPage( page );
	}

	@Override
	public void updateClient() {
		if ( tc == null )
			return;

		CraftingJobPacket cjp = tc.getJobStatus( JobItem.getStackInSlot( 0 ), pageNumber );
		// A null target or a stack size of zero means the job has nothing left to make. The first
		// job in the list is then loaded, the page is reset to 0, and the refresh starts over with
		// it.
		if ( cjp.Target == null || cjp.Target.stackSize == 0 ) {
			// find a new job
			List jl = tc.getJobList();
			if ( jl.size() > 0 && jl.get( 0 ) != null ) {
				JobItem.setInventorySlotContents( 0, (ItemStack) jl.get( 0 ) );
				pageNumber = 0;
				updateClient();
				return;
			} else {
				JobItem.setInventorySlotContents( 0, null );
			}
		} else
			JobItem.setInventorySlotContents( 0, cjp.Target ); // with the amount still to make

		// Slots beyond the list's length are cleared, and entries past 27 are not shown. For
		// example, 4 dependencies fill slots 0 to 3 and set slots 4 to 26 to null.
		for (int x = 0; x < Deps.getSizeInventory(); x++)
			Deps.setInventorySlotContents( x, cjp.Dependencies.size() > x ? (ItemStack) cjp.Dependencies
					.get( x )
					: null );

		for (int x = 0; x < Missing.getSizeInventory(); x++)
			Missing.setInventorySlotContents( x, cjp.Missing.size() > x ? (ItemStack) cjp.Missing
					.get( x )
					: null );

		super.updateClient();
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}

}
