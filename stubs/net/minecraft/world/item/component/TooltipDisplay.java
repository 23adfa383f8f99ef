// Stand-in for the host (Minecraft): which tooltip parts show; a type only here.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
