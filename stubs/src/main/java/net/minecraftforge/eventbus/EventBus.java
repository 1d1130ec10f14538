// Stand-in for the host class net.minecraftforge.eventbus.EventBus (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Dispatches by event type (subclasses included) in the order listeners were added; a cancelled event goes no further. */
public class EventBus implements IEventBus {
	/** type null: an untyped addListener, told apart by the cast its lambda makes. genericType null: any. */
	private record Listener(Class<?> type, Type genericType, Consumer<Event> call) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> cls = isClass ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
			Type generic = null;
			if (m.getGenericParameterTypes()[0] instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
					&& !(p.getActualTypeArguments()[0] instanceof java.lang.reflect.WildcardType))
				generic = p.getActualTypeArguments()[0] instanceof ParameterizedType a ? a.getRawType() : p.getActualTypeArguments()[0];
			Object receiver = isClass ? null : target;
			add(new Listener(m.getParameterTypes()[0], generic, e -> invoke(m, receiver, e)));
		}
	}

	private static void invoke(Method m, Object receiver, Event e) {
		try {
			m.invoke(receiver, e);
		} catch (InvocationTargetException x) {
			if (x.getCause() instanceof RuntimeException r)
				throw r;
			if (x.getCause() instanceof Error r)
				throw r;
			throw new RuntimeException(x.getCause());
		} catch (IllegalAccessException x) {
			throw new RuntimeException(x);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		// Forge resolves an untyped lambda's event type when it is added; here the type is only
		// found when a cast fails at post time.
		add(new Listener(null, null, (Consumer<Event>) consumer));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(eventType, null, (Consumer<Event>) consumer));
	}

	private synchronized void add(Listener l) {
		listeners.add(l);
	}

	@Override
	public boolean post(Event event) {
		Listener[] now;
		synchronized (this) {
			now = listeners.toArray(new Listener[0]);
		}
		// Listeners run in the order added, with no priorities, and none runs after a cancel;
		// Forge sorts by EventPriority and still calls listeners marked receiveCanceled.
		for (Listener l : now) {
			if (event.isCancelable() && event.isCanceled())
				break;
			if (l.type == null) {
				callUntyped(l, event);
				continue;
			}
			if (!l.type.isInstance(event))
				continue;
			if (l.genericType != null && !l.genericType.equals(((GenericEvent<?>) event).getGenericType()))
				continue;
			l.call.accept(event);
		}
		return event.isCancelable() && event.isCanceled();
	}

	/** A lambda for another event type fails its cast before its body runs: that failure is skipped. */
	private static void callUntyped(Listener l, Event event) {
		try {
			l.call.accept(event);
		} catch (ClassCastException x) {
			StackTraceElement[] at = x.getStackTrace();
			if (at.length == 0 || !at[0].getClassName().equals(EventBus.class.getName()))
				throw x;
		}
	}
}
