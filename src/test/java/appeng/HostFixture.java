package appeng;

import appeng.common.AppEng;

import cpw.mods.fml.common.Mod;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MinecraftServer;

/**
 * Starts the host program on the mod, after the other mods' stand-ins given, in a new run
 * directory, with the version checker off; the registries are static, so once per test class
 * (each runs in its own JVM).
 */
public class HostFixture
{
	/** The mod's configuration file in the run directory. */
	public static File config;

	public static MinecraftServer start(Class... otherMods) throws Exception
	{
		// A fresh directory on each call, so no configuration or world from an earlier run is
		// read.
		File dir = Files.createTempDirectory("appeng-run").toFile();
		new File(dir, "config").mkdirs();
		// The file name follows the mod id from the annotation.
		config = new File(dir, "config/" + AppEng.class.getAnnotation(Mod.class).modid() + ".cfg");
		// Written before starting, so the mod finds it when it loads.
		Files.write(config.toPath(), "appeng.options {\n    enableVersionChecker=false\n}\n".getBytes("UTF-8"));
		List<Class> mods = new ArrayList<Class>(Arrays.asList(otherMods));
		mods.add(AppEng.class);
		return MinecraftServer.start(dir, 1, mods);
	}
}
