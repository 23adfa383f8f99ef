// Stand-in for the host (Minecraft): saves and loads a list of stacks, slot by slot.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                // Writes one key per slot; Minecraft writes a single Items list with slot numbers.
                output.store("Slot" + slot, items.get(slot).copy());
            }
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (int slot = 0; slot < items.size(); slot++) {
            int index = slot;
            input.read("Slot" + slot, ItemStack.class).ifPresent(stack -> items.set(index, stack.copy()));
        }
    }
}
