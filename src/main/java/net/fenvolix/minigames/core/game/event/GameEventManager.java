/*
 * Runs a fixed sequence of timed game events one after another and counts each one down on the
 * players' scoreboards. startNewEvent takes the next entry of the events array, and startEvent
 * builds a repeating EventRunnable that lowers a per-event timer on each run. When the timer
 * reaches zero, the completion callback executes the event and starts the following one, until the
 * array is used up. eventsDone both counts the started events and indexes the next one, and
 * runnable holds the single countdown in progress. The static PAUSE_TIMER flag freezes every
 * manager's countdown, while stopEvents and resetLines end this manager's countdown on its next
 * run.
 */
package net.fenvolix.minigames.core.game.event;

import com.mysql.jdbc.StringUtils;

import java.util.function.Consumer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.util.Utils;

public class GameEventManager {
    /**
     * Static, so it pauses every manager at once; while it is true no timer moves and the lines
     * show a paused state.
     */
    public static boolean PAUSE_TIMER = false;

    private GameEvent[] events;
    /**
     * Incremented when an event starts, not when it ends, so it is the index of the next event and
     * eventsDone - 1 is the event counting down; cleanup resets it to 0.
     */
    private int eventsDone;
    /**
     * Scoreboard line for the timer, with the label on updateLine + 1; a value of -1 stops the
     * countdown from writing any lines.
     */
    private int updateLine;
    private boolean forceStop = false;

    private EventRunnable runnable;

    public GameEventManager(int updateLine, GameEvent... event) {
        this.updateLine = updateLine;
        this.events = event;
    }


    /**
     * Formats seconds as minutes and seconds with two digits each, e.g. 125 gives "02:05" and 3600
     * gives "60:00".
     */
    public static String secondsToString(int pTime) {
        return String.format("%02d:%02d", pTime / 60, pTime % 60);
    }

    /**
     * Only raises the flag; the running countdown cancels itself and writes the ended lines on its
     * next run, without calling the completion callback.
     */
    public void stopEvents() {
        forceStop = true;
    }

    public void startEvent(GameEvent event, Consumer<GameEvent> eventCountdownEnd) {
        eventsDone++;

        // Cancels any countdown still running, so two tasks never tick, write lines or fire
        // callbacks at the same time.
        if (runnable != null) runnable.cancelIfStarted();
        runnable = new EventRunnable() {
            int timer = event.getTimer();

            @Override
            public void run() {
                if (!PAUSE_TIMER) {
                    // A forced stop ends the task but leaves runnable set and never runs
                    // onExecute.
                    if (forceStop) {
                        cancel();

                        for (GameUser p : Users.getUserList(GameUser.class)) {
                            FenvolixBoard b = ScoreboardController.getInstance().getScoreboard(p);
                            if (b == null || updateLine == -1) continue;

                            if (!StringUtils.isNullOrEmpty(event.getDisplay()[0]))
                                b.setLine(updateLine + 1, "No upcoming event");
                            if (!StringUtils.isNullOrEmpty(Utils.color(String.format(event.getDisplay()[1], "&a" + secondsToString(timer)))))
                                b.setLine(updateLine, "&c&lGame Ended");
                        }
                    } else if (timer == 0) {
                        // With a start of 3, the runs show 3, 2 and 1 and pass each one to
                        // onCountdown; the fourth run lands here, so onCountdown never sees 0.
                        cancel();
                        // Cleared before the callback, so once the last event finishes, forceNext
                        // finds no running countdown and does not execute that event a second
                        // time.
                        GameEventManager.this.runnable = null;
                        eventCountdownEnd.accept(event);
                        System.out.print("Event " + event.toString() + " has ended");
                    } else {
                        if (updateLine != -1) {
                            for (ScoreboardUser user : Users.getUserList(ScoreboardUser.class)) {
                                FenvolixBoard b = user.getOrMakeFenvolixBoard();

                                String display = event.getDisplay()[0];
                                if (!StringUtils.isNullOrEmpty(display))
                                    b.setLine(updateLine + 1, display);

                                // The second display is a format string whose %s receives the
                                // green mm:ss time; private games add a PG marker after it.
                                String evt = Utils.color(String.format(event.getDisplay()[1], "&a" + secondsToString(timer)));
                                if (!StringUtils.isNullOrEmpty(evt)) {
                                    if (PolarMinigame.getPrivateGame() != null) {
                                        evt += " &8PG";
                                    }

                                    b.setLine(updateLine, evt);
                                }
                            }
                        }

                        // Called after the lines are written and before the decrement, so it
                        // receives the value just displayed.
                        event.onCountdown(timer);
                        timer--;
                    }
                }
                else {
                    // While paused the timer is not decremented, so the countdown resumes from the
                    // same value once PAUSE_TIMER is cleared.
                    if (updateLine != -1) {
                        for (ScoreboardUser user : Users.getUserList(ScoreboardUser.class)) {
                            FenvolixBoard b = user.getOrMakeFenvolixBoard();

                            b.setLine(updateLine + 1, "Game Timer:");
                            b.setLine(updateLine, Utils.color("&7Paused"));
                        }
                    }
                }
            }

            @Override
            public int getTimer() {
                return timer;
            }

            @Override
            public void setTimer(int timer) {
                this.timer = timer;
            }
        };

        // In private games the starting time is scaled by the events-duration setting when its
        // default value is a Double, e.g. 300 with a value of 0.5 becomes Math.round(150.0) = 150.
        if (PolarMinigame.getPrivateGame() != null) {
            PrivateGameSetting<?> setting =  API.getPrivateGameAPI().getSetting("events-duration");

            if (setting != null) {
                if (setting.getDefaultValue() instanceof Double) {
                    double modifier = (Double) setting.getValue();

                    runnable.setTimer((int) Math.round((double) runnable.getTimer() * modifier));
                }
            }
        }

        runnable.runTaskTimer(0, 20);
    }

    /**
     * Cancels the countdown and resets the counters, so startNewEvent begins again with the first
     * event; the finished task stays referenced in runnable.
     */
    public void cleanup() {
        if (runnable != null) runnable.cancelIfStarted();
        eventsDone = 0;
        forceStop = false;
    }

    /**
     * Sets forceStop and writes the ended lines at once for in-game users; any running countdown
     * also stops on its next run.
     */
    public void resetLines() {
        forceStop = true;
        if (updateLine != -1) {
            for (IngameUser user : Users.getUserList(IngameUser.class)) {
                FenvolixBoard board = user.getOrMakeFenvolixBoard();
                board.setLine(updateLine + 1, "&fUpcoming event:");
                board.setLine(updateLine, "&c&lGame Ended");
            }
        }
    }

    public void startNewEvent() {
        if (eventsDone >= events.length) return;

        GameEvent event = events[eventsDone];
        if (event != null) {
            startEvent(event, finishedEvent -> {
                finishedEvent.onExecute();

                // The counter was already incremented for the event that just ended, so this holds
                // while an event remains that has not started.
                if (eventsDone <= (events.length - 1)) {
                    startNewEvent();
                }
            });
        } else {
            throw new UnsupportedOperationException("Could not start event id " + eventsDone);
        }
    }

    /**
     * Executes the current event right away and starts the countdown of the next one.
     * */
    public void forceNext() {
        // Acts only while a countdown is in progress: the countdown is cancelled and its event, at
        // eventsDone - 1, executes at once instead of waiting for zero.
        if (eventsDone > 0 && runnable != null) {
            runnable.cancelIfStarted();
            runnable = null;
            GameEvent current = events[eventsDone - 1];
            current.onExecute();
        }

        if (eventsDone >= events.length) return;

        GameEvent event = events[eventsDone];

        startEvent(event, finishedEvent -> {
            finishedEvent.onExecute();

            if (eventsDone <= (events.length - 1)) {
                startNewEvent();
            }
        });
    }

    /**
     * Exposes the countdown value, so startEvent can scale it after the task is created and before
     * it is scheduled.
     */
    public abstract static class EventRunnable extends CraftiRunnable {
        public abstract int getTimer();
        public abstract void setTimer(int timer);
    }

    public GameEvent[] getEvents() {
        return this.events;
    }

    public int getEventsDone() {
        return this.eventsDone;
    }

    public int getUpdateLine() {
        return this.updateLine;
    }

    public boolean isForceStop() {
        return this.forceStop;
    }

    public EventRunnable getRunnable() {
        return this.runnable;
    }

    public void setEvents(GameEvent[] events) {
        this.events = events;
    }

    public void setEventsDone(int eventsDone) {
        this.eventsDone = eventsDone;
    }

    public void setUpdateLine(int updateLine) {
        this.updateLine = updateLine;
    }

    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    public void setRunnable(EventRunnable runnable) {
        this.runnable = runnable;
    }
}
