// Stand-in for the host (Minecraft): the properties that a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    public S any() {
        return any;
    }

    public static final class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        /**
         * Builds a single state with each property at its first possible value, where Minecraft
         * builds every combination.
         */
        public StateDefinition<O, S> create(Function<Map<Property<?>, Object>, S> stateFactory) {
            Map<Property<?>, Object> values = new HashMap<>();
            properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
            return new StateDefinition<>(stateFactory.apply(values));
        }
    }
}
