// Stand-in for the host (Architectury API): the screen factory registered for each menu type.
package dev.architectury.registry.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreenRegistry {
    private static final Map<MenuType<?>, ScreenFactory<?>> FACTORIES = new HashMap<>();

    private MenuScreenRegistry() {
    }

    public static <H extends AbstractContainerMenu> void registerScreenFactory(MenuType<? extends H> type,
            ScreenFactory<H> factory) {
        // Only records the factory in this map; Architectury passes it on to the game's own screen
        // registration.
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static <H extends AbstractContainerMenu> AbstractContainerScreen<H> createScreen(MenuType<H> type, H menu,
            Inventory inventory, Component title) {
        ScreenFactory<H> factory = (ScreenFactory<H>) FACTORIES.get(type);
        return factory == null ? null : factory.create(menu, inventory, title);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends AbstractContainerMenu> {
        AbstractContainerScreen<H> create(H menu, Inventory inventory, Component title);
    }
}
