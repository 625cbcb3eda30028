/*
 * Holds one team's recap entry: its id and two optional millisecond values. It is written as a
 * JSON object that leaves out whichever value is null.
 */
package net.fenvolix.minigames.core.recap;

import com.google.gson.JsonElement;

import java.util.UUID;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;

import org.jetbrains.annotations.NotNull;

public class RecapTeamData implements GsonSerializable {

    /**
     * Set by RecapData.getOrMake when the entry is created.
     */
    private UUID teamId;

    private Long timeAliveMs;

    private Long bedDestroyedAtMs;

    @NotNull
    @Override
    public JsonElement serialize() {
        return JsonBuilder.object()
                .add("teamId", getTeamId())
                .consume(b -> {
                    if (timeAliveMs != null) b.add("timeAliveMs", this.timeAliveMs);
                    if (bedDestroyedAtMs != null) b.add("bedDestroyedAtMs", bedDestroyedAtMs);
                }).build();
    }

    public UUID getTeamId() {
        return this.teamId;
    }

    public Long getTimeAliveMs() {
        return this.timeAliveMs;
    }

    public Long getBedDestroyedAtMs() {
        return this.bedDestroyedAtMs;
    }

    public void setTeamId(UUID teamId) {
        this.teamId = teamId;
    }

    public void setTimeAliveMs(Long timeAliveMs) {
        this.timeAliveMs = timeAliveMs;
    }

    public void setBedDestroyedAtMs(Long bedDestroyedAtMs) {
        this.bedDestroyedAtMs = bedDestroyedAtMs;
    }
}
