// The server's part, on the stand-in for the Bukkit server API (see README.md).
import java.util.Properties;

import net.zennera.BarMessageAPI;
import net.zennera.BarMsg;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives the plugin: unlike Bukkit, where Server and Player are interfaces and the server ticks
 * itself, this stub constructs them and advances the scheduler only when tick() runs.
 */
public class Example {

    private static final Server server = new Server();

    public static void main(String[] args) throws Exception{
        Bukkit.setServer(server);
        Player alice = new Player("alice", "barmessage.receive");
        server.join(alice);
        server.join(new Player("bob"));
        Properties descriptor = new Properties();
        descriptor.load(ClassLoader.getSystemResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin)Class.forName(descriptor.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        tick(1);
        BarMessageAPI.givePlayerMessage(alice, "Welcome back", 1);
        BarMessageAPI.givePlayerMessage(alice, "Restart soon", 2, BarColor.YELLOW, BarStyle.SEGMENTED_10);
        server.join(new Player("carol", "barmessage.receive"));
        tick(6);
        BarMessageAPI.setDefualtStaticMessage(new BarMsg.MessageBar("New default", 0, BarColor.BLUE, BarStyle.SOLID));
        tick(1);
        server.quit(alice);
        tick(1);
        plugin.onDisable();
        tick(1);
    }

    private static void tick(int ticks){
        for(int i = 0; i < ticks; i++){
            server.getScheduler().tick();
            System.out.println("tick");
            for(Player player : server.getOnlinePlayers()){
                BossBar bar = server.getBossBar(player);
                System.out.println("  " + player.getName() + ": " + (bar == null ? "no bar" : bar.getTitle() + " " + bar.getColor() + " " + bar.getStyle()));
            }
        }
    }
}
