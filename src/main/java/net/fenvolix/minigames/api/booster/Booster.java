/*
 * Immutable record of one booster, built in a single step by either constructor. Its only logic is
 * getServerDisplay, which turns the stored server key into a label that still carries & formatting
 * codes.
 */
package net.fenvolix.minigames.api.booster;

import net.fenvolix.minigames.api.game.GameType;

public class Booster {
    private final BoosterType boosterType;
    private final double multiplier;
    private final long duration;
    private final String server;
    private final boolean personal;
    private final BoosterCurrencyType currencyType;

    public Booster(BoosterType boosterType, double multiplier, long duration, String server, boolean personal, BoosterCurrencyType currencyType) {
        this.boosterType = boosterType;
        this.multiplier = multiplier;
        this.duration = duration;
        this.server = server;
        this.personal = personal;
        this.currencyType = currencyType;
    }

    /**
     * Shorter form for callers that give no currency; the booster then boosts COIN.
     */
    public Booster(BoosterType boosterType, double multiplier, long duration, String server, boolean personal) {
        this(boosterType, multiplier, duration, server, personal, BoosterCurrencyType.COIN);
    }

    /**
     * Checks run in order. "global" in any case gives the all-minigames label. A name that
     * GameType.fromName resolves gives that game's name. Anything else is echoed in white.
     * Example: "GLOBAL" gives "&b&lAll Minigames". A null server throws NullPointerException at
     * the first check.
     */
    public String getServerDisplay() {
        if (this.server.equalsIgnoreCase("global")) {
            return "&b&lAll Minigames";
        }

        GameType gameType = GameType.fromName(this.server);
        if (gameType != null) {
            return "&e&l" + gameType.getName();
        }

        return "&f" + this.server;
    }

    @Override
    public String toString() {
        return "Booster(boosterType=" + this.getBoosterType() + ", multiplier=" + this.getMultiplier() + ", duration=" + this.getDuration() + ", server=" + this.getServer() + ", personal=" + this.isPersonal() + ", currencyType=" + this.getCurrencyType() + ")";
    }

    public BoosterType getBoosterType() {
        return this.boosterType;
    }

    public double getMultiplier() {
        return this.multiplier;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getServer() {
        return this.server;
    }

    public boolean isPersonal() {
        return this.personal;
    }

    public BoosterCurrencyType getCurrencyType() {
        return this.currencyType;
    }
}
