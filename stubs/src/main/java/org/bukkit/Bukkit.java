// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static Server getServer(){
        return server;
    }

    /**
     * This replaces any earlier server on every call, unlike Bukkit, which throws once a server is
     * set.
     */
    public static void setServer(Server server){
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler(){
        return server.getScheduler();
    }

    public static List<Player> getOnlinePlayers(){
        return server.getOnlinePlayers();
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style){
        BossBar bar = new BossBar(title, color, style);
        server.bossBars.add(bar);
        return bar;
    }
}
