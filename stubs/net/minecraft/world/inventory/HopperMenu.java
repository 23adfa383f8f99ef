// Stand-in for the host (Minecraft): a hopper's own menu, showing its five slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HopperMenu extends AbstractContainerMenu {
    private final Container hopper;

    public HopperMenu(int containerId, Inventory playerInventory, Container hopper) {
        super(null, containerId);
        this.hopper = hopper;
        for (int i = 0; i < hopper.getContainerSize(); i++) {
            addSlot(new Slot(hopper, i, 44 + i * 18, 20));
        }
    }

    /** The stand-in shows no player slots, so there is nowhere to quick-move to. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return hopper.stillValid(player);
    }
}
