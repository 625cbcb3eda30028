/*
 * Static registry that lets any class reach the plugin's shared service objects without passing
 * them around. Each field starts null and holds whatever its setter last stored, so a getter
 * called before its matching setter returns null. Setting a field again replaces the instance for
 * every later caller. getMode is the one accessor with a fallback: it reports GType.LOBBY until a
 * CoreAPI has been set, then defers to that CoreAPI.
 */
package net.fenvolix.minigames.api;

import net.fenvolix.minigames.api.box.BoxAPI;
import net.fenvolix.minigames.api.cosmetic.CosmeticAPI;
import net.fenvolix.minigames.api.data.CoreAPI;
import net.fenvolix.minigames.api.database.DatabaseHandler;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.privategame.PrivateGameAPI;
import net.fenvolix.minigames.api.kit.KitAPI;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.queue.QueueAPI;
import net.fenvolix.minigames.api.reward.RewardAPI;
import net.fenvolix.minigames.api.stats.StatsHandler;
import net.fenvolix.minigames.api.talent.TalentAPI;
import net.fenvolix.minigames.api.user.UserHandler;
import net.fenvolix.minigames.api.violation.ViolationAPI;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The API util class for quick access of all the actions.
 */
public class API {

    /**
     * Also read by getMode, so whether this is null decides if the mode comes from the core or
     * from the lobby default.
     */
    private static CoreAPI coreAPI;
    /**
     * Bukkit plugin instance, null until setJavaPlugin runs; nothing here checks it before handing
     * it out.
     */
    private static org.bukkit.plugin.java.JavaPlugin javaPlugin;
    private static PandaAPI pandaAPI;
    private static DatabaseHandler databaseHandler;
    private static UserHandler userHandler;
    private static StatsHandler statsHandler;
    private static QueueAPI queueAPI;
    private static CosmeticAPI cosmeticAPI;
    private static KitAPI kitAPI;
    private static BoxAPI boxAPI;
    private static RewardAPI rewardAPI;
    private static TalentAPI talentAPI;
    private static ViolationAPI violationAPI;
    private static PrivateGameAPI privateGameAPI;

    /**
     * Example: before setCoreAPI runs, or after setCoreAPI(null), this returns GType.LOBBY. Once a
     * CoreAPI is set, its own getMode answer is returned unchanged, even if that answer is null.
     */
    public static Mode getMode() {
        if (coreAPI == null) {
            return GType.LOBBY;
        }

        return coreAPI.getMode();
    }

    public static CoreAPI getCoreAPI() {
        return coreAPI;
    }

    /**
     * Accepts null, which sends getMode back to the lobby fallback. The other setters accept null
     * too, and their getters then simply return null.
     */
    public static void setCoreAPI(CoreAPI pCoreAPI) {
        coreAPI = pCoreAPI;
    }

    public static org.bukkit.plugin.java.JavaPlugin getJavaPlugin() {
        return javaPlugin;
    }

    public static void setJavaPlugin(org.bukkit.plugin.java.JavaPlugin pJavaPlugin) {
        javaPlugin = pJavaPlugin;
    }

    public static PandaAPI getPandaAPI() {
        return pandaAPI;
    }

    public static void setPandaAPI(PandaAPI pPandaAPI) {
        pandaAPI = pPandaAPI;
    }

    public static DatabaseHandler getDatabaseHandler() {
        return databaseHandler;
    }

    public static void setDatabaseHandler(DatabaseHandler pDatabaseHandler) {
        databaseHandler = pDatabaseHandler;
    }

    public static UserHandler getUserHandler() {
        return userHandler;
    }

    public static void setUserHandler(UserHandler pUserHandler) {
        userHandler = pUserHandler;
    }

    public static StatsHandler getStatsHandler() {
        return statsHandler;
    }

    public static void setStatsHandler(StatsHandler pStatsHandler) {
        statsHandler = pStatsHandler;
    }

    public static QueueAPI getQueueAPI() {
        return queueAPI;
    }

    public static void setQueueAPI(QueueAPI pQueueAPI) {
        queueAPI = pQueueAPI;
    }

    public static CosmeticAPI getCosmeticAPI() {
        return cosmeticAPI;
    }

    public static void setCosmeticAPI(CosmeticAPI pCosmeticAPI) {
        cosmeticAPI = pCosmeticAPI;
    }

    public static KitAPI getKitAPI() {
        return kitAPI;
    }

    public static void setKitAPI(KitAPI pKitAPI) {
        kitAPI = pKitAPI;
    }

    public static BoxAPI getBoxAPI() {
        return boxAPI;
    }

    public static void setBoxAPI(BoxAPI pBoxAPI) {
        boxAPI = pBoxAPI;
    }

    public static RewardAPI getRewardAPI() {
        return rewardAPI;
    }

    public static void setRewardAPI(RewardAPI pRewardAPI) {
        rewardAPI = pRewardAPI;
    }

    public static TalentAPI getTalentAPI() {
        return talentAPI;
    }

    public static void setTalentAPI(TalentAPI pTalentAPI) {
        talentAPI = pTalentAPI;
    }

    public static ViolationAPI getViolationAPI() {
        return violationAPI;
    }

    public static void setViolationAPI(ViolationAPI pViolationAPI) {
        violationAPI = pViolationAPI;
    }

    public static PrivateGameAPI getPrivateGameAPI() {
        return privateGameAPI;
    }

    public static void setPrivateGameAPI(PrivateGameAPI pPrivateGameAPI) {
        privateGameAPI = pPrivateGameAPI;
    }
}
