/*
 * Picks a random element from a list.
 */
package com.pixelmonmod.pixelmon.util.helpers;

import com.pixelmonmod.pixelmon.RandomHelper;

import java.util.List;

/** Stand-in for Pixelmon's CollectionHelper. */
public class CollectionHelper {
    public static <T> T getRandomElement(List<T> list) {
        return list.get(RandomHelper.getRandomNumberBetween(0, list.size() - 1));
    }
}
