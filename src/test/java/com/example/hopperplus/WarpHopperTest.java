/*
 * Drives three warp hoppers with the warp linker item and with sneaking uses. The hoppers are
 * placed far apart, so items travel only through links. The tests check the overlay messages, the
 * LINK_MODE block property, round-robin delivery that skips full receivers, cleanup of both ends
 * when links are cleared or a hopper is broken, and that links and the next receiver survive save
 * and load.
 */
package com.example.hopperplus;

import static com.example.hopperplus.HopperTestSupport.count;
import static com.example.hopperplus.HopperTestSupport.newWorld;
import static com.example.hopperplus.HopperTestSupport.place;
import static com.example.hopperplus.HopperTestSupport.stack;
import static com.example.hopperplus.HopperTestSupport.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.hopperplus.block.WarpHopperBlock;
import com.example.hopperplus.block.entity.WarpHopperBlockEntity;
import com.example.hopperplus.registry.ModBlocks;
import com.example.hopperplus.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarpHopperTest {
    private static final BlockPos SENDER = new BlockPos(0, 64, 0);
    private static final BlockPos FIRST = new BlockPos(20, 70, 5);
    private static final BlockPos SECOND = new BlockPos(-8, 64, 30);

    private ServerLevel level;
    private ServerPlayer player;
    private WarpHopperBlockEntity sender;
    private WarpHopperBlockEntity first;
    private WarpHopperBlockEntity second;

    /**
     * Runs before each test, so every test starts from three unlinked hoppers in a new world.
     */
    @BeforeEach
    void placeThreeWarpHoppers() throws Exception {
        level = newWorld();
        player = new ServerPlayer(level);
        sender = place(level, ModBlocks.WARP_HOPPER, SENDER);
        first = place(level, ModBlocks.WARP_HOPPER, FIRST);
        second = place(level, ModBlocks.WARP_HOPPER, SECOND);
    }

    private void click(BlockPos pos) {
        HopperTestSupport.use(player, ModItems.WARP_LINKER, pos, Direction.UP);
    }

    private String message() {
        return player.getOverlayMessage().getString();
    }

    /**
     * The first click selects a hopper, and the second links the selected one, as sender, to the
     * clicked one.
     */
    private void link(BlockPos from, BlockPos to) {
        click(from);
        click(to);
    }

    private int linkMode(BlockPos pos) {
        return level.getBlockState(pos).getValue(WarpHopperBlock.LINK_MODE);
    }

    private String status(BlockPos pos) {
        // Shift is released afterwards so that later linker clicks are not sneaking ones.
        player.setShiftKeyDown(true);
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos, Direction.UP));
        player.setShiftKeyDown(false);
        return message();
    }

    @Test
    void senderSendsToItsReceiversInTurn() {
        link(SENDER, FIRST);
        click(SENDER);
        assertEquals("Selected SENDER at 0, 64, 0 (has 1 existing link(s))", message());
        click(SECOND);
        assertEquals("Link added! Sender now has 2 output(s)", message());
        assertEquals(WarpHopperBlock.LINK_SENDER, linkMode(SENDER));
        assertEquals(WarpHopperBlock.LINK_RECEIVER, linkMode(FIRST));
        sender.setItem(0, stack(ModItems.DIAMOND_HOPPER, 3));
        // On the first tick one item goes to FIRST, the receiver that was linked first.
        tick(level, 1);
        assertEquals(1, count(first, ModItems.DIAMOND_HOPPER));
        assertEquals(0, count(second, ModItems.DIAMOND_HOPPER));
        // After the sender's cooldown, the next item goes to SECOND.
        tick(level, 8);
        assertEquals(1, count(second, ModItems.DIAMOND_HOPPER));
        // A full receiver is skipped.
        for (int slot = 0; slot < 5; slot++) {
            first.setItem(slot, stack(ModItems.EMERALD_HOPPER, 64));
        }
        // With FIRST full, the turn passes to SECOND again.
        tick(level, 8);
        assertEquals(2, count(second, ModItems.DIAMOND_HOPPER));
    }

    @Test
    void clearingOrBreakingOneEndLeavesNoLinkAtTheOther() {
        link(SENDER, FIRST);
        link(SENDER, SECOND);
        link(SECOND, FIRST);
        // Linking an existing pair a second time removes it, and the next call adds it back. That
        // leaves SENDER to FIRST, SENDER to SECOND and SECOND to FIRST.
        link(SENDER, SECOND);
        assertEquals("Link removed from sender", message());
        link(SENDER, SECOND);

        player.setShiftKeyDown(true);
        // A sneaking linker click clears every link at FIRST, which are its two incoming links,
        // and each sender drops its side of the link.
        click(FIRST);
        player.setShiftKeyDown(false);
        assertEquals("Cleared 2 link(s)", message());
        assertEquals(WarpHopperBlock.LINK_NONE, linkMode(FIRST));
        assertEquals(1, sender.getOutgoingLinks().size());
        assertTrue(second.getOutgoingLinks().isEmpty());

        // Breaking the sender removes SECOND's incoming link too, so SECOND goes back to
        // LINK_NONE.
        level.removeBlock(SENDER);
        assertTrue(second.getIncomingLinkIds().isEmpty());
        assertEquals(WarpHopperBlock.LINK_NONE, linkMode(SECOND));

        click(SECOND);
        // Clicking the selected hopper again cancels the selection.
        click(SECOND);
        assertEquals("Selection cleared", message());
        click(FIRST);
        // The selected hopper is broken before the second click.
        level.removeBlock(FIRST);
        click(SECOND);
        assertEquals("First hopper no longer valid", message());
    }

    @Test
    void sneakUseReportsTheLinkStatus() {
        assertEquals("[UNLINKED] Use Warp Linker to connect warp hoppers", status(SENDER));
        link(SENDER, FIRST);
        assertEquals("[SENDER] Sending to: 20, 70, 5", status(SENDER));
        assertEquals("[RECEIVER] Receiving from 1 sender(s)", status(FIRST));
        link(SENDER, SECOND);
        assertEquals("[SENDER] Sending to 2 hoppers (round-robin)", status(SENDER));
        link(FIRST, SECOND);
        assertEquals("[SENDER+RECEIVER] Sending to 1 hopper(s), receiving from 1", status(FIRST));
    }

    @Test
    void linksAndTheNextReceiverSurviveSaveAndLoad() {
        link(SENDER, FIRST);
        link(SENDER, SECOND);
        sender.setItem(0, stack(ModItems.DIAMOND_HOPPER, 4));
        // One item moves to FIRST, so SECOND is next and three items remain.
        tick(level, 1);

        ServerLevel loaded = new ServerLevel();
        WarpHopperBlockEntity loadedSender = HopperTestSupport.reload(sender, loaded);
        // FIRST is reloaded too, so the loaded sender's links point at an existing hopper.
        HopperTestSupport.reload(first, loaded);
        WarpHopperBlockEntity loadedSecond = HopperTestSupport.reload(second, loaded);
        assertEquals(sender.getOutgoingLinks(), loadedSender.getOutgoingLinks());
        assertEquals(second.getIncomingLinkIds(), loadedSecond.getIncomingLinkIds());
        assertEquals(3, count(loadedSender, ModItems.DIAMOND_HOPPER));

        tick(loaded, 8);
        // The next item goes to SECOND, which shows the round-robin position was saved.
        assertEquals(1, count(loadedSecond, ModItems.DIAMOND_HOPPER));
    }
}
