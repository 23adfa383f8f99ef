// Stand-in for the host (Minecraft): one registry, ids to objects; an id is registered once.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Registry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public void register(String id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
    }

    public T get(String id) {
        return entries.get(id);
    }

    public Set<String> keySet() {
        return entries.keySet();
    }
}
