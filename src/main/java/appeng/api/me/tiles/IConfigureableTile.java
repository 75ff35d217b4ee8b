package appeng.api.me.tiles;

import java.util.List;

/**
 * A tile with named settings, each cycling through its options.
 */
public interface IConfigureableTile
{
	List getConfigurations();

	String getConfiguration(String name);

	String nextConfiguration(String name);

	/**
	 * The server packet handler catches IllegalArgumentException from this and logs it as an
	 * unknown setting.
	 */
	String setConfiguration(String name, String value);

	List getConfiguationOptions(String name);
}
