package appeng.gui;

import appeng.common.AppEngPacketHandlerBase;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.Container;
import unnamed.GuiButton;
import unnamed.Packet250CustomPayload;

/**
 * Screen with previous/next page buttons. A click asks the server for the page (type 10); the
 * server answers with the page number and count (type 11), which the client packet handler
 * writes into pageNumber and maxPages.
 */
public abstract class AppEngPagedGui extends AppEngGui
{

	/**
	 * Kept as fields so actionPerformed can tell the two page buttons apart by identity.
	 */
	public GuiButton next;
	public GuiButton prev;

	public int maxPages = 0;
	public int pageNumber = 0;

	/**
	 * Page label last drawn by the screen.
	 */
	public String previousPage = "";

	public AppEngPagedGui(Container container)
	{
		super(container);
	}

	@Override
	public void initGui()
	{
		super.initGui();
		// The screens place both buttons on every frame.
		buttonList.add(prev = new GuiButton(0, 0, 0, 42, 20, "Prev"));
		buttonList.add(next = new GuiButton(1, 0, 0, 42, 20, "Next"));
	}

	@Override
	protected void actionPerformed(GuiButton btn)
	{
		super.actionPerformed(btn);

		// Bounds are checked before asking. pageNumber and maxPages change only when the server's
		// answer arrives, so a second click before that asks for the same page again.
		if ( btn == next && pageNumber + 1 < maxPages )
			requestPage(pageNumber + 1);
		if ( btn == prev && pageNumber > 0 )
			requestPage(pageNumber - 1);
	}

	private void requestPage(int page)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try
		{
			// The type comes first, then the page, both as 4-byte big-endian ints.
			data.writeInt(AppEngPacketHandlerBase.PACKET_CHANGE_PAGE);
			data.writeInt(page);
		}
		catch (IOException e)
		{
			// A ByteArrayOutputStream does not throw, but if a write did fail the request would be
			// dropped.
			return;
		}

		Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
		packet.isChunkDataPacket = false;
		PacketDispatcher.sendPacketToServer(packet);
	}
}
