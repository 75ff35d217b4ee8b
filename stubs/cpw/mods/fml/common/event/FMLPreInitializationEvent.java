/*
 * Stand-in for the mod loader's pre-initialisation event: where the mod's configuration goes.
 */
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
	private final File configFile;

	public FMLPreInitializationEvent(File config)
	{
		configFile = config;
	}

	public File getSuggestedConfigurationFile()
	{
		return configFile;
	}
}
