// Stand-in for the RuneLite client's EventBus: delivers posted events to registered @Subscribe methods.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private static final class Subscriber
	{
		private final Object target;
		private final Method method;
		private final Class<?> type;

		private Subscriber(Object target, Method method, Class<?> type)
		{
			this.target = target;
			this.method = method;
			this.type = type;
		}
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object object)
	{
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Method method : c.getDeclaredMethods())
			{
				if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1)
				{
					continue;
				}

				method.setAccessible(true);
				subscribers.add(new Subscriber(object, method, method.getParameterTypes()[0]));
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.target == object);
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : new ArrayList<>(subscribers))
		{
			// Subscribers taking any supertype of the event receive it, while RuneLite's bus
			// matches only the event's exact class.
			if (!subscriber.type.isAssignableFrom(event.getClass()))
			{
				continue;
			}

			try
			{
				subscriber.method.invoke(subscriber.target, event);
			}
			catch (InvocationTargetException e)
			{
				e.getCause().printStackTrace();
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}
}
