// Stand-in for the host (Minecraft): a buffer read in the order it was written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.addLast(pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return (BlockPos) values.removeFirst();
    }
}
