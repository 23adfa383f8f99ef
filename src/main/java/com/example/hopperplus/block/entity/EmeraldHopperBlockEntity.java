/*
 * Defines one hopper tier as a set of fixed settings for the shared tiered hopper logic: a
 * transfer cooldown of 8, a pickup radius of 3.0, item filtering turned off, and its own
 * translatable container name.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EmeraldHopperBlockEntity extends BaseTieredHopperBlockEntity {
    public EmeraldHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.EMERALD_HOPPER.get(), pos, state);
    }

    @Override
    public int getTransferCooldown() {
        return 8;
    }

    @Override
    public double getPickupRadius() {
        return 3.0;
    }

    @Override
    public boolean canFilterItems() {
        return false;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.hopperplus.emerald_hopper");
    }

    /**
     * Static tick entry point typed for this entity; it adds nothing of its own and hands every
     * call straight to the base class's shared serverTick.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, EmeraldHopperBlockEntity blockEntity) {
        BaseTieredHopperBlockEntity.serverTick(level, pos, state, blockEntity);
    }
}
