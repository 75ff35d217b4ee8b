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

import unnamed.any;
import unnamed.atb;
import unnamed.atn;
import unnamed.qw;

/**
 * Screen for an IPriorityTile's priority, kept between 1 and 4096 and sent as tile action 1.
 */
public class GuiPriority extends AppEngGui {

	int count = 1;

	private atb up1;
	private atb up10;
	private atb up64;
	private atb down1;
	private atb down10;
	private atb down64;
	IPriorityTile tile;

	private atn searchField;

	public GuiPriority(qw inv, IPriorityTile ch) {
		super(new ContainerPriority(inv, (any) ch));
		c = 107;

		// A priority below 1 is shown as is until the first edit clamps it.
		count = ch.getPriority();
		tile = ch;
	}

	@Override
	public void A_() {
		super.A_();
		searchField = new atn(l, 61, 56, 59, l.b);
		searchField.f(15);
		searchField.a( false );
		searchField.e( false );
		searchField.g( 0xffffff );
		searchField.e( true );
		searchField.d( false );
		searchField.b( true );
		searchField.a( Integer.toString(count) );
		
		i.add(up1 = new atb(1, 238, 94, 42, 20, "+1"));
		i.add(up10 = new atb(1, 238, 94, 42, 20, "+10"));
		i.add(up64 = new atb(1, 238, 94, 42, 20, "+64"));
		i.add(down1 = new atb(1, 238, 94, 42, 20, "-1"));
		i.add(down10 = new atb(1, 238, 94, 42, 20, "-10"));
		i.add(down64 = new atb(1, 238, 94, 42, 20, "-64"));
	}

	@Override
	protected void a(atb btn) {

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

		// Clamping runs after every adjustment, e.g. 4090 + 64 = 4154 becomes 4096.
		if (count < 1)
			count = 1;
		if (count > 4096)
			count = 4096;

		searchField.a(Integer.toString(count));
		
		SendNewNumber();
	}

	/**
	 * Writes count as a 4-byte big-endian int under action 1.
	 */
	void SendNewNumber() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			data.writeInt(count);
			((AppEngTile) tile).sendAction(1, bytes );
		} catch (IOException e) {
		}
	}

	/**
	 * Draw the foreground layer of the GuiContainer (title and text field).
	 */
	protected void b(int mouseX, int mouseY) {		
		l.b("ME Storage Priority", 8, 6, 0x404040);
		searchField.f();
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		// Only backspace (char 8) and digits reach the field, unless a(keyCode) claims the key
		// first.
		if (!a(keyCode))
			if (typedChar == 8 || Character.isDigit(typedChar))
				if (searchField.a(typedChar, keyCode)) {
					
					try {
						// An empty field or an out-of-range number fails to parse, and count keeps
						// its previous value.
						count = Integer.valueOf(searchField.b());
					} catch (Exception err) {
					}
					
					if (count < 1)
						count = 1;
					// Only the cap rewrites the field; a typed 0 is sent as 1 but still shows 0.
					if (count > 4096) {
						count = 4096;
						searchField.a( ""+count );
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
		int texture = this.f.o
				.b(AppEngConfiguration.GfxPath("gui/priority.png"));		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;

		// position the buttons
		up1.c = (x + 65 - 18 - 28);
		up1.d = ((y + 8 + 101) - 83);
		up10.c = (x + 115 - 18 - 28);
		up10.d = ((y + 8 + 101) - 83);
		up64.c = (x + 165 - 18 - 28);
		up64.d = ((y + 8 + 101) - 83);

		down1.c = (x + 65 - 18 - 28);
		down1.d = ((y + 58 + 101) - 83);
		down10.c = (x + 115 - 18 - 28);
		down10.d = ((y + 58 + 101) - 83);
		down64.c = (x + 165 - 18 - 28);
		down64.d = ((y + 58 + 101) - 83);
		
		b(x, y, 0, 0, b, c);
	}
}
