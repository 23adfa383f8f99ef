/*
 * Static helpers that route side checks, randomness, overlay messages, interaction results and
 * world height bounds through one place.
 */
package com.example.hopperplus.util;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Thin wrappers around Level and Player calls used throughout the mod.
 */
public final class PlatformCompat {
    private PlatformCompat() {}

    public static boolean isClientSide(Level level) {
        return level.isClientSide();
    }

    public static RandomSource random(Level level) {
        return level.getRandom();
    }

    public static void sendActionBar(Player player, Component message) {
        player.sendOverlayMessage(message);
    }

    /**
     * Returns SUCCESS on both client and server, so the level argument has no effect on the
     * result.
     */
    public static InteractionResult sidedSuccess(Level level) {
        return InteractionResult.SUCCESS;
    }

    public static int minY(Level level) {
        return level.getMinY();
    }

    /**
     * Inclusive top block row: with a minimum Y of -64 and a height of 384, this gives -64 + 384 -
     * 1 = 319.
     */
    public static int maxY(Level level) {
        return level.getMinY() + level.getHeight() - 1;
    }
}
