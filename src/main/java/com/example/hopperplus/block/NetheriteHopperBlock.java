/*
 * The netherite tier of the tiered hopper block. It offers a codec built from the properties
 * constructor, a NetheriteHopperBlockEntity for each placed block, and a ticker that exists only
 * on the server and passes each tick to NetheriteHopperBlockEntity.serverTick.
 */
package com.example.hopperplus.block;

import com.example.hopperplus.block.entity.NetheriteHopperBlockEntity;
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

public class NetheriteHopperBlock extends BaseTieredHopperBlock {

    /**
     * Built from the Properties constructor, so the block is recreated from its properties alone;
     * codec() returns this one instance.
     */
    public static final MapCodec<NetheriteHopperBlock> CODEC = simpleCodec(NetheriteHopperBlock::new);

    public NetheriteHopperBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseTieredHopperBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new NetheriteHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Null on the client means the entity does not tick there. On the server,
        // createTickerHelper checks that the type is the registered netherite hopper type,
        // returning the lambda on a match and null otherwise.
        return PlatformCompat.isClientSide(level)
                ? null
                : createTickerHelper(blockEntityType, ModBlockEntities.NETHERITE_HOPPER.get(),
                        (tickLevel, tickPos, tickState, tickEntity) -> NetheriteHopperBlockEntity.serverTick(
                                tickLevel,
                                tickPos,
                                tickState,
                                tickEntity
                        ));
    }
}
