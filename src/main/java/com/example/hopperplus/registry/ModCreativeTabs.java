/*
 * Registers one creative tab whose icon and contents are both supplied lazily, so ModItems entries
 * are only read when the tab is built or shown, not when this class loads. The tab's contents come
 * entirely from acceptHopperPlusItems, which is public and can fill any CreativeModeTab.Output
 * with the same list. register() must run during setup for the tab to exist.
 */
package com.example.hopperplus.registry;

import com.example.hopperplus.HopperPlus;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * One tab containing every HopperPlus item, hoppers ordered by progression:
 * copper → golden → diamond → emerald → netherite → void → warp, followed by the tools.
 */
public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create("hopperplus", Registries.CREATIVE_MODE_TAB);

    /**
     * Placed in the top row at column 0; the icon supplier builds a new golden hopper stack each
     * time it is asked.
     */
    public static final RegistrySupplier<CreativeModeTab> HOPPER_PLUS_TAB = TABS.register(
            "hopperplus_tab",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.hopperplus"))
                    .icon(() -> new ItemStack(ModItems.GOLDEN_HOPPER.get()))
                    .displayItems((params, output) -> acceptHopperPlusItems(output))
                    .build()
    );

    public static void register() {
        TABS.register();
        HopperPlus.LOGGER.info("Registering creative tabs for hopperplus");
    }

    /**
     * Items appear in the order accept is called, so reordering these lines reorders the tab.
     */
    public static void acceptHopperPlusItems(CreativeModeTab.Output output) {
        // Tiered hoppers first (progression order, copper → warp).
        output.accept(ModItems.COPPER_HOPPER.get());
        output.accept(ModItems.GOLDEN_HOPPER.get());
        output.accept(ModItems.DIAMOND_HOPPER.get());
        output.accept(ModItems.EMERALD_HOPPER.get());
        output.accept(ModItems.NETHERITE_HOPPER.get());
        output.accept(ModItems.VOID_HOPPER.get());
        output.accept(ModItems.WARP_HOPPER.get());

        // Tools go after all hoppers, and each is added only when its handle field is non-null.
        if (ModItems.WARP_LINKER != null) {
            output.accept(ModItems.WARP_LINKER.get());
        }

        if (ModItems.HOPPER_CONFIGURATOR != null) {
            output.accept(ModItems.HOPPER_CONFIGURATOR.get());
        }
    }
}
