/*
 * Keeps one eagerly created, process-wide list of subscriber objects; register appends to it, and
 * both methods lock the bus so calls from different threads don't interleave on the ArrayList.
 */
package event;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide list of subscribers. Nothing posts events, so it only keeps track of who is
 * registered.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    /**
     * Removes the subscriber registered last.
     */
    public synchronized void unregister() {
        if (!subscribers.isEmpty()) {
            subscribers.remove(subscribers.size() - 1);
        }
    }
}
