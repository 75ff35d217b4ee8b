package appeng.me.container;

import appeng.common.AppEngPacketHandlerBase;
import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePatternEncoder;
import appeng.slot.SlotFake;
import appeng.slot.SlotFakeTypeOnly;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotUnencodedPattern;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.PlayerInventory;

/**
 * Pattern encoder view: a 3x3 recipe grid and its result, both ghost slots, and the pattern slot.
 * The result follows the registered recipes; when no recipe matches it keeps what it showed, and
 * the player may set it (a processing pattern). Encoding (packet 1) writes grid and result onto
 * the pattern in the slot. The grid belongs to the screen; the pattern goes back to the player
 * when the screen closes.
 */
public class ContainerPatternEncoder extends AppEngContainer
{

	TilePatternEncoder tileEntity;
	public InventoryPaternEnc recipe;

	public ContainerPatternEncoder(PlayerInventory inventoryPlayer, TilePatternEncoder te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;
		// Each container makes its own recipe inventory, so two screens on one encoder never share
		// a grid.
		recipe = new InventoryPaternEnc( this, te.worldObj );

		// Grid index is x + y * 3, filled row by row.
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 3; x++)
				addSlotToContainer( new SlotFakeTypeOnly( recipe, x + y * 3, 16 + x * 18, 20 + y * 18 ) );

		// Container index 9 is the result and 10 the pattern slot; player slots start at 11.
		addSlotToContainer( new SlotFake( recipe.craftResult, 0, 94, 38 ) );
		addSlotToContainer( new SlotUnencodedPattern( recipe.patternInput, 0, 138, 20 ) );

		bindPlayerInventory( inventoryPlayer );
	}

	/**
	 * Server side of packet 1: encodes the pattern in the slot, then shows the player the result.
	 */
	@Override
	public void onContainerPacket(int type, EntityPlayer who, DataInputStream data) throws IOException
	{
		// Any other packet type is ignored here.
		if ( type != AppEngPacketHandlerBase.PACKET_ENCODE_ASSEMBLER )
			return;

		// The client is updated only when encodePattern reports success.
		if ( tileEntity.encodePattern( recipe ) )
			updateClient();
	}

	@Override
	public void onContainerClosed(EntityPlayer player)
	{
		super.onContainerClosed( player );

		// Only the server hands the pattern back, so it is not duplicated on the client.
		if ( Platform.isServer() )
		{
			ItemStack pattern = recipe.patternInput.getStackInSlot( 0 );
			if ( pattern != null )
			{
				// The slot is cleared before the drop, so the stack is never held in both places.
				recipe.patternInput.setInventorySlotContents( 0, null );
				player.dropPlayerItem( pattern );
			}
		}
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return true;
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer)
	{
		// Player storage at y = 104 and the hotbar at y = 162, under a 186-high screen.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 104 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, 162 ) );
	}

}
