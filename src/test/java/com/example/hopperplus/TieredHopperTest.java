/*
 * Exercises the tiered hoppers in fresh worlds: transfer speed per tier, placement facing,
 * stopping at a full plain container, pickup reach, redstone locking, the void hopper's
 * destroyed-item count and opening the hopper menu. Tiers and their expected values sit in maps,
 * and each entry runs in its own world so entries cannot affect one another.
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
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.hopperplus.block.BaseTieredHopperBlock;
import com.example.hopperplus.block.entity.BaseTieredHopperBlockEntity;
import com.example.hopperplus.block.entity.VoidHopperBlockEntity;
import com.example.hopperplus.registry.ModBlocks;
import com.example.hopperplus.registry.ModItems;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class TieredHopperTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private static final BlockPos EAST = ORIGIN.relative(Direction.EAST);

    /**
     * Drops diamond-hopper items at height 65, the layer just above a hopper at ORIGIN, at z 0.5
     * and the given x.
     */
    private static void drop(Level level, double x, int count) {
        level.addFreshEntity(new ItemEntity(level, x, 65, 0.5, stack(ModItems.DIAMOND_HOPPER, count)));
    }

    @Test
    void eachTierPushesAtItsSpeedIntoTheBlockItWasPlacedAgainst() throws Exception {
        newWorld();
        // Placed against the west face of the target, a hopper points east into it.
        for (var tier : Map.of(ModItems.COPPER_HOPPER, 2, ModItems.GOLDEN_HOPPER, 4, ModItems.NETHERITE_HOPPER, 8).entrySet()) {
            Level world = new ServerLevel();
            BaseTieredHopperBlockEntity target = place(world, ModBlocks.COPPER_HOPPER, EAST);
            // Using the hopper item on EAST's west face places the hopper at ORIGIN, next to that
            // face.
            HopperTestSupport.use(new ServerPlayer(world), tier.getKey(), EAST, Direction.WEST);
            assertEquals(Direction.EAST, world.getBlockState(ORIGIN).getValue(BaseTieredHopperBlock.FACING));
            ((BaseTieredHopperBlockEntity) world.getBlockEntity(ORIGIN)).setItem(0, stack(ModItems.DIAMOND_HOPPER, 16));
            tick(world, 16);
            // Counts after 16 ticks follow from serverTick: the first move happens on tick 1 and
            // another every cooldown ticks after it, so a cooldown of 8 moves on ticks 1 and 9,
            // giving 2.
            assertEquals(tier.getValue(), count(target, ModItems.DIAMOND_HOPPER));
        }
    }

    @Test
    void placedUnderABlockItPointsDownAndFillsAPlainContainerUntilFull() throws Exception {
        Level level = newWorld();
        level.setBlockAndUpdate(ORIGIN, new HopperTestSupport.ChestBlock().defaultBlockState());
        Container target = (Container) level.getBlockEntity(ORIGIN);
        HopperTestSupport.use(new ServerPlayer(level), ModItems.GOLDEN_HOPPER, ORIGIN, Direction.DOWN);
        // Used on the chest's bottom face, the golden hopper goes below the chest and faces down.
        assertEquals(Direction.DOWN, level.getBlockState(ORIGIN.relative(Direction.DOWN)).getValue(BaseTieredHopperBlock.FACING));

        // Five full stacks leave no room for diamonds.
        for (int slot = 0; slot < 5; slot++) {
            target.setItem(slot, stack(ModItems.EMERALD_HOPPER, 64));
        }
        BaseTieredHopperBlockEntity source = place(level, ModBlocks.GOLDEN_HOPPER, ORIGIN.above());
        source.setItem(0, stack(ModItems.DIAMOND_HOPPER, 3));
        tick(level, 10);
        // The source above stays blocked. The hopper below draws at most one emerald per tick from
        // slot 0, which never empties a slot here.
        assertEquals(3, count(source, ModItems.DIAMOND_HOPPER));
        // Emptying slot 4 gives the diamonds somewhere to go.
        target.removeItem(4, 64);
        tick(level, 10);
        // All three arrive within 10 ticks because a blocked source keeps its cooldown at zero and
        // moves again as soon as room appears.
        assertEquals(3, count(target, ModItems.DIAMOND_HOPPER));
    }

    @Test
    void pickupReachesAsFarAsTheTier() throws Exception {
        newWorld();
        var reach = Map.of(ModBlocks.COPPER_HOPPER, 1, ModBlocks.GOLDEN_HOPPER, 1, ModBlocks.DIAMOND_HOPPER, 2,
                ModBlocks.EMERALD_HOPPER, 3, ModBlocks.NETHERITE_HOPPER, 4);
        for (var tier : reach.entrySet()) {
            Level level = new ServerLevel();
            BaseTieredHopperBlockEntity hopper = place(level, tier.getKey(), ORIGIN);
            // For reach r, one item lies on the east edge of the pickup box at 0.5 + r and the
            // other lies one block past its west edge. With r = 2 the box spans -1.5 to 2.5, so
            // the item at 2.5 is taken and the one at -2.5 is not.
            drop(level, 0.5 + tier.getValue(), 1);
            drop(level, -0.5 - tier.getValue(), 1);
            // One tick is enough, because a new hopper's cooldown starts at zero.
            tick(level, 1);
            assertEquals(1, count(hopper, ModItems.DIAMOND_HOPPER), tier.getKey().get() + " reach");
        }
    }

    @Test
    void redstoneLocksTheHopperUntilTheSignalGoes() throws Exception {
        Level level = newWorld();
        BaseTieredHopperBlockEntity hopper = place(level, ModBlocks.GOLDEN_HOPPER, ORIGIN);
        // The powered block next to the hopper sets ENABLED to false.
        level.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertFalse(level.getBlockState(ORIGIN).getValue(BaseTieredHopperBlock.ENABLED));
        drop(level, 0.5, 2);
        tick(level, 20);
        assertTrue(hopper.isEmpty());

        level.removeBlock(EAST);
        // Both items come in on one tick, since pickup takes a whole stack at once.
        tick(level, 1);
        assertEquals(2, count(hopper, ModItems.DIAMOND_HOPPER));
    }

    @Test
    void voidHopperDestroysWhatEntersOrLiesInReachAndKeepsItsCount() throws Exception {
        Level level = newWorld();
        VoidHopperBlockEntity voidHopper = place(level, ModBlocks.VOID_HOPPER, ORIGIN);
        BaseTieredHopperBlockEntity feeder = place(level, ModBlocks.NETHERITE_HOPPER, ORIGIN.above());
        feeder.setItem(0, stack(ModItems.EMERALD_HOPPER, 1));
        drop(level, 2.5, 5);
        tick(level, 4);
        // One item from the feeder plus five from the ground at x 2.5.
        assertEquals(6, voidHopper.getItemsDestroyed());
        // The count survives a save and load.
        assertEquals(6, HopperTestSupport.reload(voidHopper, new ServerLevel()).getItemsDestroyed());

        level.setBlockAndUpdate(EAST, Blocks.REDSTONE_BLOCK.defaultBlockState());
        drop(level, 0.5, 3);
        tick(level, 10);
        // While powered, the void hopper destroys nothing more.
        assertEquals(6, voidHopper.getItemsDestroyed());
    }

    @Test
    void usingAHopperEmptyHandedOpensItsInventory() throws Exception {
        ServerLevel level = newWorld();
        BaseTieredHopperBlockEntity hopper = place(level, ModBlocks.DIAMOND_HOPPER, ORIGIN);
        hopper.setItem(2, stack(ModItems.EMERALD_HOPPER, 7));
        ServerPlayer player = new ServerPlayer(level);
        level.getBlockState(ORIGIN).useWithoutItem(level, player, new BlockHitResult(ORIGIN, Direction.UP));
        HopperMenu menu = assertInstanceOf(HopperMenu.class, player.containerMenu);
        // The menu slot holds the same stack object as the hopper, not a copy.
        assertSame(hopper.getItem(2), menu.slots.get(2).getItem());
    }
}
