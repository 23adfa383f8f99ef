/*
 * Client screen for CopperHopperFilterMenu. It draws the vanilla hopper GUI texture as its
 * background, sized 176 by 133.
 */
package com.example.hopperplus.client;

import com.example.hopperplus.menu.CopperHopperFilterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the copper hopper's filter; its layout is the vanilla hopper's, so it draws that background.
 */
public class CopperHopperFilterScreen extends AbstractContainerScreen<CopperHopperFilterMenu> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/hopper.png");

    public CopperHopperFilterScreen(CopperHopperFilterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // AbstractContainerScreen centres leftPos and topPos using these sizes, so they must be
        // set before the screen is initialised.
        this.imageWidth = 176;
        this.imageHeight = 133;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the region starting at texture position 0,0 with the screen's width and height,
        // so only the top-left 176 by 133 pixels of the texture are shown.
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }
}
