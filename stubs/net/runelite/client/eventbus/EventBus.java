// Stand-in for the game client: hands each posted event to the @Subscribe methods that take its type, in priority order.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;

public class EventBus
{
	private record Subscriber(Object target, Method method, int priority)
	{
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public synchronized void register(Object target)
	{
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(target, method, subscribe.priority()));
				}
			}
		}
		subscribers.sort(Comparator.comparingInt(Subscriber::priority).reversed());
	}

	public synchronized void unregister(Object target)
	{
		subscribers.removeIf(subscriber -> subscriber.target() == target);
	}

	// A subscriber that throws is logged; the event still reaches the others.
	public void post(Object event)
	{
		List<Subscriber> current;
		synchronized (this)
		{
			current = new ArrayList<>(subscribers);
		}
		for (Subscriber subscriber : current)
		{
			// Subtypes of the parameter type match too; the client's bus hands an event only to
			// subscribers of its exact class.
			if (!subscriber.method().getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method().invoke(subscriber.target(), event);
			}
			catch (InvocationTargetException e)
			{
				Log.error(subscriber.method().getName() + " failed on " + event.getClass().getSimpleName() + ": " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
