/*
 * Stand-in for the game engine's ore vein generator (with Forge's metadata): a blob of the given
 * block along a random short line, replacing stone only.
 */
package unnamed;

import java.util.Random;

/**
 * Replaces only blocks whose id is stone's, whereas Forge's generator asks each block through
 * isGenMineableReplaceable, so other blocks can be replaced there.
 */
public class WorldGenMinable
{
	private final int blockId;
	private final int blockMeta;
	private final int numberOfBlocks;

	public WorldGenMinable(int id, int n)
	{
		this(id, 0, n);
	}

	public WorldGenMinable(int id, int meta, int n)
	{
		blockId = id;
		blockMeta = meta;
		numberOfBlocks = n;
	}

	public boolean generate(World w, Random r, int x, int y, int z)
	{
		double n = numberOfBlocks, a = r.nextFloat() * Math.PI;
		double x0 = x + 8 + Math.sin(a) * n / 8, x1 = x + 8 - Math.sin(a) * n / 8;
		double z0 = z + 8 + Math.cos(a) * n / 8, z1 = z + 8 - Math.cos(a) * n / 8;
		double y0 = y + r.nextInt(3) - 2, y1 = y + r.nextInt(3) - 2;
		for (int l = 0; l <= numberOfBlocks; l++)
		{
			double cx = x0 + (x1 - x0) * l / n, cy = y0 + (y1 - y0) * l / n, cz = z0 + (z1 - z0) * l / n;
			double size = r.nextDouble() * n / 16;
			double rh = ((Math.sin(l * Math.PI / n) + 1) * size + 1) / 2, rv = rh;
			for (int bx = MathHelper.floor_double(cx - rh); bx <= MathHelper.floor_double(cx + rh); bx++)
				for (int by = MathHelper.floor_double(cy - rv); by <= MathHelper.floor_double(cy + rv); by++)
					for (int bz = MathHelper.floor_double(cz - rh); bz <= MathHelper.floor_double(cz + rh); bz++)
					{
						double dx = (bx + 0.5 - cx) / rh, dy = (by + 0.5 - cy) / rv, dz = (bz + 0.5 - cz) / rh;
						if ( dx * dx + dy * dy + dz * dz < 1 && w.getBlockId(bx, by, bz) == Block.stone.blockID )
							w.setBlockAndMetadata(bx, by, bz, blockId, blockMeta);
					}
		}
		return true;
	}
}
