// Stand-in for the host (Minecraft): what a block does when it is used, placed, removed or a neighbour changes.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
        Objects.requireNonNull(properties.id, "Block id not set");
    }

    /**
     * Only keeps the constructor; Minecraft's simpleCodec also encodes and decodes block
     * properties.
     */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> constructor) {
        return new MapCodec<>(constructor);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {
    }

    /**
     * Minecraft also passes the neighbour block, an orientation and a piston flag; this stub
     * passes none.
     */
    protected void neighborChanged(BlockState state, Level level, BlockPos pos) {
    }

    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
    }

    public static class Properties {
        private ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }
    }
}
