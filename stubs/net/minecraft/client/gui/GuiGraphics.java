// Stand-in for the host (Minecraft client): rendering is not rebuilt, so this draws nothing.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
    }
}
