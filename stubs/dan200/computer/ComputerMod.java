/*
 * Stand-in for ComputerCraft, the mod of programmable computers (it can't be had here): loaded
 * when named on the host program's command line. Its computers attach to a peripheral and call
 * its methods on their own threads; the host's `computer x y z <method> [args]` drives one.
 */
package dan200.computer;

import cpw.mods.fml.common.Mod;

import dan200.computer.api.IPeripheral;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ModLoader;
import unnamed.TileEntity;
import unnamed.World;

@Mod(modid = "ComputerCraft", name = "ComputerCraft stand-in", version = "1")
public class ComputerMod
{
	/** One computer for each peripheral position, attached to the peripheral there. */
	private static final Map<Long, Computer> computers = new HashMap<Long, Computer>();

	/**
	 * The computer at the peripheral at x,y,z calls method a[0] with the arguments a[1..] (numbers
	 * as Lua gives them, else strings) while tick advances the world; returns what it answered.
	 */
	public static String command(World w, int x, int y, int z, String[] a, Runnable tick) throws Exception
	{
		if ( !ModLoader.isModLoaded("ComputerCraft") )
			return "no computer mod loaded";
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( !(te instanceof IPeripheral) )
			return "no peripheral at " + x + " " + y + " " + z;
		IPeripheral p = (IPeripheral) te;
		Computer c = computers.get(World.key(x, y, z));
		if ( c == null || c.peripheral != p )
		{
			if ( c != null )
				c.peripheral.detach(c);
			computers.put(World.key(x, y, z), c = new Computer(p));
		}
		String methods = p.getType() + " has " + String.join(", ", p.getMethodNames());
		int method = a.length == 0 ? -1 : Arrays.asList(p.getMethodNames()).indexOf(a[0]);
		if ( method < 0 )
			return (a.length == 0 ? "" : "no method " + a[0] + "; ") + methods;
		Object[] args = new Object[a.length - 1];
		for (int i = 1; i < a.length; i++)
			args[i - 1] = a[i].matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(a[i]) : a[i];
		try
		{
			return "computer at " + x + " " + y + " " + z + ": " + a[0] + " returned " + show(c.call(method, args, tick));
		}
		catch (Exception e)
		{
			return "computer at " + x + " " + y + " " + z + ": " + a[0] + " failed: " + e.getMessage();
		}
	}

	/** Values as the computer would print them: nil, numbers, strings, tables by sorted key. */
	static String show(Object o)
	{
		if ( o instanceof Object[] )
		{
			String s = "";
			for (Object v : (Object[]) o)
				s += (s.isEmpty() ? "" : ", ") + show(v);
			return s.isEmpty() ? "nothing" : s;
		}
		if ( o instanceof Map )
		{
			String s = "";
			for (Map.Entry e : ((Map<?, ?>) new TreeMap((Map) o)).entrySet())
				s += (s.isEmpty() ? "" : ", ") + e.getKey() + "=" + show(e.getValue());
			return "{" + s + "}";
		}
		return o == null ? "nil" : o.toString();
	}
}
