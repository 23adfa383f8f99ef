// Stand-in for the host (Minecraft): what a block entity saves, as an in-memory tree.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public final class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public <T> void store(String key, T value) {
        values.put(key, value);
    }

    public ValueOutput child(String key) {
        ValueOutput child = new ValueOutput();
        values.put(key, child);
        return child;
    }
}
