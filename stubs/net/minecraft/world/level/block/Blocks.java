// Stand-in for the host (Minecraft): the vanilla blocks that the stand-in world uses.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only these two blocks exist here, and neither is registered.
 */
public final class Blocks {
    public static final Block AIR = new Block(properties("air"));
    public static final Block REDSTONE_BLOCK = new Block(properties("redstone_block"));

    private Blocks() {
    }

    private static BlockBehaviour.Properties properties(String name) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
    }
}
