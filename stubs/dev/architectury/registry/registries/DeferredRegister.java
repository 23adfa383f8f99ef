// Stand-in for the host (Architectury API): collects a mod's entries and puts them into a registry on register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;

public final class DeferredRegister<T> {
    private final String modId;
    private final Registry<T> registry;
    private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, Registry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    /**
     * Takes the registry itself, where Architectury's create takes the registry's key.
     */
    public static <T> DeferredRegister<T> create(String modId, Registry<T> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> factory) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(modId + ":" + name, factory);
        entries.add(entry);
        return entry;
    }

    public void register() {
        for (RegistrySupplier<? extends T> entry : entries) {
            registry.register(entry.getId(), entry.build());
        }
    }
}
