package appeng.gui;

import appeng.common.AppEngPacketHandlerBase;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.crafting.CraftingJobPacket;
import appeng.slot.ISlotPlayerSide;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotFake;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotME;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Container;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.ItemStack;
import unnamed.Packet250CustomPayload;
import unnamed.Slot;
import unnamed.TileEntity;

/**
 * Container of a screen that belongs to a tile. Clicks on network slots and on the crafting
 * terminal's output are not handled by the game: the screen sends them as packets (built here)
 * and the server carries them out here, then pushes the new contents to the player.
 */
public abstract class AppEngContainer extends Container
{

	private final EntityPlayer player;
	private final TileEntity tile;

	/**
	 * Page shown by a paged screen; getPageCount of 0 means the container has no pages.
	 */
	protected int pageNumber = 0;

	public AppEngContainer(EntityPlayer player, TileEntity te)
	{
		this.player = player;
		tile = te;
	}

	public TileEntity getTile()
	{
		return tile;
	}

	public EntityPlayer getPlayer()
	{
		return player;
	}

	public int getPageCount()
	{
		return 0;
	}

	public int getPageNumber()
	{
		return pageNumber;
	}

	/**
	 * Server side of a page change; the page is kept within 0..getPageCount()-1.
	 */
	public void setPage(int page)
	{
		// The top is clamped before the bottom, so a page count of 0 gives -1 and then 0. With 3
		// pages, 7 becomes 2 and -2 becomes 0.
		if ( page >= getPageCount() )
			page = getPageCount() - 1;
		if ( page < 0 )
			page = 0;
		pageNumber = page;
		// Sends the new page, and everything else, to the player.
		updateClient();
	}

	/**
	 * Server side of a packet whose work belongs to one kind of screen (type 1, encode a pattern);
	 * data is positioned after the type. The containers of those screens override it, other
	 * containers ignore the packet.
	 */
	public void onContainerPacket(int type, EntityPlayer who, DataInputStream data) throws IOException
	{
	}

	/**
	 * Server only: sends the player the network view (for network containers), every slot's
	 * contents and, for paged containers, the page number.
	 */
	public void updateClient()
	{
		// Only server-side EntityPlayerMP players can be sent updates.
		if ( Platform.isClient() || !(player instanceof EntityPlayerMP) )
			return;

		if ( this instanceof IMENetworkContainer )
		{
			NetworkedIMEI imei = ((IMENetworkContainer) this).GetNetworkIME();
			if ( imei != null )
			{
				// The view is refreshed before its packet is built, so the packet carries current
				// contents.
				imei.update();
				PacketDispatcher.sendPacketToPlayer(imei.getDataPacket(), (Player) player);
			}
		}

		List stacks = new ArrayList();
		// Every slot is sent, including ghost and network slots, not only the changed ones.
		for (int i = 0; i < inventorySlots.size(); ++i)
			stacks.add(((Slot) inventorySlots.get(i)).getStack());
		((EntityPlayerMP) player).sendContainerUpdate(this, stacks);

		// Only paged containers send a page packet.
		if ( getPageCount() > 0 )
			PacketDispatcher.sendPacketToPlayer(getPagePacket(), (Player) player);
	}

	/**
	 * Ghost slots only copy what is on the cursor: left click sets the cursor stack (or clears
	 * the slot with an empty cursor), right click adds one item (or takes one away).
	 */
	@Override
	public ItemStack slotClick(int slotNum, int mouseButton, int modifier, EntityPlayer who)
	{
		// The range check comes before get, so clicks outside the slot list go to the game's own
		// handling.
		if ( slotNum >= 0 && slotNum < inventorySlots.size() && inventorySlots.get(slotNum) instanceof SlotFake )
		{
			SlotFake fs = (SlotFake) inventorySlots.get(slotNum);
			ItemStack hand = who.inventory.getItemStack();
			if ( hand != null )
			{
				// A copy, so the cursor stack is never altered; ghost slots take nothing from the
				// player.
				ItemStack put = hand.copy();
				if ( mouseButton == 1 )
					put.stackSize = 1;
				fs.addToInv(put);
			}
			else if ( mouseButton == 1 )
				fs.takeItems(1);
			else
				fs.putStack(null);
			// Null: no real item moved.
			return null;
		}

		return super.slotClick(slotNum, mouseButton, modifier, who);
	}

	/**
	 * Shift-click: from a player-side slot into the network (if the screen has network slots), the
	 * rest into the machine's slots; from a machine slot into the player's slots. Returns the
	 * original stack when something moved, so the game repeats the move until nothing more fits.
	 */
	@Override
	public ItemStack transferStackInSlot(EntityPlayer who, int idx)
	{
		if ( idx < 0 || idx >= inventorySlots.size() )
			return null;

		Slot from = (Slot) inventorySlots.get(idx);
		if ( isFixed(from) || from instanceof SlotInaccessable )
			return null;

		ItemStack stack = from.getStack();
		if ( stack == null )
			return null;

		// A copy, so stack keeps its old size for the check below.
		ItemStack left = stack.copy();
		if ( from instanceof ISlotPlayerSide )
		{
			SlotME network = null;
			// Only the first network slot is used.
			for (int i = 0; i < inventorySlots.size() && network == null; ++i)
				if ( inventorySlots.get(i) instanceof SlotME )
					network = (SlotME) inventorySlots.get(i);

			if ( network != null )
				left = network.addToInv(left);
			if ( left != null )
				left = mergeInto(left, false);
		}
		else
			left = mergeInto(left, true);

		// Nothing moved, so null stops the game from repeating. With 64 in the slot: 64 left gives
		// null; 10 left puts 10 back and returns a copy of the 64.
		if ( left != null && left.stackSize == stack.stackSize )
			return null;

		// A null left clears the slot.
		from.putStack(left);
		from.onSlotChanged();
		return stack.copy();
	}

	/**
	 * Slots that shift-clicks neither take from nor fill: network slots and the crafting output
	 * (both go by packet), ghost slots and the held item shown disabled.
	 */
	private static boolean isFixed(Slot s)
	{
		return s instanceof SlotME || s instanceof SlotCraftingTerminal || s instanceof SlotFake || s instanceof SlotDisabled;
	}

	/**
	 * Fills matching stacks first, then empty slots, of the player's side or the machine's side.
	 */
	private ItemStack mergeInto(ItemStack stack, boolean playerSide)
	{
		// Pass 0 tops up matching stacks, pass 1 fills empty slots. A null stack ends both passes.
		for (int pass = 0; pass < 2 && stack != null; pass++)
		{
			for (int i = 0; i < inventorySlots.size() && stack != null; ++i)
			{
				Slot s = (Slot) inventorySlots.get(i);
				// playerSide true fills the player's slots, false the machine's.
				if ( (s instanceof ISlotPlayerSide) != playerSide || isFixed(s) )
					continue;
				if ( !s.isItemValid(stack) )
					continue;

				ItemStack in = s.getStack();
				// For example, a slot limit of 64 with an item that stacks to 16 gives 16.
				int limit = Math.min(s.getSlotStackLimit(), stack.getMaxStackSize());
				if ( pass == 0 && in != null && Platform.isSameItem(in, stack) && in.stackSize < limit )
				{
					int add = Math.min(limit - in.stackSize, stack.stackSize);
					// The slot gets a new stack object, then is told it changed.
					ItemStack now = in.copy();
					now.stackSize += add;
					s.putStack(now);
					s.onSlotChanged();
					stack.stackSize -= add;
				}
				else if ( pass == 1 && in == null )
				{
					ItemStack now = stack.copy();
					now.stackSize = Math.min(limit, stack.stackSize);
					s.putStack(now);
					s.onSlotChanged();
					stack.stackSize -= now.stackSize;
				}

				if ( stack.stackSize <= 0 )
					stack = null;
			}
		}
		return stack;
	}

	/**
	 * Client side of a click on a network slot: type 3 (insert the cursor, take out), or type 5
	 * when the slot shows an item that is only craftable (count 0) and the cursor is empty.
	 * Payload: slot index, mouse button, modifiers, then the shown item. Null when there is
	 * nothing to do.
	 */
	public Packet250CustomPayload getSlotMEPacket(SlotME slot, int mouseButton, int modifiers)
	{
		// -1 when the slot is not in this container.
		int idx = inventorySlots.indexOf(slot);
		ItemStack shown = slot.getStack();
		ItemStack hand = player.inventory.getItemStack();
		if ( idx < 0 || (shown == null && hand == null) )
			return null;

		int type = AppEngPacketHandlerBase.PACKET_CLICK_SLOTME;
		// shown is non-null here: hand is null, and both null returned above.
		if ( hand == null && shown.stackSize == 0 )
			type = AppEngPacketHandlerBase.PACKET_CLICK_CRAFTME;

		return buildClickPacket(type, idx, mouseButton, modifiers, shown);
	}

	/**
	 * Client side of a click on the crafting terminal's output: type 7 with slot index, mouse
	 * button and modifiers.
	 */
	public Packet250CustomPayload getSlotCraftPacket(SlotCraftingTerminal slot, int mouseButton, int modifiers)
	{
		int idx = inventorySlots.indexOf(slot);
		if ( idx < 0 || slot.getStack() == null )
			return null;

		return buildClickPacket(AppEngPacketHandlerBase.PACKET_CLICK_SLOTCRAFT, idx, mouseButton, modifiers, null);
	}

	private Packet250CustomPayload buildClickPacket(int type, int idx, int mouseButton, int modifiers, ItemStack shown)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try
		{
			data.writeInt(type);
			data.writeInt(idx);
			data.writeInt(mouseButton);
			data.writeInt(modifiers);
			// Type 7 carries no item, so the reader must skip the item for type 7 too.
			if ( type != AppEngPacketHandlerBase.PACKET_CLICK_SLOTCRAFT )
				CraftingJobPacket.writeItem(data, shown);
		}
		catch (IOException e)
		{
			// Null when writing fails; the caller then has nothing to send.
			return null;
		}

		// Click packets and page packets use this same channel name.
		Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
		packet.isChunkDataPacket = false;
		return packet;
	}

	/**
	 * Type 11: page number and page count.
	 */
	public Packet250CustomPayload getPagePacket()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try
		{
			data.writeInt(AppEngPacketHandlerBase.PACKET_UPDATE_PAGENUM);
			data.writeInt(pageNumber);
			data.writeInt(getPageCount());
		}
		catch (IOException e)
		{
		}

		// Built even after a failed write. Writes into a ByteArrayOutputStream don't throw
		// IOException.
		Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
		packet.isChunkDataPacket = false;
		return packet;
	}

	/**
	 * Server side of type 3. With a stack on the cursor, left click stores all of it and right
	 * click one item; with an empty cursor the shown type is taken out: left click a stack, right
	 * click half a stack, shift-click a stack into the player's inventory.
	 */
	public void clickSlotME(EntityPlayer who, int idx, ItemStack shown, int mouseButton, int modifiers)
	{
		// idx comes from the client, so range and slot type are checked before the cast.
		if ( idx < 0 || idx >= inventorySlots.size() || !(inventorySlots.get(idx) instanceof SlotME) )
			return;

		SlotME slot = (SlotME) inventorySlots.get(idx);
		ItemStack hand = who.inventory.getItemStack();

		if ( hand != null )
		{
			ItemStack toAdd = hand.copy();
			if ( mouseButton == 1 )
				toAdd.stackSize = 1;

			ItemStack left = slot.addToInv(toAdd.copy());
			// The hand loses only what was stored. Cursor 64, left click, 14 not taken: 64 - (64 -
			// 14) leaves 14.
			hand.stackSize -= toAdd.stackSize - (left == null ? 0 : left.stackSize);
			if ( hand.stackSize <= 0 )
				who.inventory.setItemStack(null);
		}
		else if ( shown != null && slot.attuneSlot(shown) )
		{
			ItemStack stored = slot.getStack();
			if ( stored == null || stored.stackSize <= 0 )
				return;

			// At most one full stack: 300 stored with a stack size of 64 gives 64, and 10 stored
			// gives 10.
			int amount = Math.min(stored.stackSize, stored.getMaxStackSize());
			if ( modifiers > 0 )
			{
				InventoryAdaptor ia = InventoryAdaptor.getAdaptor(who, null);
				ItemStack probe = stored.copy();
				probe.stackSize = amount;
				ItemStack noRoom = ia.simulateAdd(probe);
				// Simulated first, so only what fits is taken. Asking 64 with room for 40 leaves
				// 24 over, so 40 are taken.
				amount -= noRoom == null ? 0 : noRoom.stackSize;

				ItemStack taken = amount > 0 ? slot.takeItems(amount) : null;
				if ( taken != null )
				{
					// Whatever the inventory refuses after all goes back into the network.
					ItemStack back = ia.addItems(taken);
					if ( back != null )
						slot.addToInv(back);
				}
			}
			else
			{
				if ( mouseButton == 1 )
					amount = (amount + 1) / 2;
				// hand is null in this branch, so replacing the cursor loses nothing.
				who.inventory.setItemStack(slot.takeItems(amount));
			}
		}

		// The cursor is not a slot, so it is sent on its own.
		sendCursor(who);
		updateClient();
	}

	/**
	 * Server side of type 7: crafts through the crafting terminal's output slot.
	 */
	public void clickSlotCraft(EntityPlayer who, int idx, int mouseButton, int modifiers)
	{
		if ( idx < 0 || idx >= inventorySlots.size() || !(inventorySlots.get(idx) instanceof SlotCraftingTerminal) )
			return;

		SlotCraftingTerminal slot = (SlotCraftingTerminal) inventorySlots.get(idx);
		slot.doClick(mouseButton, modifiers, who);
		// The click may have used up the grid, so the output is worked out again.
		onCraftMatrixChanged(slot.inventory);

		sendCursor(who);
		updateClient();
	}

	private void sendCursor(EntityPlayer who)
	{
		if ( who instanceof EntityPlayerMP )
			((EntityPlayerMP) who).updateHeldItem();
	}
}
