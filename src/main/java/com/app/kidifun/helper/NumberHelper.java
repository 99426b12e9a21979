package com.app.kidifun.helper;

import java.util.ArrayList;
import java.util.Random;

/**
 * Every overload returns a value in [min, max). Example: min 3 and max 7 give 3 to 6. max must be
 * greater than min, or nextInt throws IllegalArgumentException.
 */
public class NumberHelper {
    /**
     * Generate Random number using the given Random instance
     * @param random - java.util.Random
     * @param min
     * @param max
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(Random random, int min, int max) {
        return random.nextInt(max - min) + min;
    }

    /**
     * Generate Random number from a new Random seeded with the current System Time
     * @param min
     * @param max
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(int min, int max) {
        // The seed is the current time, so two calls in the same millisecond return the same
        // number.
        return (new Random(System.currentTimeMillis()).nextInt(max - min) + min);
    }

    /**
     * Generate Random number excluding the numbers in the given ArrayList
     * @param min
     * @param max
     * @param excludes
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(int min, int max, ArrayList<Integer> excludes) {
        Random rand = new Random();
        int newNumber = rand.nextInt(max - min) + min;
        // The retry loop only ends if excludes leaves at least one value in [min, max) free.
        while (excludes.contains(newNumber)) {
            newNumber = rand.nextInt(max - min) + min;
        }

        return newNumber;
    }

    /**
     * Generate Random number using the given Random instance, excluding the numbers in the given ArrayList
     * @param random - java.util.Random
     * @param min
     * @param max
     * @param excludes
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(Random random, int min, int max, ArrayList<Integer> excludes) {
        int newNumber = random.nextInt(max - min) + min;
        while (excludes.contains(newNumber)) {
            newNumber = random.nextInt(max - min) + min;
        }

        return newNumber;
    }

    /**
     * Generate Random number using the given Random instance
     * This method is to generate a new random number excluding one number (when not using ArrayLists)
     * @param random - java.util.Random
     * @param min
     * @param max
     * @param exclude
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(Random random, int min, int max, int exclude) {
        int newNumber = random.nextInt(max - min) + min;
        // With max - min == 1 and exclude == min, every draw matches exclude, so the loop never
        // ends.
        while (exclude == newNumber) {
            newNumber = random.nextInt(max - min) + min;
        }

        return newNumber;
    }

    /**
     * This method is to generate a new random number excluding one number using a New Instance of Random Object
     * @param min
     * @param max
     * @param exclude
     * @return random number between min (inclusive) and max (exclusive)
     */
    public static int generateRandom(int min, int max, int exclude) {
        Random random = new Random();
        int newNumber = random.nextInt(max - min) + min;
        while (exclude == newNumber) {
            newNumber = random.nextInt(max - min) + min;
        }

        return newNumber;
    }
}
