/*
 * Holds the mod id, a logger named after it, and init(), which calls register() on the five
 * registry classes one after another in the order written.
 */
package com.example.hopperplus;

import com.example.hopperplus.registry.ModBlockEntities;
import com.example.hopperplus.registry.ModBlocks;
import com.example.hopperplus.registry.ModCreativeTabs;
import com.example.hopperplus.registry.ModItems;
import com.example.hopperplus.registry.ModMenus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point: registers everything HopperPlus adds, blocks first.
 */
public final class HopperPlus {
    public static final String MOD_ID = "hopperplus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Private so the class only holds static members and is never instantiated.
     */
    private HopperPlus() {
    }

    public static void init() {
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModMenus.register();
        ModCreativeTabs.register();
    }
}
