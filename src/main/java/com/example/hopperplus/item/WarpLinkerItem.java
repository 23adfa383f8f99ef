/*
 * Links Warp Hoppers in two clicks. The first click on a warp hopper records it as that player's
 * sender. The second click on another warp hopper adds an outgoing link from the sender, or
 * removes the link if it already exists. Selections live in a static map keyed by player UUID and
 * are touched only on the server. Every second click clears the player's selection, whatever its
 * outcome. Shift-clicking a warp hopper clears its links and reports the count, and clicks on
 * other blocks pass through.
 */
package com.example.hopperplus.item;

import com.example.hopperplus.block.entity.WarpHopperBlockEntity;
import com.example.hopperplus.util.PlatformCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class WarpLinkerItem extends Item {

    // Store first selected position per player
    private static final Map<UUID, BlockPos> selectedPositions = new HashMap<>();

    public WarpLinkerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Player player = context.getPlayer();

        // A click with no player cannot be keyed into the selection map, so it is passed on.
        if (player == null) {
            return InteractionResult.PASS;
        }

        if (blockEntity instanceof WarpHopperBlockEntity warpHopper) {
            // Shift-right-click to clear all links
            if (player.isShiftKeyDown()) {
                // Counts are read before clearLink runs, so the message reports the links as they
                // were; for example, 2 outgoing and 1 incoming gives "Cleared 3 link(s)".
                int outgoingCount = warpHopper.getOutgoingLinks().size();
                int incomingCount = warpHopper.getIncomingLinkIds().size();
                warpHopper.clearLink();
                // clearLink runs on both sides, but only the server sends the message.
                if (!PlatformCompat.isClientSide(level)) {
                    PlatformCompat.sendActionBar(player,
                        Component.literal("Cleared " + (outgoingCount + incomingCount) + " link(s)")
                            .withStyle(ChatFormatting.YELLOW));
                }
                return PlatformCompat.sidedSuccess(level);
            }

            // The client returns SUCCESS without touching the map; only the server changes
            // selections and links.
            if (PlatformCompat.isClientSide(level)) {
                return InteractionResult.SUCCESS;
            }

            UUID playerId = player.getUUID();
            BlockPos firstPos = selectedPositions.get(playerId);

            if (firstPos == null) {
                // First click - select the SENDER (hopper that will send items TO the other)
                // It's okay if it already has links - we can add more outputs
                selectedPositions.put(playerId, pos);
                
                // Show how many outputs it currently has
                int existingLinks = warpHopper.getOutgoingLinks().size();
                // For example, 2 outgoing links give the suffix " (has 2 existing link(s))", and
                // none gives no suffix.
                String suffix = existingLinks > 0 ? " (has " + existingLinks + " existing link(s))" : "";
                
                PlatformCompat.sendActionBar(player,
                    Component.literal("Selected SENDER at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + suffix)
                        .withStyle(ChatFormatting.GREEN));
            } else {
                // Second click - select the RECEIVER (hopper that will receive items)
                if (firstPos.equals(pos)) {
                    // Clicked same hopper - deselect
                    selectedPositions.remove(playerId);
                    PlatformCompat.sendActionBar(player,
                        Component.literal("Selection cleared")
                            .withStyle(ChatFormatting.YELLOW));
                } else {
                    // Create link from first hopper to this one
                    BlockEntity firstBE = level.getBlockEntity(firstPos);
                    // The sender is looked up again because its block may have changed since the
                    // first click.
                    if (firstBE instanceof WarpHopperBlockEntity firstWarp) {
                        // Check if already linked - if so, toggle off
                        boolean alreadyLinked = false;
                        // Scans the sender's outgoing links by target position to choose between
                        // removing and adding.
                        for (WarpHopperBlockEntity.WarpLink link : firstWarp.getOutgoingLinks()) {
                            if (link.getTargetPos().equals(pos)) {
                                alreadyLinked = true;
                                break;
                            }
                        }
                        
                        if (alreadyLinked) {
                            // Toggle off - remove this link
                            firstWarp.removeLinkTo(pos);
                            selectedPositions.remove(playerId);
                            
                            PlatformCompat.sendActionBar(player,
                                Component.literal("Link removed from sender")
                                    .withStyle(ChatFormatting.YELLOW));
                        } else {
                            // Add new link
                            firstWarp.linkTo(warpHopper);
                            // Read after linkTo, so the count includes the new link.
                            int totalLinks = firstWarp.getOutgoingLinks().size();
                            
                            // Clear selection after successful link
                            selectedPositions.remove(playerId);
                            
                            PlatformCompat.sendActionBar(player,
                                Component.literal("Link added! Sender now has " + totalLinks + " output(s)")
                                    .withStyle(ChatFormatting.GREEN));
                        }
                    } else {
                        // First hopper is no longer valid
                        selectedPositions.remove(playerId);
                        PlatformCompat.sendActionBar(player,
                            Component.literal("First hopper no longer valid")
                                .withStyle(ChatFormatting.RED));
                    }
                }
            }

            // Every server path on a warp hopper returns SUCCESS, including the deselect and
            // invalid-sender cases, so the click is consumed.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
        tooltip.accept(Component.literal("Links Warp Hoppers together").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("Click sender, then click receiver(s)").withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.literal("Supports multiple outputs!").withStyle(ChatFormatting.GREEN));
        tooltip.accept(Component.literal("Shift+click to clear all links").withStyle(ChatFormatting.DARK_GRAY));
    }
}
