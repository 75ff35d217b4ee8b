package appeng.api.me.items;

/**
 * An item that stores items: its capacity in bytes, and the bytes each stored type takes.
 */
public interface IStorageCell
{
	int getBytes();

	/**
	 * The bytes each stored type uses out of getBytes.
	 */
	int BytePerType();
}
