/*
 * Static helpers shared by the tests. newWorld starts the mod and returns an empty ServerLevel;
 * place and use put blocks into that world; count and tick observe and drive it; reload
 * round-trips a block entity through its save data. ChestBlock provides a block whose entity is a
 * plain five-slot Container with no face rules, so transfers into it skip the WorldlyContainer
 * check.
 */
package com.example.hopperplus;

import dev.architectury.registry.registries.RegistrySupplier;
import hostexample.HostExample;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;

/** The mod started through its entrypoints, and helpers to play in a stand-in world. */
final class HopperTestSupport {
    private HopperTestSupport() {
    }

    static ServerLevel newWorld() throws Exception {
        // Runs on every call, before the world exists, so each test can begin with newWorld alone.
        HostExample.startMod();
        return new ServerLevel();
    }

    /**
     * The cast is unchecked: T comes from the caller's assignment, so a wrong type fails with a
     * ClassCastException there, and a block without an entity gives null.
     */
    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(Level level, RegistrySupplier<Block> block, BlockPos pos) {
        level.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return (T) level.getBlockEntity(pos);
    }

    static InteractionResult use(Player player, RegistrySupplier<Item> item, BlockPos pos, Direction face) {
        // The hit lands on the given face of pos, and the use result is returned so a test can
        // check for PASS.
        return item.get().useOn(new UseOnContext(player.level(), player, new BlockHitResult(pos, face)));
    }

    static ItemStack stack(RegistrySupplier<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    static int count(Container container, RegistrySupplier<Item> item) {
        int total = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            // Matches on the item only and ignores components; empty slots add nothing.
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
        // The block state is copied first, so the new world's block creates its own entity at the
        // same position with the same facing and other properties; the saved data is then loaded
        // into that entity.
        into.setBlockAndUpdate(pos, blockEntity.getLevel().getBlockState(pos));
        T fresh = (T) into.getBlockEntity(pos);
        fresh.loadWithComponents(new ValueInput(blockEntity.saveWithoutMetadata()));
        return fresh;
    }

    /** A chest-like block: its block entity is a plain container. */
    static final class ChestBlock extends BaseEntityBlock {
        /**
         * Built per ChestBlock with that block as its only valid block; newBlockEntity reads this
         * field, so the block entity type always matches its block.
         */
        private final BlockEntityType<Chest> type = new BlockEntityType<>(this::newBlockEntity, Set.of(this));

        ChestBlock() {
            super(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("chest"))));
        }

        @Override
        public Chest newBlockEntity(BlockPos pos, BlockState state) {
            return new Chest(type, pos, state);
        }
    }

    private static final class Chest extends BlockEntity implements Container {
        private final SimpleContainer items = new SimpleContainer(5);

        Chest(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
        }

        @Override
        public int getContainerSize() {
            return items.getContainerSize();
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public ItemStack getItem(int slot) {
            return items.getItem(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            return items.removeItem(slot, amount);
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            return items.removeItemNoUpdate(slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            items.setItem(slot, stack);
        }

        @Override
        public boolean stillValid(Player player) {
            // Always valid, so menus on this chest never close because of distance.
            return true;
        }

        @Override
        public void clearContent() {
            items.clearContent();
        }
    }
}
