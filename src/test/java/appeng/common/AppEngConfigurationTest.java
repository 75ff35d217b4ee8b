/*
 * Exercises AppEngConfiguration against a real file. Constructing it where no file exists writes
 * the defaults, and constructing it again reads edited values into static fields. A non-numeric
 * block id makes construction throw NumberFormatException.
 */
package appeng.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AppEngConfigurationTest
{
	@Test
	public void writesDefaultsAndReadsChangedValues() throws Exception
	{
		File f = File.createTempFile("appeng", ".cfg");
		// Deleted so that the constructor starts with no file and writes every default.
		f.delete();
		new AppEngConfiguration(f);
		String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		assertTrue(text.contains("enableWorldGenQuartz=true"));
		assertTrue(text.contains("terminalSortBy=Name"));
		assertTrue(text.contains("appeng.itemMulti=4105"));
		assertTrue(text.contains("# Name, Size, or Priority"));

		// Edits the written text in place, so the rest of the file keeps the format the
		// configuration wrote.
		text = text.replace("enableWorldGenQuartz=true", "enableWorldGenQuartz=false").replace("appeng.itemMulti=4105", "appeng.itemMulti=5000")
				.replace("terminalSortBy=Name", "terminalSortBy=Size").replace("terminalViewItems=ALL", "terminalViewItems=STORED");
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		new AppEngConfiguration(f);
		assertFalse(AppEngConfiguration.enableWorldGenQuartz);
		assertEquals(5000, AppEngConfiguration.itemMulti);
		assertEquals(AppEngConfiguration.SortOrder.Size, AppEngConfiguration.SortBy);
		assertEquals(AppEngConfiguration.ViewItems.STORED, AppEngConfiguration.SortView);
		// requirePower was not edited, so it keeps its default of true here.
		assertTrue(AppEngConfiguration.requirePower);

		// one bad sort name resets all three; a multiplier under 0.01 turns power off
		text = text.replace("terminalSortDirection=ASC", "terminalSortDirection=Sideways").replace("powerUsageMultiplier=1.0", "powerUsageMultiplier=0.005");
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		new AppEngConfiguration(f);
		assertEquals(AppEngConfiguration.SortOrder.Name, AppEngConfiguration.SortBy);
		assertEquals(AppEngConfiguration.ViewItems.ALL, AppEngConfiguration.SortView);
		assertFalse(AppEngConfiguration.requirePower);
		// The reset is written back to the file, not just held in the static fields.
		assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("terminalSortDirection=ASC"));

		// Built from the earlier text, so the block id is the only new bad value.
		Files.write(f.toPath(), text.replace("appeng.blockWorld=902", "appeng.blockWorld=abc").getBytes("UTF-8"));
		try
		{
			new AppEngConfiguration(f);
			fail();
		}
		catch (NumberFormatException e)
		{
		}
		f.delete();
	}
}
