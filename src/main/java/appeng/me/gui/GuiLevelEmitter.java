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

import unnamed.atb;
import unnamed.atn;
import unnamed.qw;

/**
 * Screen for a TileLevelEmitter's configured limit, kept between 1 and 1073741824 (1024 * 1024 *
 * 1024), with a control that cycles the tile's RedstoneMode setting.
 */
public class GuiLevelEmitter extends AppEngGui {

	int count = 1;

	private atb up1;
	private atb up10;
	private atb up64;
	private atb down1;
	private atb down10;
	private atb down64;
	private GuiImgButton rsBtn;

	AppEngTile tile;

	private atn searchField;

	public GuiLevelEmitter(qw inv, TileLevelEmitter table) {
		super(new ContainerLevelEmitter(inv, table));
		c = 107;

		// Starts from the tile's stored limit so the field opens on the current value rather than
		// 1.
		count = table.configuredLimit;
		tile = table;
		c = 166;
	}

	@Override
	public void A_() {
		super.A_();

		i.add(up1 = new atb(1, 238, 94, 42, 20, "+1"));
		i.add(up10 = new atb(1, 238, 94, 42, 20, "+10"));
		i.add(up64 = new atb(1, 238, 94, 42, 20, "+64"));
		i.add(down1 = new atb(1, 238, 94, 42, 20, "-1"));
		i.add(down10 = new atb(1, 238, 94, 42, 20, "-10"));
		i.add(down64 = new atb(1, 238, 94, 42, 20, "-64"));
		searchField = new atn(l, 12, 41, 59, l.b);
		searchField.f(15);
		searchField.a(false);
		searchField.e(false);
		searchField.g(0xffffff);
		searchField.e(true);
		searchField.d(false);
		searchField.b(true);
		// Relies on count having been read from the tile in the constructor.
		searchField.a(Integer.toString(count));

		i.add(rsBtn = new GuiImgButton(94, 42, 1));
		updateBtnIndex((TileLevelEmitter) tile);
	}

	void updateBtnIndex(IConfigureableTile ct) {
		rsBtn.setIconIndex("RedstoneModeEmitter", ct
				.getConfiguration("RedstoneMode"));
	}

	@Override
	protected void a(atb btn) {

		// The RedstoneMode control returns early, so clicking it never clamps or sends count.
		if (btn == rsBtn) {
			AppEngContainer c = (AppEngContainer) gci;
			IConfigureableTile ct = ((IConfigureableTile) c.getTile());
			ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
			cu.nextConfiguration("RedstoneMode");
			updateBtnIndex((TileLevelEmitter) ct);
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

		// Clamping runs after every adjustment, e.g. 5 - 64 = -59 becomes 1.
		if (count < 1)
			count = 1;
		if (count > 1024 * 1024 * 1024)
			count = 1024 * 1024 * 1024;
		searchField.a(Integer.toString(count));

		SendNewNumber();
	}

	/**
	 * Sends count as a 4-byte big-endian int under tile action 2.
	 */
	void SendNewNumber() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			data.writeInt(count);
			tile.sendAction(2, bytes);
		} catch (IOException e) {
		}
	}

	/**
	 * Draw the foreground layer of the GuiContainer (title and text field).
	 */
	protected void b(int mouseX, int mouseY) {
		l.b("ME Level Emitter", 8, 6, 0x404040);
		searchField.f();
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		// Only backspace (char 8) and digits reach the field, and only when a(keyCode) does not
		// claim the key first.
		if (!a(keyCode))
			if (typedChar == 8 || Character.isDigit(typedChar))
				if (searchField.a(typedChar, keyCode)) {

					try {
						// An empty field or a number past the int range fails to parse, leaving
						// count at its previous value.
						count = Integer.valueOf(searchField.b());
					} catch (Exception err) {
					}

					if (count < 1)
						count = 1;
					// Only the upper cap rewrites the field text; a typed 0 is sent as 1 while the
					// field still shows 0.
					if (count > 1024 * 1024 * 1024) {
						count = 1024 * 1024 * 1024;
						searchField.a("" + count);
					}

					SendNewNumber();
				} else
					super.a(typedChar, keyCode);
			else
				super.a(typedChar, keyCode);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the
	 * items)
	 */
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = f.o.b(AppEngConfiguration
				.GfxPath("gui/me_emitter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;

		// position the buttons
		up1.c = (x + 65 - 18 - 28);
		up1.d = ((y + 8 + 41) - 35);
		up10.c = (x + 115 - 18 - 28);
		up10.d = ((y + 8 + 41) - 35);
		up64.c = (x + 165 - 18 - 28);
		up64.d = ((y + 8 + 41) - 35);

		down1.c = (x + 65 - 18 - 28);
		down1.d = ((y + 58 + 41) - 35 - 8);
		down10.c = (x + 115 - 18 - 28);
		down10.d = ((y + 58 + 41) - 35 - 8);
		down64.c = (x + 165 - 18 - 28);
		down64.d = ((y + 58 + 41) - 35 - 8);

		rsBtn.c = (x + 120);
		rsBtn.d = (y + 42 - 6);

		this.b(x, y, 0, 0, b, c);
	}
}
