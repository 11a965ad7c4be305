package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

/**
 * Container that wires the given components by the interfaces they provide; eager components are
 * created by a call to {@link #a(boolean)}.
 */
public class n extends AbstractComponentContainer {

  /**
   * Shared fallback for interfaces with no set contributors, so a set lookup never returns null.
   */
  private static final Provider<Set<Object>> EMPTY_PROVIDER = Collections::emptySet;

  /**
   * One entry per component; filled only in the constructor and only read afterwards.
   */
  private final Map<Component<?>, Lazy<?>> components = new HashMap<>();

  /** Mapping of interface -> component that provides the interface. */
  private final Map<Class<?>, Lazy<?>> lazyInstanceMap = new HashMap<>();

  /** Mapping of interface -> set of the instances provided for the interface. */
  private final Map<Class<?>, Lazy<Set<?>>> lazySetMap = new HashMap<>();

  private final u eventBus;

  public n(Executor eventExecutor,
      Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
    eventBus = new u(eventExecutor);

    List<Component<?>> componentsToAdd = new ArrayList<>();
    // The bus is added first, under its own class and both interfaces it implements, so components
    // can depend on it like any other.
    componentsToAdd.add(
        Component.of(
            eventBus,
            u.class,
            Subscriber.class,
            Publisher.class
        )
    );
    for (ComponentRegistrar registrar : registrars) {
      componentsToAdd.addAll(registrar.getComponents());
    }
    Collections.addAll(componentsToAdd, additionalComponents);
    CycleDetector.detect(componentsToAdd);

    for (Component<?> component : componentsToAdd) {
      // The factory call sits inside a lambda, so no component is built here.
      components.put(component, new Lazy<>(() -> component.getFactory().create(new RestrictedComponentContainer(component, this))));
    }
    // registerProviders() fills lazyInstanceMap and then checks dependencies against it, so a
    // missing dependency throws before any set provider is built.
    registerProviders();
    registerSetProviders();
  }

  /** Registers all providers of components in {@link #components}. */
  private void registerProviders() {
    for (Map.Entry<Component<?>, Lazy<?>> entry : components.entrySet()) {
      Component<?> component = entry.getKey();
      if (!component.isValue()) { // skip set bindings.
        continue;
      }
      Lazy<?> lazy = entry.getValue();

      // If two components provide the same interface, the one iterated last wins, and HashMap
      // iteration order is unspecified.
      for (Class<?> intf : component.getProvidedInterfaces()) {
        lazyInstanceMap.put(intf, lazy);
      }
    }
    validateDependencies();
  }

  /**
   * Registers providers of the sets of all instances provided for each interface in
   * {@link #lazySetMap}.
   */
  private void registerSetProviders() {
    // Contributors are grouped by interface first so each set provider covers all of them.
    Map<Class<?>, Set<Lazy<?>>> setBuilder = new HashMap<>();
    for (Map.Entry<Component<?>, Lazy<?>> entry : components.entrySet()) {
      Component<?> component = entry.getKey();
      if (component.isValue()) { // skip value bindings.
        continue;
      }
      Lazy<?> lazy = entry.getValue();
      for (Class<?> intf : component.getProvidedInterfaces()) {
        if (!setBuilder.containsKey(intf)) {
          setBuilder.put(intf, new HashSet<>());
        }
        setBuilder.get(intf).add(lazy);
      }
    }
    for (Map.Entry<Class<?>, Set<Lazy<?>>> entry : setBuilder.entrySet()) {
      Set<Lazy<?>> value = entry.getValue();
      // Values are collected into a HashSet, so equal instances count once, and a read-only view
      // is returned.
      lazySetMap.put(entry.getKey(), new Lazy<>(() -> {
        Set<Object> instances = new HashSet<>();
        for (Lazy<?> lazy : value) {
          instances.add(lazy.get());
        }
        return Collections.unmodifiableSet(instances);
      }));
    }
  }

  /**
   * Checks that all required dependencies are available.
   *
   * @throws MissingDependencyException if a required dependency is missing
   */
  private void validateDependencies() {
    for (Component<?> component : components.keySet()) {
      for (Dependency dependency : component.getDependencies()) {
        // Dependencies are checked only against lazyInstanceMap, so set contributions never
        // satisfy one.
        if (dependency.isRequired() && !lazyInstanceMap.containsKey(dependency.getInterface())) {
          throw new MissingDependencyException(
              String.format(
                  "Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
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
    for (Map.Entry<Component<?>, Lazy<?>> entry : components.entrySet()) {
      Component<?> component = entry.getKey();
      Lazy<?> lazy = entry.getValue();
      // Always-eager components are always built here; those eager in the default app only when defaultApp is
      // true.
      if(component.isAlwaysEager()
          || (component.isEagerInDefaultApp() && defaultApp)) {
        lazy.get();
      }
    }
    // Draining the bus after eager creation lets handlers those components subscribed receive
    // events published earlier.
    eventBus.enablePublishingAndFlushPending();
  }

  @Override
  public <T> Provider<T> getProvider(Class<T> anInterface) {
    Preconditions.checkNotNull(anInterface, "Null interface requested.");
    // Returns null for an interface no component provides; only the set lookup has a fallback.
    return (Provider<T>) lazyInstanceMap.get(anInterface);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> Provider<Set<T>> setOfProvider(Class<T> anInterface) {
    Lazy<Set<?>> lazy = lazySetMap.get(anInterface);
    if(lazy != null) {
      return (Lazy<Set<T>>)(Object) lazy; // This cast is safe
    }
    return (Provider<Set<T>>)(Provider<?>) EMPTY_PROVIDER;
  }
}
