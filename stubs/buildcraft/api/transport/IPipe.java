/*
 * Stand-in for BuildCraft's pipe: the logic object held by a pipe tile.
 */
package buildcraft.api.transport;

public interface IPipe
{
}
