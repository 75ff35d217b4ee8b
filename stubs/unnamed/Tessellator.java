/*
 * Renderer stand-in for the game's vertex buffer: draws nothing.
 */
package unnamed;

/**
 * Buffers and draws nothing; draw always returns 0.
 */
public class Tessellator
{
	public static final Tessellator instance = new Tessellator();

	public void startDrawingQuads()
	{
	}

	public int draw()
	{
		return 0;
	}

	public void setNormal(float x, float y, float z)
	{
	}

	public void setBrightness(int b)
	{
	}

	public void setColorOpaque_F(float r, float g, float b)
	{
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v)
	{
	}
}
