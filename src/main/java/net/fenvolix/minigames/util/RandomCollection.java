package net.fenvolix.minigames.util;

import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Picks its elements at random, each with the chance of its weight.
 */
public class RandomCollection<E> {

    private final NavigableMap<Double, E> map = new TreeMap<>();
    private double total;

    public RandomCollection<E> add(double weight, E result) {
        if (weight <= 0) return this;
        total += weight;
        map.put(total, result);
        return this;
    }

    /**
     * @return a weighted random element, or null when empty
     */
    public E next() {
        if (map.isEmpty()) return null;
        return map.higherEntry(ThreadLocalRandom.current().nextDouble() * total).getValue();
    }
}
