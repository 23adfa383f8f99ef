// Stand-in for the host (Architectury API): the object that an entry's factory built when its DeferredRegister registered.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public final class RegistrySupplier<T> implements Supplier<T> {
    private final String id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistrySupplier(String id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    String getId() {
        return id;
    }

    T build() {
        value = factory.get();
        return value;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object " + id + " is not registered yet");
        }
        return value;
    }
}
