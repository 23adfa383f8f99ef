/*
 * Adds an item filter to the shared tiered hopper logic, with a transfer cooldown of 8 and a
 * pickup radius of 1.0. The filterItems list is checked by matchesFilter before any item is
 * accepted through a face. It is edited through a Container view that writes straight into the
 * list and caps each entry at one item. That view is reached via the menu provider. The list is
 * saved and loaded under the FilterItems key alongside the base hopper data.
 */
package com.example.hopperplus.block.entity;

import com.example.hopperplus.menu.CopperHopperFilterMenu;
import com.example.hopperplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class CopperHopperBlockEntity extends BaseTieredHopperBlockEntity {
    /**
     * Sized to the menu's slot count so that the container view and the menu use the same slot
     * indexes.
     */
    private NonNullList<ItemStack> filterItems = NonNullList.withSize(CopperHopperFilterMenu.FILTER_SLOTS, ItemStack.EMPTY);

    public CopperHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COPPER_HOPPER.get(), pos, state);
    }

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
        return true;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        // The filter runs first, so a rejected item never reaches the base checks. Both checks
        // must pass for the item to be placed.
        return matchesFilter(stack) && super.canPlaceItemThroughFace(slot, stack, direction);
    }

    /**
     * For example, with only a stick set, a stick returns true and dirt returns false. With every
     * slot empty, any non-empty stack returns true. An empty stack is always rejected.
     */
    public boolean matchesFilter(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        boolean hasAnyFilter = false;
        for (ItemStack filterStack : filterItems) {
            if (!filterStack.isEmpty()) {
                hasAnyFilter = true;
                // isSameItem compares the item type only, so a count difference in the stack does
                // not stop a match.
                if (ItemStack.isSameItem(filterStack, stack)) {
                    return true;
                }
            }
        }

        // With no filter set, every item is accepted.
        return !hasAnyFilter;
    }

    public NonNullList<ItemStack> getFilterItems() {
        return filterItems;
    }

    /**
     * Every call builds a new view, and each view reads the filterItems field on every access.
     * Because of that, it follows the replacement list that loadAdditional installs.
     */
    public Container getFilterContainer() {
        // Inside the anonymous class a bare setChanged() would resolve to the container's own
        // override and call itself. The saved outer reference lets the override reach the block
        // entity instead.
        CopperHopperBlockEntity self = this;
        return new Container() {
            @Override
            public int getContainerSize() {
                return CopperHopperFilterMenu.FILTER_SLOTS;
            }

            @Override
            public boolean isEmpty() {
                for (ItemStack stack : filterItems) {
                    if (!stack.isEmpty()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public ItemStack getItem(int slot) {
                return filterItems.get(slot);
            }

            @Override
            public ItemStack removeItem(int slot, int amount) {
                // Splitting a one-item filter entry takes that item and leaves the slot's stack
                // empty. The block entity is marked changed only when something was actually
                // taken.
                ItemStack result = filterItems.get(slot).split(amount);
                if (!result.isEmpty()) {
                    setChanged();
                }
                return result;
            }

            @Override
            public ItemStack removeItemNoUpdate(int slot) {
                // Returns the stored stack as it is and empties the slot without calling
                // setChanged.
                ItemStack result = filterItems.get(slot);
                filterItems.set(slot, ItemStack.EMPTY);
                return result;
            }

            @Override
            public void setItem(int slot, ItemStack stack) {
                filterItems.set(slot, stack);
                // The stack stored in the list is the same object that is trimmed here. A stack of
                // 64 cobblestone placed in a slot therefore ends up as a single cobblestone.
                if (!stack.isEmpty() && stack.getCount() > 1) {
                    stack.setCount(1);
                }
                setChanged();
            }

            @Override
            public void setChanged() {
                self.setChanged();
            }

            @Override
            public boolean stillValid(Player player) {
                // The check compares squared distance from the block centre, so 64.0 allows a
                // player within 8 blocks. If the block entity has no level, the menu is treated as
                // invalid.
                return self.level != null
                        && player.distanceToSqr(
                        self.worldPosition.getX() + 0.5,
                        self.worldPosition.getY() + 0.5,
                        self.worldPosition.getZ() + 0.5) <= 64.0;
            }

            @Override
            public void clearContent() {
                for (int i = 0; i < filterItems.size(); i++) {
                    filterItems.set(i, ItemStack.EMPTY);
                }
                setChanged();
            }
        };
    }

    public MenuProvider getFilterMenuProvider() {
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.translatable("container.hopperplus.copper_hopper_filter");
            }

            @Override
            public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
                // The menu gets a new view over this block entity's live filter list rather than
                // its own copy.
                return new CopperHopperFilterMenu(containerId, playerInventory, getFilterContainer());
            }
        };
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is reset before reading. If the save has no FilterItems child, the filter ends
        // up fully empty instead of keeping items from before the load.
        this.filterItems = NonNullList.withSize(CopperHopperFilterMenu.FILTER_SLOTS, ItemStack.EMPTY);
        input.child("FilterItems").ifPresent(child -> ContainerHelper.loadAllItems(child, filterItems));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The filter is written under its own child key, apart from the base hopper data, and read
        // back under the same key.
        ContainerHelper.saveAllItems(output.child("FilterItems"), filterItems);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.hopperplus.copper_hopper");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CopperHopperBlockEntity blockEntity) {
        BaseTieredHopperBlockEntity.serverTick(level, pos, state, blockEntity);
    }
}
