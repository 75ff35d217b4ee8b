/*
 * Stand-in for the mod loader's log: format and level, to standard error.
 */
package cpw.mods.fml.common;

public class FMLLog
{
	public static void log(String level, String format, Object... data)
	{
		System.err.println("[" + level + "] " + String.format(format, data));
	}

	public static void info(String format, Object... data)
	{
		log("INFO", format, data);
	}

	public static void severe(String format, Object... data)
	{
		log("SEVERE", format, data);
	}
}
