/*
 * Block entity for the warp hopper. Each link is a WarpLink record stored in the sender's outgoing
 * list and in the receiver's incoming list. Every change to those lists goes through linksChanged,
 * which marks the data for saving and can update the block's LINK_MODE. While a hopper has
 * outgoing links, pushItems moves one item per call to the first receiver that accepts it,
 * starting at nextReceiver, so items rotate among receivers; otherwise the base push runs. The
 * link methods read level, so they need the entity to be placed in a world.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.block.WarpHopperBlock;
import com.example.hopperplus.registry.ModBlockEntities;
import com.example.hopperplus.util.PlatformCompat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Warp hopper: a sender hands its items to its linked receivers in turn instead of pushing out of its facing side.
 */
public class WarpHopperBlockEntity extends BaseTieredHopperBlockEntity {
    /**
     * Both ends hold the same WarpLink. unlink removes it by equals, which for a record compares
     * the id and both positions.
     */
    private final List<WarpLink> outgoingLinks = new ArrayList<>();
    private final List<WarpLink> incomingLinks = new ArrayList<>();
    /**
     * Index into outgoingLinks where the next push starts looking. It can exceed the list size
     * after links are removed, and the modulo in pushItems keeps it in range.
     */
    private int nextReceiver = 0;

    public WarpHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WARP_HOPPER.get(), pos, state);
    }

    /** One link, held by both the sender and the receiver. */
    public record WarpLink(int id, BlockPos senderPos, BlockPos targetPos) {
        public int getId() {
            return id;
        }

        public BlockPos getTargetPos() {
            return targetPos;
        }
    }

    /**
     * These three overrides give the base class this tier's fixed settings: cooldown 8, pickup
     * radius 1.0 and no item filter.
     */
    @Override
    public int getTransferCooldown() {
        return 8;
    }

    @Override
    public double getPickupRadius() {
        return 1.0;
    }

    @Override
    public boolean canFilterItems() {
        return false;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.hopperplus.warp_hopper");
    }

    /**
     * Returns an unmodifiable copy, so callers cannot change the links through it.
     */
    public List<WarpLink> getOutgoingLinks() {
        return List.copyOf(outgoingLinks);
    }

    public List<Integer> getIncomingLinkIds() {
        return incomingLinks.stream().map(WarpLink::getId).toList();
    }

    public void linkTo(WarpHopperBlockEntity target) {
        // The id is a random int from the level's random source. Linking the same target twice
        // adds a second link, and that receiver then gets two turns per round.
        WarpLink link = new WarpLink(PlatformCompat.random(level).nextInt(), worldPosition, target.worldPosition);
        outgoingLinks.add(link);
        target.incomingLinks.add(link);
        // Both ends update LINK_MODE. The target becomes LINK_RECEIVER unless it has outgoing
        // links of its own, because sending takes precedence in linksChanged.
        this.linksChanged(true);
        target.linksChanged(true);
    }

    public void removeLinkTo(BlockPos pos) {
        // Loops over a copy because unlink removes entries from outgoingLinks during the loop.
        for (WarpLink link : List.copyOf(outgoingLinks)) {
            if (link.getTargetPos().equals(pos)) {
                unlink(link, true);
            }
        }
    }

    public void clearLink() {
        // This form also updates this hopper's own LINK_MODE.
        clearLink(true);
    }

    /**
     * Removes every link to and from this hopper, at both ends. Its own LINK_MODE is left alone
     * unless updateOwnState is set (it isn't while the block is being removed).
     */
    public void clearLink(boolean updateOwnState) {
        // The links are copied first because unlink removes them from the very lists being read.
        List<WarpLink> links = new ArrayList<>(outgoingLinks);
        links.addAll(incomingLinks);
        for (WarpLink link : links) {
            unlink(link, updateOwnState);
        }
    }

    /**
     * Detaches the link at each of its two ends, looking each one up in the level. An end that is
     * no longer a warp hopper is skipped. The other end always updates LINK_MODE; this hopper does
     * so only when updateOwnState is set.
     */
    private void unlink(WarpLink link, boolean updateOwnState) {
        for (BlockPos end : List.of(link.senderPos(), link.getTargetPos())) {
            WarpHopperBlockEntity hopper = at(end);
            if (hopper != null) {
                hopper.outgoingLinks.remove(link);
                hopper.incomingLinks.remove(link);
                hopper.linksChanged(hopper != this || updateOwnState);
            }
        }
    }

    /** Marks the links for saving and, if asked, sets LINK_MODE to follow them. */
    private void linksChanged(boolean updateState) {
        setChanged();
        BlockState state = level.getBlockState(worldPosition);
        // Sending takes precedence: a hopper with both outgoing and incoming links shows
        // LINK_SENDER.
        int mode = !outgoingLinks.isEmpty() ? WarpHopperBlock.LINK_SENDER
                : !incomingLinks.isEmpty() ? WarpHopperBlock.LINK_RECEIVER
                : WarpHopperBlock.LINK_NONE;
        // The block is written only when the mode differs. With updateState false the data is
        // still marked for saving, but LINK_MODE stays as it was.
        if (updateState && state.getValue(WarpHopperBlock.LINK_MODE) != mode) {
            level.setBlockAndUpdate(worldPosition, state.setValue(WarpHopperBlock.LINK_MODE, mode));
        }
    }

    @Nullable
    private WarpHopperBlockEntity at(BlockPos pos) {
        // Null when the position holds no warp hopper, for example after that block was broken.
        return level.getBlockEntity(pos) instanceof WarpHopperBlockEntity hopper ? hopper : null;
    }

    /** A sender hands one item to its next receiver that takes it; an unlinked hopper pushes as usual. */
    @Override
    protected boolean pushItems(Level level, BlockPos pos, BlockState state) {
        if (outgoingLinks.isEmpty()) {
            return super.pushItems(level, pos, state);
        }
        // Example: with three links and nextReceiver 2, this tries indices 2, 0 and 1. If index 0
        // takes the item, nextReceiver becomes 1. If none take it, nextReceiver stays the same and
        // false is returned.
        for (int i = 0; i < outgoingLinks.size(); i++) {
            int index = (nextReceiver + i) % outgoingLinks.size();
            WarpHopperBlockEntity receiver = at(outgoingLinks.get(index).getTargetPos());
            if (receiver != null && moveOneItem(this, receiver, null)) {
                nextReceiver = (index + 1) % outgoingLinks.size();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The lists are cleared first, so loading replaces existing links instead of adding to
        // them. A missing key leaves that list empty.
        outgoingLinks.clear();
        incomingLinks.clear();
        input.read("OutgoingLinks", WarpLink[].class).ifPresent(links -> outgoingLinks.addAll(List.of(links)));
        input.read("IncomingLinks", WarpLink[].class).ifPresent(links -> incomingLinks.addAll(List.of(links)));
        nextReceiver = input.getIntOr("NextReceiver", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stored as WarpLink arrays, matching the WarpLink[] reads in loadAdditional.
        output.store("OutgoingLinks", outgoingLinks.toArray(WarpLink[]::new));
        output.store("IncomingLinks", incomingLinks.toArray(WarpLink[]::new));
        output.putInt("NextReceiver", nextReceiver);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, WarpHopperBlockEntity blockEntity) {
        // Adds nothing to the base tick.
        BaseTieredHopperBlockEntity.serverTick(level, pos, state, blockEntity);
    }
}
