/*
 * Stand-in for the mod loader's world generator: called once for each new chunk.
 */
package cpw.mods.fml.common;

import java.util.Random;

import unnamed.IChunkProvider;
import unnamed.World;

public interface IWorldGenerator
{
	void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider);
}
