/*
 * Registers nine items: a BlockItem for each of the seven tiered hopper blocks and two tools that
 * stack to one. Every Item.Properties comes from properties(name), which stamps it with the item's
 * resource key, so the name passed there must equal the name passed to register or the key and
 * registry id disagree. Block items look up their block through ModBlocks inside the supplier, so
 * blocks must be registered before ITEMS fires.
 */
package com.example.hopperplus.registry;

import com.example.hopperplus.HopperPlus;
import com.example.hopperplus.item.HopperConfiguratorItem;
import com.example.hopperplus.item.WarpLinkerItem;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create("hopperplus", Registries.ITEM);

    /**
     * Builds the key from HopperPlus.MOD_ID while ITEMS uses the literal hopperplus namespace, so
     * the two must stay equal; for example, properties("void_hopper") keys the item as
     * MOD_ID:void_hopper.
     */
    private static Item.Properties properties(String name) {
        return new Item.Properties()
                .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(HopperPlus.MOD_ID, name)));
    }

    private static RegistrySupplier<Item> registerBlockItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    // ── Hopper BlockItems ──────────
    public static final RegistrySupplier<Item> COPPER_HOPPER = registerBlockItem("copper_hopper",
            () -> new BlockItem(ModBlocks.COPPER_HOPPER.get(), properties("copper_hopper")));

    public static final RegistrySupplier<Item> GOLDEN_HOPPER = registerBlockItem("golden_hopper",
            () -> new BlockItem(ModBlocks.GOLDEN_HOPPER.get(), properties("golden_hopper")));

    public static final RegistrySupplier<Item> DIAMOND_HOPPER = registerBlockItem("diamond_hopper",
            () -> new BlockItem(ModBlocks.DIAMOND_HOPPER.get(), properties("diamond_hopper")));

    public static final RegistrySupplier<Item> EMERALD_HOPPER = registerBlockItem("emerald_hopper",
            () -> new BlockItem(ModBlocks.EMERALD_HOPPER.get(), properties("emerald_hopper")));

    /**
     * Only the netherite tier is fire resistant, so its dropped item survives fire and lava.
     */
    public static final RegistrySupplier<Item> NETHERITE_HOPPER = registerBlockItem("netherite_hopper",
            () -> new BlockItem(ModBlocks.NETHERITE_HOPPER.get(),
                    properties("netherite_hopper").fireResistant()));

    public static final RegistrySupplier<Item> VOID_HOPPER = registerBlockItem("void_hopper",
            () -> new BlockItem(ModBlocks.VOID_HOPPER.get(), properties("void_hopper")));

    public static final RegistrySupplier<Item> WARP_HOPPER = registerBlockItem("warp_hopper",
            () -> new BlockItem(ModBlocks.WARP_HOPPER.get(), properties("warp_hopper")));

    /**
     * The tools cap stacks at one and use their own item classes instead of BlockItem.
     */
    public static final RegistrySupplier<Item> WARP_LINKER = ITEMS.register("warp_linker",
            () -> new WarpLinkerItem(properties("warp_linker").stacksTo(1)));

    public static final RegistrySupplier<Item> HOPPER_CONFIGURATOR = ITEMS.register("hopper_configurator",
            () -> new HopperConfiguratorItem(properties("hopper_configurator").stacksTo(1)));

    /**
     * Must be called once during setup, before the creative tab reads these handles.
     */
    public static void register() {
        ITEMS.register();
        HopperPlus.LOGGER.info("Registering items for hopperplus");
    }
}
