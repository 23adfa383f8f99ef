// Stand-in for the host (Minecraft): a world's random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
