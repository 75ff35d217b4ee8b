/*
 * Stand-in for the game engine's double tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase
{
	public double data;

	public NBTTagDouble(String name, double value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 6;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeDouble(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readDouble();
	}

	public NBTBase copy()
	{
		return new NBTTagDouble(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagDouble) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
