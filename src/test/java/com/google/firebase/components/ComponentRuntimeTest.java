/*
 * Exercises class n, built from an executor, registrars and extra components. It covers lookups by
 * interface and by set, refusal of a missing required dependency, eager construction and event
 * delivery. Every executor is DIRECT, so publishing and subscribing run inline on the test thread,
 * and the assertions that follow see their effects at once.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class ComponentRuntimeTest {
    interface Greeter {
    }

    interface Plugin {
    }

    /**
     * Runs each task on the calling thread before execute returns.
     */
    static final Executor DIRECT = Runnable::run;

    /**
     * ComponentRegistrar is implemented by a lambda that returns the given components.
     */
    static ComponentRegistrar registrar(Component<?>... components) {
        return () -> List.of(components);
    }

    @Test
    public void providersAreFoundByInterfaceAndBySet() {
        Greeter greeter = new Greeter() {};
        Plugin first = new Plugin() {};
        Plugin second = new Plugin() {};
        n runtime = new n(DIRECT, List.of(registrar(Component.of(greeter, Greeter.class), Component.intoSet(first, Plugin.class))),
                Component.intoSet(second, Plugin.class));

        assertSame(greeter, runtime.getProvider(Greeter.class).get());
        assertEquals(Set.of(first, second), runtime.setOfProvider(Plugin.class).get());
        // An interface with no set contributions gives an empty set rather than an error; Greeter
        // is only registered singly.
        assertEquals(Set.of(), runtime.setOfProvider(Greeter.class).get());
    }

    @Test
    public void aMissingRequiredDependencyIsRefused() {
        Component<Greeter> needsPlugin = Component.builder(Greeter.class)
                .add(Dependency.required(Plugin.class))
                .factory(container -> new Greeter() {})
                .build();
        // The refusal comes when n is constructed, before any lookup.
        assertThrows(MissingDependencyException.class, () -> new n(DIRECT, Collections.emptyList(), needsPlugin));
    }

    @Test
    public void eagerComponentsAreBuiltAndQueuedEventsDeliveredOnA() {
        List<String> built = new ArrayList<>();
        Component<Greeter> always = Component.builder(Greeter.class).alwaysEager()
                .factory(container -> { built.add("always"); return new Greeter() {}; }).build();
        Component<Plugin> inDefaultApp = Component.builder(Plugin.class).eagerInDefaultApp()
                .factory(container -> { built.add("default app"); return new Plugin() {}; }).build();

        n runtime = new n(DIRECT, Collections.emptyList(), always, inDefaultApp);
        List<Object> received = new ArrayList<>();
        runtime.get(Subscriber.class).subscribe(String.class, DIRECT, event -> received.add(event.getPayload()));
        runtime.get(Publisher.class).publish(new Event<>(String.class, "early"));
        // Nothing is built and the early event is held back until a is called.
        assertTrue(built.isEmpty());
        assertTrue(received.isEmpty());

        // With false, only the always-eager component is built, and the event published earlier is
        // delivered then.
        runtime.a(false);
        assertEquals(List.of("always"), built);
        assertEquals(List.of("early"), received);
        runtime.get(Publisher.class).publish(new Event<>(String.class, "later"));
        assertEquals(List.of("early", "later"), received);

        n defaultApp = new n(DIRECT, Collections.emptyList(), always, inDefaultApp);
        built.clear();
        defaultApp.a(true);
        // Set.copyOf ignores the order in which the two eager components were built.
        assertEquals(Set.of("always", "default app"), Set.copyOf(built));
    }
}
