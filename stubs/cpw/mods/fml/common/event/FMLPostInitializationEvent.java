/*
 * Stand-in for the mod loader's post-initialisation event.
 */
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{
}
