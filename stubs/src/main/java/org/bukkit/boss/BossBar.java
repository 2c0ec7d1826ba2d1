// Stand-in for the Bukkit server API.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private BarColor color;
    private BarStyle style;

    /**
     * This is a public constructor, unlike Bukkit, where BossBar is an interface and bars come
     * only from createBossBar.
     */
    public BossBar(String title, BarColor color, BarStyle style){
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public List<Player> getPlayers(){
        return players;
    }

    public void addPlayer(Player player){
        players.add(player);
    }

    public void removePlayer(Player player){
        players.remove(player);
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public BarColor getColor(){
        return color;
    }

    public void setColor(BarColor color){
        this.color = color;
    }

    public BarStyle getStyle(){
        return style;
    }

    public void setStyle(BarStyle style){
        this.style = style;
    }
}
