package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;

import unnamed.TileEntity;
import unnamed.World;

/**
 * Crafting accelerator of an assembler chamber; each one lets the chamber run one more craft at
 * once.
 */
public class BlockCraftingAccelerator extends AppEngSubBlock
{

	public BlockCraftingAccelerator(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Crafting Accelerator";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// Same tile class as the field wall and the heat vent.
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
