package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
* Subscriber and publisher that delivers each event to the handlers registered for its type,
* every handler on its own executor.
*/
class u implements c.a.c.a.d_2, c.a.c.a.c_2 {
  /**
   * The outer map is guarded by this object's lock; the inner maps are concurrent, so iterating
   * one while a handler is added does not throw.
   */
  private final Map<Class<?>, ConcurrentHashMap<c.a.c.a.b_2<Object>, Executor>> a =
      new HashMap<>();

  /**
   * Holds events published before a(); null means queueing is over, and it is never set back.
   */
  private Queue<c.a.c.a.a_2<?>> b = new ArrayDeque<>();

  private final Executor c;

  u(Executor executor) {
    this.c = executor;
  }

  private synchronized Set<Map.Entry<c.a.c.a.b_2<Object>, Executor>> b(
      c.a.c.a.a_2<?> event) {
    Map<c.a.c.a.b_2<Object>, Executor> allHandlers = a.get(event.b());
    if (allHandlers == null) {
      return Collections.emptySet();
    }
    // Returns a live view of the concurrent map, so the caller can iterate after the lock is
    // released.
    return allHandlers.entrySet();
  }

  void a() {
    // Null if we don't have any queued events.
    final Queue<c.a.c.a.a_2<?>> localCopy;
    // The queue is swapped out under the lock and dispatched outside it, so handlers never run
    // while the lock is held; later calls find null and do nothing.
    synchronized (this) {
      if (b != null) {
        localCopy = b;
        b = null;
      } else {
        localCopy = null;
      }
    }
    if (localCopy != null) {
      for (c.a.c.a.a_2<?> event : localCopy) {
        a(event);
      }
    }
  }

  /**
   * Publishes the given event to all subscribers.
   * If {@link #a()} has not yet been called, the event will be queued.
   */
  public void a(c.a.c.a.a_2<?> event) {
    com.google.android.gms.common.internal.q.a(event);
    synchronized (this) {
      if (b != null) {
        b.add(event);
        return;
      }
    }

    for (final Map.Entry<c.a.c.a.b_2<Object>, Executor> handlerEntry : b(event)) {
      // Each handler runs on its own executor; handlers added without one use the bus's default
      // executor.
      handlerEntry.getValue().execute(() -> ((c.a.c.a.b_2) handlerEntry.getKey()).a(event));
    }
  }

  @Override
  public <T> void a(Class<T> type, c.a.c.a.b_2<? super T> handler) {
    a(type, c, handler);
  }

  @Override
  public synchronized <T> void a(
      Class<T> type, Executor executor,
      c.a.c.a.b_2<? super T> handler) {
    com.google.android.gms.common.internal.q.a(type);
    com.google.android.gms.common.internal.q.a(handler);
    com.google.android.gms.common.internal.q.a(executor);

    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<>());
    }
    // Subscribing the same handler again replaces its executor rather than adding a second entry.
    a.get(type).put((c.a.c.a.b_2<Object>) handler, executor);
  }
}
