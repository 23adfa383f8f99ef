/*
 * Starts the mod and checks the exact registry sizes, that the copper filter menu is registered,
 * and that the creative tab lists the nine items in a fixed order.
 */
package com.example.hopperplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.hopperplus.registry.ModItems;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void entrypointsRegisterEverythingAndTheTabListsItInOrder() throws Exception {
        HopperTestSupport.newWorld();

        // These are exact counts, so adding a block, item or block entity type means updating
        // them.
        assertEquals(7, Registries.BLOCK.keySet().size());
        assertEquals(9, Registries.ITEM.keySet().size());
        assertEquals(7, Registries.BLOCK_ENTITY_TYPE.keySet().size());
        assertNotNull(Registries.MENU.get("hopperplus:copper_hopper_filter"));

        List<Item> expected = List.of(ModItems.COPPER_HOPPER.get(), ModItems.GOLDEN_HOPPER.get(),
                ModItems.DIAMOND_HOPPER.get(), ModItems.EMERALD_HOPPER.get(), ModItems.NETHERITE_HOPPER.get(),
                ModItems.VOID_HOPPER.get(), ModItems.WARP_HOPPER.get(), ModItems.WARP_LINKER.get(),
                ModItems.HOPPER_CONFIGURATOR.get());
        List<Item> listed = Registries.CREATIVE_MODE_TAB.get("hopperplus:hopperplus_tab").getDisplayItems().stream()
                .map(ItemStack::getItem).toList();
        // List equality checks order as well as content, so an extra or moved tab entry fails.
        assertEquals(expected, listed);
    }
}
