/*
 * Stand-in for the mod loader's tick kinds; a WORLD tick gets the world, a PLAYER tick the player.
 */
package cpw.mods.fml.common;

public enum TickType
{
	WORLD, RENDER, GUILOAD, CLIENT, WORLDLOAD, PLAYER, SERVER
}
