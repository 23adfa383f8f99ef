/*
 * Base block for the tiered hoppers. Each state carries FACING, which is down or a horizontal side
 * but never up, and ENABLED. Placement sets FACING from the clicked face. Both onPlace and
 * neighborChanged recompute ENABLED from redstone and write a new state only when it changes. An
 * empty-hand right-click on the server opens the block entity's menu when that entity is a
 * BaseTieredHopperBlockEntity. Subclasses supply the codec.
 */
package com.example.hopperplus.block;

import com.example.hopperplus.block.entity.BaseTieredHopperBlockEntity;
import com.example.hopperplus.util.PlatformCompat;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Common block of every tiered hopper: where it points, and whether redstone has locked it.
 */
public abstract class BaseTieredHopperBlock extends BaseEntityBlock {

    /**
     * UP is not among the allowed values, so setting FACING to UP throws; that is why placement
     * maps UP to DOWN.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class,
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    /** False while the hopper gets a redstone signal. */
    public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");

    protected BaseTieredHopperBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The state definition must already contain FACING and ENABLED here; the superclass
        // constructor builds it through createBlockStateDefinition before this line runs.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.DOWN)
                .setValue(ENABLED, true));
    }

    protected abstract MapCodec<? extends BaseTieredHopperBlock> codec();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ENABLED);
    }

    /** Points away from the clicked face, and down where that would be up. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking a block's east face gives WEST, so the hopper points at that block. Clicking
        // the underside of a block above gives UP, which becomes DOWN.
        Direction facing = context.getClickedFace().getOpposite();
        return this.defaultBlockState().setValue(FACING, facing == Direction.UP ? Direction.DOWN : facing);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {
        checkPoweredState(level, pos, state);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos) {
        checkPoweredState(level, pos, state);
    }

    /**
     * A powered neighbour gives enabled false. The block is rewritten only when that differs from
     * the stored value, so repeated updates with an unchanged signal change nothing.
     */
    private void checkPoweredState(Level level, BlockPos pos, BlockState state) {
        boolean enabled = !level.hasNeighborSignal(pos);
        if (enabled != state.getValue(ENABLED)) {
            level.setBlockAndUpdate(pos, state.setValue(ENABLED, enabled));
        }
    }

    /**
     * Right-click with an empty hand on the server opens the hopper's own inventory.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // A menu opens only on the server, and only when the entity at pos is a tiered hopper;
        // otherwise nothing opens.
        if (!PlatformCompat.isClientSide(level) && level.getBlockEntity(pos) instanceof BaseTieredHopperBlockEntity hopper) {
            player.openMenu(hopper);
        }
        // This value is returned on both sides, even when no menu opened; PlatformCompat decides
        // what it reports.
        return PlatformCompat.sidedSuccess(level);
    }
}
