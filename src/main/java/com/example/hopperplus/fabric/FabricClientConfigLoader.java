/*
 * Reads the client config JSON from the Fabric config directory and pushes its
 * showWarpHopperLabels value into HopperPlusClientConfig. If the file is missing, load writes a
 * default file and leaves the in-memory default untouched. Otherwise it finds the key with plain
 * string search instead of a JSON parser. Read failures are logged and also keep the default.
 */
package com.example.hopperplus.fabric;

import com.example.hopperplus.HopperPlus;
import com.example.hopperplus.client.HopperPlusClientConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

final class FabricClientConfigLoader {
    private static final String CONFIG_FILE = "hopperplus-client.json";
    
    private FabricClientConfigLoader() {
    }
    
    static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        if (!Files.exists(configPath)) {
            writeDefault(configPath);
            return;
        }
        
        try {
            String content = Files.readString(configPath, StandardCharsets.UTF_8);
            HopperPlusClientConfig.setShowWarpHopperLabels(parseShowLabels(content));
        } catch (IOException e) {
            HopperPlus.LOGGER.warn("Failed to read {}, using defaults", CONFIG_FILE, e);
        }
    }
    
    private static void writeDefault(Path configPath) {
        String defaultConfig = """
            {
              "showWarpHopperLabels": true
            }
            """;
        try {
            Files.writeString(configPath, defaultConfig, StandardCharsets.UTF_8);
        } catch (IOException e) {
            HopperPlus.LOGGER.warn("Failed to write default {}", CONFIG_FILE, e);
        }
    }
    
    /**
     * Any value not starting with false gives true, and so does a missing key or colon; for
     * example "showWarpHopperLabels": false gives false, while "FALSE" gives true.
     */
    private static boolean parseShowLabels(String content) {
        int keyIndex = content.indexOf("\"showWarpHopperLabels\"");
        if (keyIndex < 0) {
            return true;
        }
        int colonIndex = content.indexOf(':', keyIndex);
        if (colonIndex < 0) {
            return true;
        }
        String remainder = content.substring(colonIndex + 1).trim();
        return !remainder.startsWith("false");
    }
}
