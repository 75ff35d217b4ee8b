package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;

import java.util.ArrayList;

import unnamed.ItemStack;
import unnamed.World;

/**
 * Quartz ore, placed by world generation. Mining it gives quartz crystals, the mod's only source
 * of them without IndustrialCraft 2's compressor.
 */
public class BlockQuartz extends AppEngSubBlock
{

	static final int TEXTURE = 8;

	public BlockQuartz(AppEngMultiBlock mb)
	{
		super( mb );
		name = "Quartz Ore";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TEXTURE;
	}

	@Override
	public void getDrops(World world, int x, int y, int z, int fortune, ArrayList drops)
	{
		// One crystal; fortune multiplies it as for the other gem ores: fortune 1 gives 1 or 2,
		// fortune 3 gives 1 to 4.
		int multiplier = 1;
		if ( fortune > 0 )
			multiplier += Math.max( 0, world.rand.nextInt( fortune + 2 ) - 1 );

		// Copied so the shared Materials.matQuartz stack is never changed.
		ItemStack crystal = Materials.matQuartz.copy();
		crystal.stackSize = multiplier;
		drops.add( crystal );
	}

}
