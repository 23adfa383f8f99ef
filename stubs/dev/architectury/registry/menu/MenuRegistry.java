// Stand-in for the host (Architectury API): menu types that carry a buffer, opened on the server and, in this one process, on the client.
package dev.architectury.registry.menu;

import java.util.function.Consumer;

import dev.architectury.registry.client.gui.MenuScreenRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuRegistry {
    private MenuRegistry() {
    }

    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new MenuType<>(factory);
    }

    public static void openExtendedMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> bufWriter) {
        player.openMenu(provider);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        bufWriter.accept(buf);
        // Builds the client menu and screen here in the same process, where Architectury sends the
        // buffer to the client as a packet.
        openClient(player.containerMenu.getType(), player.containerMenu.containerId, player.getInventory(), buf,
                provider.getDisplayName());
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int containerId, Inventory inventory,
            FriendlyByteBuf buf, Component title) {
        T menu = type.create(containerId, inventory, buf);
        Minecraft.getInstance().screen = MenuScreenRegistry.createScreen(type, menu, inventory, title);
    }

    @FunctionalInterface
    public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, FriendlyByteBuf buf);
    }
}
