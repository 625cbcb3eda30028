/*
 * Describes this server instance; AbstractJavaPlugin reads its BungeeCord name for getBungeeName.
 */
package net.fenvolix.minigames.api.panda;

public interface PandaServerInfo {

    String getIp();

    int getPort();

    String getMapName();

    String getMapVoteName();

    String getGameType();

    String getServerType();

    String getBungeeCordName();
}
