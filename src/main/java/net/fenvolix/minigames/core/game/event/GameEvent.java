package net.fenvolix.minigames.core.game.event;

/**
 * One timed step in a GameEventManager sequence. getTimer() seeds the countdown, onCountdown sees
 * each remaining second, and onExecute runs once the countdown reaches zero.
 */
public abstract class GameEvent {

    /**
     * Method started when this game event finished its countdown and is ready to get executed.
     *
     * @see GameEvent#getTimer()
     * */
    public abstract void onExecute();

    /**
     * Method started when every second of the countdown ends. You can use that method to modify anything within the countdown time of this event.
     *
     * @param timer current time of this event
     * */
    public abstract void onCountdown(int timer);

    /**
     * The current time to count down in the game scoreboard.
     * */
    public abstract int getTimer();

    /**
     * The displays to show in the game scoreboard
     *
     * @return always an array of 2 displays, first argument being the previous action like "Next Shrink", the second argument being the timer formatted with %s
     * */
    public abstract String[] getDisplay();

    /**
     * Formats seconds as mm:ss, e.g. 125 gives "02:05". Minutes are not capped, so 3600 gives
     * "60:00".
     */
    protected String secondsToString(int pTime) {
        return String.format("%02d:%02d", pTime / 60, pTime % 60);
    }
}
