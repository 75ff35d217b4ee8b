/*
 * Stand-in for the game engine's chunk provider: which chunks exist.
 */
package unnamed;

public interface IChunkProvider
{
	boolean chunkExists(int cx, int cz);
}
