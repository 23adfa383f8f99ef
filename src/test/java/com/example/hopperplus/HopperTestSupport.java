package com.example.hopperplus;

import dev.architectury.registry.registries.RegistrySupplier;
import hostexample.HostExample;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;

/** The mod started through its entrypoints, and helpers to play in a stand-in world. */
final class HopperTestSupport {
    private HopperTestSupport() {
    }

    static ServerLevel newWorld() throws Exception {
        HostExample.startMod();
        return new ServerLevel();
    }

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(Level level, RegistrySupplier<Block> block, BlockPos pos) {
        level.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return (T) level.getBlockEntity(pos);
    }

    static InteractionResult use(Player player, RegistrySupplier<Item> item, BlockPos pos, Direction face) {
        return item.get().useOn(new UseOnContext(player.level(), player, new BlockHitResult(pos, face)));
    }

    static ItemStack stack(RegistrySupplier<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    static int count(Container container, RegistrySupplier<Item> item) {
        int total = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            total += container.getItem(slot).getItem() == item.get() ? container.getItem(slot).getCount() : 0;
        }
        return total;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Saves the block entity and loads it into the same block placed in another world. */
    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T reload(T blockEntity, Level into) {
        BlockPos pos = blockEntity.getBlockPos();
        into.setBlockAndUpdate(pos, blockEntity.getLevel().getBlockState(pos));
        T fresh = (T) into.getBlockEntity(pos);
        fresh.loadWithComponents(new ValueInput(blockEntity.saveWithoutMetadata()));
        return fresh;
    }
}
