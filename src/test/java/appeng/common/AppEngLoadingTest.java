package appeng.common;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.Mod;

import unnamed.MinecraftServer;

/**
 * The mod loaded once by the host program, with the version checker off.
 */
public class AppEngLoadingTest
{
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		File dir = Files.createTempDirectory("appeng-run").toFile();
		new File(dir, "config").mkdirs();
		Files.write(new File(dir, "config/" + AppEng.class.getAnnotation(Mod.class).modid() + ".cfg").toPath(), "appeng.options {\n    enableVersionChecker=false\n}\n".getBytes("UTF-8"));
		server = MinecraftServer.start(dir, 1, Arrays.<Class> asList(AppEng.class));
	}

	@Test
	public void recipesCraftWhatLoadingRegisters()
	{
		assertEquals("crafts 1 x Quartz Knife (4371:0)", server.command("craft - - 280 265 280 - \"Quartz Crystal\" \"Quartz Crystal\" -"));
		assertEquals("crafts 8 x ME Cable - Black (900:10)", server.command("craft \"ME Cable\" \"ME Cable\" \"ME Cable\" \"ME Cable\" 351:0 \"ME Cable\" \"ME Cable\" \"ME Cable\" \"ME Cable\""));
		assertEquals("smelts into 1 x Iron Ingot (265:0)", server.command("smelt \"Iron Dust\""));
		assertEquals("crafts -", server.command("craft \"ME Cable\" - - - 351:0 - - - -"));
	}

	@Test
	public void quartzOreIsGeneratedUnlessSwitchedOff() throws Exception
	{
		assertFalse(server.command("count 902:0").startsWith("0 of"));
		AppEngConfiguration.enableWorldGenQuartz = false;
		try
		{
			server.startWorld();
			assertTrue(server.command("count 902:0").startsWith("0 of"));
		}
		finally
		{
			AppEngConfiguration.enableWorldGenQuartz = true;
		}
	}

	@Test
	public void loginNoticeOnlyForAnotherVersion() throws Exception
	{
		String chat = chatOnLogin("rv.8.a");
		assertTrue(chat.endsWith(" rv.8.a is now available!\n"));
		assertEquals(1, chat.split("\n").length);
		assertFalse(chatOnLogin(AppEngConfiguration.VERSION).contains("[chat]"));
		assertFalse(chatOnLogin(AppEngConfiguration.IGNORE_VERSION).contains("[chat]"));
	}

	static String chatOnLogin(String version) throws Exception
	{
		AppEng.myInstance.setCurrentVersion(version);
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try
		{
			server.login();
		}
		finally
		{
			System.setOut(out);
		}
		StringBuilder chat = new StringBuilder();
		for (String l : bytes.toString("UTF-8").split("\n"))
			if ( l.startsWith("[chat]") )
				chat.append(l).append('\n');
		return chat.toString();
	}
}
