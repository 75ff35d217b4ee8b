/*
 * Each instance reserves a render id when it is built. In the world, the tile at a position draws
 * itself, and any other tile, or no tile, goes to AppEngTile.defaultRenderWorldBlock. In
 * inventories, six textured faces are drawn around the origin.
 */
package appeng.common;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import org.lwjgl.opengl.GL11;

import unnamed.Block;
import unnamed.IBlockAccess;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.TileEntity;

/**
 * Render type of the multi-blocks: in the world each tile draws itself, in inventories the
 * sub-block's six side textures are drawn as a cube.
 */
public class AppEngBlockRenderer implements ISimpleBlockRenderingHandler
{

	/**
	 * Taken from the registry once per instance, so a second instance would get a different id.
	 */
	private final int renderId = RenderingRegistry.getNextAvailableRenderId();

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
		Tessellator tess = Tessellator.instance;
		// Both bounds are reset to the full cube so that smaller bounds left over from earlier
		// block rendering do not shrink the icon.
		block.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		renderer.setRenderBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		// Centres the unit cube on the origin. The matching translate at the end puts the GL
		// matrix back for the caller.
		GL11.glTranslatef(-0.5F, -0.5F, -0.5F);

		// Each face is drawn separately with its own normal so lighting shades the sides
		// differently. The texture side indices run from 0 to 5 in the order of the calls.
		tess.startDrawingQuads();
		tess.setNormal(0.0F, -1.0F, 0.0F);
		renderer.renderBottomFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(0, metadata));
		tess.draw();

		tess.startDrawingQuads();
		tess.setNormal(0.0F, 1.0F, 0.0F);
		renderer.renderTopFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(1, metadata));
		tess.draw();

		tess.startDrawingQuads();
		tess.setNormal(0.0F, 0.0F, -1.0F);
		renderer.renderEastFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(2, metadata));
		tess.draw();

		tess.startDrawingQuads();
		tess.setNormal(0.0F, 0.0F, 1.0F);
		renderer.renderWestFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(3, metadata));
		tess.draw();

		tess.startDrawingQuads();
		tess.setNormal(-1.0F, 0.0F, 0.0F);
		renderer.renderNorthFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(4, metadata));
		tess.draw();

		tess.startDrawingQuads();
		tess.setNormal(1.0F, 0.0F, 0.0F);
		renderer.renderSouthFace(block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(5, metadata));
		tess.draw();

		GL11.glTranslatef(0.5F, 0.5F, 0.5F);
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		TileEntity te = world.getBlockTileEntity(x, y, z);
		// The mod's own tiles draw themselves; everything else uses the shared default.
		if ( te instanceof AppEngTile )
			return ((AppEngTile) te).renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return AppEngTile.defaultRenderWorldBlock(world, x, y, z, block, modelId, renderer);
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		// Inventory stacks get the cube from renderInventoryBlock instead of a flat icon.
		return true;
	}

	@Override
	public int getRenderId()
	{
		return renderId;
	}
}
