package com.pixelmonmod.pixelmon;

import java.util.Random;

/** Stand-in for Pixelmon's RandomHelper. */
public class RandomHelper {
    private static final Random random = new Random();

    /** Inclusive at both ends; min when max is below it. */
    public static int getRandomNumberBetween(int min, int max) {
        return max < min ? min : min + random.nextInt(max - min + 1);
    }

    public static boolean getRandomChance(float chance) {
        return random.nextFloat() < chance;
    }
}
