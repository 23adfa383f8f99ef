/*
 * Queues the block entity types for all seven tiered hoppers on a deferred registry, pairing each
 * block-entity constructor with its block from ModBlocks. Each type is built inside a lambda that
 * calls ModBlocks.X.get(), so nothing is created while this class loads. Construction waits until
 * BLOCK_ENTITIES fires, and the matching block must be resolvable by then. The public fields are
 * handles that other code reads with get() once register() has run.
 */
package com.example.hopperplus.registry;

import com.example.hopperplus.HopperPlus;
import com.example.hopperplus.block.entity.CopperHopperBlockEntity;
import com.example.hopperplus.block.entity.DiamondHopperBlockEntity;
import com.example.hopperplus.block.entity.EmeraldHopperBlockEntity;
import com.example.hopperplus.block.entity.GoldenHopperBlockEntity;
import com.example.hopperplus.block.entity.NetheriteHopperBlockEntity;
import com.example.hopperplus.block.entity.VoidHopperBlockEntity;
import com.example.hopperplus.block.entity.WarpHopperBlockEntity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    /**
     * Deferred register for block entity types under the hopperplus namespace; an entry named
     * copper_hopper becomes the id hopperplus:copper_hopper.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create("hopperplus", Registries.BLOCK_ENTITY_TYPE);

    /**
     * Each handle holds no type until the register fires. The lambda passes one block, the
     * matching tier from ModBlocks, so the name string, the entity class and the block must all
     * name the same tier.
     */
    public static final RegistrySupplier<BlockEntityType<CopperHopperBlockEntity>> COPPER_HOPPER = BLOCK_ENTITIES.register(
            "copper_hopper",
            () -> BlockEntityTypes.create(CopperHopperBlockEntity::new, ModBlocks.COPPER_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<GoldenHopperBlockEntity>> GOLDEN_HOPPER = BLOCK_ENTITIES.register(
            "golden_hopper",
            () -> BlockEntityTypes.create(GoldenHopperBlockEntity::new, ModBlocks.GOLDEN_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<DiamondHopperBlockEntity>> DIAMOND_HOPPER = BLOCK_ENTITIES.register(
            "diamond_hopper",
            () -> BlockEntityTypes.create(DiamondHopperBlockEntity::new, ModBlocks.DIAMOND_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<EmeraldHopperBlockEntity>> EMERALD_HOPPER = BLOCK_ENTITIES.register(
            "emerald_hopper",
            () -> BlockEntityTypes.create(EmeraldHopperBlockEntity::new, ModBlocks.EMERALD_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<NetheriteHopperBlockEntity>> NETHERITE_HOPPER = BLOCK_ENTITIES.register(
            "netherite_hopper",
            () -> BlockEntityTypes.create(NetheriteHopperBlockEntity::new, ModBlocks.NETHERITE_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<VoidHopperBlockEntity>> VOID_HOPPER = BLOCK_ENTITIES.register(
            "void_hopper",
            () -> BlockEntityTypes.create(VoidHopperBlockEntity::new, ModBlocks.VOID_HOPPER.get())
    );

    public static final RegistrySupplier<BlockEntityType<WarpHopperBlockEntity>> WARP_HOPPER = BLOCK_ENTITIES.register(
            "warp_hopper",
            () -> BlockEntityTypes.create(WarpHopperBlockEntity::new, ModBlocks.WARP_HOPPER.get())
    );

    /**
     * Hands the queued entries to the game registry; it must run once during mod setup, before any
     * of the handles above are read.
     */
    public static void register() {
        BLOCK_ENTITIES.register();
        HopperPlus.LOGGER.info("Registering block entities for hopperplus");
    }
}
