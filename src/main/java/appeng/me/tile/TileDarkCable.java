package appeng.me.tile;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.Block;
import unnamed.IBlockAccess;
import unnamed.RenderBlocks;

/**
 * Cable with the dark texture and the fixed colour 0, so it joins plain cables and no coloured
 * ones.
 */
public class TileDarkCable extends TileCableBase implements IGridTileEntity, IColoredMETile, IAppEngNetworkTile
{

	@Override
	public int getLightValue()
	{
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Same shape as TileCable: the dark core, then the shell at index 17.
		renderer.renderAllFaces = true;
		// Core radius 0.11 in the first dark texture, then the shell at 0.18 pushed out by 0.06,
		// the same numbers as the storage bus.
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColorTexturesDark[0], true, 0.0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );
		renderer.renderAllFaces = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return cableColorTexturesDark[0];
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		// the dark cable's colour is fixed
	}

	@Override
	public int getColor()
	{
		// Always 0, whatever setColor was given, so it matches plain cables.
		return 0;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Only the base class's data is read; there is no colour to read.
			super.handleTilePacket( stream );
		}
		catch (IOException e)
		{
			// A read that fails returns before markForUpdate, so a broken packet starts no
			// refresh.
			return;
		}
		markForUpdate();
	}
}
