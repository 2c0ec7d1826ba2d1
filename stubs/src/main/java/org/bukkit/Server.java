// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final List<Player> onlinePlayers = new ArrayList<>();
    final List<BossBar> bossBars = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public List<Player> getOnlinePlayers(){
        return onlinePlayers;
    }

    /** The bar that the player sees, or null. */
    public BossBar getBossBar(Player player){
        for(BossBar bar : bossBars){
            if(bar.getPlayers().contains(player))
                return bar;
        }
        return null;
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public BukkitScheduler getScheduler(){
        return scheduler;
    }

    /**
     * The join and quit helpers only change the online list and fire the event; Bukkit's Server is
     * an interface with no such methods.
     */
    public void join(Player player){
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void quit(Player player){
        pluginManager.callEvent(new PlayerQuitEvent(player));
        onlinePlayers.remove(player);
    }
}
