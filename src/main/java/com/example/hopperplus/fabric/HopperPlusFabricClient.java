/*
 * Fabric client entry point, which loads the client config file before running the shared client
 * setup that registers screens.
 */
package com.example.hopperplus.fabric;

import com.example.hopperplus.client.HopperPlusClient;

import net.fabricmc.api.ClientModInitializer;

public class HopperPlusFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FabricClientConfigLoader.load();
        HopperPlusClient.init();
    }
}
