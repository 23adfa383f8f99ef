// Stand-in for the host (Minecraft): a container that decides what may enter through each face.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);

    boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction);

    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction);
}
