/*
 * Static entry points that queue timed boss-bar messages for a player, or replace the fallback
 * message that idle bars show; every call goes through BarMsg's per-player bar lookup.
 */
package net.zennera;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;

public class BarMessageAPI {

    /**
     * Defaults to green and solid. The player must already have a bar, and bars exist only for
     * holders of barmessage.receive.
     */
    public static void givePlayerMessage(Player player, String message, long duration){
        BarMsg.getPlayerBar(player).addMessage(new BarMsg.MessageBar(message, duration, BarColor.GREEN, BarStyle.SOLID));
    }

    public static void givePlayerMessage(Player player, String message, long duration, BarColor color){
        BarMsg.getPlayerBar(player).addMessage(new BarMsg.MessageBar(message, duration, color, BarStyle.SOLID));
    }

    public static void givePlayerMessage(Player player, String message, long duration, BarColor color, BarStyle style){
        BarMsg.getPlayerBar(player).addMessage(new BarMsg.MessageBar(message, duration, color, style));
    }

    public static void givePlayerMessage(Player player, BarMsg.MessageBar msgBar){
        BarMsg.getPlayerBar(player).addMessage(msgBar);
    }

    /**
     * Reaches existing bars and bars created later.
     */
    public static void setDefualtStaticMessage(BarMsg.MessageBar msgBar){
        BarMsg.setStaticMessage(msgBar);
    }

}
