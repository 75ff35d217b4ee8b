/*
 * Stand-in for the game engine's int tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase
{
	public int data;

	public NBTTagInt(String name, int value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 3;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeInt(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readInt();
	}

	public NBTBase copy()
	{
		return new NBTTagInt(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagInt) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
