package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * A sub-block with a tile whose click, when not sneaking, opens the tile's screen; it shows one
 * face below, one on top and one on the sides.
 */
public abstract class BlockScreenMachine extends AppEngSubBlock
{
	/**
	 * Face indices as the block reports them: bottom for side 0, top for side 1, sides for sides 2
	 * to 5.
	 */
	private final int bottom;
	private final int top;
	private final int sides;

	public BlockScreenMachine(AppEngMultiBlock mb, String blockName, int bottomFace, int topFace, int sideFace)
	{
		super(mb);
		name = blockName;
		bottom = bottomFace;
		top = topFace;
		sides = sideFace;
	}

	/**
	 * The screen that a click opens on the tile.
	 */
	protected abstract int getGuiId(TileEntity te);

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Side 0 is the bottom and 1 the top; every other side shares one texture.
		return side == 0 ? bottom : side == 1 ? top : sides;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side)
	{
		TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
		// With no tile, or when sneaking, the click returns false and is left to the held item.
		if ( tileEntity != null && !player.isSneaking() )
		{
			// Only the server opens the screen; the client just reports the click as handled.
			if ( Platform.isClient() )
				return true;
			// The position passed along lets the screen handler find this tile again.
			player.openGui(AppEng.myInstance, getGuiId(tileEntity), world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
