package com.example.hopperplus.menu;

import com.example.hopperplus.block.entity.CopperHopperBlockEntity;
import com.example.hopperplus.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CopperHopperFilterMenu extends AbstractContainerMenu {
    private final Container filterContainer;
    
    // Number of filter slots
    public static final int FILTER_SLOTS = 5;
    
    public CopperHopperFilterMenu(int containerId, Inventory playerInventory, Container filterContainer) {
        super(ModMenus.COPPER_HOPPER_FILTER.get(), containerId);
        this.filterContainer = filterContainer;
        filterContainer.startOpen(playerInventory.player);
        
        // Add filter slots (5 ghost slots in a row)
        for (int i = 0; i < FILTER_SLOTS; i++) {
            this.addSlot(new FilterSlot(filterContainer, i, 44 + i * 18, 20));
        }
        
        // Add player inventory slots
        // Main inventory rows (3 rows x 9 columns)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }
        
        // Hotbar (bottom row)
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 109));
        }
    }
    
    // Constructor used when opening from a buffer containing the block position
    public CopperHopperFilterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, getFilterContainer(playerInventory, buf));
    }
    
    private static Container getFilterContainer(Inventory playerInventory, FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        if (playerInventory.player.level() != null) {
            BlockEntity be = playerInventory.player.level().getBlockEntity(pos);
            if (be instanceof CopperHopperBlockEntity copperHopper) {
                return copperHopper.getFilterContainer();
            }
        }
        // Fallback to an empty container
        return new SimpleContainer(FILTER_SLOTS);
    }
    
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking a filter slot clears it
        if (index < FILTER_SLOTS) {
            Slot slot = this.slots.get(index);
            slot.set(ItemStack.EMPTY);
            return ItemStack.EMPTY;
        }
        
        // Player inventory -> Copy into filter slots
        Slot sourceSlot = this.slots.get(index);
        if (!sourceSlot.hasItem()) {
            return ItemStack.EMPTY;
        }
        
        ItemStack itemToCopy = sourceSlot.getItem();
        
        // Try to add to empty filter slot
        for (int i = 0; i < FILTER_SLOTS; i++) {
            Slot filterSlot = this.slots.get(i);
            if (!filterSlot.hasItem()) {
                ItemStack ghost = itemToCopy.copy();
                ghost.setCount(1);
                filterSlot.set(ghost);
                return ItemStack.EMPTY; // Don't remove from source
            }
        }
        
        return ItemStack.EMPTY;
    }
    
    @Override
    public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
        if (slotId >= 0 && slotId < FILTER_SLOTS) {
            // Handle ghost slot placement
            Slot slot = this.slots.get(slotId);
            ItemStack cursorStack = this.getCarried();
            
            if (!cursorStack.isEmpty()) {
                // Place a copy of the item in the ghost slot
                ItemStack ghost = cursorStack.copy();
                ghost.setCount(1);
                slot.set(ghost);
            } else if (slot.hasItem()) {
                // Clear the ghost slot
                slot.set(ItemStack.EMPTY);
            }
        } else {
            super.clicked(slotId, button, clickType, player);
        }
    }
    
    @Override
    public boolean stillValid(Player player) {
        return this.filterContainer.stillValid(player);
    }
    
    @Override
    public void removed(Player player) {
        super.removed(player);
        this.filterContainer.stopOpen(player);
    }
    
    // Custom slot that only accepts items and doesn't allow extraction or stacking
    public static class FilterSlot extends Slot {
        public FilterSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public int getMaxStackSize() {
            return 1; // Ghost slots always hold 1
        }
        
        @Override
        public int getMaxStackSize(ItemStack stack) {
            return 1; // Ghost slots always hold 1
        }
        
        @Override
        public boolean mayPickup(Player player) {
            return false; // Can't pick up from filter slots
        }
        
        @Override
        public boolean mayPlace(ItemStack stack) {
            return !stack.isEmpty(); // Can only place non-empty stacks
        }
    }
}
