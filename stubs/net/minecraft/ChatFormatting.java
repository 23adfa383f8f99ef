// Stand-in for the host (Minecraft): text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_GRAY, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, YELLOW
}
