/*
 * Stand-in for the game engine's compound tag: named tags of any type.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	/**
	 * Keeps insertion order; the game's HashMap does not, so written order and getTags order
	 * differ.
	 */
	private Map<String, NBTBase> tagMap = new LinkedHashMap<String, NBTBase>();

	public NBTTagCompound()
	{
	}

	public NBTTagCompound(String name)
	{
		setName(name);
	}

	public byte getId()
	{
		return 10;
	}

	void write(DataOutput out) throws IOException
	{
		for (NBTBase t : tagMap.values())
			writeNamedTag(t, out);
		out.writeByte(0);
	}

	void load(DataInput in) throws IOException
	{
		tagMap.clear();
		NBTBase t;
		while ((t = readNamedTag(in)) != null)
			tagMap.put(t.getName(), t);
	}

	public Collection getTags()
	{
		return tagMap.values();
	}

	public void setTag(String key, NBTBase tag)
	{
		tagMap.put(key, tag.setName(key));
	}

	public void setByte(String key, byte v)
	{
		setTag(key, new NBTTagByte(key, v));
	}

	public void setShort(String key, short v)
	{
		setTag(key, new NBTTagShort(key, v));
	}

	public void setInteger(String key, int v)
	{
		setTag(key, new NBTTagInt(key, v));
	}

	public void setFloat(String key, float v)
	{
		setTag(key, new NBTTagFloat(key, v));
	}

	public void setString(String key, String v)
	{
		setTag(key, new NBTTagString(key, v));
	}

	public void setByteArray(String key, byte[] v)
	{
		setTag(key, new NBTTagByteArray(key, v));
	}

	public byte[] getByteArray(String key)
	{
		NBTBase t = tagMap.get(key);
		// A tag of another type gives an empty value here, as in every typed getter below; the
		// game throws a crash report.
		return t instanceof NBTTagByteArray ? ((NBTTagByteArray) t).byteArray : new byte[0];
	}

	public void setCompoundTag(String key, NBTTagCompound v)
	{
		setTag(key, v);
	}

	public void setBoolean(String key, boolean v)
	{
		setByte(key, (byte) (v ? 1 : 0));
	}

	public NBTBase getTag(String key)
	{
		return tagMap.get(key);
	}

	public boolean hasKey(String key)
	{
		return tagMap.containsKey(key);
	}

	public void removeTag(String key)
	{
		tagMap.remove(key);
	}

	public boolean hasNoTags()
	{
		return tagMap.isEmpty();
	}

	public byte getByte(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagByte ? ((NBTTagByte) t).data : 0;
	}

	public short getShort(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagShort ? ((NBTTagShort) t).data : 0;
	}

	public int getInteger(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagInt ? ((NBTTagInt) t).data : 0;
	}

	public float getFloat(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagFloat ? ((NBTTagFloat) t).data : 0;
	}

	public String getString(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagString ? ((NBTTagString) t).data : "";
	}

	public boolean getBoolean(String key)
	{
		return getByte(key) != 0;
	}

	public NBTTagCompound getCompoundTag(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound(key);
	}

	public NBTTagList getTagList(String key)
	{
		NBTBase t = tagMap.get(key);
		return t instanceof NBTTagList ? (NBTTagList) t : new NBTTagList(key);
	}

	public NBTBase copy()
	{
		NBTTagCompound c = new NBTTagCompound(getName());
		for (NBTBase t : tagMap.values())
			c.setTag(t.getName(), t.copy());
		return c;
	}

	public boolean equals(Object o)
	{
		// hashCode stays NBTBase's (id, name); the game also hashes the entries.
		return super.equals(o) && ((NBTTagCompound) o).tagMap.equals(tagMap);
	}
}
