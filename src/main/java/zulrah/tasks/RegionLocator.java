/*
 * Reports which region the player stands in and maps region-relative points into the current
 * scene. getRegionId converts the player's local position back through the instance template when
 * the region is instanced, so the id is the template's region; isInRegion compares against that
 * id. hasMapRegion instead scans the regions the client has loaded. The static block fills
 * constants, which c reads as 0 and 1.
 */
package zulrah.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionLocator {

    @Inject
    private Client client;

    public int getRegionId() {
        WorldPoint wp = client.getLocalPlayer().getWorldLocation();
        LocalPoint lp = client.getLocalPlayer().getLocalLocation();

        // Inside an instance the world location holds instance coordinates, so the local point is
        // mapped back to the template before the region id is taken.
        if (isTrue(client.isInInstancedRegion())) {
            wp = WorldPoint.fromLocalInstance(client, lp);
        }
        return wp.getRegionID();
    }


    /**
     * toLocalInstance can give several copies of the point. Only those on the player's current
     * plane are kept, the one nearest the local player wins, and null is returned when none
     * remain.
     */
    public WorldPoint findNearestWorldPoint(RegionPoint regionPoint) {
        Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client, regionPoint.toWorld()).stream()
                .filter(worldPoint -> isEqual(worldPoint.getPlane(), client.getPlane()))
                .min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    private static boolean isTrue(boolean value) {
        return value != false;
    }
    private static boolean isEqual(int i, int leftSide) {
        return i == leftSide;
    }
    private static boolean isLessThan(int i, int leftSide) {
        return i < leftSide;
    }

    public boolean isInRegion(int targetRegion) {
        return isEqual(getRegionId(), targetRegion);
    }

    /**
     * Scans the loaded regions in a straight loop and stops at the first match. c(1) != 0 yields
     * true and c(0) != 0 yields false, so an empty array gives false.
     */
    public boolean hasMapRegion(int targetRegion) {
        int[] mapRegions = client.getMapRegions();
        int length = mapRegions.length;
        int index = c(0);
        while (isLessThan(index, length)) {
            if (isEqual(mapRegions[index++], targetRegion)) {
                return c(1) != 0;
            }
        }
        return c(0) != 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }


    private static int c(int index) {
        return constants[index];
    }
    private static int[] constants;
    static {
        initConstants();
    }
}
