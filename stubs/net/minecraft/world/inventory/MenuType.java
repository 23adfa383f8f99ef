// Stand-in for the host (Minecraft): a kind of menu, and how the client builds it.
package net.minecraft.world.inventory;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    private final MenuRegistry.ExtendedMenuTypeFactory<T> factory;

    public MenuType(MenuRegistry.ExtendedMenuTypeFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        return factory.create(containerId, inventory, buf);
    }
}
