/*
 * The mod's checked base exception, which carries only a message.
 */
package appeng.api.exceptions;

public class AppEngException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AppEngException(String t)
	{
		super(t);
	}
}
