/*
 * Handles /nick, letting eligible players disguise themselves with a chosen or random name, rank
 * and level. onUserCommand checks the lobby context and permission or rank, normalises the random
 * shortcuts, and passes the arguments to handleNickArgs. That method either opens a randomizer
 * menu or validates the name, checks that no other existing player owns it, and calls
 * finishDisguise. The menu and handleNickArgs share and mutate the same args array, and the menu's
 * Accept button feeds its generated NicknameData back through handleNickArgs. The constructor also
 * sets static styling fields, including the public PREFIX that NickAdminCommand uses, so PREFIX
 * stays null until a NickCommand is created.
 */
package net.fenvolix.minigames.core.nickname.command;

import java.util.Arrays;
import java.util.Random;

import net.fenvolix.minigames.api.menu.MenuUpdate;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.event.NicknameEvent;
import net.fenvolix.minigames.core.nickname.listener.NickListener;
import net.fenvolix.minigames.core.nickname.util.PlayerRefresher;
import net.fenvolix.minigames.core.nickname.util.RandomNickname;
import net.fenvolix.minigames.core.utils.ChatUtil;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.nick.NicknameData;
import net.fenvolix.minigames.util.rank.Rank;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;

public class NickCommand extends Command {
    /**
     * These static defaults are overwritten by the constructor on PIKA servers; being static, the
     * values written by the latest constructor call are seen by every instance and by the static
     * helpers.
     */
    private static String REROLL_LINE = "&a&lClick &7to generate new disguise";

    private static Material BUTTONS_MATERIAL = Material.STAINED_CLAY;

    private static String DASH = "&b \u258F&7 ";
    private static String NAME_COLOR = "&b&l";
    public static String PREFIX;

    /**
     * The clickable help page is built once per instance from whatever styling the static fields
     * hold at construction time.
     */
    private final TextComponent HELP;

    public NickCommand() {
        super("nick");
        setAliases(Arrays.asList("nickname", "nicknames"));
        setPermission(null);

        // The PIKA branch swaps material, reroll text, dash and colour before PREFIX and HELP are
        // built; building HELP before this branch would use the default styling.
        if (MinigameCore.getServerType() == ServerType.PIKA) {
            BUTTONS_MATERIAL = Material.STAINED_GLASS_PANE;
            REROLL_LINE = "&a\u25BA Click to generate new disguise";
            DASH = "&4 \u258F&7 ";
            NAME_COLOR = "&c&l";
            PREFIX = NAME_COLOR + "Nickname" + DASH;
        } else {
            PREFIX = NAME_COLOR + "Nickname &8" + "\u258F" + "&7 ";
        }

        HELP = new TextComponent(TextComponent.fromLegacyText(Utils.color("\n " + DASH + NAME_COLOR + "Nickname &fThe nickname help page")));

        TextComponent helpCmd = new TextComponent(Utils.color("\n " + DASH + "/nick help &8" + "\u25BA" + " &fDisplay this menu."));
        HELP.addExtra(helpCmd);

        TextComponent nickCmd = new TextComponent(Utils.color("\n " + DASH + "/nick"));
        TextComponent parameterNick = new TextComponent(Utils.color("&7 <nickname>"));
        parameterNick.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Name to be disguised as.\n\n" +
            "&7Type &f-random&7 or &f-r &7 for a\n&7 randomly generated nickname.\n\n&7Type &f*random&7 or &f*r &7 to\n&7 randomize all parameters.")).create()));
        nickCmd.addExtra(parameterNick);
        TextComponent parameterRank = new TextComponent(Utils.color(" &8[rank]"));
        parameterRank.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Rank to be disguised as, or\n&7 first letter for short." +
            "\n\n&7Type &frandom &7for a random\n&7 rank.\n\n&e\u258F &fThis is an optional parameter.")).create()));
        nickCmd.addExtra(parameterRank);
        TextComponent parameterLevel = new TextComponent(Utils.color(" &8[level]"));
        parameterLevel.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Level to be disguised as.\n\n" +
            "&7Type &frandom &7for a random\n&7 level.\n\n&e\u258F &fThis is an optional parameter.")).create()));
        nickCmd.addExtra(parameterLevel);
        nickCmd.addExtra(Utils.color(" &8\u25BA&f Disguise yourself."));
        // Clicking the /nick line puts "/nick " into the player's chat box instead of running it.
        nickCmd.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/nick "));
        HELP.addExtra(nickCmd);

        HELP.addExtra(Utils.color("\n " + DASH + "/unnick &8" + "\u25BA" + " &fRemove your disguise.\n"));
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Users that are not game users are ignored without a message.
        GameUser u = Users.getUser(user, GameUser.class);
        if (u == null) {
            return;
        }

        // A non-null team manager is taken to mean a game is running, where nicking is refused.
        if (MinigameCore.getTeamManager() != null) {
            u.msg(PREFIX + "This command can only be used in a game lobby.");
            return;
        }

        // Access needs either the nickname permission node or a rank of at least RANK_3.
        if (!canUse(u) && !u.getRank().isAtLeast(Rank.RANK_3)) {
            u.msg(PREFIX + "Only users with a " + Rank.RANK_3.getColor() + Rank.RANK_3.getName() + " &7can use the &6/nick &7command&7.");
            u.msg(" &8\u25BA &7Upgrade your rank today at &6&l" + MinigameCore.getServerType().getStore() + "&7.");
            return;
        }

        if (args.length == 0) {
            if (u.isDisguised()) {
                NickModule.getInstance().openNickStatus(u, u.getNickedName());
            } else {
                sendHelp(u);
            }

            return;
        }

        if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("-help") || args[0].equalsIgnoreCase("?")) {
            sendHelp(u);
            return;
        }

        // "-random" is matched ignoring case but "-r" only exactly; both become "-random" so later
        // code can test with equals. "*random" and "*r" replace the whole array, which discards
        // any typed rank and level and sets both to random.
        if (args[0].equalsIgnoreCase("-random") || args[0].equals("-r")) {
            args[0] = "-random";
        } else if (args[0].equalsIgnoreCase("*random") || args[0].equals("*r")) {
            args = new String[] {"-random", "random", "random"};
        }

        handleNickArgs(u, args, null);
    }

    private void handleNickArgs(GameUser u, String[] args, NicknameData data) {
        // The random path opens the menu without validating a name, because the name is generated
        // there.
        if (args[0].equals("-random")) {
            openNickRandomizer(u, args);
            return;
        }

        // Characters other than letters, digits and underscore are stripped before the length
        // check. For example, "Ab-c!d" becomes "Abcd" and passes, while "a!b" becomes "ab" and is
        // rejected as too short.
        args[0] = args[0].replaceAll("[^0-9a-zA-Z_]+", "");
        if (!NickCommand.isValidName(u, args[0])) {
            return;
        }

        // Data is non-null only when this call comes from the randomizer's Accept button; the
        // cleaned name is written back into it.
        if (data != null) {
            data.setNickName(args[0]);
        }

        // The lookup answers through a callback. A match on the player's own name is allowed, so a
        // player may nick as themselves.
        Users.getOfflineUser(args[0], globalUser -> {
            if (globalUser != null && !globalUser.getName().equalsIgnoreCase(u.getName())) {
                // A taken name from the randomizer reopens the menu with args[0] reset to
                // "-random", keeping the rank and level arguments.
                if (data != null) {
                    args[0] = "-random";
                    u.msg(NickCommand.PREFIX + "Unfortunately this nickname was already taken...");
                    openNickRandomizer(u, args);
                } else {
                    u.msg(NickCommand.PREFIX + "You cannot be disguised as an existing player.");
                }
            } else {
               finishDisguise(u, data == null ? NickCommand.getNickDataFor(u, args) : data);
            }
        });
    }

    private void openNickRandomizer(GameUser u, String[] args) {
        FenvolixMenu menu = new FenvolixMenu("Nickname Randomizer", 4);
        // The anonymous MenuUpdate holds the current data and the head item. Rerolls replace data
        // and rename the head, but the lore is built only once, so it keeps showing the initial
        // option choices.
        menu.setUpdateHandler(new MenuUpdate() {
            NicknameData data = NickCommand.getNickDataFor(u, args);
            final ItemBuilder head = new ItemBuilder(Material.SKULL_ITEM, 1, (byte)3)
                .setSkullOwnerNMS(u)
                .setName(ChatUtil.getChatDisplay(u, data))
                .addLoreLines("&7",
                    "&fOptions:",
                    "&7 Username &8- &erandom",
                    "&7 Rank &8- " + (args.length > 1 && NickCommand.isRandomArg(args[1]) ? "&erandom" : NickCommand.getRankDisplay(u, args)),
                    "&7 Level &8- " + (args.length > 2 && NickCommand.isRandomArg(args[2]) ? "&erandom" : data.getLevelColor().getColor() + NickCommand.getLevelFrom(u, args)),
                    "&7",
                    REROLL_LINE);

            @Override
            public void onUpdate() {
                // Layout of the four-row menu: Accept at slot 11, head at 13, Close at 15, Reroll
                // at 31.
                menu.addMenuClick(new ItemBuilder(BUTTONS_MATERIAL, 1, DyeColor.GREEN.getWoolData())
                    .setName("&a&lAccept"), (click -> {
                    // The generated name is copied into the shared args, and handleNickArgs then
                    // repeats the length, lobby-duplicate and existing-player checks. The sound
                    // and inventory close happen whether or not those checks pass.
                    args[0] = data.getNickName();
                    handleNickArgs(u, args, data);
                    u.playSound(Sound.VILLAGER_YES);
                    u.closeInventory();
                }), 11);

                // Clicking the head rerolls exactly like the Reroll button.
                menu.addMenuClick(head,(click -> {
                    data = NickCommand.getNickDataFor(u, args);
                    head.setName(ChatUtil.getChatDisplay(u, data));
                    menu.update();
                    u.playSound(Sound.CLICK);
                }), 13);

                menu.addMenuClick(new ItemBuilder(BUTTONS_MATERIAL, 1, DyeColor.ORANGE.getWoolData())
                    .setName("&6&lReroll"), (click -> {
                    data = NickCommand.getNickDataFor(u, args);
                    head.setName(ChatUtil.getChatDisplay(u, data));
                    menu.update();
                    u.playSound(Sound.CLICK);
                }), 31);

                menu.addMenuClick(new ItemBuilder(BUTTONS_MATERIAL, 1, DyeColor.RED.getWoolData())
                    .setName("&c&lClose"), (click -> {
                    u.closeInventory();
                }), 15);
            }
        });

        menu.openMenu(u);
    }

    private void finishDisguise(GameUser u, NicknameData data) {
        // All disguise state is set on the user before the NicknameEvent is fired, so listeners
        // reading the user see the new disguise.
        u.setNickData(data);
        String name = data.getNickName();
        u.setDisguised(true);
        u.setOriginNickName(name);

        NickModule.getInstance().logNickNameChange(u, u.getName(), u.getNickedName(), u.getName());
        Bukkit.getServer().getPluginManager().callEvent(new NicknameEvent(u));

        // Disguise Player
        NickModule.getInstance().openNickStatus(u, name);
        NickModule.getInstance().getDisguiseManager().disguise(u.getPlayer(), name);

        // Messages
        u.playSound(Sound.ORB_PICKUP);
        u.msg("",
            PREFIX + "You have been disguised as: " + ChatUtil.getChatDisplay(u, data),
            "");

        // The player refresh comes last, after the disguise manager has applied the name.
        PlayerRefresher.refresh(u.getPlayer(), true);
    }

    /**
     * Each call builds a fresh object, so every reroll draws a new random name and, when
     * requested, a new random level.
     */
    private static NicknameData getNickDataFor(GameUser u, String[] args) {
        NicknameData data = new NicknameData();
        if (args[0].equals("-random")) {
            data.setNickName(RandomNickname.get());
        } else {
            data.setNickName(args[0]);
        }

        data.setLevel(getLevelFrom(u, args));
        data.setRank(getRankFrom(u, args));
        // The level colour is derived from the chosen level, not the player's real one.
        data.setLevelColor(u.getLevelColorFor(data.getLevel(), u.getLevelColor()));
        return data;
    }


    /**
     * A missing rank or RANK_0 is shown as a plain "Player".
     */
    private static String getRankDisplay(GameUser u, String[] args) {
        Rank r = getRankFrom(u, args);
        if (r != Rank.RANK_0 && r != null) {
            return r.getDisplayname();
        }

        return "&7Player";
    }

    private static int getLevelFrom(GameUser u, String[] args) {
        if (args.length > 2) {
            if (isRandomArg(args[2])) {
                // Random.nextInt(bound) returns 0 to bound-1, so the result spans 1 to the games
                // level; a level of 25 gives 1–25. The games level must be at least 1, since
                // nextInt rejects a non-positive bound.
                return 1 + new Random().nextInt(u.getGamesLevel());
            } else if (isValidLevel(u, args[2])) {
                // An explicit level must pass isValidLevel, so a player at level 25 typing "40" or
                // "abc" falls back to 25.
                return Integer.parseInt(args[2]);
            }
        }

        return u.getGamesLevel();
    }

    /**
     * A missing or invalid rank argument yields RANK_0.
     */
    private static Rank getRankFrom(GameUser u, String[] args) {
        if (args.length > 1 && isValidRank(u, args[1])) {
            return Rank.fromName(args[1], u.getRank());
        }

        return Rank.RANK_0;
    }

    private static boolean isValidName(GameUser u, String name) {
        // Accepted lengths are 3 to 16 characters inclusive, measured after stripping.
        if (name.length() > 16) {
            u.msg(PREFIX + "Your nickname can only be 16 characters long.");
            return false;
        }

        if (name.length() < 3) {
            u.msg(PREFIX + "Your nickname must be at least 3 characters long.");
            return false;
        }

        // The same-lobby duplicate check is skipped when the name equals the player's own name,
        // ignoring case.
        if (NickListener.isDuplicate(name) && !name.equalsIgnoreCase(u.getName())) {
            u.msg(PREFIX + "Your nickname has been taken by someone in this lobby.");
            return false;
        }

        return true;
    }

    /**
     * A rank is accepted only if its id does not exceed the player's own rank id; names that make
     * Rank.fromName throw IllegalArgumentException count as invalid.
     */
    private static boolean isValidRank(GameUser u, String r) {
        try {
            Rank rank = Rank.fromName(r, u.getRank());
            return u.getRank() != null && u.getRank().getId() >= rank.getId();
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    private static boolean isRandomArg(String argument) {
        // "-" and "*" are accepted as short forms of "random", in any case.
        return argument.equalsIgnoreCase("random") || argument.equalsIgnoreCase("-") || argument.equalsIgnoreCase("*");
    }

    private static boolean isValidLevel(GameUser u, String lvl) {
        try {
            int level = Integer.parseInt(lvl);
            // The range is inclusive, and non-numeric input counts as invalid.
            return level >= 1 && level <= u.getGamesLevel();
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private void sendHelp(User u) {
        u.sendMessage(HELP);
    }

    private static boolean canUse(GameUser user) {
        return user.hasPermission("fenvolix.games.nickname");
    }
}
