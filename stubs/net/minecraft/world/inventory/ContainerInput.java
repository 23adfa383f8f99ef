// Stand-in for the host (Minecraft): how a slot was clicked.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP, QUICK_MOVE
}
