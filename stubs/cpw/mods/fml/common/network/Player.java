/*
 * Stand-in for the mod loader's network player: what a packet is sent to or came from.
 */
package cpw.mods.fml.common.network;

public interface Player
{
}
