/* Stand-in for Minecraft Forge 1.8.9, not Forge: calls the @SubscribeEvent methods whose parameter takes the event. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target)
    {
        for (Method method : target.getClass().getMethods())
        {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null)
            {
                listeners.add(new Listener(subscription.priority(), target, method));
            }
        }
        listeners.sort(Comparator.comparing((Listener listener) -> listener.priority));
    }

    /**
     * Unlike Forge, whose post returns whether the event was cancelled and skips cancelled events
     * for most listeners, this returns nothing and calls every matching listener.
     */
    public void post(Event event)
    {
        for (Listener listener : listeners)
        {
            if (listener.method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    listener.method.invoke(listener.target, event);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static class Listener
    {
        final EventPriority priority;
        final Object target;
        final Method method;

        Listener(EventPriority priority, Object target, Method method)
        {
            this.priority = priority;
            this.target = target;
            this.method = method;
        }
    }
}
