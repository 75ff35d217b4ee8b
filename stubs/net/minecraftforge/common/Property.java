/*
 * Stand-in for Forge's configuration property: a named value kept as text, with its comment.
 */
package net.minecraftforge.common;

public class Property
{
	public String name;
	public String value;
	public String comment;

	public Property(String n, String v)
	{
		name = n;
		value = v;
	}

	public int getInt()
	{
		return getInt(-1);
	}

	public int getInt(int def)
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	public boolean getBoolean(boolean def)
	{
		if ( "true".equalsIgnoreCase(value) )
			return true;
		if ( "false".equalsIgnoreCase(value) )
			return false;
		return def;
	}

	public double getDouble(double def)
	{
		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}
}
