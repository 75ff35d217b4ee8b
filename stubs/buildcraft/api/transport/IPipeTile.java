/*
 * Stand-in for BuildCraft's pipe tile: the tile entity of a placed pipe.
 */
package buildcraft.api.transport;

public interface IPipeTile
{
	IPipe getPipe();
}
