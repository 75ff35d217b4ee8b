/*
 * Stand-in for the mod loader's reflection helper: the first of the named classes that loads.
 */
package cpw.mods.fml.relauncher;

public class ReflectionHelper
{
	public static class UnableToFindClassException extends RuntimeException
	{
		public UnableToFindClassException(String[] names, Exception e)
		{
			super(String.join(", ", names), e);
		}
	}

	public static Class<? super Object> getClass(ClassLoader loader, String... names)
	{
		Exception last = null;
		for (String n : names)
			try
			{
				return (Class<? super Object>) Class.forName(n, false, loader);
			}
			catch (Exception e)
			{
				last = e;
			}
		throw new UnableToFindClassException(names, last);
	}
}
