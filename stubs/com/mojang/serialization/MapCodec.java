// Stand-in for the host (Mojang's DataFixerUpper, shipped with Minecraft): a block's codec, kept as the constructor it decodes with.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, A> constructor;

    public MapCodec(Function<?, A> constructor) {
        this.constructor = constructor;
    }
}
