package appeng.api.exceptions;

/**
 * The tile a reference points at is gone or has been replaced.
 */
public class AppEngTileMissingException extends AppEngException
{
	private static final long serialVersionUID = 1L;

	/**
	 * TileRef.getTile throws this with the missing position in the message.
	 */
	public AppEngTileMissingException(String t)
	{
		super(t);
	}
}
