/*
 * Rewrites outgoing packets on one receiving player's channel so that disguised users appear under
 * their display names. Scoreboard objectives, scores, team entries and player-info profiles are
 * edited in place through reflected fields before super.write passes the packet on. For receivers
 * without admin.tabcomplete, tab-complete replies are also filtered: players the receiver cannot
 * see are hidden, and the real names of disguised users are swapped for their nicknames. The
 * reflected fields are resolved once and shared by all handlers.
 */
package net.fenvolix.minigames.core.nickname;

import com.mojang.authlib.GameProfile;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_8_R3.PacketPlayOutTabComplete;

import org.bukkit.entity.Player;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NickChannelHandler extends ChannelDuplexHandler {

	private final Player player;
	private final String nickName;
	private boolean allowSeeThrough = false;

	private static Field playerInfoAction;
	private static Field playerInfoData;
	private static Field gameProfile;
	private static Field scoreboardName;
	private static Field scoreboardNameTeam;
	private static Field scoreboardNameScore;
	private static Field tabComplete;

	static {
		// A failed field lookup is only printed, which leaves that static field null.
		try {
			playerInfoAction = PacketPlayOutPlayerInfo.class.getDeclaredField("a");
			playerInfoAction.setAccessible(true);

			playerInfoData = PacketPlayOutPlayerInfo.class.getDeclaredField("b");
			playerInfoData.setAccessible(true);

			scoreboardName = PacketPlayOutScoreboardObjective.class.getDeclaredField("b");
			scoreboardName.setAccessible(true);

			scoreboardNameScore = PacketPlayOutScoreboardScore.class.getDeclaredField("a");
			scoreboardNameScore.setAccessible(true);
			
			scoreboardNameTeam = PacketPlayOutScoreboardTeam.class.getDeclaredField("g");
			scoreboardNameTeam.setAccessible(true);

			gameProfile = PacketPlayOutPlayerInfo.PlayerInfoData.class.getDeclaredField("d");
			gameProfile.setAccessible(true);
			
			tabComplete = PacketPlayOutTabComplete.class.getDeclaredField("a");
			tabComplete.setAccessible(true);
			
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
	}

	public NickChannelHandler(Player player, String nickName) {
		this.player = player;
		this.nickName = nickName;
	}

	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		if (msg instanceof PacketPlayOutScoreboardObjective) {
			PacketPlayOutScoreboardObjective pack = (PacketPlayOutScoreboardObjective) msg;
			String objectiveName = String.valueOf(scoreboardName.get(pack));
			GameUser u = Users.getUser(objectiveName, GameUser.class);
			if (u != null && u.isDisguised())
				scoreboardName.set(pack, u.getDisplayName());
		}
		
		if (msg instanceof PacketPlayOutScoreboardScore) {
			PacketPlayOutScoreboardScore pack = (PacketPlayOutScoreboardScore) msg;
			String scoreName = String.valueOf(scoreboardNameScore.get(pack));
			GameUser u = Users.getUser(scoreName, GameUser.class);
			if (u != null && u.isDisguised())
				scoreboardNameScore.set(pack, u.getDisplayName());
		}
		
		if (msg instanceof PacketPlayOutScoreboardTeam) {
			PacketPlayOutScoreboardTeam pack = (PacketPlayOutScoreboardTeam) msg;
			// The team packet's own entry list is edited in place. A disguised user's real name is
			// replaced by their display name, except for the receiving player: that entry keeps
			// the real name, and the display name is added as well. These additions are collected
			// and appended after the loop, so the iterator never visits them.
			List<String> entries = (List<String>) scoreboardNameTeam.get(pack);
			List<String> namesToAdd = new ArrayList<>();
			ListIterator<String> iterator = entries.listIterator();
			while (iterator.hasNext()) {
				String entry = iterator.next();
				GameUser u = Users.getUser(entry, GameUser.class);
				if (u != null && u.isDisguised()) {
					if (player.equals(u.getPlayer())) {
						namesToAdd.add(u.getDisplayName());
						continue;
					}
					iterator.set(u.getDisplayName());
				}
			}
			entries.addAll(namesToAdd);
		}

		if ((msg instanceof PacketPlayOutPlayerInfo)) {
			PacketPlayOutPlayerInfo pack = (PacketPlayOutPlayerInfo) msg;
			// Only ADD_PLAYER actions have their profiles rewritten. Any failure is printed and
			// rethrown, so the packet is not written.
			if (playerInfoAction.get(pack) == PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER) {
				try {
					List<PacketPlayOutPlayerInfo.PlayerInfoData> bList = (List<PacketPlayOutPlayerInfo.PlayerInfoData>) playerInfoData.get(msg);
					for (PacketPlayOutPlayerInfo.PlayerInfoData data : bList) {
						GameProfile old = data.a();
						handle(old, data);
					}
				} catch (Throwable t) {
					t.printStackTrace();
					throw t;
				}
			}
		}
		if (msg instanceof PacketPlayOutTabComplete && !player.hasPermission("admin.tabcomplete")) {
			PacketPlayOutTabComplete pack = (PacketPlayOutTabComplete) msg;
			String[] buffer = (String[]) tabComplete.get(pack);
			List<String> buffers = new ArrayList<>(Arrays.asList(buffer));
		
			// The common prefix is computed from the suggestions before any are removed or added.
			String common = getTabCompleteCommon(buffers);
			
			for (GameUser user : Users.getUserList(GameUser.class)) {
				// Users the receiver cannot see lose their real name and, if they are disguised,
				// their nickname from the list.
				if (!player.canSee(user.getPlayer())) {
					buffers.remove(user.getName());
					
					if (user.isDisguised()) buffers.remove(user.getNickedName());
					continue;
				}
				
				if (user.isDisguised()) {
					String nick = user.getNickedName();
					// If the nickname equals the real name, the entry is left untouched.
					if (user.getName().equals(nick)) continue;
					buffers.remove(user.getName());
					
					// The nickname is added only if its lower-case form starts with the common
					// prefix and it is not already listed.
					if (nick.toLowerCase().startsWith(common) && !buffers.contains(nick)) buffers.add(nick);
				}
			}
			tabComplete.set(pack, buffers.toArray(new String[0]));
		}
		super.write(ctx, msg, promise);
	}
	
	// Returns the longest lower-case prefix shared by every suggestion, growing it one character
	// at a time from the first suggestion; the first character itself is not checked against the
	// others. For example, with Steve and steak, st and ste match both, stev fails on steak, so
	// ste is returned. An empty list returns a fixed string instead.
	private String getTabCompleteCommon(List<String> suggestions) {
		if (suggestions.size() <= 0) return "35345359abcdefghijklmopqrstuvwxyz94239325";
		
		String firstSuggestion = suggestions.get(0).toLowerCase();
		String common = firstSuggestion.substring(0, 1);
		
		for (int i = 1; i < firstSuggestion.length(); i++) {
			String nextLetter = common + firstSuggestion.substring(i, i + 1);
			for (String suggestion : suggestions)
			if (!suggestion.toLowerCase().startsWith(nextLetter)) return common;
			common = nextLetter;
		}
		return common;
	}

	// If the user owning this profile is disguised, replaces the entry's profile with a new one
	// that has the same UUID and the user's display name. Returns true when there is no profile or
	// no matching user, and false otherwise.
	private boolean handle(GameProfile old, PacketPlayOutPlayerInfo.PlayerInfoData data)
			throws IllegalArgumentException, IllegalAccessException {
		if (old == null) {
			return true;
		}

		GameUser user = Users.getUser(old.getId(), GameUser.class);
		if (user == null) {
			return true;
		}

		if (user.isDisguised()) {
			String name = user.getDisplayName();

			// copy of the profile under the display name, without skin textures
			GameProfile copiedProfile = new GameProfile(old.getId(), name);
			copiedProfile.getProperties().removeAll("textures");
			gameProfile.set(data, copiedProfile);
		}
		return false;
	}

	public Player getPlayer() {
		return player;
	}

	public String getNickName() {
		return nickName;
	}

	public boolean isAllowSeeThrough() {
		return allowSeeThrough;
	}
	
	public void setAllowSeeThrough(boolean allowSeeThrough) {
		this.allowSeeThrough = allowSeeThrough;
	}
}
