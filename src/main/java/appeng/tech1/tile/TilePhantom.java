package appeng.tech1.tile;

import appeng.common.AppEngTile;
import appeng.tech1.block.BlockPhantom;

/**
 * The tile of the phantom block; it keeps nothing beyond what every tile keeps.
 */
public class TilePhantom extends AppEngTile
{

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// The same texture on every side, shared with BlockPhantom.
		return BlockPhantom.TEXTURE;
	}

}
