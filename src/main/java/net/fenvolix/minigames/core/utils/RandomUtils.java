package net.fenvolix.minigames.core.utils;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    /** @return a random element, or null when the list is empty */
    public static <T> T randomPick(List<T> list) {
        return list.isEmpty() ? null : list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }
}
