/*
 * Applies the UHC match rules to player events, and most handlers act only in the world named
 * UHCWorld. Block breaks get extra apples, timber, veinminer and ore-drop rules, and deaths lead
 * to spectating or kicks, scoreboard redraws and golden heads. Kills drop lootbag items that
 * onOpen later opens from config-defined loot, while onJoin and onQuit admit or drop players based
 * on the shared state in Main (state, inGamePlayers, teams, TeamCount). Handlers read the static
 * flags in Configuration on each event, so a flag flipped in the settings menu handled by onClick
 * applies to the next event at once. Backpack contents live in per-player maps on this listener
 * and are copied back every tick while a backpack view is open.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import java.util.HashMap;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

/**
 * Both onOpen and onBackPack receive every PlayerInteractEvent, each reacting only to its own set
 * of held items.
 */
public class PlayerEvents implements Listener {
    /**
     * Resolved once when the class loads; it supplies the chat prefix, the lootbag and backpack
     * item array items, settingsItems, loadSettingsItems and the config read by onOpen.
     */
    static Main plugin = Main.getPlugin(Main.class);
    /**
     * Held as one static Match shared by every instance; the handlers below call Match's static
     * methods directly.
     */
    static Match match = new Match();

    /**
     * Any world other than UHCWorld returns at once, leaving the vanilla break untouched.
     * Otherwise the steps run in a fixed order: the apple roll on leaves, timber on logs,
     * veinminer while sneaking, then the drop rules for the broken block. Each step checks its own
     * Configuration flag, so several can fire for one break.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        Block b = e.getBlock();
        Material t = b.getType();
        if (p == null || b == null || b.getWorld().getName().equals("UHCWorld") == false) {
            return;
        } else {
            if (Configuration.getXtrAppleEnabled()) {
                // Only these six leaf types roll. The leaf keeps its normal drops because the
                // event's drops are not turned off on this path.
                if (t.equals(Material.OAK_LEAVES) ||
                        t.equals(Material.DARK_OAK_LEAVES ) ||
                        t.equals(Material.BIRCH_LEAVES ) ||
                        t.equals(Material.JUNGLE_LEAVES) ||
                        t.equals(Material.ACACIA_LEAVES ) ||
                        t.equals(Material.SPRUCE_LEAVES)) {
                    Random r = new Random();
                    // nextInt(100) yields 0 to 99, so num < 70 holds for 70 of the 100 values. A
                    // roll of 69 drops an apple and a roll of 70 does not, which gives about a 70%
                    // chance per leaf broken.
                    int num = r.nextInt(100);
                    if (num < 70) {
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.APPLE));
                    }
                }
            }
            // Timber breaks every block of the broken log's own type in a 4x30x4 box whose corner
            // is that log. The box reaches only toward +x, +y and +z, so logs of a wide trunk at
            // x-1 or z-1 are not reached.
            if (Configuration.getTimberEnabled()) {
                if (t.equals(Material.OAK_LOG)) {
                    // x and z run 0 to 3 and y runs 0 to 29, so the first cell checked is the
                    // broken log's own position. Breaking an oak log at (5,64,5) scans up to
                    // (8,93,8).
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                // breakNaturally gives each log its normal drop at its own
                                // position. A log of a different type inside the box does not
                                // equal t and is left standing.
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                } else if (t.equals(Material.SPRUCE_LOG)) {
                    // The spruce, acacia, birch, dark oak and jungle branches repeat the oak box
                    // exactly, each matching only its own log type.
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                } else if (t.equals(Material.ACACIA_LOG)) {
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                } else if (t.equals(Material.BIRCH_LOG)) {
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                } else if (t.equals(Material.DARK_OAK_LOG)) {
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                } else if (t.equals(Material.JUNGLE_LOG)) {
                    for (int x = 0; x < 4; x++) {
                        for (int y = 0; y < 30; y++) {
                            for (int z = 0; z < 4; z++) {
                                Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                                if (xB.getType().equals(t)) {
                                    xB.breakNaturally();
                                }
                            }
                        }
                    }
                }
            }
            if (Configuration.getVeinminerEnabled() && p.isSneaking()) {
                // Veinminer breaks every other block of the broken block's material in a 6x30x6
                // box, again only toward +x, +y and +z. It applies to any material, not just ores,
                // whenever the player sneaks; the broken block itself is left to the rules below.
                for (int x = 0; x < 6; x++) {
                    for (int y = 0; y < 30; y++) {
                        for (int z = 0; z < 6; z++) {
                            // Breaking coal ore at (10,20,10) scans up to (15,49,15), which is
                            // 6*30*6 = 1080 positions minus the origin. Each matching block found
                            // gives its vanilla drop, because the double and triple ore rules
                            // below act only on the event's own block.
                            Block xB = b.getWorld().getBlockAt(b.getX() + x, b.getY() + y, b.getZ() + z);
                            if ((x != 0 || y != 0 || z != 0) && xB.getType().equals(t)) {
                                xB.breakNaturally();
                            }
                        }
                    }
                }
            }
            // The ore rules read b's type again instead of using t. Veinminer never breaks the
            // origin, so for an ore this is still the type that was captured. Double ores is
            // tested before triple ores, so with both flags on, double wins.
            if (b.getType().equals(Material.IRON_ORE)) {
                if (Configuration.getDoubleOresEnabled()) {
                    if (Configuration.getCutcleanEnabled()) {
                        // Turning off the event's drops and dropping a new stack replaces the
                        // vanilla drop. With cutclean the stack is ingots rather than ore, so
                        // double ores plus cutclean gives 2 iron ingots.
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_INGOT, 2));

                    } else {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_ORE, 2));
                    }
                } else if (Configuration.getTripleOresEnabled()) {
                    if (Configuration.getCutcleanEnabled()) {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_INGOT, 3));
                    } else {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_ORE, 3));
                    }
                }
            } else if (b.getType().equals(Material.GOLD_ORE)) {
                // Goldless cancels the break itself, so the ore stays in place and no other gold
                // rule, bloodgold included, runs.
                if (Configuration.getGoldlessEnabled()) {
                    e.setCancelled(true);
                    p.sendMessage(plugin.prefix + ChatColor.RED + " Goldless option is enabled, you can't mine gold ore, you get golden apple from players!");
                } else if (Configuration.getDoubleOresEnabled()) {
                    // Bloodgold costs 1 damage point, half a heart, per gold ore mined, whatever
                    // drop rule applies. It is repeated in each branch because the else-if chain
                    // enters only one branch.
                    if (Configuration.getBloodgoldEnabled()) {
                        p.damage(1);
                    }
                    if (Configuration.getCutcleanEnabled()) {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLD_INGOT, 2));

                    } else {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLD_ORE, 2));
                    }
                } else if (Configuration.getTripleOresEnabled()) {
                    if (Configuration.getBloodgoldEnabled()) {
                        p.damage(1);
                    }
                    if (Configuration.getCutcleanEnabled()) {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLD_INGOT, 3));
                    } else {
                        e.setDropItems(false);
                        b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLD_ORE, 3));
                    }
                } else if (Configuration.getBloodgoldEnabled()) {
                    p.damage(1);
                }
            } else if (b.getType().equals(Material.DIAMOND_ORE)) {
                // Multiplied diamond ore always drops DIAMOND items, since cutclean plays no part
                // here. Blood diamonds cost 2 damage points, one heart, per ore, with or without a
                // multiplier.
                if (Configuration.getDoubleOresEnabled()) {
                    if (Configuration.getBloodDiamondEnabled()) {
                        p.damage(2);
                    }
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.DIAMOND, 2));

                } else if (Configuration.getTripleOresEnabled()) {
                    if (Configuration.getBloodDiamondEnabled()) {
                        p.damage(2);
                    }
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.DIAMOND, 3));
                } else if (Configuration.getBloodDiamondEnabled()) {
                    p.damage(2);
                }

            } else if (b.getType().equals(Material.COAL_ORE)) {
                // Coal and emerald change only under double or triple ores, and no cutclean or
                // damage rule applies to them.
                if (Configuration.getDoubleOresEnabled()) {
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COAL, 2));
                } else if (Configuration.getTripleOresEnabled()) {
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COAL, 3));
                }
            } else if (b.getType().equals(Material.EMERALD_ORE)) {
                if (Configuration.getDoubleOresEnabled()) {
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.EMERALD, 2));
                } else if (Configuration.getTripleOresEnabled()) {
                    e.setDropItems(false);
                    b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.EMERALD, 3));
                }
            }
        }
    }

    /**
     * Deaths of non-players, and of players outside UHCWorld, are ignored. The victim first
     * becomes a spectator or is kicked. Then, if a killer is known, every UHCWorld player's
     * in-game scoreboard is redrawn and a golden head may drop.
     */
    @EventHandler
    public void onPlayerDeath(EntityDeathEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            // Bukkit.getWorld returns null when UHCWorld isn't loaded. In that case no player's
            // world equals it, so the method returns.
            if (!p.getWorld().equals(Bukkit.getWorld("UHCWorld"))) {
                return;
            }
            // With spectating on, every dead player is put in spectator mode and is not removed
            // from inGamePlayers here.
            if (Configuration.getSpectatorEnabled()) {
                p.setGameMode(GameMode.SPECTATOR);

            } else {
                // With spectating off, only a player who is both op and holder of uhc.admin is
                // kept, as a spectator. Anyone else is removed from inGamePlayers and then kicked
                // with a message.
                if (p.isOp() && p.hasPermission("uhc.admin")) {
                    if (p.isOp() || p.hasPermission("uhc.admin")) {
                        p.setGameMode(GameMode.SPECTATOR);

                    }
                } else {
                    Main.inGamePlayers.remove(p);
                    p.kickPlayer(ChatColor.GREEN + "Spectating is not enabled, so you're kicked. Good luck next time!");

                }
            }
            if (p.getWorld().getName().equals("UHCWorld")) {
                // Only a death with a killer refreshes the scoreboard, so a death from a fall or
                // lava leaves the scoreboards untouched here.
                if (p != null && p.getKiller() != null) {
                    for(Player pls : Bukkit.getOnlinePlayers()){
                        if(pls.getWorld().getName().equals("UHCWorld")){
                            // scoreboardInGame is called once for each online player in UHCWorld,
                            // so every sidebar there updates after the kill.
                            Match.scoreboardInGame(Bukkit.getWorld("UHCWorld"),pls);
                        }
                    }
                    if (p.getKiller() instanceof Player) {
                        if(Configuration.getGoldenHead()) {
                            // The golden apple drops at the victim's location, through the
                            // killer's world object.
                            p.getKiller().getWorld().dropItemNaturally(p.getLocation(), new ItemStack(Material.GOLDEN_APPLE));
                        }
                    }

                }
            }
        }

    }

    /**
     * Drops one lootbag item from plugin.items when a player kills one of the listed entities,
     * provided the killer stands in UHCWorld and lootbags are enabled. Player deaths reach here
     * too, alongside onPlayerDeath, because both handlers listen to EntityDeathEvent.
     */
    @EventHandler
    public void onLootbag(EntityDeathEvent e) {
        if (e.getEntity() != null && e.getEntity().getKiller() != null) {
            if (e.getEntity().getKiller() instanceof Player) {
                EntityType t = e.getEntity().getType();
                // The world test is made on the killer's world, not on the dead entity's.
                if (e.getEntity().getKiller().getWorld().getName().equals("UHCWorld")) {
                    if(!Configuration.getLootBags()){
                        return;
                    }
                    // Passive animals always give items[0]. Any entity not named in a branch drops
                    // no bag at all.
                    if (t.equals(EntityType.SHEEP) ||
                            t.equals(EntityType.CHICKEN) ||
                            t.equals(EntityType.COW) ||
                            t.equals(EntityType.DONKEY) ||
                            t.equals(EntityType.PIG) ||
                            t.equals(EntityType.HORSE)) {
                        e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), plugin.items[0].item);

                    } else if (t.equals(EntityType.ZOMBIE) ||
                            t.equals(EntityType.SPIDER) ||
                            t.equals(EntityType.SKELETON) ||
                            t.equals(EntityType.CAVE_SPIDER) ||
                            t.equals(EntityType.CREEPER)) {
                        Random r = new Random();
                        // One roll of 0 to 99 picks the bag. 0 to 9 (10%) gives items[3], 10 to 19
                        // (10%) gives items[2], and 20 to 99 (80%) gives items[1], so a roll of 15
                        // gives items[2].
                        int num = r.nextInt(100);
                        if (num < 20 && num >= 10) {
                            e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), plugin.items[2].item);

                        } else if (num < 10) {
                            e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), plugin.items[3].item);

                        } else {
                            e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), plugin.items[1].item);
                        }
                    } else if (t.equals(EntityType.PLAYER)) {
                        // A killed player always drops items[4].
                        e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), plugin.items[4].item);
                    }
                }
            }
        }
    }

    /**
     * Cancels damage one player deals to another in UHCWorld when friendly fire is off and both
     * are on the same team. Non-player damagers such as arrows are not Player instances and pass
     * through unchanged.
     */
    @EventHandler
    public void damage(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            if (e.getDamager().getWorld().getName().equals("UHCWorld") && e.getEntity().getWorld().getName().equals("UHCWorld")) {
                for (int i = 0; i < Main.TeamCount; i++) {
                    // A team counts as shared only when both names are entries of the same Team,
                    // checked for each of Main.teams up to Main.TeamCount. Players on different
                    // teams, or on none, take full damage.
                    if (Main.teams[i].hasEntry(e.getEntity().getName()) && Main.teams[i].hasEntry(e.getDamager().getName()) && !Configuration.getFriendlyFire()) {
                        e.setDamage(0);
                        e.setCancelled(true);
                    }

                }
            }
        }
    }

    /**
     * Every respawn while the player is in UHCWorld goes to block (0, 100, 0) of that world,
     * overriding bed or world spawn. Respawns in other worlds keep Bukkit's choice.
     */
    @EventHandler
    public void respawn(PlayerRespawnEvent e)
    {
        if(e.getPlayer().getWorld().getName().equals("UHCWorld")) {
            e.setRespawnLocation(new Location(Bukkit.getWorld("UHCWorld"), 0, 100, 0));
        }
    }

    /**
     * Ops and uhc.admin holders joining UHCWorld always get in. Other players joining UHCWorld are
     * kicked in ADMIN or PRIVATE state, and during IN_GAME they stay only if a team holds their
     * name or, with teams off, they are in inGamePlayers. Any join not returned from early,
     * including joins outside UHCWorld, is enrolled in the lobby when the state is IN_LOBBY or
     * ADMIN.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        if(e.getPlayer().getWorld().equals(Bukkit.getWorld("UHCWorld"))) {

            if (e.getPlayer().isOp() || e.getPlayer().hasPermission("uhc.admin")) {
                // An admin joining in lobby or admin mode is initialised, and every online
                // player's lobby scoreboard is redrawn. The admin is not added to inGamePlayers,
                // because the return below skips the enrolment at the end.
                if (Main.state.equals(GameState.IN_LOBBY) || Main.state.equals(GameState.ADMIN)) {
                    Match.PlayerInit(e.getPlayer());
                    for(Player pls : Bukkit.getOnlinePlayers()){
                        Match.scoreboardInLobby(Bukkit.getWorld("UHCWorld"), pls);
                    }
                }
                // During a team match the tab-list name is rebuilt as the team's colour, then its
                // prefix, then the display name, so a red team with prefix [R] shows red [R]
                // before the name.
                if (Main.state.equals(GameState.IN_GAME) && Configuration.getTeamsEnabled()) {
                    for (int i = 0; i < Main.TeamCount; i++) {
                        if (Main.teams[i].hasEntry(e.getPlayer().getName())) {
                            e.getPlayer().setPlayerListName(Main.teams[i].getColor() +
                                    Main.teams[i].getPrefix() + e.getPlayer().getDisplayName());
                        }
                    }
                }
                // Returning here keeps admins away from both the kick checks and the lobby
                // enrolment below.
                return;
            }
            // ADMIN and PRIVATE each kick every non-admin joining UHCWorld and return, with a
            // different message for each state.
            if (Main.state == GameState.ADMIN) {
                e.getPlayer().kickPlayer(ChatColor.RED + "Admin Mode");
                return;
            }
            if (Main.state == GameState.PRIVATE) {
                e.getPlayer().kickPlayer(ChatColor.AQUA + "Generating world, please wait...");
                return;
            }
            if(Main.state.equals(GameState.IN_GAME)){
                if(Configuration.getTeamsEnabled()){
                    // The loop returns at the first team holding the player's name, after
                    // restoring their tab-list name. Only a player found on no team falls through
                    // to the kick.
                    for(int i = 0; i < Main.TeamCount; i++){
                        if(Main.teams[i].hasEntry(e.getPlayer().getName()))
                        {
                            e.getPlayer().setPlayerListName(Main.teams[i].getColor() +
                                    Main.teams[i].getPrefix() + e.getPlayer().getDisplayName());
                            return;
                        }
                    }
                    // Not a member of any team
                    e.getPlayer().kickPlayer(ChatColor.RED + "Game has already started!");
                }
                else{
                    // Without teams, admission depends only on whether this Player is in
                    // inGamePlayers.
                    if(!Main.inGamePlayers.contains(e.getPlayer())){
                        e.getPlayer().kickPlayer(ChatColor.RED + "Game has already started!");
                    }
                }

            }


        }
        // Reached by joins outside UHCWorld, by non-admins in UHCWorld, and by players kicked
        // during IN_GAME, whom the state check then skips. In ADMIN state only joins from outside
        // UHCWorld get here, because non-admins inside were kicked above.
        if(Main.state.equals(GameState.IN_LOBBY) || Main.state.equals(GameState.ADMIN))
        {
            Match.PlayerInit(e.getPlayer());
            // Each lobby join adds the player to inGamePlayers, the list that the in-game check
            // without teams reads.
            Main.inGamePlayers.add(e.getPlayer());
            for(Player pls : Bukkit.getOnlinePlayers()){
                Match.scoreboardInLobby(Bukkit.getWorld("UHCWorld"), pls);
            }
        }

    }

    /**
     * Turns the inventory view titled UHC Settings into a toggle menu. Every qualifying click
     * there is cancelled, so nothing can be taken or moved, and for ops a click on a matching item
     * flips its flag. Each toggle writes the new value through Configuration.updateBoolean under
     * its key, sets the in-memory flag, rebuilds plugin.settingsItems, and puts the fresh item
     * back into its slot of Configuration.settings.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        Inventory inv = e.getClickedInventory();
        Player p = (Player)e.getWhoClicked();
        ItemStack curr = e.getCurrentItem();
        ItemStack cursor = e.getCursor();
        // When any of these four is null the click is not inspected at all, so such a click also
        // escapes the cancel below.
        if(inv!= null && p != null && curr != null && cursor != null)
        {
            // The test is on the open view's title, not on the clicked inventory. Clicks in the
            // player's own inventory half are therefore cancelled too while the menu is open.
            if (p.getOpenInventory().getTitle().equals("UHC Settings")) {
                e.setCancelled(true);
                // Non-ops can open the menu and click, but nothing they click changes a setting.
                if (p.isOp()) {
                    if (curr.hasItemMeta()) {
                        // Items are matched by exact display name with the yellow colour code in
                        // front, so a settings item whose name changes must be changed here as
                        // well.
                        if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Lootbags")) {
                            // The current flag decides the new value, so each click flips it. The
                            // config write and the setter both get the same new value, so the
                            // stored and in-memory copies agree. settingsItems is rebuilt after
                            // the flag is set so the item can show the new state, and the slot and
                            // the array index share one number, here 0.
                            if (Configuration.getLootBags()) {
                                Configuration.updateBoolean("lootBags", false);
                                Configuration.setLootBags(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(0, plugin.settingsItems[0].item);
                            } else {
                                Configuration.updateBoolean("lootBags", true);
                                Configuration.setLootBags(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(0, plugin.settingsItems[0].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Cutclean")) {
                            if (Configuration.getCutcleanEnabled()) {
                                Configuration.updateBoolean("cutclean", false);
                                Configuration.setCutclean(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(1, plugin.settingsItems[1].item);
                            } else {
                                Configuration.updateBoolean("cutclean", true);
                                Configuration.setCutclean(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(1, plugin.settingsItems[1].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Bloodgold")) {
                            if (Configuration.getBloodgoldEnabled()) {
                                Configuration.updateBoolean("bloodgold", false);
                                Configuration.setBloodgold(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(2, plugin.settingsItems[2].item);
                            } else {
                                Configuration.updateBoolean("bloodgold", true);
                                Configuration.setBloodgold(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(2, plugin.settingsItems[2].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "BloodDiamonds")) {
                            if (Configuration.getBloodDiamondEnabled()) {
                                Configuration.updateBoolean("blooddiamonds", false);
                                Configuration.setBlooddiamonds(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(3, plugin.settingsItems[3].item);
                            } else {
                                Configuration.updateBoolean("blooddiamonds", true);
                                Configuration.setBlooddiamonds(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(3, plugin.settingsItems[3].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Goldless")) {
                            if (Configuration.getGoldlessEnabled()) {
                                Configuration.updateBoolean("goldless", false);
                                Configuration.setGoldLess(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(4, plugin.settingsItems[4].item);
                            } else {
                                Configuration.updateBoolean("goldless", true);
                                Configuration.setGoldLess(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(4, plugin.settingsItems[4].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "WorldBorder")) {
                            // WorldBorder has no toggle, so a click on it only sends a pointer to
                            // the command.
                            p.sendMessage(plugin.prefix + ChatColor.WHITE + " To change worldborder settings use /uhc settings border");
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Rodless")) {
                            if (Configuration.getRodlessEnabled()) {
                                Configuration.updateBoolean("rodless", false);
                                Configuration.setRodless(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(5, plugin.settingsItems[5].item);
                            } else {
                                Configuration.updateBoolean("rodless", true);
                                Configuration.setRodless(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(5, plugin.settingsItems[5].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Golden Head")) {
                            if (Configuration.getGoldenHead()) {
                                Configuration.updateBoolean("goldenHead", false);
                                Configuration.setGoldenHead(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(6, plugin.settingsItems[6].item);
                            } else {
                                Configuration.updateBoolean("goldenHead", true);
                                Configuration.setGoldenHead(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(6, plugin.settingsItems[6].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Fireless")) {
                            if (Configuration.getFirelessEnabled()) {
                                Configuration.updateBoolean("fireless", false);
                                Configuration.setFireless(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(7, plugin.settingsItems[7].item);
                            } else {
                                Configuration.updateBoolean("fireless", true);
                                Configuration.setFireless(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(7, plugin.settingsItems[7].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Double Ores")) {
                            // Double and triple ores are separate flags and both can be on at
                            // once. When both are on, onBreak applies double.
                            if (Configuration.getDoubleOresEnabled()) {
                                Configuration.updateBoolean("doubleores", false);
                                Configuration.setDoubleOres(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(8, plugin.settingsItems[8].item);
                            } else {
                                Configuration.updateBoolean("doubleores", true);
                                Configuration.setDoubleOres(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(8, plugin.settingsItems[8].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Triple Ores")) {
                            if (Configuration.getTripleOresEnabled()) {
                                Configuration.updateBoolean("tripleores", false);
                                Configuration.setTripleOres(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(9, plugin.settingsItems[9].item);
                            } else {
                                Configuration.updateBoolean("tripleores", true);
                                Configuration.setTripleOres(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(9, plugin.settingsItems[9].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "NoFurnace")) {
                            // Slot numbers jump from 9 to 11 at this branch, and the remaining
                            // toggles use slots 11 to 18.
                            if (Configuration.getNoFurnaceEnabled()) {
                                Configuration.updateBoolean("nofurnace", false);
                                Configuration.setNofurnace(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(11, plugin.settingsItems[11].item);
                            } else {
                                Configuration.updateBoolean("nofurnace", true);
                                Configuration.setNofurnace(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(11, plugin.settingsItems[11].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "NoSprint")) {
                            if (Configuration.getNoSprintEnabled()) {
                                Configuration.updateBoolean("nosprint", false);
                                Configuration.setNosprint(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(12, plugin.settingsItems[12].item);
                            } else {
                                Configuration.updateBoolean("nosprint", true);
                                Configuration.setNosprint(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(12, plugin.settingsItems[12].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Backpacks")) {
                            if (Configuration.getBackpacksEnabled()) {
                                Configuration.updateBoolean("backpacks", false);
                                Configuration.setBackpacks(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(13, plugin.settingsItems[13].item);
                            } else {
                                Configuration.updateBoolean("backpacks", true);
                                Configuration.setBackpacks(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(13, plugin.settingsItems[13].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "XtrApples")) {
                            if (Configuration.getXtrAppleEnabled()) {
                                Configuration.updateBoolean("xtrapples", false);
                                Configuration.setXtrapples(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(14, plugin.settingsItems[14].item);
                            } else {
                                Configuration.updateBoolean("xtrapples", true);
                                Configuration.setXtrapples(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(14, plugin.settingsItems[14].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Team Inventory")) {
                            if (Configuration.getTeamInventoryEnabled()) {
                                Configuration.updateBoolean("teaminventory", false);
                                Configuration.setTeaminventory(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(15, plugin.settingsItems[15].item);
                            } else {
                                Configuration.updateBoolean("teaminventory", true);
                                Configuration.setTeaminventory(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(15, plugin.settingsItems[15].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Shieldless")) {
                            if (Configuration.getShieldLessEnabled()) {
                                Configuration.updateBoolean("shieldless", false);
                                Configuration.setShieldless(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(16, plugin.settingsItems[16].item);
                            } else {
                                Configuration.updateBoolean("shieldless", true);
                                Configuration.setShieldless(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(16, plugin.settingsItems[16].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Timber")) {
                            if (Configuration.getTimberEnabled()) {
                                Configuration.updateBoolean("timber", false);
                                Configuration.setTimber(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(17, plugin.settingsItems[17].item);
                            } else {
                                Configuration.updateBoolean("timber", true);
                                Configuration.setTimber(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(17, plugin.settingsItems[17].item);
                            }
                        } else if (curr.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Veinminer")) {
                            if (Configuration.getVeinminerEnabled()) {
                                Configuration.updateBoolean("veinminer", false);
                                Configuration.setVeinminer(false);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(18, plugin.settingsItems[18].item);
                            } else {
                                Configuration.updateBoolean("veinminer", true);
                                Configuration.setVeinminer(true);
                                plugin.loadSettingsItems();
                                Configuration.settings.setItem(18, plugin.settingsItems[18].item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Match.PlayerUnInit runs for every quit. Team entries or inGamePlayers membership are dropped
     * only in IN_LOBBY or ADMIN, so a player who leaves mid-game keeps the entry that onJoin
     * checks to let them back.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
            Match.PlayerUnInit(e.getPlayer());
            if(Main.state.equals(GameState.IN_LOBBY) || Main.state.equals(GameState.ADMIN))
            {
                // With teams on, the name is removed from every team that holds it, and
                // inGamePlayers is left alone in that case.
                if(Configuration.getTeamsEnabled()) {
                    for (int i = 0; i < Main.TeamCount; i++) {
                        if (Main.teams[i].hasEntry(e.getPlayer().getName())) {
                            Main.teams[i].removeEntry(e.getPlayer().getName());
                        }
                    }
                }
                else{
                    Main.inGamePlayers.remove(e.getPlayer());
                }
            }

    }

    /**
     * Backpack contents per player, one map for each backpack tier, keyed by the Player object and
     * held only in this listener's fields.
     */
    HashMap<Player, ItemStack[]> leatherInventories = new HashMap<Player, ItemStack[]>();
    HashMap<Player, ItemStack[]> ironInventories = new HashMap<Player, ItemStack[]>();
    HashMap<Player, ItemStack[]> goldInventories = new HashMap<Player, ItemStack[]>();
    HashMap<Player, ItemStack[]> diamondInventories = new HashMap<Player, ItemStack[]>();
    /**
     * The same kind of store, keyed by scoreboard Team, written by saveTeamInv and read by
     * getSavedBackpackTeamInventory.
     */
    HashMap<Team, ItemStack[]> teaminv = new HashMap<Team, ItemStack[]>();

    /**
     * Stores inv.getContents() under the team, replacing any earlier entry for it.
     */
    public void saveTeamInv(Team p, Inventory inv) {
        teaminv.put(p, inv.getContents());
    }

    /**
     * A team with nothing saved gets an empty array rather than null, so callers can pass the
     * result straight to setContents.
     */
    public ItemStack[] getSavedBackpackTeamInventory(Team p) {
        if (teaminv.containsKey(p)) {
            return teaminv.get(p);
        }
        return new ItemStack[0];
    }

    /**
     * savePlayerLeather and its iron, gold and diamond twins each overwrite one player's entry in
     * their own map with the inventory's current contents.
     */
    public void savePlayerLeather(Player p, Inventory inv) {
        leatherInventories.put(p, inv.getContents());
    }

    /**
     * A player with nothing saved gets an empty array, so a first opening shows an empty backpack.
     */
    public ItemStack[] getSavedBackpackInventoryLeather(Player p) {
        if (leatherInventories.containsKey(p)) {
             return leatherInventories.get(p);
        }
        return new ItemStack[0];
    }
    public void savePlayerIron(Player p, Inventory inv) {
        ironInventories.put(p, inv.getContents());
    }

    public ItemStack[] getSavedBackpackInventoryIron(Player p) {
        if (ironInventories.containsKey(p)) {
            return ironInventories.get(p);
        }
        return new ItemStack[0];
    }
    public void savePlayerGold(Player p, Inventory inv) {
        goldInventories.put(p, inv.getContents());
    }

    public ItemStack[] getSavedBackpackInventoryGold(Player p) {
        if (goldInventories.containsKey(p)) {
            return goldInventories.get(p);
        }
        return new ItemStack[0];
    }
    public void savePlayerDiamond(Player p, Inventory inv) {
        diamondInventories.put(p, inv.getContents());
    }

    public ItemStack[] getSavedBackpackInventoryDiamond(Player p) {
        if (diamondInventories.containsKey(p)) {
            return diamondInventories.get(p);
        }
        return new ItemStack[0];
    }

    /**
     * Opens a lootbag when a player right-clicks while holding one, matched by the yellow display
     * name of plugin.items[0] to [4]. The contents are built from the config section
     * lootBagLoot.<tier> and shown in a fresh 27-slot inventory. A timer then takes one bag from
     * the hand once the view closes or slot 0 is emptied.
     */
    @EventHandler
    public void onOpen(PlayerInteractEvent e)
    {
        // getItemMeta is null for an empty hand, so this check keeps the display-name reads below
        // from failing when the hand is bare.
        if(e.getPlayer() != null && e.getPlayer().getInventory().getItemInMainHand() != null && e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null){
            // Left clicks and physical actions are ignored, and both right-click kinds open the
            // bag.
            if(e.getAction().equals(Action.RIGHT_CLICK_AIR ) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[0].name)) {
                    Inventory inv = Bukkit.createInventory(null, 27, "Common Lootbag");
                    Random r = new Random();
                    // One roll per opening is shared by every configured entry, so the loot forms
                    // nested sets. With a roll of 40, an entry with chance 50 is added and one
                    // with chance 30 is not, while a roll of 10 adds both.
                    int num = r.nextInt(100);
                    // ItemCount sets how many entries, Item_0 up to Item_(count-1), are read. With
                    // a count of 0 the bag opens empty and the timer consumes it on its first run.
                    int common = plugin.getConfig().getInt("lootBagLoot.common.ItemCount");
                    //Filling the inventory
                    for(int i = 0; i < common; i++)
                    {
                        // Each entry is split on '|' into a material name, an amount and a chance,
                        // read as s[0], s[1] and s[2]. An entry of the form NAME|3|50 adds 3 of
                        // that material whenever the roll is below 50.
                        String[] s = org.apache.commons.lang.StringUtils.split(plugin.getConfig().getString("lootBagLoot.common.items.Item_" + i), '|');
                        int chance = Integer.parseInt(s[2]);
                        if(num < chance)
                        {
                            // addItem fills from slot 0 onward, so slot 0 holds the first item
                            // added, and the closing timer watches that slot.
                            inv.addItem(new ItemStack(Material.getMaterial(s[0]), Integer.parseInt(s[1])));
                        }
                    }
                    // The view opens before the timer is scheduled, so the timer's first run
                    // already sees this inventory on top.
                    e.getPlayer().openInventory(inv);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1,1);
                    new BukkitRunnable(){
                        public void run(){
                            // Polled every 2 ticks, starting at once. Slot 0 going empty is taken
                            // to mean the bag was emptied. The view is then closed, one bag is
                            // removed from the held stack, and polling stops; closing the view
                            // uses the bag up too.
                            boolean open = inv.equals(e.getPlayer().getOpenInventory().getTopInventory());
                            if(inv.getItem(0) == null || !open){
                                if (open) e.getPlayer().closeInventory();
                                // The amount is taken off whatever stack is in the main hand at
                                // the moment the timer fires.
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0, 2);
                } else if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[1].name)) {
                    Random r = new Random();
                    int num = r.nextInt(100);
                    Inventory inv = Bukkit.createInventory(null, 27, "Uncommon Lootbag");
                    // Uncommon bags read lootBagLoot.uncommon, which has the same Item_i layout as
                    // the common section.
                    int uncommon = plugin.getConfig().getInt("lootBagLoot.uncommon.ItemCount");
                    //Filling the inventory
                    for(int i = 0; i < uncommon; i++)
                    {
                        String[] s = org.apache.commons.lang.StringUtils.split(plugin.getConfig().getString("lootBagLoot.uncommon.items.Item_" + i), '|');
                        int chance = Integer.parseInt(s[2]);
                        if(num < chance)
                        {
                            inv.addItem(new ItemStack(Material.getMaterial(s[0]), Integer.parseInt(s[1])));
                        }
                    }
                    e.getPlayer().openInventory(inv);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1,1);
                    new BukkitRunnable(){
                        public void run(){
                            boolean open = inv.equals(e.getPlayer().getOpenInventory().getTopInventory());
                            if(inv.getItem(0) == null || !open){
                                if (open) e.getPlayer().closeInventory();
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0, 2);
                } else if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[2].name)) {
                    Random r = new Random();
                    int num = r.nextInt(100);
                    Inventory inv = Bukkit.createInventory(null, 27, "Rare Lootbag");
                    // Rare bags read lootBagLoot.rare, with the same entry format and the same
                    // single shared roll.
                    int rare = plugin.getConfig().getInt("lootBagLoot.rare.ItemCount");
                    //Filling the inventory
                    for(int i = 0; i < rare; i++)
                    {
                        String[] s = org.apache.commons.lang.StringUtils.split(plugin.getConfig().getString("lootBagLoot.rare.items.Item_" + i), '|');
                        int chance = Integer.parseInt(s[2]);
                        if(num < chance)
                        {
                            inv.addItem(new ItemStack(Material.getMaterial(s[0]), Integer.parseInt(s[1])));
                        }
                    }
                    e.getPlayer().openInventory(inv);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1,1);
                    new BukkitRunnable(){
                        public void run(){
                            boolean open = inv.equals(e.getPlayer().getOpenInventory().getTopInventory());
                            if(inv.getItem(0) == null || !open){
                                if (open) e.getPlayer().closeInventory();
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0, 2);
                } else if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[3].name)) {
                    Random r = new Random();
                    int num = r.nextInt(100);
                    Inventory inv = Bukkit.createInventory(null, 27, "Epic Lootbag");
                    // Epic bags read lootBagLoot.epic, filled and consumed exactly as the tiers
                    // above.
                    int epic = plugin.getConfig().getInt("lootBagLoot.epic.ItemCount");
                    //Filling the inventory
                    for(int i = 0; i < epic; i++)
                    {
                        String[] s = org.apache.commons.lang.StringUtils.split(plugin.getConfig().getString("lootBagLoot.epic.items.Item_" + i), '|');
                        int chance = Integer.parseInt(s[2]);
                        if(num < chance)
                        {
                            inv.addItem(new ItemStack(Material.getMaterial(s[0]), Integer.parseInt(s[1])));
                        }
                    }
                    e.getPlayer().openInventory(inv);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1,1);
                    new BukkitRunnable(){
                        public void run(){
                            boolean open = inv.equals(e.getPlayer().getOpenInventory().getTopInventory());
                            if(inv.getItem(0) == null || !open){
                                if (open) e.getPlayer().closeInventory();
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0, 2);
                } else if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[4].name)) {
                    Random r = new Random();
                    int num = r.nextInt(100);
                    Inventory inv = Bukkit.createInventory(null, 27, "Legendery Lootbag");
                    // The title and config key both use the spelling legendery, so the config
                    // section must be named lootBagLoot.legendery to be read.
                    int legendery = plugin.getConfig().getInt("lootBagLoot.legendery.ItemCount");
                    //Filling the inventory
                    for(int i = 0; i < legendery; i++)
                    {
                        String[] s = org.apache.commons.lang.StringUtils.split(plugin.getConfig().getString("lootBagLoot.legendery.items.Item_" + i), '|');
                        int chance = Integer.parseInt(s[2]);
                        if(num < chance)
                        {
                            inv.addItem(new ItemStack(Material.getMaterial(s[0]), Integer.parseInt(s[1])));
                        }
                    }
                    e.getPlayer().openInventory(inv);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1,1);
                    new BukkitRunnable(){
                        public void run(){
                            boolean open = inv.equals(e.getPlayer().getOpenInventory().getTopInventory());
                            if(inv.getItem(0) == null || !open){
                                if (open) e.getPlayer().closeInventory();
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0, 2);
                }
            }

        }
    }
    /**
     * Opens one of four per-player backpacks when a player right-clicks with plugin.items[5] to
     * [8], sized 9, 18, 27 and 36 slots. Each opening creates a new inventory and fills it from
     * the matching map. A timer then copies its contents back every tick until the player's top
     * inventory is something else, and the map entry is what the next opening restores.
     */
    @EventHandler
    public void onBackPack(PlayerInteractEvent e)
    {
        if(e.getPlayer() != null &&
                e.getPlayer().getInventory().getItemInMainHand() != null &&
                e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null)
        {
            if(e.getAction().equals(Action.RIGHT_CLICK_AIR)
                    || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            {
                if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[5].name))
                {

                    // Leather tier: one row of 9 slots, restored from and saved to
                    // leatherInventories.
                    Inventory bp1 = Bukkit.createInventory(e.getPlayer(), 9);
                    e.getPlayer().openInventory(bp1);
                    // Contents are set after the view opens, filling the view the player already
                    // sees.
                    bp1.setContents(getSavedBackpackInventoryLeather(e.getPlayer()));
                    // Copies the open backpack's contents into the per-player map every tick from
                    // tick 0, until it is closed. This keeps the saved copy current while items
                    // are moved.
                    new BukkitRunnable() {
                        public void run() {
                            savePlayerLeather(e.getPlayer(), bp1);
                            // Saving comes before the open check, so the run that notices the
                            // close still stores the final contents once more.
                            if (!bp1.equals(e.getPlayer().getOpenInventory().getTopInventory())) cancel();
                        }
                    }.runTaskTimer(plugin, 0, 1);
                }
                else if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[6].name))
                {

                    // Iron tier: two rows, 18 slots, kept in ironInventories.
                    Inventory bp2 = Bukkit.createInventory(e.getPlayer(), 18);
                    e.getPlayer().openInventory(bp2);
                    bp2.setContents(getSavedBackpackInventoryIron(e.getPlayer()));
                    new BukkitRunnable() {
                        public void run() {
                            savePlayerIron(e.getPlayer(), bp2);
                            if (!bp2.equals(e.getPlayer().getOpenInventory().getTopInventory())) cancel();
                        }
                    }.runTaskTimer(plugin, 0, 1);
                }
                else if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[7].name))
                {

                    // Gold tier: three rows, 27 slots, kept in goldInventories.
                    Inventory bp3 = Bukkit.createInventory(e.getPlayer(), 27);
                    e.getPlayer().openInventory(bp3);
                    bp3.setContents(getSavedBackpackInventoryGold(e.getPlayer()));
                    new BukkitRunnable() {
                        public void run() {
                            savePlayerGold(e.getPlayer(), bp3);
                            if (!bp3.equals(e.getPlayer().getOpenInventory().getTopInventory())) cancel();
                        }
                    }.runTaskTimer(plugin, 0, 1);
                }
                else if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + plugin.items[8].name))
                {

                    // Diamond tier: four rows, 36 slots, kept in diamondInventories, with the same
                    // per-tick save until the view closes.
                    Inventory bp4 = Bukkit.createInventory(e.getPlayer(), 36);
                    e.getPlayer().openInventory(bp4);
                    bp4.setContents(getSavedBackpackInventoryDiamond(e.getPlayer()));
                    new BukkitRunnable() {
                        public void run() {
                            savePlayerDiamond(e.getPlayer(), bp4);
                            if (!bp4.equals(e.getPlayer().getOpenInventory().getTopInventory())) cancel();
                        }
                    }.runTaskTimer(plugin, 0, 1);
                }
            }
        }
    }


}
