package appeng.tech1.container;

import appeng.gui.AppEngContainer;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerInv;
import appeng.tech1.tile.TileGrinder;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.PlayerInventory;
import unnamed.Slot;

/**
 * Grinder view: the input slot, which takes only items with a grinder recipe, the output slot,
 * then the player's inventory.
 */
public class ContainerGrinder extends AppEngContainer
{

	/**
	 * Refuses every item that has no grinder recipe.
	 */
	static class SlotGrinderInput extends Slot
	{

		public SlotGrinderInput(IInventory inv, int index, int x, int y)
		{
			super( inv, index, x, y );
		}

		@Override
		public boolean isItemValid(ItemStack stack)
		{
			return TileGrinder.hasRecipe( stack );
		}

	}

	protected TileGrinder tileEntity;

	public ContainerGrinder(PlayerInventory inventoryPlayer, TileGrinder te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// Slot order is input, output, 27 storage slots, then 9 hotbar slots; container indexes
		// depend on it.
		addSlotToContainer( new SlotGrinderInput( te.inv, TileGrinder.SLOT_INPUT, 44, 35 ) );
		addSlotToContainer( new SlotOutput( te.inv, TileGrinder.SLOT_OUTPUT, 116, 35 ) );

		bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		// The grinder must still be in place and the player within 8 blocks of its centre.
		if ( tileEntity.worldObj.getBlockTileEntity( tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord ) != tileEntity )
			return false;

		double dx = player.posX - (tileEntity.xCoord + 0.5);
		double dy = player.posY - (tileEntity.yCoord + 0.5);
		double dz = player.posZ - (tileEntity.zCoord + 0.5);
		// 64 is 8 squared; comparing squares avoids a square root.
		return dx * dx + dy * dy + dz * dz <= 64.0;
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer)
	{
		// Player storage at y = 84 and the hotbar at y = 142.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, 142 ) );
	}

}
