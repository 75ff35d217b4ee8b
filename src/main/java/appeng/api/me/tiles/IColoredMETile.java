package appeng.api.me.tiles;

/**
 * A network part with a colour; only parts of the same colour, or plain ones, connect.
 */
public interface IColoredMETile
{
	/**
	 * Seven names, matching the seven entries of cableColorTexturesLit; entry 0 is the empty name.
	 */
	String[] Colors = { "", "Black", "White", "Brown", "Red", "Yellow", "Green" };
	int[] cableColorTexturesLit = { 20, 31, 47, 63, 79, 95, 111 };
	int[] cableColorTexturesDark = { 21 };

	int getColor();

	void setColor(int c);
}
