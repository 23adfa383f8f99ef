// Stand-in for the host (Minecraft): the id of an entry in a given registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Registry<T> registry, Identifier location) {
    public static <T> ResourceKey<T> create(Registry<T> registry, Identifier location) {
        return new ResourceKey<>(registry, location);
    }
}
