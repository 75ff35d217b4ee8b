/*
 * Stand-in for the old mod loader's queries: which mods the host program loaded.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ModLoader
{
	public static final Set<String> loaded = new HashSet<String>();

	public static boolean isModLoaded(String modid)
	{
		return loaded.contains(modid);
	}
}
