/*
 * Item that opens a copper hopper's filter menu when used on a block whose entity is a
 * CopperHopperBlockEntity. The server player's menu opens through Architectury's extended-menu
 * call, which sends the clicked block position along. Use on any other block passes.
 */
package com.example.hopperplus.item;

import com.example.hopperplus.block.entity.CopperHopperBlockEntity;
import com.example.hopperplus.util.PlatformCompat;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Opens a copper hopper's filter menu.
 */
public class HopperConfiguratorItem extends Item {

    public HopperConfiguratorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!(level.getBlockEntity(pos) instanceof CopperHopperBlockEntity copperHopper)) {
            // On both sides, PASS leaves this use to be handled elsewhere.
            return InteractionResult.PASS;
        }
        // The hopper check runs on both sides, so both return the same result. Only the server
        // opens the menu, and only for a ServerPlayer, so a null player opens nothing.
        if (!PlatformCompat.isClientSide(level) && context.getPlayer() instanceof ServerPlayer player) {
            MenuRegistry.openExtendedMenu(player, copperHopper.getFilterMenuProvider(), buf -> buf.writeBlockPos(pos));
        }
        return PlatformCompat.sidedSuccess(level);
    }
}
