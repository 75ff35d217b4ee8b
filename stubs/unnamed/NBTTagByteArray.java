/*
 * Stand-in for the game engine's byte array tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase
{
	public byte[] byteArray;

	public NBTTagByteArray(String name, byte[] value)
	{
		setName(name);
		byteArray = value;
	}

	public byte getId()
	{
		return 7;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeInt(byteArray.length);
		out.write(byteArray);
	}

	void load(DataInput in) throws IOException
	{
		byteArray = new byte[in.readInt()];
		in.readFully(byteArray);
	}

	public NBTBase copy()
	{
		return new NBTTagByteArray(getName(), byteArray.clone());
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes bytes.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && Arrays.equals(((NBTTagByteArray) o).byteArray, byteArray);
	}
}
