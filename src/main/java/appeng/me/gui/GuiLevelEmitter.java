/*
 * Edits a level emitter's item-count threshold and its redstone mode. The count starts from the
 * tile's configuredLimit and changes through six step buttons or through digits typed into a text
 * field. Both paths clamp it to 1..1073741824, show it in the field and send it to the tile
 * through SendNewNumber as one int tagged ACTION_SET_LIMIT. A separate image button cycles the
 * tile's "RedstoneMode" setting and refreshes its icon. initGui only creates the buttons, and
 * their positions are recomputed on each background draw.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTile;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.tile.TileLevelEmitter;
import appeng.util.ConfigureableTileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.GuiTextField;
import unnamed.PlayerInventory;

public class GuiLevelEmitter extends AppEngGui {

	/**
	 * Local copy of the threshold; every change path clamps it before it is shown or sent.
	 */
	int count = 1;

	private GuiButton up1;
	private GuiButton up10;
	private GuiButton up64;
	private GuiButton down1;
	private GuiButton down10;
	private GuiButton down64;
	private GuiImgButton rsBtn;

	AppEngTile tile;

	private GuiTextField searchField;

	public GuiLevelEmitter(PlayerInventory inv, TileLevelEmitter table) {
		super(new ContainerLevelEmitter(inv, table));
		ySize = 107;

		count = table.configuredLimit;
		tile = table;
		// The panel height ends at 166, and the background draw centres the texture using this
		// value.
		ySize = 166;
	}

	@Override
	public void initGui() {
		super.initGui();

		// All six step buttons start at the same spot; drawGuiContainerBackgroundLayer moves them
		// into their rows before each draw.
		buttonList.add(up1 = new GuiButton(1, 238, 94, 42, 20, "+1"));
		buttonList.add(up10 = new GuiButton(1, 238, 94, 42, 20, "+10"));
		buttonList.add(up64 = new GuiButton(1, 238, 94, 42, 20, "+64"));
		buttonList.add(down1 = new GuiButton(1, 238, 94, 42, 20, "-1"));
		buttonList.add(down10 = new GuiButton(1, 238, 94, 42, 20, "-10"));
		buttonList.add(down64 = new GuiButton(1, 238, 94, 42, 20, "-64"));
		searchField = new GuiTextField(fontRenderer, 12, 41, 59, fontRenderer.FONT_HEIGHT);
		searchField.setMaxStringLength(15);
		searchField.setEnableBackgroundDrawing(false);
		searchField.setVisible(false);
		searchField.setTextColor(0xffffff);
		searchField.setVisible(true);
		// The field cannot lose focus, so digits typed while this GUI is open always reach it.
		searchField.setCanLoseFocus(false);
		searchField.setFocused(true);
		searchField.setText(Integer.toString(count));

		buttonList.add(rsBtn = new GuiImgButton(94, 42, 1));
		// Shows the mode the tile already holds instead of a default icon.
		updateBtnIndex((TileLevelEmitter) tile);
	}

	void updateBtnIndex(IConfigureableTile ct) {
		rsBtn.setIconIndex("RedstoneModeEmitter", ct
				.getConfiguration("RedstoneMode"));
	}

	@Override
	protected void actionPerformed(GuiButton btn) {

		// Cycles the tile's redstone mode and returns before the count logic, so no limit is sent
		// for this button.
		if (btn == rsBtn) {
			AppEngContainer c = (AppEngContainer) gci;
			IConfigureableTile ct = ((IConfigureableTile) c.getTile());
			ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
			cu.nextConfiguration("RedstoneMode");
			updateBtnIndex(ct);
			return;
		}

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

		// Clamping runs after every step; for example, 5 minus 10 gives -5, which becomes 1.
		if (count < 1)
			count = 1;
		// 1024 * 1024 * 1024 is 1073741824, the largest threshold this GUI sends.
		if (count > 1024 * 1024 * 1024)
			count = 1024 * 1024 * 1024;
		searchField.setText(Integer.toString(count));

		SendNewNumber();
	}

	void SendNewNumber() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			// The limit travels as a 4-byte big-endian int in the buffer handed to the tile.
			data.writeInt(count);
			tile.sendAction(AppEngTile.ACTION_SET_LIMIT, bytes);
		} catch (IOException e) {
		}
	}

	/**
	 * Draw the foreground layer of the GuiContainer (title and text field).
	 */
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		fontRenderer.drawString("ME Level Emitter", 8, 6, 0x404040);
		searchField.drawTextBox();
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// Only backspace (char 8) and digits reach the field, and only when checkHotkey(keyCode) does not
		// claim the key first.
		if (!checkHotkey(keyCode))
			if (typedChar == 8 || Character.isDigit(typedChar))
				if (searchField.textboxKeyTyped(typedChar, keyCode)) {

					try {
						// Text that does not parse, such as an empty field after backspace, leaves
						// count at its previous value.
						count = Integer.valueOf(searchField.getText());
					} catch (Exception err) {
					}

					if (count < 1)
						count = 1;
					// Only the upper clamp rewrites the field text; a typed 0 is sent as 1 but
					// stays shown as 0.
					if (count > 1024 * 1024 * 1024) {
						count = 1024 * 1024 * 1024;
						searchField.setText("" + count);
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
		int texture = mc.renderEngine.getTexture(AppEngConfiguration
				.GfxPath("gui/me_emitter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		// position the buttons
		up1.xPosition = (x + 65 - 18 - 28);
		// The up row sits at x offsets 19, 69 and 119 with y offset 14, and the down row below it
		// at y offset 56 (58 + 41 - 35 - 8).
		up1.yPosition = ((y + 8 + 41) - 35);
		up10.xPosition = (x + 115 - 18 - 28);
		up10.yPosition = ((y + 8 + 41) - 35);
		up64.xPosition = (x + 165 - 18 - 28);
		up64.yPosition = ((y + 8 + 41) - 35);

		down1.xPosition = (x + 65 - 18 - 28);
		down1.yPosition = ((y + 58 + 41) - 35 - 8);
		down10.xPosition = (x + 115 - 18 - 28);
		down10.yPosition = ((y + 58 + 41) - 35 - 8);
		down64.xPosition = (x + 165 - 18 - 28);
		down64.yPosition = ((y + 58 + 41) - 35 - 8);

		// The redstone button sits 120 across and 36 down from the panel corner.
		rsBtn.xPosition = (x + 120);
		rsBtn.yPosition = (y + 42 - 6);

		this.drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
