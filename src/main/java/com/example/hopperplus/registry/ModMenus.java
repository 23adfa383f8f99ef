/*
 * Registers the copper hopper filter menu type under the "hopperplus" namespace through an
 * Architectury deferred register. The entry is declared when the class loads, but it only reaches
 * the game's menu registry once register() runs, so COPPER_HOPPER_FILTER should not be resolved
 * before then.
 */
package com.example.hopperplus.registry;

import com.example.hopperplus.HopperPlus;
import com.example.hopperplus.menu.CopperHopperFilterMenu;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create("hopperplus", Registries.MENU);

    /**
     * ofExtended gives a menu type whose client-side constructor also receives extra data written
     * by the server when the menu opens.
     */
    public static final RegistrySupplier<MenuType<CopperHopperFilterMenu>> COPPER_HOPPER_FILTER = MENUS.register(
            "copper_hopper_filter",
            () -> MenuRegistry.ofExtended(CopperHopperFilterMenu::new)
    );

    public static void register() {
        MENUS.register();
        HopperPlus.LOGGER.info("Registering menus for hopperplus");
    }
}
