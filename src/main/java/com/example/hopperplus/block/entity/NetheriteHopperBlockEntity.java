/*
 * Defines one hopper tier as a set of fixed settings for the shared tiered hopper logic: a
 * transfer cooldown of 2, a pickup radius of 4.0, item filtering turned on, and its own
 * translatable container name.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteHopperBlockEntity extends BaseTieredHopperBlockEntity {
    public NetheriteHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NETHERITE_HOPPER.get(), pos, state);
    }

    @Override
    public int getTransferCooldown() {
        return 2;
    }

    @Override
    public double getPickupRadius() {
        return 4.0;
    }

    @Override
    public boolean canFilterItems() {
        return true;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.hopperplus.netherite_hopper");
    }

    /**
     * Static tick entry point typed for this entity; it adds nothing of its own and hands every
     * call straight to the base class's shared serverTick.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, NetheriteHopperBlockEntity blockEntity) {
        BaseTieredHopperBlockEntity.serverTick(level, pos, state, blockEntity);
    }
}
