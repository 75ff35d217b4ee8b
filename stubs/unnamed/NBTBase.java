/*
 * Stand-in for the game engine's named binary tag: a typed value with a name, written as its
 * type id, its name and its payload.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
	/**
	 * The game's tag names carry a TAG_ prefix.
	 */
	private static final String[] NAMES = { "END", "BYTE", "SHORT", "INT", "LONG", "FLOAT", "DOUBLE", "BYTE[]", "STRING", "LIST", "COMPOUND" };

	private String name = "";

	public abstract byte getId();

	abstract void write(DataOutput out) throws IOException;

	abstract void load(DataInput in) throws IOException;

	public abstract NBTBase copy();

	public String getName()
	{
		return name;
	}

	public NBTBase setName(String n)
	{
		name = n == null ? "" : n;
		return this;
	}

	public static String getTagName(byte id)
	{
		return id >= 0 && id < NAMES.length ? NAMES[id] : "UNKNOWN";
	}

	static NBTBase newTag(byte id, String name)
	{
		NBTBase t;
		switch (id)
		{
		case 1: t = new NBTTagByte(name, (byte) 0); break;
		case 2: t = new NBTTagShort(name, (short) 0); break;
		case 3: t = new NBTTagInt(name, 0); break;
		case 4: t = new NBTTagLong(name, 0); break;
		case 5: t = new NBTTagFloat(name, 0); break;
		case 6: t = new NBTTagDouble(name, 0); break;
		case 7: t = new NBTTagByteArray(name, new byte[0]); break;
		case 8: t = new NBTTagString(name, ""); break;
		case 9: t = new NBTTagList(name); break;
		case 10: t = new NBTTagCompound(name); break;
		// Ids 0, 11 and unknown ones throw here; the game makes end or int-array tags, else
		// returns null.
		default: throw new IllegalArgumentException("tag type " + id);
		}
		return t;
	}

	static void writeNamedTag(NBTBase tag, DataOutput out) throws IOException
	{
		out.writeByte(tag.getId());
		out.writeUTF(tag.getName());
		tag.write(out);
	}

	static NBTBase readNamedTag(DataInput in) throws IOException
	{
		byte id = in.readByte();
		// The end marker gives null here, but an end tag in the game.
		if ( id == 0 )
			return null;
		NBTBase t = newTag(id, in.readUTF());
		t.load(in);
		return t;
	}

	public boolean equals(Object o)
	{
		return o instanceof NBTBase && ((NBTBase) o).getId() == getId() && ((NBTBase) o).getName().equals(getName());
	}

	public int hashCode()
	{
		return getId() ^ name.hashCode();
	}
}
