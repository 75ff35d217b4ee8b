package appeng.me.container;

import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.AssemblerCluster;
import appeng.me.tile.TileAssembler;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotValidEncodedPattern;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.PlayerInventory;

/**
 * Pattern slots of an assembler, up to 6 rows of 9 encoded patterns. In a formed assembler
 * chamber each page is one assembler of the chamber, starting at the one clicked; on its own the
 * assembler has no pages.
 */
public class ContainerAssembler extends AppEngContainer
{

	TileAssembler assembler;
	IInventory inv;

	/**
	 * Page and page count the player's screen was last told; -1 before the first.
	 */
	int sentPage = -1;
	int sentPages = -1;

	public ContainerAssembler(PlayerInventory inventoryPlayer, TileAssembler te, IInventory inv)
	{
		super( inventoryPlayer.player, te );
		assembler = te;
		this.inv = inv;

		AssemblerCluster ac = te.getCluster();
		if ( ac != null )
		{
			// The page is the clicked assembler's index in the chamber; with no match, pageNumber
			// keeps its prior value.
			for (int x = 0; x < ac.Assemblers.size(); x++)
				if ( ac.getAssembler( x ) == te )
					pageNumber = x;
		}

		// The server shows the patterns of the page's assembler; the client only shows what the
		// server sends, so its slots keep their own copy.
		int slots = Math.min( inv.getSizeInventory(), 6 * 9 );
		IInventory shown = Platform.isClient() ? new AppEngInternalInventory( null, slots ) : new PageInventory();
		// Slot x sits at column x % 9 and row x / 9, 18 pixels apart; slot 10 is at (26, 36).
		for (int x = 0; x < slots; x++)
			addSlotToContainer( new SlotValidEncodedPattern( shown, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		// Pattern slots come first, so the player's slots start at container index slots.
		bindPlayerInventory( inventoryPlayer );
	}

	/**
	 * The number of assemblers in the chamber; 0, no pages, for an assembler on its own.
	 */
	@Override
	public int getPageCount()
	{
		AssemblerCluster ac = assembler.getCluster();
		return ac == null ? 0 : ac.Assemblers.size();
	}

	/**
	 * Besides the slots, tells the chamber screen its page and page count when it opens and when
	 * they change (the chamber grows, shrinks or breaks up).
	 */
	@Override
	public void detectAndSendChanges()
	{
		super.detectAndSendChanges();

		int pages = getPageCount();
		// Clamp after the chamber shrinks: page 4 of 3 pages goes to page 2; with 0 pages, page 0.
		if ( pageNumber >= pages )
			pageNumber = Math.max( 0, pages - 1 );

		// A lone assembler never gets a page packet. One goes out on the first pass (sent values
		// -1) and on each change. When the chamber breaks up, one last packet carries 0 pages.
		if ( Platform.isServer() && getPlayer() instanceof EntityPlayerMP && (pages > 0 || sentPages > 0)
				&& (pageNumber != sentPage || pages != sentPages) )
		{
			sentPage = pageNumber;
			sentPages = pages;
			PacketDispatcher.sendPacketToPlayer( getPagePacket(), (Player) getPlayer() );
		}
	}

	/**
	 * The patterns of the assembler on the current page; the given inventory without a chamber
	 * or when that assembler is gone.
	 */
	IInventory pagePatterns()
	{
		AssemblerCluster ac = assembler.getCluster();
		// The clicked assembler's own page, and any missing entry, use the inventory given to the
		// constructor.
		if ( ac != null && pageNumber < ac.Assemblers.size() )
		{
			TileAssembler ta = ac.getAssembler( pageNumber );
			if ( ta != null && ta != assembler )
				return ta.patterns;
		}
		return inv;
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return true;
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer)
	{
		// Player storage at y = 140 and the hotbar at y = 198, under a 222-high screen.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 140 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, 198 ) );
	}

	/**
	 * The pattern inventory of the current page, looked up on every access so that a page change
	 * moves every slot at once.
	 */
	class PageInventory implements IInventory
	{

		@Override
		public int getSizeInventory()
		{
			return pagePatterns().getSizeInventory();
		}

		@Override
		public ItemStack getStackInSlot(int slot)
		{
			IInventory p = pagePatterns();
			// The slot count is fixed from inv, so a slot past a smaller page's size reads as
			// empty.
			return slot < p.getSizeInventory() ? p.getStackInSlot( slot ) : null;
		}

		@Override
		public ItemStack decrStackSize(int slot, int amount)
		{
			IInventory p = pagePatterns();
			// Takes past the page's size return nothing.
			return slot < p.getSizeInventory() ? p.decrStackSize( slot, amount ) : null;
		}

		@Override
		public ItemStack getStackInSlotOnClosing(int slot)
		{
			// Nothing is handed out on closing; the patterns stay in their assembler.
			return null;
		}

		@Override
		public void setInventorySlotContents(int slot, ItemStack stack)
		{
			IInventory p = pagePatterns();
			// Writes past the page's size are dropped.
			if ( slot < p.getSizeInventory() )
				p.setInventorySlotContents( slot, stack );
		}

		@Override
		public String getInvName()
		{
			return pagePatterns().getInvName();
		}

		@Override
		public int getInventoryStackLimit()
		{
			return pagePatterns().getInventoryStackLimit();
		}

		@Override
		public void onInventoryChanged()
		{
			pagePatterns().onInventoryChanged();
		}

		@Override
		public boolean isUseableByPlayer(EntityPlayer player)
		{
			return pagePatterns().isUseableByPlayer( player );
		}

		@Override
		public void openChest()
		{
		}

		@Override
		public void closeChest()
		{
		}
	}

}
