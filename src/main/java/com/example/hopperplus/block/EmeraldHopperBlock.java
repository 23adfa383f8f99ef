/*
 * The emerald tier of the tiered hopper block. It supplies a codec made from the properties
 * constructor and an EmeraldHopperBlockEntity for each placed block. Ticks are routed on the
 * server only, through a lambda to EmeraldHopperBlockEntity.serverTick.
 */
package com.example.hopperplus.block;

import com.example.hopperplus.block.entity.EmeraldHopperBlockEntity;
import com.example.hopperplus.registry.ModBlockEntities;
import com.example.hopperplus.util.PlatformCompat;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EmeraldHopperBlock extends BaseTieredHopperBlock {

    /**
     * The codec wraps the Properties constructor, so properties alone are enough to recreate the
     * block; codec() always returns this instance.
     */
    public static final MapCodec<EmeraldHopperBlock> CODEC = simpleCodec(EmeraldHopperBlock::new);

    public EmeraldHopperBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseTieredHopperBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EmeraldHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No ticker on the client, so the entity never ticks there. On the server,
        // createTickerHelper returns the forwarding lambda only when the type is the registered
        // emerald hopper type, and null for a mismatched type.
        return PlatformCompat.isClientSide(level)
                ? null
                : createTickerHelper(blockEntityType, ModBlockEntities.EMERALD_HOPPER.get(),
                        (tickLevel, tickPos, tickState, tickEntity) -> EmeraldHopperBlockEntity.serverTick(
                                tickLevel,
                                tickPos,
                                tickState,
                                tickEntity
                        ));
    }
}
