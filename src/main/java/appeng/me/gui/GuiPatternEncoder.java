package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.tile.TilePatternEncoder;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.I18n;
import unnamed.Packet250CustomPayload;
import unnamed.PlayerInventory;

/**
 * Pattern encoder screen: recipe grid, result and pattern slot, and an Encode button that asks
 * the server to write the recipe onto the pattern (packet 1).
 */
public class GuiPatternEncoder extends AppEngGui
{

	GuiButton encodeBtn;

	public GuiPatternEncoder(PlayerInventory inventoryPlayer, TilePatternEncoder tileEntity)
	{
		super( new ContainerPatternEncoder( inventoryPlayer, tileEntity ) );
		// At 186 the inventory label lands at 186 - 96 + 3 = 93.
		ySize = 186;
	}

	@Override
	public void initGui()
	{
		super.initGui();
		// Placed on every frame by the background draw.
		buttonList.add( encodeBtn = new GuiButton( 1, 0, 0, 42, 20, "Encode" ) );
	}

	@Override
	protected void actionPerformed(GuiButton btn)
	{
		super.actionPerformed( btn );

		if ( btn != encodeBtn )
			return;

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );
		try
		{
			// The container open on the server knows the pattern and the grid; the type is all.
			data.writeInt( AppEngPacketHandlerBase.PACKET_ENCODE_ASSEMBLER );
		}
		catch (IOException e)
		{
			// If the write fails, nothing is sent.
			return;
		}

		Packet250CustomPayload packet = new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, bytes.toByteArray() );
		packet.isChunkDataPacket = false;
		PacketDispatcher.sendPacketToServer( packet );
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	{
		fontRenderer.drawString( "ME Pattern Encoder", 8, 6, 0x404040 );
		// ySize - 93 gives 93 on this screen, just above the storage rows at 104.
		fontRenderer.drawString( I18n.translate( "container.inventory" ), 8, ySize - 96 + 3, 0x404040 );
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture( AppEngConfiguration.GfxPath( "gui/me_pattern_encoder.png" ) );
		GL11.glColor4f( 1.0F, 1.0F, 1.0F, 1.0F );
		mc.renderEngine.bindTexture( texture );

		// The screen is centred; slot and button offsets count from this corner.
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		// Under the pattern slot.
		encodeBtn.xPosition = x + 126;
		// The 42-wide button spans x 126 to 168, around the pattern slot at 138; y 44 is 8 below
		// the slot's bottom edge at 36.
		encodeBtn.yPosition = y + 44;

		drawTexturedModalRect( x, y, 0, 0, xSize, ySize );
	}

}
