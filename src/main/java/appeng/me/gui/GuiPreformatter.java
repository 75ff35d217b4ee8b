package appeng.me.gui;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.AppEngCellRegistry;
import appeng.me.container.ContainerPreformatter;
import appeng.me.tile.TilePreformatter;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.atq;
import unnamed.bm;
import unnamed.di;
import unnamed.qw;
import unnamed.sr;
import unnamed.ur;

/**
 * Screen that sends a typed name with the Format/Clear control and pre-fills that name from the
 * inserted cell's handler.
 */
public class GuiPreformatter extends AppEngGui {

	protected atq fontRenderer;

	private atn searchField;
	atb encodeBtn;

	public GuiPreformatter(qw inventoryPlayer,
			TilePreformatter tileEntity) {
		super(new ContainerPreformatter(inventoryPlayer, tileEntity));
		// 114 + 6 * 18 + 24 = 246.
		c = 114 + 6 * 18 + 24;
	}

	private boolean isEmpty() {
		if (((ContainerPreformatter) gci).isEmpty())
			return true;
		return false;
	}

	public void snagNameFromCell() {

		sr cellSlot = ((ContainerPreformatter) gci).s;
		if (cellSlot == null)
			return;

		// Stores the stack reference so the background draw can spot a different stack by
		// identity.
		lastStack = cellSlot.c();

		if (cellSlot.c() != null) {
			IMEInventoryHandler inv = AppEngCellRegistry
					.getCellHandler(cellSlot.c());
			// A stack with no cell handler leaves the field text as it was.
			if (inv != null)
				searchField.a(inv.getName());
		}
	}

	ur lastStack;

	@Override
	public void a(Minecraft minecraft, int width, int height) {
		// A_ builds the field from fontRenderer, so it must be assigned before A_ runs.
		f = minecraft;
		fontRenderer = minecraft.p;
		super.a(minecraft, width, height);
	}

	@Override
	protected void a(atb guibutton) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			// Payload: int 4, the name's byte count, then the bytes in the platform default
			// charset.
			data.writeInt(4);
			byte[] sf = searchField.b().getBytes();
			data.writeInt(sf.length);
			data.write(sf);

			// The name is already written, so clearing the field here only affects what is shown
			// next.
			if( isEmpty() )
				searchField.a("");
		} catch (IOException e) {
		}
		di packet = new di("AX2AppEng.net", bytes
				.toByteArray());
		packet.r = false;
		PacketDispatcher.sendPacketToServer(packet);
	}

	@Override
	public void A_() {
		super.A_();
		n = (g - b) / 2;
		o = (h - c) / 2;

		searchField = new atn(fontRenderer, 82, 30, 89, fontRenderer.b);
		searchField.f(15);
		searchField.a(false);
		searchField.e(false);
		searchField.g(0xffffff);
		searchField.e(true);
		searchField.d(false);
		searchField.b(true);
		searchField.a("");
		// Must follow the field's creation because it writes into searchField.
		snagNameFromCell();

		i.add(encodeBtn = new atb(1, 140, 94, 42, 20, "Format"));
	}

	/**
	 * Draw the foreground layer of the GuiContainer (labels and text field).
	 */
	protected void b(int mouseX, int mouseY) {
		fontRenderer.b("ME Preformatter", 8, 10, 0x404040);
		fontRenderer.b("Name: ", 48, 30, 0x404040);
		fontRenderer.b(bm.a("container.inventory"), 8, (c - 96) + 5,
				0x404040);

		searchField.f();
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		// The field sees every key first; the superclass only gets keys it rejects.
		if (!searchField.a(typedChar, keyCode))
			super.a(typedChar, keyCode);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the
	 * items)
	 */
	protected void a(float partialTicks, int mouseX, int mouseY) {

		int texture = this.f.o
				.b(AppEngConfiguration.GfxPath("gui/me_preformatter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;

		encodeBtn.c = x + 104;
		encodeBtn.d = (y + 6);

		ContainerPreformatter cpf = (ContainerPreformatter) gci;
		// Compared by reference, so any new stack object re-reads the name.
		if (cpf.s.c() != lastStack) {
			snagNameFromCell();
		}

		// The label tracks isEmpty on every frame.
		encodeBtn.e = isEmpty() ? "Clear" : "Format";
		b(x, y, 0, 0, b, c);
	}

}
