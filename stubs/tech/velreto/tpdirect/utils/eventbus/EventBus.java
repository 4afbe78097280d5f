/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.utils.eventbus;

import java.util.ArrayList;
import java.util.List;

import tech.velreto.tpdirect.model.IEventObserverable;

/** The SDK's own small event bus: post hands the event to every registered observer. */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<IEventObserverable> observers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(IEventObserverable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregister(IEventObserverable observer) {
        observers.remove(observer);
    }

    public synchronized boolean isRegistered(IEventObserverable observer) {
        return observers.contains(observer);
    }

    public void post(Object event) {
        List<IEventObserverable> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(observers);
        }
        for (IEventObserverable observer : snapshot) {
            observer.handleEvent(event);
        }
    }
}
