/*
 * Binds the copper hopper filter menu type to the screen that draws it, so opening that menu on
 * the client shows CopperHopperFilterScreen.
 */
package com.example.hopperplus.client;

import com.example.hopperplus.registry.ModMenus;

import dev.architectury.registry.client.gui.MenuScreenRegistry;

public class HopperPlusClient {
    
    public static void init() {
        // Register menu screen
        MenuScreenRegistry.registerScreenFactory(ModMenus.COPPER_HOPPER_FILTER.get(), (menu, playerInventory, title) -> 
            new CopperHopperFilterScreen(menu, playerInventory, title));
    }
}
