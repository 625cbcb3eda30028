package net.fenvolix.minigames.core.missions.data;

/**
 * Represents how many times a job needs to get done.
 */
public class MissionRequirement {

    // Job and needed value
    private MissionJob job;
    /**
     * In a Mission this is the target count. In a MissionProgress the same class holds the count
     * reached so far.
     */
    private int value;

    // Jobs that will reset every game
    // For example kill 2 players in 1 game
    private boolean oneGame;

    // Time in millis
    private Long time;

    /**
     * Defaults to a requirement that is not reset each game.
     */
    public MissionRequirement(MissionJob job, int value) {
        this(job, value, false);
    }

    public MissionRequirement(MissionJob job, int value, boolean oneGame) {
        this.job = job;
        this.value = value;
        this.oneGame = oneGame;
    }

    /**
     * Returns the count reached for this requirement's job, or 0 when the progress has no entry
     * for it.
     */
    public int getCurrentValue(MissionProgress missionProgress) {
        return missionProgress.getProgress(this.getJob());
    }

    public MissionJob getJob() {
        return this.job;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isOneGame() {
        return this.oneGame;
    }

    public Long getTime() {
        return this.time;
    }

    public void setJob(MissionJob job) {
        this.job = job;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setOneGame(boolean oneGame) {
        this.oneGame = oneGame;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
