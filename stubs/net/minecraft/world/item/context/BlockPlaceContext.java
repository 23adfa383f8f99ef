// Stand-in for the host (Minecraft): placing a block against the clicked face; the position is the one in front of it.
package net.minecraft.world.item.context;

import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(),
                new BlockHitResult(context.getClickedPos().relative(context.getClickedFace()), context.getClickedFace()));
    }
}
