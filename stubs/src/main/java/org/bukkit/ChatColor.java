// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {

    //turns altColorChar before a colour or format code into the section sign
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Keeps the code letter's case, unlike Bukkit, which also lower-cases it, so &A gives §A
        // here but §a there.
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orxA-FK-ORX])", "\u00a7");
    }
}
