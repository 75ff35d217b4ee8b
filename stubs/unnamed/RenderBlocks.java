/*
 * Renderer stand-in for the game's block renderer: keeps its settings, draws nothing.
 */
package unnamed;

/**
 * Keeps the render bounds and settings only: renderStandardBlock always returns true and the face
 * methods draw nothing, unlike the game's renderer, which emits vertices.
 */
public class RenderBlocks
{
	public IBlockAccess blockAccess;
	public int overrideBlockTexture = -1;
	public boolean renderAllFaces;
	public double renderMinX, renderMinY, renderMinZ, renderMaxX, renderMaxY, renderMaxZ;

	public RenderBlocks()
	{
	}

	public RenderBlocks(IBlockAccess w)
	{
		blockAccess = w;
	}

	public void setRenderBounds(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		renderMinX = x0;
		renderMinY = y0;
		renderMinZ = z0;
		renderMaxX = x1;
		renderMaxY = y1;
		renderMaxZ = z1;
	}

	public void setRenderBoundsFromBlock(Block b)
	{
		setRenderBounds(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
	}

	public boolean renderStandardBlock(Block b, int x, int y, int z)
	{
		return true;
	}

	public void renderBottomFace(Block b, double x, double y, double z, int texture)
	{
	}

	public void renderTopFace(Block b, double x, double y, double z, int texture)
	{
	}

	public void renderEastFace(Block b, double x, double y, double z, int texture)
	{
	}

	public void renderWestFace(Block b, double x, double y, double z, int texture)
	{
	}

	public void renderNorthFace(Block b, double x, double y, double z, int texture)
	{
	}

	public void renderSouthFace(Block b, double x, double y, double z, int texture)
	{
	}
}
