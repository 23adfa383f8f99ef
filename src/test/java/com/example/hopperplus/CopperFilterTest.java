/*
 * Checks the copper hopper's filter from several sides. The configurator item opens the filter
 * menu and client screen on a copper hopper and nothing on another tier. Filter slots hold
 * one-item copies set by clicks and quick moves, without using up the player's items. A saved and
 * reloaded filter lets only matching items in, from a container above and from the ground. Client
 * start writes the config file and reads it back.
 */
package com.example.hopperplus;

import static com.example.hopperplus.HopperTestSupport.count;
import static com.example.hopperplus.HopperTestSupport.newWorld;
import static com.example.hopperplus.HopperTestSupport.place;
import static com.example.hopperplus.HopperTestSupport.stack;
import static com.example.hopperplus.HopperTestSupport.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.hopperplus.block.entity.BaseTieredHopperBlockEntity;
import com.example.hopperplus.block.entity.CopperHopperBlockEntity;
import com.example.hopperplus.client.CopperHopperFilterScreen;
import com.example.hopperplus.client.HopperPlusClientConfig;
import com.example.hopperplus.fabric.HopperPlusFabricClient;
import com.example.hopperplus.menu.CopperHopperFilterMenu;
import com.example.hopperplus.registry.ModBlocks;
import com.example.hopperplus.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CopperFilterTest {
    private static final BlockPos COPPER = new BlockPos(0, 64, 0);

    @Test
    void configuratorOpensTheFilterMenuAndScreenOfACopperHopperOnly() throws Exception {
        ServerLevel level = newWorld();
        CopperHopperBlockEntity copper = place(level, ModBlocks.COPPER_HOPPER, COPPER);
        place(level, ModBlocks.GOLDEN_HOPPER, COPPER.above());
        ServerPlayer player = new ServerPlayer(level);
        // On the golden hopper above, the configurator passes and no menu opens.
        assertEquals(InteractionResult.PASS, HopperTestSupport.use(player, ModItems.HOPPER_CONFIGURATOR, COPPER.above(), Direction.UP));
        assertNull(player.containerMenu);
        HopperTestSupport.use(player, ModItems.HOPPER_CONFIGURATOR, COPPER, Direction.UP);
        CopperHopperFilterMenu menu = assertInstanceOf(CopperHopperFilterMenu.class, player.containerMenu);
        // The same use also sets the client screen, whose menu is read below.
        CopperHopperFilterScreen screen = assertInstanceOf(CopperHopperFilterScreen.class, Minecraft.getInstance().screen);

        // The client's menu, built from the buffer, shows this hopper's filter.
        copper.getFilterItems().set(4, stack(ModItems.VOID_HOPPER, 1));
        assertSame(ModItems.VOID_HOPPER.get(), screen.getMenu().slots.get(4).getItem().getItem());

        menu.setCarried(stack(ModItems.DIAMOND_HOPPER, 10));
        // A click puts a one-item copy into the filter slot and leaves the carried ten untouched.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(1, copper.getFilterItems().get(0).getCount());
        assertEquals(10, menu.getCarried().getCount());
        menu.setCarried(ItemStack.EMPTY);
        // Clicking with an empty hand clears the slot.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertTrue(copper.getFilterItems().get(0).isEmpty());

        player.getInventory().setItem(0, stack(ModItems.EMERALD_HOPPER, 5));
        // Menu index FILTER_SLOTS + 27 skips the filter slots and the 27 main inventory slots,
        // landing on hotbar slot 0. Quick-moving it copies one item into the first filter slot and
        // leaves all five with the player.
        menu.clicked(CopperHopperFilterMenu.FILTER_SLOTS + 27, 0, ContainerInput.QUICK_MOVE, player);
        assertSame(ModItems.EMERALD_HOPPER.get(), copper.getFilterItems().get(0).getItem());
        assertEquals(5, player.getInventory().getItem(0).getCount());
        menu.clicked(0, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(copper.getFilterItems().get(0).isEmpty());
    }

    @Test
    void filterLetsOnlyMatchingItemsInAndSurvivesSaveAndLoad() throws Exception {
        CopperHopperBlockEntity copper = place(newWorld(), ModBlocks.COPPER_HOPPER, COPPER);
        // The filter sits in slot 2, so matching does not depend on which filter slot is used.
        copper.getFilterContainer().setItem(2, stack(ModItems.DIAMOND_HOPPER, 1));

        ServerLevel world = new ServerLevel();
        // Reloading into another world means the rest of the test runs on the saved filter data.
        CopperHopperBlockEntity filtered = HopperTestSupport.reload(copper, world);
        BaseTieredHopperBlockEntity source = place(world, ModBlocks.GOLDEN_HOPPER, COPPER.above());
        source.setItem(0, stack(ModItems.EMERALD_HOPPER, 2));
        source.setItem(1, stack(ModItems.DIAMOND_HOPPER, 2));
        // This item lies one block east of the hopper's centre, at pickup height.
        world.addFreshEntity(new ItemEntity(world, 1.5, 65, 0.5, stack(ModItems.EMERALD_HOPPER, 1)));
        tick(world, 40);
        assertEquals(2, count(filtered, ModItems.DIAMOND_HOPPER));
        assertEquals(0, count(filtered, ModItems.EMERALD_HOPPER));
        // The emeralds stay in the source while both diamonds pass through.
        assertEquals(2, count(source, ModItems.EMERALD_HOPPER));

        // With no filter set, every item is taken.
        filtered.getFilterContainer().clearContent();
        tick(world, 40);
        // Three emeralds: the two from the source and the one from the ground.
        assertEquals(3, count(filtered, ModItems.EMERALD_HOPPER));
    }

    @Test
    void clientStartWritesTheDefaultConfigAndReadsIt() throws Exception {
        newWorld();
        Path config = FabricLoader.getInstance().getConfigDir().resolve("hopperplus-client.json");
        Files.deleteIfExists(config);
        // With the file deleted, client start writes it with its default value.
        new HopperPlusFabricClient().onInitializeClient();
        assertTrue(Files.readString(config).contains("\"showWarpHopperLabels\": true"));

        Files.writeString(config, "{ \"showWarpHopperLabels\": false }");
        new HopperPlusFabricClient().onInitializeClient();
        assertFalse(HopperPlusClientConfig.showWarpHopperLabels());
        Files.delete(config);
        // The file is deleted, so the static setting is put back for later tests.
        HopperPlusClientConfig.setShowWarpHopperLabels(true);
    }
}
