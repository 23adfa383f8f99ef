// Stand-in for the host (Minecraft): reads back what a ValueOutput holds.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public final class ValueInput {
    private final Map<String, Object> values;

    public ValueInput(ValueOutput saved) {
        this.values = saved.values;
    }

    public int getIntOr(String key, int fallback) {
        return read(key, Integer.class).orElse(fallback);
    }

    public <T> Optional<T> read(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    public Optional<ValueInput> child(String key) {
        return read(key, ValueOutput.class).map(ValueInput::new);
    }
}
