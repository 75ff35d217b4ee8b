/*
 * Renderer stand-in for the game's texture manager: a texture is looked up on the classpath and
 * given an id; binding draws nothing. A missing texture is reported once.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RenderEngine
{
	private final Map<String, Integer> ids = new HashMap<String, Integer>();

	public int getTexture(String path)
	{
		Integer id = ids.get(path);
		if ( id == null )
		{
			if ( RenderEngine.class.getResource(path) == null )
				System.err.println("[RenderEngine] missing texture " + path);
			// Ids count up from 1 here, not OpenGL texture names as in the game.
			ids.put(path, id = ids.size() + 1);
		}
		return id;
	}

	public void bindTexture(int id)
	{
	}
}
