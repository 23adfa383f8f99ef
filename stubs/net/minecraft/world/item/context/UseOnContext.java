// Stand-in for the host (Minecraft): a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Minecraft's, this context keeps no hand, held stack or click location.
 */
public class UseOnContext {
    @Nullable
    private final Player player;
    private final Level level;
    private final BlockHitResult hit;

    public UseOnContext(Level level, @Nullable Player player, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hit = hit;
    }

    public Level getLevel() {
        return level;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public BlockPos getClickedPos() {
        return hit.getBlockPos();
    }

    public Direction getClickedFace() {
        return hit.getDirection();
    }
}
