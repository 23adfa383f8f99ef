// Stand-in for the host (Minecraft): whether advanced tooltips are on; a type only here.
package net.minecraft.world.item;

public interface TooltipFlag {
}
