/*
 * Builds random, player-style nicknames of 4 to 16 characters from the word lists below. get()
 * rolls which generator to use: a random character string, a name-based nick, a letter-swapped
 * nick, or a compound of adjectives, nouns, names and prefixes. It may then apply one
 * post-processing step, and finally checks the length, cutting overlong results to 16 characters
 * and rolling again when the result is too short. All state is static: the arrays are tables
 * picked uniformly by index, so repeated entries come up more often. Randomness comes from one
 * shared Random plus a fresh Random that several helpers create per call.
 */
package net.fenvolix.minigames.core.nickname.util;

import java.util.Random;

public class RandomNickname {

    public static String get() {
        String result;
        // Rolls 0 or 1 of 100 (2%) give a random character string. Otherwise a coin flip splits
        // the rest: on one side a third (random(6) of 0 or 1) goes to getNameNick and the
        // remainder to getAltLetterNick, and the other side goes to getCompoundNick.
        int roll = random(100);
        if (roll < 2) {
            result = getRandomString();
        } else if (random.nextBoolean()) {
            if (random(6) < 2) {
                result = getNameNick();
            } else {
                result = getAltLetterNick();
            }
        } else {
            result = getCompoundNick();
        }

        // POST PROC
        int postRoll = random(50);
        if (postRoll > 47) {
            result = addRandomDupeLetter(result);
        } else if (random(100) > 91) {
            result = replaceLetterWithAlt(result);
        } else if (random(5) == 2) {
            result = result.toLowerCase();
        }

        // VALIDATION
        if (isValidNick(result)) {
            return result;
        } else {
            if (result.length() > 16) {
                return result.substring(0, 16);
            }
            return get();
        }
    }

    /**
     * Shared generator for get() and some helpers; random(), random(int), getRandomDigit and
     * getRandomString's length create a new Random on each call instead.
     */
    private static final Random random = new Random();

    /**
     * Lowercase names picked uniformly through getRandomName; a duplicate such as "zack" is twice
     * as likely as a single entry.
     */
    private static final String[] names = new String[]{
            "andrew", "steev", "steve", "barry", "bob", "bobby", "george", "gosha",
            "gohan", "goshan", "hannah", "pavel", "danil", "dani", "lenny", "lonie",
            "polina",
            "vanya", "lesha", "rosaline", "rosy", "vlad", "vladymir", "alfred", "donald",
            "alan", "man",
            "gerry", "harry", "ahmad", "joline", "stanley", "alex", "ahmed", "josh", "drew",
            "carson",
            "brian", "mack", "gordon", "emil", "tim", "lauren", "adrian", "jack", "sally",
            "piter",
            "james", "jared", "jackson", "daniel", "john", "kate", "victor", "king",
            "oscar",
            "rodger", "leo", "leonard", "luis", "python", "monty", "dawe", "notch", "jeb",
            "doge", "zack",
            "zak", "vector", "frost", "evan", "taylor", "connan", "muhammad", "stan", "joe",
            "kevin",
            "chad", "steven", "josef", "jeff", "dora", "rene", "jarett", "dwain", "nick",
            "jan",
            "marsy", "joy", "josefina", "cris", "brady", "laurel", "milan", "milo", "sasha",
            "liza",
            "rocky", "jamal", "morgan", "eva", "chan", "opal", "pete", "peter", "sadie",
            "susie",
            "rod", "noah", "michale", "francis", "antone", "elise", "flossie", "hugo",
            "tami",
            "jim", "zack", "jeffrey", "mia", "laura", "sue", "derek", "denny", "abby", "aline",
            "ron",
            "pam", "tracy", "stevie", "grace", "sam", "jenny", "bernie", "penny", "pauline",
            "clint",
            "morris", "casey", "maria", "max", "adam", "anna", "stefan", "dima", "vitaliy",
            "brain",
            "ann", "thomas", "tom", "garfield", "ohio", "york", "ivan", "kirito", "asuna",
            "shu",
            "chen", "zhen", "tsu", "rados", "horus"
    };
    /**
     * Lowercase nouns; repeated words like "chest" weight the uniform pick.
     */
    private static final String[] nouns = new String[]{
            "stream", "stop", "shade", "shame", "scale", "shape", "grizzly", "flag", "strip",
            "risk",
            "impostor", "ash", "galaxy", "meme", "floor", "thorn", "burger", "chest", "sword",
            "night",
            "aim", "telly", "love", "movie", "map", "shirt", "owen", "skill", "union", "knight",
            "gamer",
            "creeper", "zomby", "zombie", "skelet", "skeleton", "wither", "chicken", "simp",
            "lotus",
            "line", "sight", "crypt", "noob", "freak", "bear", "fear", "kamikaze", "fish",
            "villager",
            "troll", "potato", "media", "youtube", "dragon", "dev", "snake", "static",
            "stasis",
            "toronto", "demon", "devil", "event", "steak", "oven", "disk", "debt", "pie",
            "beer",
            "music", "idea", "lizard", "yoshi", "pokemon", "pika", "pikachu", "trip", "trump",
            "dump",
            "call", "java", "plays", "playz", "hacker", "hecker", "void", "dream", "wizard",
            "entity",
            "venom", "energy", "device", "power", "virus", "cheek", "town", "player", "plate",
            "place",
            "date", "day", "maid", "loaf", "cap", "bell", "pot", "boss", "head", "dome",
            "stick",
            "cane", "rod", "arm", "staff", "wand", "pen", "crumb", "bread", "meat", "food",
            "cash",
            "blame", "blaze", "rock", "lock", "tick", "magnet", "camera", "honey", "world",
            "drama",
            "dealer", "theory", "salad", "guest", "method", "cookie", "volume", "lady", "throat",
            "ladder",
            "series", "church", "ratio", "memory", "engine", "aspect", "dirt", "owner", "phone",
            "bird",
            "cat", "dog", "hamster", "furry", "fury", "pig", "cow", "sir", "system", "chest",
            "vortex",
            "vox", "wok", "plant", "tree", "mouse", "owl", "emoji", "lag", "discord", "nitro",
            "wumpus",
            "pine", "pacman", "fool", "smile", "slime", "key", "coco", "bitcoin", "bit", "anime",
            "coin",
            "jazz", "face", "bridge", "axolotl", "warden", "duck", "dodo", "doodoo", "totoro",
            "stack",
            "drone", "clone", "battery", "golem", "acid", "bucket", "daisy", "advantage",
            "accent",
            "advice",
            "agony", "aid", "air", "alert", "ally", "anchor", "angel", "anger", "apple",
            "apricot",
            "arc", "artist", "athlete", "author", "bag", "bug", "ball", "band", "ban", "bank",
            "bait",
            "bat", "bath", "bass", "beef", "beet", "bed", "beach", "beam", "berry", "birch",
            "blade",
            "blast", "boom", "border", "order", "boat", "bone", "book", "box", "brick", "brush",
            "burn",
            "burden", "bulb", "butter", "buzz", "cab", "cabbage", "cable", "cage", "cake",
            "camel",
            "canvas", "can", "car", "carbon", "cape", "carpet", "cargo", "carrot", "cart",
            "cave",
            "cell", "chair", "chalk", "champ", "camp", "cherry", "cheese", "chip", "choice",
            "chronic",
            "cipher", "circus", "city", "claw", "clay", "cliff", "clover", "coach", "coal",
            "cod",
            "roach", "coil", "code", "compass", "console", "content", "contrast", "contract",
            "control",
            "cough", "copper", "core", "comrade", "crew", "cube", "block",
    };
    /**
     * Lowercase adjectives; getNameNick prepends them as they are, while the compound generators
     * capitalize them.
     */
    private static final String[] adjectives = new String[]{
            "custom", "cringe", "crafted", "creative", "crazy", "tough", "cotton", "shifted",
            "cosy",
            "confused", "conclusive", "comedic", "comic", "cold", "closet", "civil", "chill",
            "cheap",
            "chalk", "certain", "carbon", "bulky", "brief", "blown", "blank", "bitter", "basic",
            "bare",
            "banned", "atomic", "alone", "adjusted", "actual", "adequate", "strong", "best",
            "shady",
            "locked", "rotten", "spicy", "clumsy", "standing", "leather", "netherite",
            "proud",
            "funky", "helpless", "cool", "wooden", "diamond", "golden", "polar", "solar", "epic",
            "brutal", "fair", "unfair", "blind", "sarcastic", "sussy", "sassy", "cheeky",
            "sacred",
            "typical", "scary", "hollow", "big", "damn", "damned", "lunar", "creepy", "dark",
            "light",
            "smart", "solid", "early", "clear", "cute", "soggy", "best", "marine", "orange",
            "gray",
            "blue", "yellow", "red", "aqua", "pink", "green", "super", "lousy", "lovely",
            "magic",
            "spooky", "thirsty", "wild", "pretty", "sharp", "square", "strange", "homeless",
            "skinny",
            "depressed", "hot", "icey", "sad", "swag", "godly", "angry", "versed", "cultured",
            "tricky",
            "flashy", "sneaky", "wise", "enchanted", "healthy", "gifted", "harsh", "salty",
            "itchy",
            "cruel", "trashy", "tactical", "bald", "bold", "agile", "corny", "wacky", "chilly",
            "neat",
            "greedy", "spiky", "spicy", "groovy", "tired", "bizarre", "violet", "private",
            "high",
            "mad", "dull", "dumpf", "hateful", "glossy", "sleepy", "ancient", "lean", "swift",
            "null",
            "rough", "wild", "lucky", "supreme", "lame", "calm", "ill", "clever", "stupid",
            "dumb",
            "brave", "wide", "dry", "pro", "dirty", "toxic", "late", "pale", "daily",
    };
    /**
     * Read only in getCompoundNick's cringify branch, where a coin flip sets it against the
     * adjectives. Unlike the other lists it mixes case and digits, and capitalize only touches the
     * first character, e.g. "kayZee" becomes "KayZee".
     */
    private static final String[] youtubers = new String[]{
            "cookie", "sahvi", "techno", "dream", "specular", "burrito", "scotteh", "purpled",
            "manhal",
            "gamerboy", "zyph", "infernally", "fiizy", "bedless", "skeppy", "chazm", "bombies",
            "wallibear", "walibear", "wolibear", "george", "hannah", "sapnap", "antfrost",
            "grian",
            "mumbo", "enderman", "herobrine", "doogile", "sammy", "pearl", "voxel", "geo",
            "mouse",
            "glimpse", "hermit", "hermitcraft", "a6d", "halo", "apexay", "carson", "craft",
            "ssanti",
            "salti", "youtube", "twitch", "calvin", "cxlvxn", "teddy", "telly", "chaz", "chazm",
            "fire", "volcano", "fuzion", "grass", "huahwi", "spark", "sparkton", "kayZee", "zoid",
            "sk1er", "ssundee", "wilbur", "innit", "wynn", "zylenox", "vers", "stimp", "stimpy",
            "marcel", "zyphon"
    };

    /**
     * Prepended unchanged before a capitalized word; single letters and "oh" are listed several
     * times, so they come up far more often than one-off entries.
     */
    private static final String[] prefixes = new String[]{
            "x", "x", "x", "x", "q", "q", "q", "q", "u", "u", "u", "u", "o", "o", "o", "o",
            "i", "i", "i", "i", "its", "Its", "Itz", "itz", "oh", "oh", "oh", "oh", "oh",
            "Oh", "Oh", "Oh", "Oh", "uwu", "UwU", "owo", "OwO", "a", "a", "a", "a", "the", "just",
            "xd", "YT_", "YT", "TTV_", "TTV", "GG", "M7", "M1", "M16", "_", "A60", "A70",
            "A90", "AK", "my", "obv", "obv", "obv", "obv",
    };

    /**
     * String.format patterns with one %s slot, filled by cringify; exact duplicates raise a
     * pattern's odds. Example: "xXx%sxXx" with "Bob" gives "xXxBobxXx".
     */
    private static final String[] cringe = new String[]{
            "xXx%sxXx",
            "xxx%sxxx",
            "XxX%sXxX",

            "x%sx",
            "xx%sxx",

            "z%sz",
            "zz%szz",
            "zZ%sZz",

            "o%s_",
            "o%sz",
            "%sz",
            "%sz_",
            "%szz",
            "oh%s_",
            "oh%s__",
            "Oh%s_",
            "Oh%s__",
            "Oh%sz",

            "q%s_",
            "q%s__",

            "%s_PvP",
            "%sPvP",
            "%sPvP",
            "PvP_%s",
            "PvP%s",
            "PvP%s",

            "x%s_",
            "x%s__",
            "z%s_",
            "z%s__",

            "i%s_",
            "i%s__",

            "the%s_",
            "the%s__",
            "a%s_",
            "a%s__",

            "%s_UwU",
            "%sUwU",
            "_%sUwU",
            "%sOwO",
            "%s_OwO",
            "_%sOwO",

            "Its%sPlayzXd",
            "Its%sPlayz",

            "i%sPlays_",
            "%sPlays_",

            "Just_%s",
            "Just%s_",
            "Just%s__",

            "%sPlayz",
            "%sPlays",
            "%sPlays_",
            "%sPlays__",
            "%s14",
            "%s2008",

            "%sGaming",
            "%sGaming_",
            "%sGaming__",
            "Itz%sGaming",
            "Itz%sGaming_",
            "Its%sGaming__",

            "Itz%sPlays",
            "Itz%sPlays__",

            "%sNotFound",
            "%sWasFound",

            "Iam%s",
            "%sIsPro",
            "%sIsGod",
            "%sIsCool",
            "%sIsCool_",
            "%sIsCool__",
            "%sIsBad",

            "%sYT",
            "%sYT",
            "%sYT",
            "%s_YT",
            "%s_YT",
            "%s__YT",

            "%sTTV",
            "%s_TTV",
            "%s__TTV",

            "%sCringe",

            "_%s_",
            "_%s_",
            "_%s_",
            "__%s__",
            "__%s__",

            "%s__",
            "%s_",
            "_%s",
            "__%s",
            "__%s__",

            "%sxD",
            "%sxd",
            "%sxd",
            "%sxdd",

            "%sXD",
            "%sXD",

            "obv%s",
            "obv%s",
            "obv%s_"
    };

    /**
     * Alphabet for getRandomString: lowercase letters and digits occur twice and the underscore
     * three times, against once for uppercase letters, so the uniform pick favours them.
     */
    private static final char[] chars =
            "1234567890_qwertyuiopasdfghjklzxcvbnm_QWERTYUIOPASDFGHJKLZXCVBNM_qwertyuiopasdfghjklzxcvbnm_1234567890".toCharArray();

    // should generate nick from random charset
    private static String getRandomString() {
        // 5 plus 0..10, so 5 to 15 characters, inside the valid range before any post-processing.
        int length = 5 + new Random().nextInt(11);
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < length; i++) {
            result.append(chars[random.nextInt(chars.length)]);
        }

        return result.toString();
    }

    private static String getRandomCringe() {
        return cringe[random.nextInt(cringe.length)];
    }

    /**
     * The wrapped word can exceed 16 characters; get() then truncates it.
     */
    private static String cringify(String name) {
        return String.format(getRandomCringe(), name);
    }

    private static String getRandomYt() {
        return youtubers[random.nextInt(youtubers.length)];
    }

    // check possibility to replace letter with alternative
    private static boolean isReplaceableWithAlt(String name) {
        // Only lowercase vowels count, matching the letters replaceLetterWithAlt targets; true
        // does not mean every roll changes the word, since each case looks for one vowel.
        return name.contains("a") || name.contains("o") || name.contains("e") || name.contains("i") || name.contains("u");
    }

    /**
     * Twelve cases; 0 and 1 (o to x) and 2 and 9 (a to q) each own two rolls, so they are twice as
     * likely. String.replace swaps every occurrence, e.g. case 8 turns "zoo" into "z00"; if the
     * vowel is absent the name comes back unchanged.
     */
    private static String replaceLetterWithAlt(String name) {
        int randomint = random(12);
        switch (randomint) {
            case 0: case 1: return name.replace('o', 'x');
            case 2: case 9: return name.replace('a', 'q');
            case 3: return name.replace('i', '1');
            case 4: return name.replace('a', '4');
            case 5: return name.replace('a', 'x');
            case 6: return name.replace('e', 'x');
            case 7: return name.replace('e', '3');
            case 8: return name.replace('o', '0');
            case 10: return name.replace('u', 'v');
            default: return name.replace('i', 'x');
        }
    }

    // adds a duplicate letter into random position
    private static String addRandomDupeLetter(String name) {
        // pos runs 1..length and the two substrings overlap on the character at pos - 1, which
        // therefore appears twice: "steve" with pos 3 gives "ste" + "eve" = "steeve". An empty
        // name makes nextInt throw.
        int pos = random.nextInt(name.length()) + 1;
        return name.substring(0, pos) + name.substring(pos - 1);
    }

    // capitalize non random / non strict style
    private static String capitalize(String name) {
        // Only the first character is uppercased; an empty name would throw from charAt.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Half the time only the first letter is uppercased; otherwise 2 of 5 rolls give all
     * uppercase, a third of the rest give all lowercase, and the remaining cases return the name
     * as given.
     */
    private static String randomlyCapitalize(String name) {
        if (random()) { // this is completely random and might not have effect on it
            return capitalize(name);
        } else {
            int caseRoll = random(5);
            if (caseRoll < 2) {
                return name.toUpperCase();
            } else if (random(6) < 2) {
                return name.toLowerCase();
            }
        }

        return name;
    }

    private static String getDigitString() {
        return getDigitString(1, 2);
    }

    // gets min and max number of digits in string, random inclusive
    // @param min count of digits, cannot be bigger than max
    // @param max count of digits
    private static String getDigitString(int min, int max) {
        // A min above max is clamped to max, so the length is then exactly max.
        if (min > max) {
            min = max;
        }

        // nextInt(max - min + 1) + min yields min..max inclusive; for (1, 2) that is 1 or 2
        // digits.
        int length = random.nextInt(max - min + 1) + min;
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < length; i++) {
            result.append(getRandomDigit());
        }

        // Rolls 36..39 of 40 (one in ten) turn every digit into an underscore, e.g. "42" becomes
        // "__".
        int roll = random(40);
        if (roll > 35) {
            return result.toString().replaceAll("[0-9]", "_");
        }

        return result.toString();
    }

    private static int getRandomDigit() {
        // The remainder of 0..9999 by 10, giving a single digit 0..9.
        return new Random().nextInt(10000) % 10;
    }

    private static boolean isValidNick(String name) {
        // Accepts 4 to 16 characters; get() uses it to choose between returning, truncating and
        // rolling again.
        return name.length() > 3 && name.length() <= 16;
    }

    private static String getRandomPrefix() {
        return prefixes[random(prefixes.length)];
    }

    private static String getCringyEnding() {
        // A count plus suffix, e.g. "37CPS" from random(50) or "144FPS" from random(256).
        return random() ? random(50) + "CPS" : random(256) + "FPS";
    }

    private static String getRandomNoun() {
        return nouns[random(nouns.length)];
    }

    private static String getRandomAdjective() {
        return adjectives[random(adjectives.length)];
    }

    private static String getRandomName() {
        return names[random(names.length)];
    }

    /**
     * Each call builds a fresh Random rather than using the shared field.
     */
    private static boolean random() {
        return new Random().nextBoolean();
    }

    private static int random(int bound) {
        return new Random().nextInt(bound);
    }

    private static String getCompoundNick() {
        // rnd above 30 (69 of 100) wraps one capitalized word in a cringe pattern. The inner
        // choice rolls random(30) twice independently: under 7 on the first gives a name, else
        // under 10 on the second gives a noun, else a coin picks a youtubers entry or an
        // adjective.
        int rnd = random(100);
        if (rnd > 30) {
            return cringify(
                    capitalize(
                            random(30) < 7 ? getRandomName() : random(30) < 10 ? getRandomNoun() :
                                    (random() ? getRandomYt() : getRandomAdjective())));
        }

        // Each later branch only sees rolls the earlier ones let through; here 9 of 100 give
        // prefix, capitalized adjective and capitalized noun or name, e.g. "obv" + "Salty" +
        // "Burger".
        if (random(100) > 90) {
            return getRandomPrefix() + capitalize(getRandomAdjective()) + capitalize(random() ? getRandomNoun() : getRandomName());
        }

        // Another 9 of 100 give name + "The" + noun, e.g. "BobTheBurger", lowercased whole half
        // the time; otherwise 30 of 50 rolls return a plain adjective-noun pair.
        if (random(100) > 90) {
            String temp = capitalize(getRandomName()) + "The" + capitalize(getRandomNoun());
            if (random()) {
                return temp;
            }
            return temp.toLowerCase();
        } else if (random(50) < 30) {
            return capitalize(getRandomAdjective()) + capitalize(getRandomNoun());
        }

        // Two coin flips both true (one in four) pass a capitalized adjective and name or noun
        // through cringify; the other three quarters build prefix plus adjective by hand.
        if (random() && random()) {
            return cringify(capitalize(getRandomAdjective()) + capitalize(random() ? getRandomName() : getRandomNoun()));
        } else {
            String result = getRandomPrefix() + capitalize(getRandomAdjective());

            if (random(100) > 91) {
                result += "_";
            }

            String copy = result;
            result += capitalize(getRandomName());

            // A name that brings the total above 15 is dropped, keeping prefix and adjective only;
            // when the name is kept, the single character appended below leaves at most 16. That
            // ending is a digit one time in four, otherwise an underscore.
            if (result.length() > 15) {
                result = copy;
            }

            if (random() && random()) {
                result += getRandomDigit();
            } else {
                result += "_";
            }

            return result;
        }
    }

    private static String getAltLetterNick() {
        if (random()) {
            while (true) {
                String result;
                if (random()) {
                    result = getRandomNoun();
                } else if (random(3) == 1) {
                    result = getRandomName();
                } else {
                    result = getRandomAdjective();
                }

                // Words under 4 characters or without a lowercase vowel send the outer loop round
                // for a new word.
                if (result.length() < 4 || !isReplaceableWithAlt(result)) {
                    continue;
                }

                // The do-while tries the swap up to 51 times (attempts 0 through 50) and returns
                // on the first that changes the word; if none does, the outer while picks a new
                // word. Example: "stream" with case 7 becomes "str3am", perhaps "Str3am", then
                // "Str3am_" or "_Str3am".
                int attempts = 0;
                do {
                    String copy = replaceLetterWithAlt(result);
                    if (!copy.equals(result)) {
                        copy = randomlyCapitalize(copy);
                        if (random()) {
                            return copy + "_";
                        } else {
                            return "_" + copy;
                        }
                    }
                } while (attempts++ < 50);
            }
        } else {
            // Capitalized adjective and name, followed by 1 or 2 digits (1/2), "_" (1/4) or "__"
            // (1/8), or else prefixed with "_" (1/8).
            String result = capitalize(getRandomAdjective()) + capitalize(getRandomName());

            if (random()) {
                result += getDigitString(1, 2);
            } else if (random()) {
                result += "_";
            } else if (random()) {
                result += "__";
            } else {
                result = "_" + result;
            }

            return result;
        }
    }

    private static String getNameNick() {
        // The name is recased by randomlyCapitalize half the time and gains a trailing underscore
        // one time in ten before an ending is chosen.
        String result = getRandomName();

        if (random()) {
            result = randomlyCapitalize(result);
        }

        if (random(10) == 4) {
            result = result + "_";
        }

        // Rolls 71..99 (29 of 100) put a lowercase adjective in front, optionally joined by an
        // underscore, and add 1 or 2 digits. The rest end with 1990 + random(35), a number from
        // 1990 to 2024, or with a CPS/FPS count, e.g. "bob2003" or "Bob_37CPS".
        if (random(100) > 70) {
            if (random()) {
                return getRandomAdjective() + result + getDigitString();
            } else {
                return getRandomAdjective() + (random() ? "" : "_") + result + getDigitString();
            }
        } else {
            if (random()) {
                return result + (1990 + random(35));
            } else {
                return result + getCringyEnding();
            }
        }
    }
}
