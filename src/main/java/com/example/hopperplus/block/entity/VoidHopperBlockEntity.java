/*
 * Turns the hopper into a sink. On each server tick where the block state's ENABLED flag is on, it
 * empties every inventory slot and discards dropped item entities above the block, adding each
 * removed count to a running total. That total is saved and loaded with the entity's other data
 * and is read through getItemsDestroyed. The base class's serverTick is never called here, so no
 * transfer logic runs for this tier.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.block.BaseTieredHopperBlock;
import com.example.hopperplus.registry.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public class VoidHopperBlockEntity extends BaseTieredHopperBlockEntity {
    private int itemsDestroyed = 0;

    public VoidHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.VOID_HOPPER.get(), pos, state);
    }

    @Override
    public int getTransferCooldown() {
        return 4;
    }

    @Override
    public double getPickupRadius() {
        return 2.0;
    }

    @Override
    public boolean canFilterItems() {
        return false;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.hopperplus.void_hopper");
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Data without this key starts the counter at 0.
        this.itemsDestroyed = input.getIntOr("ItemsDestroyed", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("ItemsDestroyed", itemsDestroyed);
    }

    public int getItemsDestroyed() {
        return itemsDestroyed;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, VoidHopperBlockEntity blockEntity) {
        if (!state.getValue(BaseTieredHopperBlock.ENABLED)) {
            return;
        }

        boolean changed = false;

        // Whole stacks are removed at once, so a slot holding 64 items adds 64 to the total.
        for (int i = 0; i < blockEntity.getContainerSize(); i++) {
            ItemStack stack = blockEntity.getItem(i);
            if (!stack.isEmpty()) {
                blockEntity.itemsDestroyed += stack.getCount();
                blockEntity.setItem(i, ItemStack.EMPTY);
                changed = true;
            }
        }

        double radius = blockEntity.getPickupRadius();
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        // The box sits on top of the block rather than around it. For pos (10, 64, -3) with radius
        // 2.0, it spans x 8.5 to 12.5, y 65 to 67, and z -4.5 to -0.5.
        AABB aabb = new AABB(x - radius, y, z - radius, x + radius, y + radius, z + radius);

        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, aabb);
        for (ItemEntity item : items) {
            blockEntity.itemsDestroyed += item.getItem().getCount();
            item.discard();
            changed = true;
        }

        // The entity is marked changed only when something was destroyed, so idle ticks don't flag
        // it for saving.
        if (changed) {
            setChanged(level, pos, state);
        }
    }
}
