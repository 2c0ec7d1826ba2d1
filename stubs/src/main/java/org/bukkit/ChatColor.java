// Stand-in for the Bukkit server API.
package org.bukkit;

public final class ChatColor {

    /** Each altColorChar before a colour or format code becomes the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
        char[] text = textToTranslate.toCharArray();
        for(int i = 0; i + 1 < text.length; i++){
            if(text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) >= 0){
                text[i] = '\u00a7';
            }
        }
        return new String(text);
    }
}
