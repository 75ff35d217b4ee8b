/*
 * Stand-in for the game engine's one-line text field: focus, a cursor, editing keys, and its
 * text drawn through the font renderer.
 */
package unnamed;

public class GuiTextField extends Gui
{
	private final FontRenderer font;
	public int xPos, yPos, width, height;
	private String text = "";
	private int maxStringLength = 32;
	private int cursor;
	private int textColor = 0xe0e0e0;
	private boolean background = true, canLoseFocus = true, focused, visible = true;

	public GuiTextField(FontRenderer f, int x, int y, int w, int h)
	{
		font = f;
		xPos = x;
		yPos = y;
		width = w;
		height = h;
	}

	public void setText(String s)
	{
		text = s.length() > maxStringLength ? s.substring(0, maxStringLength) : s;
		cursor = text.length();
	}

	public String getText()
	{
		return text;
	}

	public void writeText(String s)
	{
		StringBuilder ok = new StringBuilder();
		for (char c : s.toCharArray())
			if ( c >= 32 && c != 127 && c != '\u00a7' )
				ok.append(c);
		int room = maxStringLength - text.length();
		String add = ok.length() > room ? ok.substring(0, room) : ok.toString();
		text = text.substring(0, cursor) + add + text.substring(cursor);
		cursor += add.length();
	}

	/** Typed keys edit the text while the field has focus; true if the field used the key. */
	public boolean textboxKeyTyped(char c, int key)
	{
		if ( !focused )
			return false;
		// Only single-character editing and cursor keys are handled here; the game also supports
		// selection, the clipboard shortcuts and deleting whole words.
		switch (key)
		{
		case 14:
			if ( cursor > 0 )
			{
				text = text.substring(0, cursor - 1) + text.substring(cursor);
				cursor--;
			}
			return true;
		case 211:
			if ( cursor < text.length() )
				text = text.substring(0, cursor) + text.substring(cursor + 1);
			return true;
		case 199:
			cursor = 0;
			return true;
		case 207:
			cursor = text.length();
			return true;
		case 203:
			cursor = Math.max(0, cursor - 1);
			return true;
		case 205:
			cursor = Math.min(text.length(), cursor + 1);
			return true;
		default:
			if ( c < 32 || c == 127 || c == '\u00a7' )
				return false;
			writeText(Character.toString(c));
			return true;
		}
	}

	public void mouseClicked(int x, int y, int button)
	{
		boolean inside = x >= xPos && x < xPos + width && y >= yPos && y < yPos + height;
		if ( canLoseFocus )
			setFocused(inside);
		if ( focused && inside && button == 0 )
			cursor = Math.min(text.length(), Math.max(0, (x - xPos) / 6));
	}

	public void drawTextBox()
	{
		if ( visible )
			font.drawStringWithShadow(text, background ? xPos + 4 : xPos, background ? yPos + (height - 8) / 2 : yPos, textColor);
	}

	public void setMaxStringLength(int n)
	{
		maxStringLength = n;
		if ( text.length() > n )
			text = text.substring(0, n);
		cursor = Math.min(cursor, text.length());
	}

	public void setEnableBackgroundDrawing(boolean b)
	{
		background = b;
	}

	public void setTextColor(int c)
	{
		textColor = c;
	}

	public void setFocused(boolean b)
	{
		focused = b;
	}

	public boolean isFocused()
	{
		return focused;
	}

	public void setCanLoseFocus(boolean b)
	{
		canLoseFocus = b;
	}

	public void setVisible(boolean b)
	{
		visible = b;
	}

	public boolean getVisible()
	{
		return visible;
	}
}
