/*
 * Stand-in for the game engine's float tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase
{
	public float data;

	public NBTTagFloat(String name, float value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 5;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeFloat(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readFloat();
	}

	public NBTBase copy()
	{
		return new NBTTagFloat(getName(), data);
	}

	/**
	 * hashCode stays NBTBase's (id, name); the game also hashes data.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagFloat) o).data == data;
	}

	public String toString()
	{
		return "" + data;
	}
}
