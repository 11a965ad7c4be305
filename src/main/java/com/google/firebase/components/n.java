package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Container that wires the given components by the interfaces they provide; eager components are
 * created by a call to {@link #a(boolean)}.
 */
public class n extends a_2 {

  /**
   * Shared fallback for interfaces with no set contributors, so a set lookup never returns null.
   */
  private static final c.a.c.b.a_2<Set<Object>> a = Collections::emptySet;

  /**
   * One entry per component; filled only in the constructor and only read afterwards.
   */
  private final Map<e<?>, v<?>> b = new HashMap<>();

  /** Mapping of interface -> component that provides the interface. */
  private final Map<Class<?>, v<?>> c = new HashMap<>();

  /** Mapping of interface -> set of the instances provided for the interface. */
  private final Map<Class<?>, v<Set<?>>> d = new HashMap<>();

  private final u e_3;

  public n(Executor eventExecutor,
      Iterable<j> registrars, e<?>... additionalComponents) {
    e_3 = new u(eventExecutor);

    List<e<?>> componentsToAdd = new ArrayList<>();
    // The bus is added first, under its own class and both interfaces it implements, so components
    // can depend on it like any other.
    componentsToAdd.add(
        e.a(
            e_3,
            u.class,
            c.a.c.a.d_2.class,
            c.a.c.a.c_2.class
        )
    );
    for (j registrar : registrars) {
      componentsToAdd.addAll(registrar.getComponents());
    }
    Collections.addAll(componentsToAdd, additionalComponents);
    p.a(componentsToAdd);

    for (e<?> component : componentsToAdd) {
      // The factory call sits inside a lambda, so no component is built here.
      b.put(component, new v<>(() -> component.b().a(new x(component, this))));
    }
    // a() fills c and then checks dependencies against it, so a missing dependency throws before
    // any set provider is built.
    a();
    b();
  }

  /** Registers all providers of components in {@link #b}. */
  private void a() {
    for (Map.Entry<e<?>, v<?>> entry : b.entrySet()) {
      e<?> component = entry.getKey();
      if (!component.g()) { // skip set bindings.
        continue;
      }
      v<?> lazy = entry.getValue();

      // If two components provide the same interface, the one iterated last wins, and HashMap
      // iteration order is unspecified.
      for (Class<?> intf : component.c()) {
        c.put(intf, lazy);
      }
    }
    c();
  }

  /**
   * Registers providers of the sets of all instances provided for each interface in {@link #d}.
   */
  private void b() {
    // Contributors are grouped by interface first so each set provider covers all of them.
    Map<Class<?>, Set<v<?>>> setBuilder = new HashMap<>();
    for (Map.Entry<e<?>, v<?>> entry : b.entrySet()) {
      e<?> component = entry.getKey();
      if (component.g()) { // skip value bindings.
        continue;
      }
      v<?> lazy = entry.getValue();
      for (Class<?> intf : component.c()) {
        if (!setBuilder.containsKey(intf)) {
          setBuilder.put(intf, new HashSet<>());
        }
        setBuilder.get(intf).add(lazy);
      }
    }
    for (Map.Entry<Class<?>, Set<v<?>>> entry : setBuilder.entrySet()) {
      Set<v<?>> value = entry.getValue();
      // Values are collected into a HashSet, so equal instances count once, and a read-only view
      // is returned.
      d.put(entry.getKey(), new v<>(() -> {
        Set<Object> instances = new HashSet<>();
        for (v<?> lazy : value) {
          instances.add(lazy.get());
        }
        return Collections.unmodifiableSet(instances);
      }));
    }
  }

  /**
   * Checks that all required dependencies are available.
   *
   * @throws w if a required dependency is missing
   */
  private void c() {
    for (e<?> component : b.keySet()) {
      for (q dependency : component.a()) {
        // Dependencies are checked only against c, so set contributions in d never satisfy one.
        if (dependency.c() && !c.containsKey(dependency.a())) {
          throw new w(
              String.format(
                  "Unsatisfied dependency for component %s: %s", component, dependency.a()));
        }
      }
    }
  }

  /**
   * Instantiates components that are eager
   *
   * @param defaultApp when true this will also instantiate components with eager in default app
   */
  public void a(boolean defaultApp) {
    for (Map.Entry<e<?>, v<?>> entry : b.entrySet()) {
      e<?> component = entry.getKey();
      v<?> lazy = entry.getValue();
      // Components passing e() are always built here; those passing f() only when defaultApp is
      // true.
      if(component.e()
          || (component.f() && defaultApp)) {
        lazy.get();
      }
    }
    // Draining the bus after eager creation lets handlers those components subscribed receive
    // events published earlier.
    e_3.a();
  }

  @Override
  public <T> c.a.c.b.a_2<T> b(Class<T> anInterface) {
    com.google.android.gms.common.internal.q.a(anInterface, "Null interface requested.");
    // Returns null for an interface no component provides; only the set lookup has a fallback.
    return (c.a.c.b.a_2<T>) c.get(anInterface);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> c.a.c.b.a_2<Set<T>> c(Class<T> Tclass) {
    v<Set<?>> lazy = d.get(Tclass);
    if(lazy != null) {
      return (v<Set<T>>)(Object) lazy; // This cast is safe
    }
    return (c.a.c.b.a_2<Set<T>>)(c.a.c.b.a_2<?>) a;
  }
}
