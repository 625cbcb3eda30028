/*
 * Stand-in for the Minecraft server's entry point (CraftBukkit's Main): starts the stand-in server and
 * reads its console from standard input. Not the real server; see README.md.
 */
package org.bukkit.craftbukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Main {

    /** Everything the server prints (console log and what players receive), in order, for tests to read. */
    public static final List<String> TRANSCRIPT = new CopyOnWriteArrayList<>();

    private Main() {
    }

    /** Prints one line on the console and records it in the transcript. */
    public static void print(String line) {
        TRANSCRIPT.add(line);
        System.out.println(line);
    }

    public static void main(String[] args) {
    }
}
