/*
 * Works on plot regions kept in the game config as lists of "x:y:z" strings under
 * games.<name>.region.<plotID>. getBlocksBetween expands two corners into every block of the box
 * and saveLocations writes such a list in that string form, which isInRegion then matches exactly.
 * getUndergroundType reads the block at a plot's underground marker and maps its material to an
 * Underground value. changeUnderground first records the original floor blocks in
 * Main.blockResetBlock and only then replaces them.
 */
package me.prilaria.masterbuilders.region;

import java.util.ArrayList;
import java.util.List;

import me.prilaria.masterbuilders.Main;
import me.prilaria.masterbuilders.ResetLocation;
import me.prilaria.masterbuilders.extras.underground.Underground;
import me.prilaria.masterbuilders.games.Game;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class RegionManager {

    //Underground
    public static Underground getUndergroundType(int plotID, Game game, World world){
        Location location = game.getLocation("spawns."+plotID+".underground", true);
        if(location != null){
            Block block = world.getBlockAt(location);
            if(block != null){
                for(Underground underground : Underground.values()){
                    if(underground.getMaterial() == block.getType()){
                        return underground;
                    }
                }
            }
        }
        return null;
    }

    public static boolean changeUnderground(int plotID, Game game, Underground type){
        try {
            Location ugLoc = game.getLocation("spawns." + plotID + ".underground", false);
            // The marker's y is the floor height, and every recorded or changed block uses this y.
            int y = ugLoc.getBlockY();
            List<String> reg = game.config.getConfig().getStringList("games." + game.getName() + ".region." + plotID);

            // Each x,z column is changed once, even if the region list holds several entries for
            // it.
            ArrayList<Location> changedColumns = new ArrayList<>();
            // Keyed by game name. Each floor block is recorded the first time its plot's floor
            // changes; a block already recorded keeps that first record.
            if(!Main.blockResetBlock.containsKey(game.getName())){
                Main.blockResetBlock.put(game.getName(), new ArrayList<>());
            }
            // Every region entry, whatever its own y, records the block at its x,z on the floor
            // height, skipping locations already in the game's list.
            for (String a : reg) {
                int x = Integer.valueOf(a.split(":")[0]);
                int z = Integer.valueOf(a.split(":")[2]);
                Location block = new Location(ugLoc.getWorld(), x, y, z);

                //Reset
                if (Main.blockResetBlock.get(game.getName()).stream().noneMatch(recorded -> recorded.location.equals(block))) {
                    // Type and data are read here before the second loop changes anything, so the
                    // record holds the floor as it was.
                    ResetLocation record = new ResetLocation(block, ugLoc.getWorld().getBlockAt(x, y, z).getType(), ugLoc.getWorld().getBlockAt(x, y, z).getData());
                    Main.blockResetBlock.get(game.getName()).add(record);
                }
            }

            for (String a : reg) {
                int x = Integer.valueOf(a.split(":")[0]);
                int z = Integer.valueOf(a.split(":")[2]);
                Location column = new Location(ugLoc.getWorld(), x, y, z);
                if (!changedColumns.contains(column)) {
                    // Only entries exactly one above the floor change the block below them. With
                    // the marker at y 64, "10:65:-3" changes the block at 10, 64, -3, while
                    // "10:64:-3" changes nothing.
                    if (Integer.valueOf(a.split(":")[1])-1 == y) {
                        changedColumns.add(column);
                        //CHANGE
                        ugLoc.getWorld().getBlockAt(x, y, z).setType(type.getMaterial());
                        ugLoc.getWorld().getBlockAt(x, y, z).setData((byte) type.getData());
                    }
                }
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
            System.err.println("[AdvancedMasterbuilders] cannot set the underground to arena: "+game.getName()+" ( "+e.getMessage()+" )");
            return false;
        }
    }

    //Einfach mal Builder zu Region
    public static boolean isInOwnRegion(Game game, Location location, int id) {
        List<String> reg = game.config.getConfig().getStringList("games." + game.getName() + ".region." + id);
        return isInRegion(location, reg);
    }

    public static boolean isInRegion(Location location, List<String> region){
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();
        // The match is on the exact string, so entries must be written without spaces, as
        // saveLocations writes them; coordinates are floored block values, so x = -0.5 looks up
        // "-1".
        if (region.contains(x + ":" + y + ":" + z)) return true;
        return false;
    }

    //Region Funktionen
    public static void saveLocations(Game game, String path, ArrayList<Block> list) {
        game.config.saveConfig();
        ArrayList<String> end = new ArrayList<>();
        for (Block block : list) {
            // Same "x:y:z" form that isInRegion builds for its lookup.
            end.add(block.getX() + ":" + block.getY() + ":" + block.getZ());
        }
        game.config.getConfig().set(path, end);
        game.config.saveConfig();
    }

    /**
     * Covers the box between the corners inclusive, in either corner order, using pos1's world.
     * Corners (0,0,0) and (1,2,1) give 2 × 3 × 2 = 12 blocks, ordered by x, then y, then z.
     */
    public static ArrayList<Block> getBlocksBetween(Location pos1, Location pos2){
        int x1 = pos1.getBlockX();
        int y1 = pos1.getBlockY();
        int z1 = pos1.getBlockZ();

        int x2 = pos2.getBlockX();
        int y2 = pos2.getBlockY();
        int z2 = pos2.getBlockZ();

        int minX = Math.min(x1, x2);
        int minY = Math.min(y1, y2);
        int minZ = Math.min(z1, z2);
        int maxX = Math.max(x1, x2);
        int maxY = Math.max(y1, y2);
        int maxZ = Math.max(z1, z2);
        ArrayList<Block> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    blocks.add(pos1.getWorld().getBlockAt(x, y, z));
                }
            }
        }
        return blocks;
    }

}
