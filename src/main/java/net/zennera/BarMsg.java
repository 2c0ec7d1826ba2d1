/*
 * Gives each permitted player a private boss bar, driven by a repeating one-tick task. Joining, or
 * being online when the plugin enables, creates a PlayerBar and schedules its task, and the task
 * id is kept in a shared static map. Quitting or disabling cancels the task and detaches the
 * player. Queued MessageBars are shown oldest first, one at a time; with an empty queue the static
 * message is shown, or the bar is hidden if that message is null.
 */
package net.zennera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BarMsg extends JavaPlugin implements Listener {

    /**
     * Keys use identity equality, so lookups scan by player instead; each value is the scheduler
     * task id needed to cancel that bar's timer.
     */
    private static Map<PlayerBar, Integer> playerBar = new HashMap<>();
    public static BarMsg instance = null;

    /**
     * Fallback shown when a queue is empty; its duration is never read in that role.
     */
    private static MessageBar staticMsg = new MessageBar(ChatColor.translateAlternateColorCodes('&', "&4[&6BarMessageAPI&4]&a Queued Boss bar Messaging!"), 0, BarColor.RED, BarStyle.SOLID);

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // Covers players already online at enable time, who fire no join event.
        reloadOnlinePlayers();
        instance = this;
        super.onEnable();
    }

    @Override
    public void onDisable() {
        unloadOnlinePlayers();
        super.onDisable();
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent event){
        addPlayerBar(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event){
        removePlayerBar(event.getPlayer());
    }

    public static void setStaticMessage(MessageBar msgBar){
        staticMsg = msgBar;
        // Existing bars show the new message on their next tick; bars made later read the static
        // field in addPlayerBar.
        for(PlayerBar pb : playerBar.keySet()){
            pb.setStaticMessage(msgBar);
        }
    }

    public static PlayerBar getPlayerBar(Player player){
        // Linear scan comparing players; returns null for a player without a bar, such as one
        // lacking the permission at join.
        for(PlayerBar pb : playerBar.keySet()){
            if(pb.getPlayer().equals(player)){
                return pb;
            }
        }
        return null;
    }

    public void addPlayerBar(Player player){
        // Permission is checked only here, so gaining it later gives no bar until the player
        // rejoins or the plugin is re-enabled.
        if(player.hasPermission("barmessage.receive")) {
            PlayerBar pb = new PlayerBar(player, staticMsg);
            // Delay 0 and period 1: the task runs every tick starting now, so durations count
            // ticks.
            int id = Bukkit.getScheduler().runTaskTimer(this, pb.startTask(), 0, 1).getTaskId();
            playerBar.put(pb, id);
        }
    }

    public void removePlayerBar(Player player){
        if(getPlayerBar(player) != null) {
            // The task is cancelled before the player is detached, so a later tick cannot add them
            // back.
            Bukkit.getScheduler().cancelTask(playerBar.get(getPlayerBar(player)));
            getPlayerBar(player).remove();
            playerBar.remove(getPlayerBar(player));
        }
    }

    public void reloadOnlinePlayers(){
        for(Player p : Bukkit.getOnlinePlayers()){
            addPlayerBar(p);
        }
    }
    public void unloadOnlinePlayers(){
        for(Player p : Bukkit.getOnlinePlayers()){
            removePlayerBar(p);
        }
    }

    public class PlayerBar{

        private List<MessageBar> queue = new ArrayList<>();
        private Player player;
        private MessageBar staticMessage;
        private BossBar bar;

        public PlayerBar(Player player, MessageBar staticMsg){
            this.player = player;
            this.staticMessage = staticMsg;
            // With no static message the bar starts blank and blue; the task sets its real look on
            // the first run.
            if(staticMessage == null){
                bar = Bukkit.createBossBar("", BarColor.BLUE, BarStyle.SOLID);
            }else{
                bar = Bukkit.createBossBar(staticMsg.getMessage(), staticMsg.getColor(), staticMsg.getStyle());
            }
        }

        public void addMessage(MessageBar msgBar){
            queue.add(msgBar);
        }

        public Player getPlayer(){
            return player;
        }

        // Runs every tick: shows the head of the queue, or the static message once the queue is empty
        public Runnable startTask(){
            return new Runnable() {
                @Override
                public void run() {
                    if(!queue.isEmpty()){
                        if(!bar.getPlayers().contains(player))
                            bar.addPlayer(player);
                        bar.setTitle(queue.get(0).getMessage());
                        bar.setColor(queue.get(0).getColor());
                        bar.setStyle(queue.get(0).getStyle());
                        // The head stays until its duration reaches 0, so a duration of 2 shows
                        // for three ticks: 2 to 1, then 1 to 0, then removal.
                        if(queue.get(0).getDuration() == 0)
                            queue.remove(0);
                        else
                            queue.get(0).decreaseDuration();
                    }else if(staticMessage == null){
                        // Hides the bar while nothing is queued and there is no fallback; the next
                        // queued message adds the player again.
                        bar.removePlayer(player);
                    }else{
                        if(!bar.getPlayers().contains(player))
                            bar.addPlayer(player);
                        bar.setTitle(staticMessage.getMessage());
                        bar.setColor(staticMessage.getColor());
                        bar.setStyle(staticMessage.getStyle());
                    }
                }
            };
        }

        public void setStaticMessage(MessageBar msgBar){
            this.staticMessage = msgBar;
        }

        public void remove(){
            // Only detaches the player; the scheduled task must be cancelled separately, as
            // removePlayerBar does.
            bar.removePlayer(player);
        }
    }

    /**
     * Mutable: the task decrements a queued instance's duration in place, so an instance queued
     * for several players is counted down by each of their tasks.
     */
    public static class MessageBar{

        private String message;
        private long duration;
        private BarColor color;
        private BarStyle style;

        public MessageBar(String message, long duration, BarColor color, BarStyle style){
            this.message = message;
            this.duration = duration;
            this.color = color;
            this.style = style;
        }

        public long getDuration() {
            return duration;
        }

        public void decreaseDuration(){
            duration--;
        }

        public String getMessage() {
            return message;
        }

        public BarColor getColor() {
            return color;
        }

        public BarStyle getStyle() {
            return style;
        }
    }

}
