/*
 * Holds the client-side warp hopper label toggle in one static field, which is on by default until
 * a loader overwrites it.
 */
package com.example.hopperplus.client;

public final class HopperPlusClientConfig {
    private static boolean showWarpHopperLabels = true;
    
    private HopperPlusClientConfig() {
    }
    
    public static boolean showWarpHopperLabels() {
        return showWarpHopperLabels;
    }
    
    public static void setShowWarpHopperLabels(boolean value) {
        showWarpHopperLabels = value;
    }
}
