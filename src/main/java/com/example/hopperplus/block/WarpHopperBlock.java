/*
 * Adds linking to the tiered hopper block. A LINK_MODE state property joins the inherited FACING
 * and ENABLED properties. A sneaking right-click on the server reads the WarpHopperBlockEntity's
 * outgoing links and incoming link ids and shows a status line in the action bar. Removing the
 * block clears the entity's links before the base removal logic runs. Ticking is server-only and
 * forwarded to WarpHopperBlockEntity.serverTick, as for the other tiers.
 */
package com.example.hopperplus.block;

import com.example.hopperplus.block.entity.WarpHopperBlockEntity;
import com.example.hopperplus.registry.ModBlockEntities;
import com.example.hopperplus.util.PlatformCompat;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Warp Hopper block.
 * Shift+right-click shows connection status and link details.
 */
public class WarpHopperBlock extends BaseTieredHopperBlock {

    /**
     * Rebuilds the block from its Properties alone; codec() returns this shared instance.
     */
    public static final MapCodec<WarpHopperBlock> CODEC = simpleCodec(WarpHopperBlock::new);

    /** Three-way link mode state property */
    public static final IntegerProperty LINK_MODE = IntegerProperty.create("link_mode", 0, 2);

    /**
     * The values LINK_MODE can hold. They cover exactly its 0 to 2 range, so setValue rejects any
     * other int.
     */
    public static final int LINK_NONE     = 0;
    public static final int LINK_SENDER   = 1;
    public static final int LINK_RECEIVER = 2;

    public WarpHopperBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has to include the added LINK_MODE, so it is set up here with FACING
        // down, ENABLED true and LINK_MODE at LINK_NONE. Setting LINK_MODE only works because
        // createBlockStateDefinition registers it.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.DOWN)
                .setValue(ENABLED, true)
                .setValue(LINK_MODE, LINK_NONE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps the inherited properties in the definition. Without the
        // following add, every setValue(LINK_MODE, ...) would throw.
        super.createBlockStateDefinition(builder);
        builder.add(LINK_MODE);
    }

    @Override
    protected MapCodec<? extends BaseTieredHopperBlock> codec() {
        return CODEC;
    }

    /**
     * Shift+right-click on the server reports the hopper's link status in the action bar.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Link status is read and sent only on the server; on the client the call falls through to
        // the base handling at the end.
        if (!PlatformCompat.isClientSide(level)) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof WarpHopperBlockEntity warpHopper) {
                // When the player is not sneaking, or the entity at pos is not a warp hopper,
                // nothing is sent and the base handling runs instead.
                if (player.isShiftKeyDown()) {
                    List<WarpHopperBlockEntity.WarpLink> outgoingLinks = warpHopper.getOutgoingLinks();
                    List<Integer> incomingLinkIds = warpHopper.getIncomingLinkIds();
                    boolean hasOutgoing = !outgoingLinks.isEmpty();
                    boolean hasIncoming = !incomingLinkIds.isEmpty();

                    // One of four messages is chosen by which lists are non-empty. For example,
                    // three outgoing links and two incoming ids give "[SENDER+RECEIVER] Sending to
                    // 3 hopper(s), receiving from 2".
                    if (hasOutgoing && hasIncoming) {
                        // Both Sender AND Receiver
                        PlatformCompat.sendActionBar(player, Component.literal("[SENDER+RECEIVER] ")
                                .withStyle(ChatFormatting.GOLD)
                                .append(Component.literal("Sending to " + outgoingLinks.size() + " hopper(s), " +
                                        "receiving from " + incomingLinkIds.size()).withStyle(ChatFormatting.GRAY)));
                    } else if (hasOutgoing) {
                        // Sender only
                        if (outgoingLinks.size() == 1) {
                            // A single target is shown as the x, y, z coordinates of that link's
                            // target position.
                            BlockPos linkedPos = outgoingLinks.get(0).getTargetPos();
                            PlatformCompat.sendActionBar(player, Component.literal("[SENDER] ")
                                    .withStyle(ChatFormatting.LIGHT_PURPLE)
                                    .append(Component.literal("Sending to: ")
                                            .withStyle(ChatFormatting.GRAY))
                                    .append(Component.literal(
                                            linkedPos.getX() + ", " + linkedPos.getY() + ", " + linkedPos.getZ())
                                            .withStyle(ChatFormatting.GREEN)));
                        } else {
                            // Two or more targets are reported only as a count, with the text
                            // calling the delivery round-robin.
                            PlatformCompat.sendActionBar(player, Component.literal("[SENDER] ")
                                    .withStyle(ChatFormatting.LIGHT_PURPLE)
                                    .append(Component.literal("Sending to " + outgoingLinks.size() + " hoppers (round-robin)")
                                            .withStyle(ChatFormatting.GREEN)));
                        }
                    } else if (hasIncoming) {
                        // Receiver only
                        PlatformCompat.sendActionBar(player, Component.literal("[RECEIVER] ")
                                .withStyle(ChatFormatting.AQUA)
                                .append(Component.literal("Receiving from " + incomingLinkIds.size() + " sender(s)")
                                        .withStyle(ChatFormatting.GRAY)));
                    } else {
                        // Unlinked
                        PlatformCompat.sendActionBar(player, Component.literal("[UNLINKED] ")
                                .withStyle(ChatFormatting.RED)
                                .append(Component.literal("Use Warp Linker to connect warp hoppers")
                                        .withStyle(ChatFormatting.GRAY)));
                    }
                    // Returning here marks the sneak-click as handled, so the base handling below
                    // is skipped.
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Reached on the client, when the player is not sneaking, or when no warp hopper entity
        // sits at pos.
        return super.useWithoutItem(state, level, pos, player, hit);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // The entity is looked up, and its links are cleared with the argument false, before the
        // base removal logic runs.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof WarpHopperBlockEntity warpHopper) {
            // Break all links (this warp hopper is being removed)
            warpHopper.clearLink(false);
        }
        super.affectNeighborsAfterRemoval(state, level, pos, movedByPiston);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed warp hopper gets its own WarpHopperBlockEntity, which holds the link lists
        // that useWithoutItem reads.
        return new WarpHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The client gets null, so nothing ticks there. The server ticker is returned only when
        // the type is the registered warp hopper type, and null for any other type.
        return PlatformCompat.isClientSide(level)
                ? null
                : createTickerHelper(blockEntityType, ModBlockEntities.WARP_HOPPER.get(),
                        (tickLevel, tickPos, tickState, tickEntity) -> WarpHopperBlockEntity.serverTick(
                                tickLevel,
                                tickPos,
                                tickState,
                                tickEntity
                        ));
    }
}
