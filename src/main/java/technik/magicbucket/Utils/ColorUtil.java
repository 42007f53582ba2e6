package technik.magicbucket.Utils;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

public class ColorUtil {

    private static final Pattern HEX_COLOR = Pattern.compile("&(#[A-Fa-f0-9]{6})");

    // Turns "&#RRGGBB" hex colours and "&" colour codes into the server's colour codes
    public static String hexColor(String message) {
        // Example: "&#FF0080" becomes "§x§F§F§0§0§8§0"; the second pass turns "&a" into "§a" but
        // leaves "&z".
        String hex = HEX_COLOR.matcher(message).replaceAll(match -> ChatColor.of(match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', hex);
    }
}
