// Stand-in for the host (Minecraft client): holds the screen that is open.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public AbstractContainerScreen<?> screen;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
