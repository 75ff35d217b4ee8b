/*
 * Stand-in for the game engine's short tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTBase
{
	public short data;

	public NBTTagShort(String name, short value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 2;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeShort(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readShort();
	}

	public NBTBase copy()
	{
		return new NBTTagShort(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagShort) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
