/*
 * Static access point for parkour: it holds the ParkourAPI that ParkourUser's default methods
 * forward to, and a Gson that handles ParkourData through ParkourMapTypeAdapter.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import lombok.Getter;

public class ParkourHandler {

    @Getter
    private static ParkourAPI parkourAPI;

    /**
     * Must run before any ParkourUser start, stop or checkpoint call, since those use
     * getParkourAPI() without a null check.
     */
    public static void setParkourAPI(ParkourAPI parkourAPIImpl) {
        parkourAPI = parkourAPIImpl;
    }

    public static final Type PARKOUR_DATA_TYPE = new TypeToken<ParkourData>() {
    }.getType();

    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(PARKOUR_DATA_TYPE, new ParkourMapTypeAdapter())
            .create();

}
