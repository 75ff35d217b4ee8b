/*
 * Stand-in for the game engine's tag file reader and writer: a root compound, gzip-compressed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	public static void writeCompressed(NBTTagCompound tag, java.io.OutputStream os) throws IOException
	{
		os.write(compress(tag));
		os.close();
	}

	public static NBTTagCompound readCompressed(java.io.InputStream is) throws IOException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			return decompress(bytes.toByteArray());
		}
		finally
		{
			is.close();
		}
	}

	public static byte[] compress(NBTTagCompound tag) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
		NBTBase.writeNamedTag(tag, out);
		out.close();
		return bytes.toByteArray();
	}

	public static NBTTagCompound decompress(byte[] data) throws IOException
	{
		DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(data)));
		try
		{
			NBTBase t = NBTBase.readNamedTag(in);
			if ( !(t instanceof NBTTagCompound) )
				throw new IOException("Root tag must be a named compound tag");
			return (NBTTagCompound) t;
		}
		finally
		{
			in.close();
		}
	}
}
