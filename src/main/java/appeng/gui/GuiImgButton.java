package appeng.gui;

import appeng.common.AppEngConfiguration;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.Minecraft;

/**
 * A 16x16 button showing one icon of gui/states.png (a grid of 16 icons per row) for the value of
 * a setting, with the setting and value as tooltip (DisplayName, DisplayValue). Rows: 0 redstone
 * modes (Ignore, WhenOff, WhenOn, OnPulse), 1 stack modes (Single, Stack, Craft, CraftOnly), 2
 * sort order (Name, Size, Priority), 3 sort direction (ASC, DESC, LEFT, RIGHT), 4 fullness
 * (Empty, Half, Full), 5 view (ALL, STORED, CRAFTABLE).
 */
public class GuiImgButton extends GuiButton
{

	/**
	 * Setting name, tooltip title, icon row, then pairs of value and tooltip text; the icon column
	 * is the pair's position.
	 */
	private static final String[][] SETTINGS = {
			{ "RedstoneMode", "Redstone Mode", "0", "Ignore", "Ignore Redstone", "WhenOff", "Active without Signal", "WhenOn", "Active with Signal", "OnPulse", "Active once per Pulse" },
			{ "RedstoneModeEmitter", "Redstone Mode", "0", "-", "", "WhenOff", "Emit while below Limit", "WhenOn", "Emit while Limit is reached" },
			{ "StackMode", "Export Mode", "1", "Single", "Single Items", "Stack", "Whole Stacks", "Craft", "Stored, else Craft", "CraftOnly", "Craft only" },
			{ "SortBy", "Sort By", "2", "Name", "Name", "Size", "Number of Items", "Priority", "Priority" },
			{ "SortDirection", "Direction", "3", "ASC", "Ascending", "DESC", "Descending", "LEFT", "Fill Cells", "RIGHT", "Empty Cells" },
			{ "FullnessMode", "Move Cells when", "4", "Empty", "Empty", "Half", "Half Full", "Full", "Full" },
			{ "SortView", "View", "5", "ALL", "Stored and Craftable Items", "STORED", "Stored Items", "CRAFTABLE", "Craftable Items" } };

	private int iconIndex;

	/**
	 * Screen position; the same values as xPosition/yPosition, copied on every draw.
	 */
	public int xPos;
	public int yPos;

	public String DisplayName;
	public String DisplayValue;

	public GuiImgButton(int x, int y, int icon)
	{
		// Id 0 and an empty label, because the 16x16 icon is the button's only face.
		super(0, x, y, 16, 16, "");
		xPos = x;
		yPos = y;
		iconIndex = icon;
	}

	/**
	 * Unknown settings or values keep the current icon and show no tooltip.
	 */
	public void setIconIndex(String setting, String value)
	{
		// These are cleared first so that an unknown setting or value shows no stale tooltip.
		DisplayName = null;
		DisplayValue = null;

		for (String[] s : SETTINGS)
		{
			if ( !s[0].equals(setting) )
				continue;

			// Value/text pairs start at index 3. The bound v + 1 < length keeps a trailing value
			// without text from being read.
			for (int v = 3; v + 1 < s.length; v += 2)
			{
				if ( s[v].equals(value) )
				{
					// The index is the row times 16 plus the pair's position. SortDirection DESC
					// is row 3, pair 1, so 3 * 16 + 1 = 49.
					iconIndex = Integer.parseInt(s[2]) * 16 + (v - 3) / 2;
					DisplayName = s[1];
					DisplayValue = s[v + 1];
				}
			}
		}
	}

	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY)
	{
		xPos = xPosition;
		yPos = yPosition;

		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/states.png"));
		// The colour is reset so that a tint left by earlier drawing does not shade the icon.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		// This splits the index back into a grid cell. 49 gives row 3, column 1, so the icon is
		// read at u 16, v 48.
		int uv_y = iconIndex / 16;
		int uv_x = iconIndex - uv_y * 16;
		drawTexturedModalRect(xPosition, yPosition, uv_x * 16, uv_y * 16, 16, 16);
	}
}
