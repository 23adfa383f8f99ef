// Example host: plays the part of Fabric Loader and a Minecraft server for HopperPlus, and no more.
package hostexample;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class HostExample {
    private static boolean started;

    private HostExample() {
    }

    /** As the loader does, once: initializes each "main" entrypoint of fabric.mod.json, then each "client" one. */
    public static synchronized void startMod() throws Exception {
        if (started) {
            return;
        }
        started = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(HostExample.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Takes each entry as a bare class name; Fabric Loader also accepts entries written as
        // objects with an adapter and a value.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Runs client entrypoints too, right after the main ones; Fabric Loader runs them only in
        // a client environment.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        startMod();
        Level level = new ServerLevel();
        BlockPos copper = new BlockPos(0, 65, 0);
        BlockPos golden = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(copper, Registries.BLOCK.get("hopperplus:copper_hopper").defaultBlockState());
        level.setBlockAndUpdate(golden, Registries.BLOCK.get("hopperplus:golden_hopper").defaultBlockState());
        level.addFreshEntity(new ItemEntity(level, 0.5, 66, 0.5, new ItemStack(Registries.ITEM.get("hopperplus:diamond_hopper"), 3)));
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        System.out.println("Dropped 3 items onto a copper hopper above a golden hopper; after 20 ticks the copper hopper holds "
                + count(level, copper) + " and the golden hopper " + count(level, golden) + ".");
    }

    private static int count(Level level, BlockPos pos) {
        Container container = (Container) level.getBlockEntity(pos);
        int items = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            items += container.getItem(slot).getCount();
        }
        return items;
    }
}
