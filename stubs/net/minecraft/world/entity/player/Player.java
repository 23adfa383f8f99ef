// Stand-in for the host (Minecraft): a player, with the menu it has open and the last action-bar message it was sent.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;
    private int containerCounter;
    private Component overlayMessage;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Here any player builds and keeps the menu; in Minecraft only a ServerPlayer opens one, with
     * a counter that wraps.
     */
    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }
}
