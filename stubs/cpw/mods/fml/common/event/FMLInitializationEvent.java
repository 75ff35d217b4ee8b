/*
 * Stand-in for the mod loader's initialisation event.
 */
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
