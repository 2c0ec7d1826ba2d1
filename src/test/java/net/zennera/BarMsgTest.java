/*
 * Exercises the plugin's queued boss-bar messages against the in-memory server. Each test starts
 * with alice and bob online and the plugin enabled, then drives the scheduler one tick at a time
 * through shown. After each tick, shown records the bar a player sees as title, colour and style
 * followed by '|'. Setup binds the server to Bukkit before onEnable, and teardown disables the
 * plugin and restores the shared static default message, so a test that changes the default cannot
 * leak into the next one. Only players holding barmessage.receive are expected to get a bar.
 */
package net.zennera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BarMsgTest {

    private static final String TITLE = "§4[§6BarMessageAPI§4]§a Queued Boss bar Messaging!";
    /**
     * The expected shown() entry for one tick of the default message: its title, RED, SOLID and
     * the closing '|'.
     */
    private static final String DEFAULT = TITLE + " RED SOLID|";

    private final Server server = new Server();
    private final BarMsg plugin = new BarMsg();
    private final Player alice = new Player("alice", "barmessage.receive");
    private final Player bob = new Player("bob");
    private final Player carol = new Player("carol", "barmessage.receive");

    @Before
    public void enable(){
        // This must be set before onEnable so that the plugin's static Bukkit calls reach this
        // test's server.
        Bukkit.setServer(server);
        // Alice and bob join before onEnable, so any bars they have must come from enabling rather
        // than from a join event.
        server.join(alice);
        server.join(bob);
        plugin.onEnable();
    }

    @After
    public void disable(){
        plugin.onDisable();
        // The default message is static and outlives the plugin, so it is reset to the RED SOLID
        // bar that DEFAULT expects.
        BarMsg.setStaticMessage(new BarMsg.MessageBar(TITLE, 0, BarColor.RED, BarStyle.SOLID));
    }

    /** What the player's bar shows on each of the next ticks. */
    private String shown(Player player, int ticks){
        String shown = "";
        for(int i = 0; i < ticks; i++){
            // The tick runs before the bar is read, so the first entry already reflects the first
            // scheduled run; a ticks value of 0 gives an empty string.
            server.getScheduler().tick();
            BossBar bar = server.getBossBar(player);
            shown += bar == null ? "null|" : bar.getTitle() + " " + bar.getColor() + " " + bar.getStyle() + "|";
        }
        return shown;
    }

    @Test
    public void enableGivesBarsOnlyWithThePermission(){
        assertEquals(DEFAULT, shown(alice, 1));
        assertEquals("null|", shown(bob, 1));
    }

    @Test
    public void joinGivesBarsOnlyWithThePermission(){
        // Dave lacks barmessage.receive, so his join is expected to give him no bar.
        Player dave = new Player("dave");
        server.join(carol);
        server.join(dave);
        assertEquals(DEFAULT, shown(carol, 1));
        assertEquals("null|", shown(dave, 1));
    }

    @Test
    public void quitCancelsAndHidesTheBar(){
        shown(alice, 1);
        server.quit(alice);
        // Two further ticks showing null check that the bar is both removed from lookup and no
        // longer re-shown by any scheduled run.
        assertNull(BarMsg.getPlayerBar(alice));
        assertEquals("null|null|", shown(alice, 2));
    }

    @Test
    public void disableCancelsAndHidesEveryBar(){
        shown(alice, 1);
        plugin.onDisable();
        assertNull(BarMsg.getPlayerBar(alice));
        assertEquals("null|null|", shown(alice, 2));
    }

    @Test
    public void messagesShowInOrderForTheirTicksThenTheDefault(){
        BarMessageAPI.givePlayerMessage(alice, "a", 1);
        BarMessageAPI.givePlayerMessage(alice, "b", 0, BarColor.YELLOW);
        BarMessageAPI.givePlayerMessage(alice, "c", 0, BarColor.YELLOW, BarStyle.SEGMENTED_10);
        BarMessageAPI.givePlayerMessage(alice, new BarMsg.MessageBar("d", 0, BarColor.BLUE, BarStyle.SOLID));
        // A time of n shows a message on n + 1 ticks: a with 1 fills two entries, and b, c and d
        // with 0 fill one each. A colour or style left out becomes GREEN or SOLID, and once the
        // queue is empty the default returns.
        assertEquals("a GREEN SOLID|a GREEN SOLID|b YELLOW SOLID|c YELLOW SEGMENTED_10|d BLUE SOLID|" + DEFAULT, shown(alice, 6));
        BarMessageAPI.givePlayerMessage(alice, "e", -1);
        BarMessageAPI.givePlayerMessage(alice, "f", 0);
        // The message e with -1 holds the bar on every tick checked, and f, queued behind it, does
        // not appear in these three.
        assertEquals("e GREEN SOLID|e GREEN SOLID|e GREEN SOLID|", shown(alice, 3));
    }

    @Test
    public void newDefaultReachesEveryBarAndNullHidesThem(){
        BarMessageAPI.setDefualtStaticMessage(new BarMsg.MessageBar("new", 0, BarColor.BLUE, BarStyle.SOLID));
        // Carol joins after the change, so the new default must also reach bars created later.
        server.join(carol);
        assertEquals("new BLUE SOLID|", shown(alice, 1));
        assertEquals("new BLUE SOLID|", shown(carol, 1));
        BarMessageAPI.setDefualtStaticMessage(null);
        BarMessageAPI.givePlayerMessage(alice, "a", 0);
        // With a null default, the queued a shows for its single tick and then the player sees no
        // bar at all.
        assertEquals("a GREEN SOLID|null|", shown(alice, 2));
    }

    /**
     * The test passes only if a NullPointerException escapes; giving bob, who holds no bar, a
     * message is expected to throw it.
     */
    @Test(expected = NullPointerException.class)
    public void lookUpGivesTheBarOrNullWithoutThePermission(){
        assertEquals(alice, BarMsg.getPlayerBar(alice).getPlayer());
        assertNull(BarMsg.getPlayerBar(bob));
        BarMessageAPI.givePlayerMessage(bob, "a", 0);
    }
}
