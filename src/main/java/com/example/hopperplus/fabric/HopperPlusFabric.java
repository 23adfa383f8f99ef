/*
 * Fabric's common entry point, which hands all mod setup to HopperPlus.init.
 */
package com.example.hopperplus.fabric;

import com.example.hopperplus.HopperPlus;

import net.fabricmc.api.ModInitializer;

public class HopperPlusFabric implements ModInitializer {
    
    @Override
    public void onInitialize() {
        HopperPlus.init();
    }
}
