/*
 * Declares seven hopper blocks in a deferred block register. Each entry's supplier builds its
 * block with properties whose id matches the entry's register name, and register() hands the whole
 * set to the game registry.
 */
package com.example.hopperplus.registry;

import com.example.hopperplus.HopperPlus;
import com.example.hopperplus.block.CopperHopperBlock;
import com.example.hopperplus.block.DiamondHopperBlock;
import com.example.hopperplus.block.EmeraldHopperBlock;
import com.example.hopperplus.block.GoldenHopperBlock;
import com.example.hopperplus.block.NetheriteHopperBlock;
import com.example.hopperplus.block.VoidHopperBlock;
import com.example.hopperplus.block.WarpHopperBlock;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    /**
     * The literal namespace here and HopperPlus.MOD_ID in properties must name the same namespace,
     * or a block's set id would differ from the key it is registered under.
     */
    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create("hopperplus", Registries.BLOCK);

    private static BlockBehaviour.Properties properties(String name) {
        // The id set here must equal the name passed to BLOCKS.register, which is why each entry
        // below repeats its name twice.
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(HopperPlus.MOD_ID, name)));
    }

    /**
     * The lambda defers building the block until the register creates it.
     */
    public static final RegistrySupplier<Block> COPPER_HOPPER = BLOCKS.register("copper_hopper",
            () -> new CopperHopperBlock(properties("copper_hopper")));

    public static final RegistrySupplier<Block> GOLDEN_HOPPER = BLOCKS.register("golden_hopper",
            () -> new GoldenHopperBlock(properties("golden_hopper")));

    public static final RegistrySupplier<Block> DIAMOND_HOPPER = BLOCKS.register("diamond_hopper",
            () -> new DiamondHopperBlock(properties("diamond_hopper")));

    public static final RegistrySupplier<Block> EMERALD_HOPPER = BLOCKS.register("emerald_hopper",
            () -> new EmeraldHopperBlock(properties("emerald_hopper")));

    public static final RegistrySupplier<Block> NETHERITE_HOPPER = BLOCKS.register("netherite_hopper",
            () -> new NetheriteHopperBlock(properties("netherite_hopper")));

    public static final RegistrySupplier<Block> VOID_HOPPER = BLOCKS.register("void_hopper",
            () -> new VoidHopperBlock(properties("void_hopper")));

    public static final RegistrySupplier<Block> WARP_HOPPER = BLOCKS.register("warp_hopper",
            () -> new WarpHopperBlock(properties("warp_hopper")));

    public static void register() {
        // Static field order means every entry above is declared by the time this runs.
        BLOCKS.register();
        HopperPlus.LOGGER.info("Registering blocks for hopperplus");
    }
}
