/*
 * Tracks one player's daily voting streak: the current streak, a running total, the last vote time
 * in epoch milliseconds, and which streak thresholds have already had their rewards claimed.
 * handleStreak moves this state forward at most once per local calendar day. It uses isSameDay to
 * ignore repeat votes, and uses isVoteOnTime's 48-hour window to choose between adding to the
 * streak and restarting it at 1. The shared Gson instance and Type here are what VoteUser uses to
 * convert this state to and from JSON.
 */
package net.fenvolix.minigames.core.vote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import net.fenvolix.minigames.api.cosmetic.Cosmetic;

@Data
public class VoteData {

    private int streak;
    private long totalStreak;
    private long lastVote;

    private List<Integer> claimedStreaks = new ArrayList<>();

    public boolean isVoteOnTime() {
        // A lastVote of zero or less means no vote is recorded, so it counts as on time and a
        // first vote adds to the streak instead of resetting it.
        if (lastVote <= 0) return true;
        long now = System.currentTimeMillis();
        // The window runs 48 hours from the last vote; a vote at noon on day 1 stays on time until
        // noon on day 3.
        return now <= lastVote + TimeUnit.HOURS.toMillis(48);
    }

    public boolean canClaimStreak(int streak) {
        if (claimedStreaks.contains(streak)) return false;
        return this.streak >= streak;
    }

    public int handleStreak() {
        // A second vote on the same local date returns the streak unchanged and leaves lastVote
        // untouched.
        if (isSameDay()) return streak;

        // This must be read before lastVote is overwritten; read afterwards, it would always be
        // true.
        boolean onTime = this.isVoteOnTime();
        this.lastVote = System.currentTimeMillis();

        if (!onTime) {
            // A missed window restarts both counters at 1 because this vote itself counts, and
            // drops every claimed threshold.
            this.streak = 1;
            this.totalStreak = 1;
            this.claimedStreaks.clear();
            return 1;
        }

        this.streak++;
        this.totalStreak++;
        return this.streak;
    }

    public boolean isSameDay() {
        if (lastVote <= 0) return false;

        // Dates are compared in the JVM default time zone, so votes at 23:59 and 00:01 count as
        // different days.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime then = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastVote),
                TimeZone.getDefault().toZoneId());

        return now.toLocalDate().equals(then.toLocalDate());
    }

    /**
     * Both counters go to 0, not 1, and lastVote is kept.
     */
    public void resetStreak() {
        this.streak = 0;
        this.totalStreak = 0;
        this.claimedStreaks.clear();
    }

    public static final Type VOTES_TYPE = new TypeToken<Map<Cosmetic, Long>>() {
    }.getType();
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(VOTES_TYPE, new VoteDataTypeAdapter())
            .create();
}
