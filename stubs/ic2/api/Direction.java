/*
 * Stand-in for IndustrialCraft 2's direction: the side of a tile that energy comes from, as
 * negative or positive steps on an axis.
 */
package ic2.api;

public enum Direction
{
	XN, XP, YN, YP, ZN, ZP;
}
