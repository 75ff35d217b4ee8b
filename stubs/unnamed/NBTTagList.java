/*
 * Stand-in for the game engine's list tag: tags of one type in order.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private List<NBTBase> tagList = new ArrayList<NBTBase>();

	public NBTTagList()
	{
	}

	public NBTTagList(String name)
	{
		setName(name);
	}

	public byte getId()
	{
		return 9;
	}

	public void appendTag(NBTBase tag)
	{
		tagList.add(tag);
	}

	public NBTBase tagAt(int i)
	{
		return tagList.get(i);
	}

	public int tagCount()
	{
		return tagList.size();
	}

	void write(DataOutput out) throws IOException
	{
		out.writeByte(tagList.isEmpty() ? 1 : tagList.get(0).getId());
		out.writeInt(tagList.size());
		for (NBTBase t : tagList)
			t.write(out);
	}

	void load(DataInput in) throws IOException
	{
		byte type = in.readByte();
		int n = in.readInt();
		tagList = new ArrayList<NBTBase>();
		for (int i = 0; i < n; i++)
		{
			NBTBase t = newTag(type, "");
			t.load(in);
			tagList.add(t);
		}
	}

	public NBTBase copy()
	{
		NBTTagList l = new NBTTagList(getName());
		for (NBTBase t : tagList)
			l.appendTag(t.copy());
		return l;
	}

	public boolean equals(Object o)
	{
		// hashCode stays NBTBase's (id, name); the game also hashes the elements.
		return super.equals(o) && ((NBTTagList) o).tagList.equals(tagList);
	}
}
