// Part of the stand-in for the game server (stubs/): the server program, which loads the plug-in and
// then reads console lines from standard input (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads each plug-in named on the command line, then turns each console line into a server action:
 * join, quit, tick, look, or a player name followed by a verb that fires the matching event and
 * applies its outcome unless cancelled.
 */
public final class StandInServer {
    private final Server server = new Server();
    private final PluginManager events = server.getPluginManager();

    /** Arguments: the plug-ins to load, each a jar or a folder of classes that holds plugin.yml. */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        Bukkit.setServer(s.server);
        for (String path : args) {
            s.load(new File(path));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                s.run(line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("console: cannot run '" + line + "': " + e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Class<?> main = Class.forName((String) description.get("main"), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin.init((String) description.get("name"), commands.keySet());
        // Only onEnable is called here, unlike Bukkit, which calls onLoad on every plug-in before
        // enabling it.
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    private void run(String[] w) {
        switch (w[0]) {
            case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> server.quit(player(w[1]));
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                }
            }
            case "look" -> look(w);
            default -> act(player(w[0]), w[1], Arrays.copyOfRange(w, 2, w.length));
        }
    }

    private void act(Player p, String verb, String[] a) {
        World world = p.getWorld();
        Inventory top = p.getOpenInventory().getTopInventory();
        switch (verb) {
            case "say" -> {
                String text = String.join(" ", a);
                // The event is fired on the console thread and the broadcast uses the original
                // text in a fixed "<name> text" form, so a handler's changes to the message,
                // format or recipients have no effect, unlike Bukkit, where the chat line is built
                // from the event after handlers run.
                if (!events.callEvent(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
                    Bukkit.broadcastMessage("<" + p.getName() + "> " + text);
                }
            }
            case "sneak" -> p.setSneaking(a[0].equals("on"));
            case "place" -> world.setType(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]),
                    Material.valueOf(a[3]));
            case "break" -> {
                Block b = world.getBlockAt(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                BlockBreakEvent e = events.callEvent(new BlockBreakEvent(b, p));
                if (!e.isCancelled()) {
                    Material type = b.getType();
                    b.setType(Material.AIR);
                    if (e.isDropItems() && type != Material.AIR) {
                        // A broken block here drops one item of its own material whatever the
                        // tool, whereas in the game the drops depend on the block and the tool
                        // used.
                        world.dropItemNaturally(b.getLocation(), new ItemStack(type));
                    }
                }
            }
            case "kill" -> {
                Player victim = server.getPlayer(a[0]);
                Location l = p.getLocation();
                LivingEntity dead = victim != null ? victim : (LivingEntity) world.spawnEntity(
                        new Location(world, l.getX() + 1, l.getY(), l.getZ()), EntityType.valueOf(a[0].toUpperCase()));
                dead.setKiller(p);
                dead.setHealth(0);
                // A dead player also gets a plain EntityDeathEvent, so listeners for
                // PlayerDeathEvent never run, unlike Bukkit, which fires PlayerDeathEvent for
                // players.
                events.callEvent(new EntityDeathEvent(dead));
                if (victim == null) {
                    dead.remove();
                }
            }
            case "hit" -> {
                Player victim = player(a[0]);
                EntityDamageByEntityEvent e = events.callEvent(
                        new EntityDamageByEntityEvent(p, victim, Double.parseDouble(a[1])));
                if (!e.isCancelled()) {
                    victim.damage(e.getDamage());
                }
            }
            case "respawn" -> {
                PlayerRespawnEvent e = events.callEvent(
                        new PlayerRespawnEvent(p, new Location(server.getWorld("world"), 0, 64, 0)));
                p.teleport(e.getRespawnLocation());
                // The respawn point here is always 0, 64, 0 in "world" and health is set to a
                // fixed 20, while the game uses the bed or world spawn and the player's maximum
                // health.
                p.setHealth(20);
            }
            case "pickup" -> world.getDrops().removeIf(d -> p.getInventory().addItem(d.item()));
            case "hold" -> p.getInventory().setHeldItemSlot(Integer.parseInt(a[0]));
            case "use" -> events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
            case "click" -> click(p, top, p.getInventory(), Integer.parseInt(a[0]));
            case "store" -> click(p, p.getInventory(), top, Integer.parseInt(a[0]));
            case "craft" -> craft(p, a);
            default -> {
                if (!verb.startsWith("/")) {
                    throw new IllegalArgumentException("unknown line");
                }
                PluginCommand command = server.getCommand(verb.substring(1).toLowerCase());
                if (command == null) {
                    p.sendMessage("Unknown command.");
                    return;
                }
                try {
                    command.execute(p, verb.substring(1), a);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    p.sendMessage("An internal error occurred while attempting to perform this command");
                }
            }
        }
    }

    /** A click on a slot of one inventory; unless cancelled its stack moves into the other. */
    private void click(Player p, Inventory clicked, Inventory other, int slot) {
        if (clicked == null || other == null) {
            throw new IllegalStateException(p.getName() + " has no inventory open");
        }
        ItemStack item = clicked.getItem(slot);
        Event e = events.callEvent(new InventoryClickEvent(p, clicked, item, new ItemStack(Material.AIR)));
        if (!e.isCancelled() && item != null && other.addItem(item)) {
            clicked.setItem(slot, null);
        }
    }

    private void craft(Player p, String[] a) {
        Recipe recipe = null;
        if (a.length == 1) {
            recipe = new Recipe(new ItemStack(Material.valueOf(a[0])));
        } else {
            Material[] grid = new Material[9];
            for (int i = 0; i < 9; i++) {
                grid[i] = a[i].equals("-") ? null : Material.valueOf(a[i]);
            }
            for (Recipe r : server.getRecipes()) {
                if (r instanceof ShapedRecipe s && s.matches(grid)) {
                    recipe = r;
                }
            }
            if (recipe == null) {
                throw new IllegalArgumentException("no recipe has that grid");
            }
        }
        CraftItemEvent e = events.callEvent(new CraftItemEvent(recipe, List.<HumanEntity>of(p)));
        if (!e.isCancelled() && e.getResult() != Event.Result.DENY) {
            p.getInventory().addItem(recipe.getResult());
        }
    }

    private void look(String[] w) {
        Player p = server.getPlayer(w[1]);
        if (p != null) {
            String n = p.getName();
            System.out.println(n + ": " + p.getLocation() + " " + p.getGameMode() + " health " + p.getHealth()
                    + " food " + p.getFoodLevel() + " invulnerable " + p.isInvulnerable());
            System.out.println(n + " list name: " + ChatColor.stripColor(p.getPlayerListName()));
            System.out.println(n + " effects: " + p.getActivePotionEffects());
            System.out.println(n + " held slot: " + p.getInventory().getHeldItemSlot());
            System.out.println(n + " inventory: " + slots(p.getInventory()));
            Inventory top = p.getOpenInventory().getTopInventory();
            System.out.println(n + " open: " + (top == null ? "none" : top.getTitle() + " (" + top.getSize() + " slots): " + slots(top)));
            Objective side = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
            List<String> lines = new ArrayList<>();
            if (side != null) {
                lines.add(side.getDisplayName());
                for (Score s : side.getScores()) {
                    lines.add(s.getEntry());
                }
            }
            System.out.println(n + " sidebar: " + ChatColor.stripColor(String.join(" | ", lines)));
            System.out.println(n + " resource pack: " + p.getResourcePack());
            return;
        }
        World world = server.getWorld(w[1]);
        if (world == null) {
            throw new IllegalArgumentException("no player or world " + w[1]);
        }
        String n = world.getName();
        if (w.length > 4) {
            Block b = world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
            System.out.println(n + " " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType());
            return;
        }
        System.out.println(n + " border: " + world.getWorldBorder());
        System.out.println(n + " pvp " + world.getPVP() + " time " + world.getTime() + " rules " + world.getGameRules());
        for (Entity e : world.getEntities()) {
            if (e.getCustomName() != null) {
                System.out.println(n + " entity: " + e.getType() + " at " + e.getLocation() + " \""
                        + ChatColor.stripColor(e.getCustomName()) + "\"");
            }
        }
        for (World.Drop d : world.getDrops()) {
            System.out.println(n + " drop: " + d.item() + " at " + d.location());
        }
    }

    private static String slots(Inventory inv) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) {
                items.add(i + " " + inv.getItem(i));
            }
        }
        return String.join("; ", items);
    }
}
