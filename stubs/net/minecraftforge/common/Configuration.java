/*
 * Stand-in for Forge's configuration file: categories of key=value lines, each category and key
 * with an optional comment line above it. get adds a missing key with its default; save writes
 * every key back.
 *
 *   # category comment
 *   category {
 *       # key comment
 *       key=value
 *   }
 */
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration
{
	public static final String CATEGORY_BLOCK = "block";
	public static final String CATEGORY_ITEM = "item";

	private final File file;
	private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
	private final Map<String, String> categoryComments = new LinkedHashMap<String, String>();

	public Configuration(File f)
	{
		file = f;
	}

	private Map<String, Property> category(String name)
	{
		Map<String, Property> c = categories.get(name);
		if ( c == null )
			categories.put(name, c = new LinkedHashMap<String, Property>());
		return c;
	}

	public Property get(String cat, String key, String def, String comment)
	{
		Map<String, Property> c = category(cat);
		Property p = c.get(key);
		if ( p == null )
			c.put(key, p = new Property(key, def));
		if ( comment != null && comment.length() > 0 )
			p.comment = comment;
		return p;
	}

	public Property get(String cat, String key, String def)
	{
		return get(cat, key, def, null);
	}

	public Property get(String cat, String key, int def)
	{
		return get(cat, key, Integer.toString(def), null);
	}

	public Property get(String cat, String key, boolean def)
	{
		return get(cat, key, Boolean.toString(def), null);
	}

	public Property get(String cat, String key, double def)
	{
		return get(cat, key, Double.toString(def), null);
	}

	/**
	 * This stub keeps the default id even when another block already uses it; Forge's getBlock
	 * looks for a free block id when the key is new and the default is taken.
	 */
	public Property getBlock(String key, int defaultId)
	{
		return get(CATEGORY_BLOCK, key, defaultId);
	}

	public Property getItem(String key, int defaultId)
	{
		return get(CATEGORY_ITEM, key, defaultId);
	}

	public void addCustomCategoryComment(String cat, String comment)
	{
		category(cat);
		categoryComments.put(cat, comment);
	}

	public void load()
	{
		if ( file == null || !file.exists() )
			return;
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try
			{
				String cat = null;
				String line;
				while ((line = in.readLine()) != null)
				{
					line = line.trim();
					if ( line.length() == 0 || line.startsWith("#") )
						continue;
					if ( line.endsWith("{") )
						category(cat = line.substring(0, line.length() - 1).trim());
					else if ( line.equals("}") )
						cat = null;
					else if ( cat != null && line.indexOf('=') > 0 )
					{
						int eq = line.indexOf('=');
						String key = line.substring(0, eq).trim();
						category(cat).put(key, new Property(key, line.substring(eq + 1)));
					}
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Unable to read " + file, e);
		}
	}

	public void save()
	{
		if ( file == null )
			return;
		try
		{
			if ( file.getParentFile() != null )
				file.getParentFile().mkdirs();
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			try
			{
				for (Map.Entry<String, Map<String, Property>> c : categories.entrySet())
				{
					if ( categoryComments.containsKey(c.getKey()) )
						out.println("# " + categoryComments.get(c.getKey()));
					out.println(c.getKey() + " {");
					for (Property p : c.getValue().values())
					{
						if ( p.comment != null )
							out.println("    # " + p.comment);
						out.println("    " + p.name + "=" + p.value);
					}
					out.println("}");
					out.println();
				}
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Unable to write " + file, e);
		}
	}
}
