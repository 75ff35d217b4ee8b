/*
 * Stand-in for the game engine's long tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase
{
	public long data;

	public NBTTagLong(String name, long value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 4;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeLong(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readLong();
	}

	public NBTBase copy()
	{
		return new NBTTagLong(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagLong) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
