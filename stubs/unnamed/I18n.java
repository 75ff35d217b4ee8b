/*
 * Stand-in for the game engine's translation table: keys to the names registered for them; a key
 * with no entry translates to itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class I18n
{
	public static final Map<String, String> table = new HashMap<String, String>();

	public static String translate(String key)
	{
		String v = table.get(key);
		return v == null ? key : v;
	}
}
