package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

/**
* Subscriber and publisher that delivers each event to the handlers registered for its type,
* every handler on its own executor.
*/
class u implements Subscriber, Publisher {
  /**
   * The outer map is guarded by this object's lock; the inner maps are concurrent, so iterating
   * one while a handler is added does not throw.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap =
      new HashMap<>();

  /**
   * Holds events published before enablePublishingAndFlushPending(); null means queueing is over,
   * and it is never set back.
   */
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

  private final Executor defaultExecutor;

  u(Executor executor) {
    this.defaultExecutor = executor;
  }

  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(
      Event<?> event) {
    Map<EventHandler<Object>, Executor> allHandlers = handlerMap.get(event.getType());
    if (allHandlers == null) {
      return Collections.emptySet();
    }
    // Returns a live view of the concurrent map, so the caller can iterate after the lock is
    // released.
    return allHandlers.entrySet();
  }

  void enablePublishingAndFlushPending() {
    // Null if we don't have any queued events.
    final Queue<Event<?>> localCopy;
    // The queue is swapped out under the lock and dispatched outside it, so handlers never run
    // while the lock is held; later calls find null and do nothing.
    synchronized (this) {
      if (pendingEvents != null) {
        localCopy = pendingEvents;
        pendingEvents = null;
      } else {
        localCopy = null;
      }
    }
    if (localCopy != null) {
      for (Event<?> event : localCopy) {
        publish(event);
      }
    }
  }

  /**
   * Publishes the given event to all subscribers.
   * If {@link #enablePublishingAndFlushPending()} has not yet been called, the event will be
   * queued.
   */
  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    for (final Map.Entry<EventHandler<Object>, Executor> handlerEntry : getHandlers(event)) {
      // Each handler runs on its own executor; handlers added without one use the bus's default
      // executor.
      handlerEntry.getValue().execute(() -> ((EventHandler) handlerEntry.getKey()).handle(event));
    }
  }

  @Override
  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    subscribe(type, defaultExecutor, handler);
  }

  @Override
  public synchronized <T> void subscribe(
      Class<T> type, Executor executor,
      EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);
    Preconditions.checkNotNull(executor);

    if (!handlerMap.containsKey(type)) {
      handlerMap.put(type, new ConcurrentHashMap<>());
    }
    // Subscribing the same handler again replaces its executor rather than adding a second entry.
    handlerMap.get(type).put((EventHandler<Object>) handler, executor);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);

    if (!handlerMap.containsKey(type)) {
      return;
    }
    handlerMap.get(type).remove(handler);
  }
}
