/*
 * Edits the priority of a storage tile. The value starts from the tile's getPriority and changes
 * through six step buttons or through digits typed into a focused text field. Both paths clamp it
 * to 1..4096, show it in the field and send it as one int with ACTION_SET_PRIORITY. The step
 * buttons are created in initGui but placed on each background draw, so that draw must run before
 * they are in their rows.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IPriorityTile;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTile;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPriority;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.TileEntity;
import unnamed.GuiButton;
import unnamed.GuiTextField;
import unnamed.PlayerInventory;

public class GuiPriority extends AppEngGui {

	/**
	 * Local copy of the priority, kept within 1..4096 by every change path.
	 */
	int count = 1;

	private GuiButton up1;
	private GuiButton up10;
	private GuiButton up64;
	private GuiButton down1;
	private GuiButton down10;
	private GuiButton down64;
	IPriorityTile tile;

	private GuiTextField searchField;

	/**
	 * The tile must be a TileEntity for the container and an AppEngTile for sending, since both
	 * casts are applied to it.
	 */
	public GuiPriority(PlayerInventory inv, IPriorityTile ch) {
		super(new ContainerPriority(inv, (TileEntity) ch));
		ySize = 107;

		count = ch.getPriority();
		tile = ch;
	}

	@Override
	public void initGui() {
		super.initGui();
		searchField = new GuiTextField(fontRenderer, 61, 56, 59, fontRenderer.FONT_HEIGHT);
		searchField.setMaxStringLength(15);
		searchField.setEnableBackgroundDrawing( false );
		searchField.setVisible( false );
		searchField.setTextColor( 0xffffff );
		searchField.setVisible( true );
		searchField.setCanLoseFocus( false );
		searchField.setFocused( true );
		searchField.setText( Integer.toString(count) );
		
		// All six buttons start at one spot and are moved into two rows by
		// drawGuiContainerBackgroundLayer.
		buttonList.add(up1 = new GuiButton(1, 238, 94, 42, 20, "+1"));
		buttonList.add(up10 = new GuiButton(1, 238, 94, 42, 20, "+10"));
		buttonList.add(up64 = new GuiButton(1, 238, 94, 42, 20, "+64"));
		buttonList.add(down1 = new GuiButton(1, 238, 94, 42, 20, "-1"));
		buttonList.add(down10 = new GuiButton(1, 238, 94, 42, 20, "-10"));
		buttonList.add(down64 = new GuiButton(1, 238, 94, 42, 20, "-64"));
	}

	@Override
	protected void actionPerformed(GuiButton btn) {

		if (btn == up1)
			count++;
		if (btn == up10)
			count += (count == 1) ? 9 : 10;
		if (btn == up64)
			count += (count == 1) ? 63 : 64;

		if (btn == down1)
			count--;
		if (btn == down10)
			count -= 10;
		if (btn == down64)
			count -= 64;

		if (count < 1)
			count = 1;
		// For example, 4090 plus 64 gives 4154, which is clamped to 4096.
		if (count > 4096)
			count = 4096;

		searchField.setText(Integer.toString(count));
		
		SendNewNumber();
	}

	void SendNewNumber() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			// Sent as a 4-byte big-endian int through the tile's sendAction.
			data.writeInt(count);
			((AppEngTile) tile).sendAction(AppEngTile.ACTION_SET_PRIORITY, bytes );
		} catch (IOException e) {
		}
	}

	/**
	 * Draw the foreground layer of the GuiContainer (title and text field).
	 */
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {		
		fontRenderer.drawString("ME Storage Priority", 8, 6, 0x404040);
		searchField.drawTextBox();
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// Only backspace (char 8) and digits reach the field, unless checkHotkey(keyCode) claims the key
		// first.
		if (!checkHotkey(keyCode))
			if (typedChar == 8 || Character.isDigit(typedChar))
				if (searchField.textboxKeyTyped(typedChar, keyCode)) {
					
					try {
						// Unparseable text, such as an empty field after backspace, keeps the
						// previous count.
						count = Integer.valueOf(searchField.getText());
					} catch (Exception err) {
					}
					
					if (count < 1)
						count = 1;
					// Only the upper clamp rewrites the field, so a typed value above 4096 is
					// replaced on screen with 4096.
					if (count > 4096) {
						count = 4096;
						searchField.setText( ""+count );
					}
					
					SendNewNumber();
				} else
					super.keyTyped(typedChar, keyCode);
			else
				super.keyTyped(typedChar, keyCode);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the
	 * items)
	 */
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		int texture = this.mc.renderEngine
				.getTexture(AppEngConfiguration.GfxPath("gui/priority.png"));		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.renderEngine.bindTexture(texture);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		// position the buttons
		up1.xPosition = (x + 65 - 18 - 28);
		// The up row sits at x offsets 19, 69 and 119 with y offset 26, and the down row at y
		// offset 76 (58 + 101 - 83).
		up1.yPosition = ((y + 8 + 101) - 83);
		up10.xPosition = (x + 115 - 18 - 28);
		up10.yPosition = ((y + 8 + 101) - 83);
		up64.xPosition = (x + 165 - 18 - 28);
		up64.yPosition = ((y + 8 + 101) - 83);

		down1.xPosition = (x + 65 - 18 - 28);
		down1.yPosition = ((y + 58 + 101) - 83);
		down10.xPosition = (x + 115 - 18 - 28);
		down10.yPosition = ((y + 58 + 101) - 83);
		down64.xPosition = (x + 165 - 18 - 28);
		down64.yPosition = ((y + 58 + 101) - 83);
		
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
