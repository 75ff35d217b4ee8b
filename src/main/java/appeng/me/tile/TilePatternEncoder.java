package appeng.me.tile;

import appeng.api.Materials;
import appeng.common.AppEngTile;
import appeng.me.AssemblerPatternInventory;
import appeng.me.container.InventoryPaternEnc;
import appeng.util.Platform;

import unnamed.ItemStack;

/**
 * Pattern encoder. Its screen keeps the recipe grid and the pattern slot (an InventoryPaternEnc);
 * encoding writes the grid and its result onto the pattern in that slot.
 */
public class TilePatternEncoder extends AppEngTile
{

	/**
	 * A blank pattern, or an assembler pattern of either kind, in the pattern slot becomes an
	 * encoded pattern of the grid and the result slot. Returns false, changing nothing, when the
	 * slot holds something else or the grid or the result is empty.
	 */
	public boolean encodePattern(InventoryPaternEnc enc)
	{
		// Only slot 0 of patternInput is read or written.
		ItemStack in = enc.patternInput.getStackInSlot( 0 );
		if ( in == null )
			return false;

		// Patterns that are already encoded are accepted too, so re-encoding writes over them.
		if ( !Platform.isSameItemType( in, Materials.matBlankPattern ) && !AssemblerPatternInventory.isAssemblerPattern( in ) )
			return false;

		ItemStack[] grid = new ItemStack[9];
		for (int x = 0; x < 9; x++)
			grid[x] = enc.getStackInSlot( x );

		ItemStack encoded = AssemblerPatternInventory.encodePattern( grid, enc.craftResult.getStackInSlot( 0 ) );
		// A null result leaves the pattern slot as it was.
		if ( encoded == null )
			return false;

		// The stack in slot 0 is replaced by the encoded stack.
		enc.patternInput.setInventorySlotContents( 0, encoded );
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}
}
