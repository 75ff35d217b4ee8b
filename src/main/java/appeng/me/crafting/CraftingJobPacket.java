package appeng.me.crafting;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompressedStreamTools;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;

/**
 * The state of one crafting job for the monitor: the job's item with the amount still to make,
 * the items being crafted for it, and the items the network lacks for it.
 */
public class CraftingJobPacket
{
	public ItemStack Target;
	public List Dependencies = new ArrayList();
	public List Missing = new ArrayList();

	/**
	 * Writes a length and the compressed tag of the stack with its full count as "Cnt"; a null
	 * stack is a zero length. The screens' item packets use the same form.
	 */
	public static void writeItem(DataOutputStream data, ItemStack is) throws IOException
	{
		if ( is == null )
		{
			// Zero is the null marker; readItem turns it back into null.
			data.writeInt(0);
			return;
		}

		NBTTagCompound c = new NBTTagCompound();
		is.writeToNBT(c);
		// The stack's own count is a byte, so the full count goes alongside it.
		c.setInteger("Cnt", is.stackSize);
		// The length goes first so the reader knows how many compressed bytes follow.
		byte[] bytes = CompressedStreamTools.compress(c);
		data.writeInt(bytes.length);
		data.write(bytes);
	}

	/**
	 * Reads what writeItem wrote; null for a null stack or an unknown item.
	 */
	public static ItemStack readItem(DataInputStream data) throws IOException
	{
		int len = data.readInt();
		if ( len == 0 )
			return null;
		// A negative length, or one longer than the bytes available, is rejected before the array
		// is allocated.
		if ( len < 0 || len > data.available() )
			throw new IOException("Invalid item data length: " + len);

		byte[] bytes = new byte[len];
		data.readFully(bytes);
		NBTTagCompound c = CompressedStreamTools.decompress(bytes);
		ItemStack is = ItemStack.loadItemStackFromNBT(c);
		// Replaces the byte-sized count from the tag with the full one.
		if ( is != null )
			is.stackSize = c.getInteger("Cnt");
		return is;
	}
}
