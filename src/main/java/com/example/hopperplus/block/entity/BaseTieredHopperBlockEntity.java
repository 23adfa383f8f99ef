/*
 * Runs a hopper's transfers from the static serverTick. While the state's ENABLED is false it does
 * nothing; otherwise it counts the cooldown down, and at zero it runs the push, pull and pickup
 * steps. The cooldown restarts only if one of those steps moved an item. Subclasses supply the
 * tier values. All three steps go through insertOne, which fills the first slot that takes one
 * more item and obeys a WorldlyContainer target's face rule, and the items and the remaining
 * cooldown are saved and loaded.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.block.BaseTieredHopperBlock;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Five-slot hopper that, once its cooldown is over, pushes out of its facing side,
 * pulls from the container above and picks up the items lying above it.
 */
public abstract class BaseTieredHopperBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {
    /**
     * Slot indices handed out for every face; the length of this array also sets the inventory
     * size.
     */
    private static final int[] SLOTS = {0, 1, 2, 3, 4};
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS.length, ItemStack.EMPTY);
    /**
     * Ticks left before the next transfer attempt; zero means the hopper tries on the next server
     * tick.
     */
    private int cooldown = 0;

    protected BaseTieredHopperBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Ticks between two transfers. */
    public abstract int getTransferCooldown();

    /** Blocks out to each side, and up, that item pickup reaches. */
    public abstract double getPickupRadius();

    public abstract boolean canFilterItems();

    protected abstract Component getDefaultName();

    @Override
    public Component getDisplayName() {
        return getDefaultName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new HopperMenu(containerId, playerInventory, this);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // split takes up to amount off the stored stack in place, so the slot keeps a smaller or
        // empty stack rather than being cleared.
        ItemStack result = items.get(slot).split(amount);
        setChanged();
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return items.set(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // The container stays valid only while this exact block entity is still at its position
        // and the player is within 8 blocks of the block centre (64 is 8 squared).
        return level != null && level.getBlockEntity(worldPosition) == this
                && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void clearContent() {
        Collections.fill(items, ItemStack.EMPTY);
        setChanged();
    }

    /** Takes what the slot can take: anything into an empty slot, more of the same up to a full stack. */
    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        return fits(items.get(slot), stack);
    }

    /**
     * Checks room for one more item only: with a 64-item limit, a slot holding 63 of the same item
     * fits and a slot holding 64 does not.
     */
    private static boolean fits(ItemStack current, ItemStack stack) {
        return current.isEmpty()
                || ItemStack.isSameItemSameComponents(current, stack) && current.getCount() < current.getMaxStackSize();
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return SLOTS;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh empty list, so slots the saved data does not list end up empty instead of
        // keeping earlier contents.
        this.items = NonNullList.withSize(SLOTS.length, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        this.cooldown = input.getIntOr("TransferCooldown", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("TransferCooldown", cooldown);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BaseTieredHopperBlockEntity blockEntity) {
        // A disabled hopper returns before the countdown, so its cooldown is frozen while it is
        // off.
        if (!state.getValue(BaseTieredHopperBlock.ENABLED)) {
            return;
        }
        // Decrement first, then check again: a cooldown of 8 set after a move on tick 1 reaches
        // zero on tick 9, which is the next transfer tick.
        if (blockEntity.cooldown > 0) {
            blockEntity.cooldown--;
        }
        if (blockEntity.cooldown > 0) {
            return;
        }

        // Push runs before pull and pickup, so items that arrive on this tick leave on a later
        // transfer. The |= operator keeps all three steps running even when an earlier step
        // already moved something.
        boolean moved = blockEntity.pushItems(level, pos, state);
        moved |= blockEntity.pullItems(level, pos);
        moved |= blockEntity.pickUpItems(level, pos);

        // When nothing moved, the cooldown stays at zero and every step retries on the next tick.
        if (moved) {
            blockEntity.cooldown = blockEntity.getTransferCooldown();
            setChanged(level, pos, state);
        }
    }

    /** Moves one item into the container that FACING points at. */
    protected boolean pushItems(Level level, BlockPos pos, BlockState state) {
        // The item enters the target through the face opposite FACING: when facing east, the
        // target is the block to the east and receives the item through its west face.
        Direction facing = state.getValue(BaseTieredHopperBlock.FACING);
        return level.getBlockEntity(pos.relative(facing)) instanceof Container target
                && moveOneItem(this, target, facing.getOpposite());
    }

    private boolean pullItems(Level level, BlockPos pos) {
        return level.getBlockEntity(pos.above()) instanceof Container source && moveOneItem(source, this, Direction.UP);
    }

    private boolean pickUpItems(Level level, BlockPos pos) {
        // The box spans radius blocks on either side of the block centre and rises from the top of
        // the block to radius above it: at 0, 64, 0 with radius 2 it covers x and z from -1.5 to
        // 2.5 and y from 65 to 67.
        double radius = getPickupRadius();
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        AABB aabb = new AABB(x - radius, y, z - radius, x + radius, y + radius, z + radius);

        boolean moved = false;
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, aabb)) {
            ItemStack stack = item.getItem();
            // Items go in one at a time until the entity's stack is empty or no slot takes
            // another, with one removed from that stack for each item inserted; a single pass can
            // take a whole stack.
            while (!stack.isEmpty() && insertOne(this, stack, Direction.UP)) {
                stack.shrink(1);
                moved = true;
            }
            if (stack.isEmpty()) {
                item.discard();
            }
        }
        return moved;
    }

    /** Moves one item of the first stack in the source that the target takes through the given face. */
    protected static boolean moveOneItem(Container source, Container target, @Nullable Direction face) {
        // Scans source slots from 0 upward and moves at most one item per call, taken from the
        // first non-empty slot the target accepts.
        for (int slot = 0; slot < source.getContainerSize(); slot++) {
            ItemStack stack = source.getItem(slot);
            if (!stack.isEmpty() && insertOne(target, stack, face)) {
                // Removing after inserting works because insertOne stores a one-item copy or grows
                // the target's own stack, never the source stack itself.
                source.removeItem(slot, 1);
                return true;
            }
        }
        return false;
    }

    /** Puts one item of the stack into the first slot that takes it through the face. */
    private static boolean insertOne(Container target, ItemStack stack, @Nullable Direction face) {
        // A slot qualifies when fits allows one more item, the target's canPlaceItem agrees and,
        // for a WorldlyContainer, its face rule agrees; the first such slot from 0 upward is used.
        for (int slot = 0; slot < target.getContainerSize(); slot++) {
            ItemStack current = target.getItem(slot);
            if (fits(current, stack) && target.canPlaceItem(slot, stack)
                    && (!(target instanceof WorldlyContainer worldly) || worldly.canPlaceItemThroughFace(slot, stack, face))) {
                if (current.isEmpty()) {
                    target.setItem(slot, stack.copyWithCount(1));
                } else {
                    current.grow(1);
                    // grow changes the stored stack in place without going through setItem, so the
                    // target has to be marked changed here.
                    target.setChanged();
                }
                return true;
            }
        }
        return false;
    }
}
