package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileCraftingTerminal;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Crafting Terminal: a terminal with a crafting grid; it opens the terminal screen id under
 * the terminal's checks, and the screen handler gives a crafting terminal tile its grid.
 */
public class BlockCraftingTerminal extends BlockTerminal
{

	public BlockCraftingTerminal(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Crafting Terminal";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// This tile type is what makes the screen handler add the crafting grid.
		return new TileCraftingTerminal();
	}
}
