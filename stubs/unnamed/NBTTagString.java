/*
 * Stand-in for the game engine's string tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{
	public String data;

	/**
	 * A null value is accepted here; the game's constructor throws IllegalArgumentException.
	 */
	public NBTTagString(String name, String value)
	{
		setName(name);
		data = value;
	}

	public byte getId()
	{
		return 8;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeUTF(data);
	}

	void load(DataInput in) throws IOException
	{
		data = in.readUTF();
	}

	public NBTBase copy()
	{
		return new NBTTagString(getName(), data);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && ((NBTTagString) o).data.equals(data);
	}

	public String toString()
	{
		return data;
	}
}
