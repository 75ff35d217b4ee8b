/*
 * Draws and stores an ME network cable tile that carries a color offset. The offset is set through
 * the color interface, saved under the NBT key "co" as one byte, and turned into the color index
 * for the inner cable pass when the block renders. Packet handling goes to the base class.
 */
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
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;

public class TileCable extends TileCableBase implements IGridTileEntity, IColoredMETile, IAppEngNetworkTile
{
	
	/**
	 * Zero means no color; any positive value selects a color when rendering.
	 */
	public int ColorOffset = 0;
	
	public TileCable()
	{
		ColorOffset = 0;
	}
	
	public TileCable(int cc)
	{
		ColorOffset = cc;
	}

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
		renderer.renderAllFaces = true;
		// Offset 0 keeps index 20; otherwise each offset step moves 16 indices, e.g. offset 1
		// gives 31 and offset 2 gives 47.
		int cableColor = 20;
		if ( ColorOffset > 0 )
			cableColor = 15 + ColorOffset * 16;
		
		// The inner, thinner pass uses the chosen color and the outer pass always uses index 17.
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor , true, 0.0);
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17 , false, 0.06 );
		
		// Face culling is restored before the base class renders.
		renderer.renderAllFaces = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.readFromNBT(par1nbtTagCompound);
		ColorOffset = par1nbtTagCompound.getByte("co");
	}

	@Override
	public void writeToNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.writeToNBT(par1nbtTagCompound);
		// Stored as a byte, so offsets above 127 do not read back the same.
		par1nbtTagCompound.setByte("co", (byte) ColorOffset);
	}

	@Override
	public int getBlockTextureFromSide(int i)
	{
		return 17;
	}
	
	@Override
	public boolean isBlockNormalCube(){
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		ColorOffset = offset;
	}

	@Override
	public int getColor() {
		return ColorOffset;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try{
			// An IOException is dropped here, so a failed write leaves a partial packet with no
			// error raised.
			super.configureTilePacket(data);
		}catch (IOException e) { }
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try{
			super.handleTilePacket(stream);
		}catch (IOException e) { }
	}
		
	
}
