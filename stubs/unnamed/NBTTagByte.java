/*
 * Stand-in for the game engine's byte tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase
{
	public byte data;

	public NBTTagByte(String name, byte value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 1;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeByte(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readByte();
	}

	public NBTBase copy()
	{
		return new NBTTagByte(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagByte) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
