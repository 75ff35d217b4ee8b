/*
 * Starts one host server for the class and checks what loading the mod registers. It checks
 * crafting and smelting results through server commands, and quartz ore in a new world depending
 * on a configuration switch. It also checks the login chat notice against the version set on the
 * mod instance.
 */
package appeng.common;

import static org.junit.Assert.*;

import appeng.HostFixture;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MinecraftServer;

public class AppEngLoadingTest
{
	/**
	 * Shared by every test, so each test restores any static setting it changes.
	 */
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start();
	}

	@Test
	public void recipesCraftWhatLoadingRegisters()
	{
		assertEquals("crafts 1 x Quartz Knife (4371:0)", server.command("craft - - 280 265 280 - \"Quartz Crystal\" \"Quartz Crystal\" -"));
		assertEquals("crafts 8 x ME Cable - Black (900:10)", server.command("craft \"ME Cable\" \"ME Cable\" \"ME Cable\" \"ME Cable\" 351:0 \"ME Cable\" \"ME Cable\" \"ME Cable\" \"ME Cable\""));
		assertEquals("smelts into 1 x Iron Ingot (265:0)", server.command("smelt \"Iron Dust\""));
		// A single cable with dye matches no recipe; only the ring of eight cables around the dye
		// crafts.
		assertEquals("crafts -", server.command("craft \"ME Cable\" - - - 351:0 - - - -"));
	}

	@Test
	public void quartzOreIsGeneratedUnlessSwitchedOff() throws Exception
	{
		assertFalse(server.command("count 902:0").startsWith("0 of"));
		// Changed before startWorld so the new world is generated without ore; the finally block
		// restores it for the other tests.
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
		// Exactly one chat line, the notice itself.
		assertEquals(1, chat.split("\n").length);
		// Neither the mod's own version nor the ignore marker produces any chat.
		assertFalse(chatOnLogin(AppEngConfiguration.VERSION).contains("[chat]"));
		assertFalse(chatOnLogin(AppEngConfiguration.IGNORE_VERSION).contains("[chat]"));
	}

	static String chatOnLogin(String version) throws Exception
	{
		AppEng.myInstance.setCurrentVersion(version);
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Login chat is printed to standard output as lines starting with [chat], so output is
		// captured here and System.out is restored in finally even if login throws.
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
		// Keeps only chat lines, each ended by a newline, so an empty result means no chat was
		// sent.
		for (String l : bytes.toString("UTF-8").split("\n"))
			if ( l.startsWith("[chat]") )
				chat.append(l).append('\n');
		return chat.toString();
	}
}
