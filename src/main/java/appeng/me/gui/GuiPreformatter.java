/*
 * Lets the player name a storage cell held in the preformatter's slot and then format or clear it.
 * The text field is filled from the cell handler's name whenever the slot's stack changes, which
 * the background draw detects by comparing against lastStack. A button press sends the field text
 * to the server in a custom payload. When the container reports empty, the button reads Clear and
 * the field is blanked once the text has been written.
 */
package appeng.me.gui;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.AppEngCellRegistry;
import appeng.me.container.ContainerPreformatter;
import appeng.me.tile.TilePreformatter;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.GuiTextField;
import unnamed.FontRenderer;
import unnamed.I18n;
import unnamed.Packet250CustomPayload;
import unnamed.PlayerInventory;
import unnamed.Slot;
import unnamed.ItemStack;

public class GuiPreformatter extends AppEngGui {

	/**
	 * Assigned from the Minecraft instance in setWorldAndResolution; used for the text field and
	 * the labels.
	 */
	protected FontRenderer fontRenderer;

	private GuiTextField searchField;
	GuiButton encodeBtn;

	public GuiPreformatter(PlayerInventory inventoryPlayer,
			TilePreformatter tileEntity) {
		super(new ContainerPreformatter(inventoryPlayer, tileEntity));
		ySize = 114 + 6 * 18 + 24;
	}

	private boolean isEmpty() {
		if (((ContainerPreformatter) gci).isEmpty())
			return true;
		return false;
	}

	/**
	 * Records the slot's current stack in lastStack even when it is null, so the draw-time check
	 * does not repeat the lookup for the same stack. The field keeps its text when the slot is
	 * empty or the registry has no handler for the item.
	 */
	public void snagNameFromCell() {

		Slot cellSlot = ((ContainerPreformatter) gci).s;
		if (cellSlot == null)
			return;

		lastStack = cellSlot.getStack();

		if (cellSlot.getStack() != null) {
			IMEInventoryHandler inv = AppEngCellRegistry
					.getCellHandler(cellSlot.getStack());
			if (inv != null)
				searchField.setText(inv.getName());
		}
	}

	ItemStack lastStack;

	@Override
	public void setWorldAndResolution(Minecraft minecraft, int width, int height) {
		// initGui builds the field from fontRenderer, so it must be assigned before initGui runs.
		mc = minecraft;
		fontRenderer = minecraft.fontRenderer;
		super.setWorldAndResolution(minecraft, width, height);
	}

	/**
	 * Payload layout is an int packet id, an int byte count, then the raw text bytes; an empty
	 * name is sent as count 0 with no bytes after it.
	 */
	@Override
	protected void actionPerformed(GuiButton guibutton) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			data.writeInt(AppEngPacketHandlerBase.PACKET_ENCODE_PREFORMATTER);
			// getBytes uses the platform default charset, so the byte count can exceed the
			// character count.
			byte[] sf = searchField.getText().getBytes();
			data.writeInt(sf.length);
			data.write(sf);

			// The field is cleared only after its text was written, so the server still receives
			// the old name.
			if( isEmpty() )
				searchField.setText("");
		} catch (IOException e) {
		}
		// The payload goes to the server on the mod's channel for any button press in this GUI.
		Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes
				.toByteArray());
		packet.isChunkDataPacket = false;
		PacketDispatcher.sendPacketToServer(packet);
	}

	@Override
	public void initGui() {
		super.initGui();
		guiLeft = (width - xSize) / 2;
		guiTop = (height - ySize) / 2;

		searchField = new GuiTextField(fontRenderer, 82, 30, 89, fontRenderer.FONT_HEIGHT);
		searchField.setMaxStringLength(15);
		searchField.setEnableBackgroundDrawing(false);
		searchField.setVisible(false);
		searchField.setTextColor(0xffffff);
		searchField.setVisible(true);
		searchField.setCanLoseFocus(false);
		searchField.setFocused(true);
		searchField.setText("");
		// Runs after the blank text is set, so a cell already in the slot fills in its name.
		snagNameFromCell();

		// The button's starting position is replaced on every background draw.
		buttonList.add(encodeBtn = new GuiButton(1, 140, 94, 42, 20, "Format"));
	}

	/**
	 * Draw the foreground layer of the GuiContainer (labels and text field).
	 */
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		fontRenderer.drawString("ME Preformatter", 8, 10, 0x404040);
		fontRenderer.drawString("Name: ", 48, 30, 0x404040);
		fontRenderer.drawString(I18n.translate("container.inventory"), 8, (ySize - 96) + 5,
				0x404040);

		searchField.drawTextBox();
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		if (!searchField.textboxKeyTyped(typedChar, keyCode))
			super.keyTyped(typedChar, keyCode);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the
	 * items)
	 */
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {

		int texture = this.mc.renderEngine
				.getTexture(AppEngConfiguration.GfxPath("gui/me_preformatter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.renderEngine.bindTexture(texture);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		encodeBtn.xPosition = x + 104;
		encodeBtn.yPosition = (y + 6);

		ContainerPreformatter cpf = (ContainerPreformatter) gci;
		// Compares by reference: a different stack object, or the slot becoming empty, triggers a
		// fresh name lookup.
		if (cpf.s.getStack() != lastStack) {
			snagNameFromCell();
		}

		// The label is recomputed each frame from the container state.
		encodeBtn.displayString = isEmpty() ? "Clear" : "Format";
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}

}
