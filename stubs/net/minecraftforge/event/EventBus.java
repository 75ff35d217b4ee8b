/*
 * Stand-in for Forge's event bus: each registered object's @ForgeSubscribe methods receive the
 * posted events of their parameter's type.
 */
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object[]> listeners = new ArrayList<Object[]>();

	public void register(Object target)
	{
		for (Method m : target.getClass().getMethods())
			if ( m.isAnnotationPresent(ForgeSubscribe.class) && m.getParameterTypes().length == 1 )
				listeners.add(new Object[] { target, m });
	}

	public boolean post(Event event)
	{
		for (Object[] l : new ArrayList<Object[]>(listeners))
		{
			Method m = (Method) l[1];
			if ( m.getParameterTypes()[0].isInstance(event) )
			{
				try
				{
					m.invoke(l[0], event);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e.getCause() == null ? e : e.getCause());
				}
			}
		}
		// Always false; Forge's returns whether the event was canceled.
		return false;
	}
}
