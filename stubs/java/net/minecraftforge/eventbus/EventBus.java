package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Stand-in for Forge's EventBus: calls the listeners of a posted event's type in priority order;
 * once an event is cancelled, only listeners that receive cancelled events still get it.
 */
public class EventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Class<?>> registered = new HashSet<>();

    /** Registers a class's static @SubscribeEvent methods; a class registered before adds nothing. */
    public void register(Class<?> subscriber) {
        if (!registered.add(subscriber)) return;
        for (Method m : subscriber.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || !Modifier.isStatic(m.getModifiers())) continue;
            listeners.add(new Listener(m.getParameterTypes()[0], s.priority(), s.receiveCanceled(), e -> {
                try {
                    m.invoke(null, e);
                } catch (InvocationTargetException ex) {
                    if (ex.getCause() instanceof RuntimeException r) throw r;
                    // Checked exceptions arrive wrapped in IllegalStateException; Forge's
                    // generated listeners throw the original.
                    throw new IllegalStateException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * Adds a listener at normal priority for the type of event that it takes. The stand-in cannot
     * read that type off a lambda, so it offers it each event and passes over those its cast refuses.
     */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(Event.class, EventPriority.NORMAL, false, e -> {
            try {
                // A ClassCastException thrown inside the listener is also swallowed; Forge would
                // let it propagate.
                listener.accept((T) e);
            } catch (ClassCastException notItsType) {
                // The listener takes another type of event.
            }
        }));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Host: whether any listener of this class is registered. */
    public boolean isRegistered(Class<?> subscriber) { return registered.contains(subscriber); }

    /** Posts the event; true when it ends cancelled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.type.isInstance(event) || event.isCanceled() && !l.receiveCanceled) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
