// Stand-in for the Bukkit server API: the host calls tick() once a game tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();
    private int lastTaskId;
    private long currentTick;

    /** A delay of 0 or 1 runs the task first on the next tick. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period){
        BukkitTask timer = new BukkitTask(++lastTaskId, task, currentTick + delay, period);
        tasks.put(timer.id, timer);
        return timer;
    }

    public void cancelTask(int taskId){
        tasks.remove(taskId);
    }

    public void tick(){
        currentTick++;
        for(BukkitTask timer : new ArrayList<>(tasks.values())){
            if(timer.next <= currentTick){
                timer.task.run();
                timer.next += timer.period;
            }
        }
    }
}
