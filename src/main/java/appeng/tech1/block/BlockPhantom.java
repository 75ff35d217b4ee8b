package appeng.tech1.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.tech1.tile.TilePhantom;

import java.util.ArrayList;

import unnamed.TileEntity;
import unnamed.World;

/**
 * A block with no item form for players: AppEngMultiBlock keeps it out of the creative list and
 * the pick-block, so breaking it drops nothing either.
 */
public class BlockPhantom extends AppEngSubBlock
{

	public static final int TEXTURE = 0;

	public BlockPhantom(AppEngMultiBlock mb)
	{
		super( mb );
		name = "Phantom";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TEXTURE;
	}

	/**
	 * Left empty so breaking the block yields no items.
	 */
	@Override
	public void getDrops(World world, int x, int y, int z, int fortune, ArrayList drops)
	{

	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TilePhantom();
	}

}
