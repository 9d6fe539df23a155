/*
 * Walks the player toward a fixed destination, or uses a nearby object, once the plugin reports
 * DONE and is inactive. It does this only when the configured transport is not the teleport option
 * and the player is not in an instanced region containing region constants[1]. It counts inventory
 * items offering action strings[constants[2]] and checks whether a cure is carried or ignored.
 * When the count reaches config.multiple() and the cure test passes, it stays idle in the bank
 * region or at the destination. Otherwise it interacts with the nearest object of id constants[4],
 * or walks. The static block builds the destination point only after both tables are filled.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class TraverseToZulAndraTask extends Task {
    @Inject
    protected TraverseToZulAndraTask(
            SquireZulrahConfig config,
            SquireZulrah plugin,
            TaskContext context,
            Client client,
            GearSetManager gearSetManager
    ){
        this.config = config;
        this.plugin = plugin;
        this.context = context;
        this.client = client;
    }

    private static final int regionX;
    private static final int regionY;
    private final SquireZulrah plugin;
    private final SquireZulrahConfig config;
    private final TaskContext context;
    /**
     * Assigned in the static block from constants[9] and constants[10], with constants[0] as the
     * plane.
     */
    private static final WorldPoint destination;
    private final Client client;

    private static boolean isLessOrEqual(int value, int value1) {
        return value <= value1;
    }

    /**
     * Calls Movement.walkTo only when Movement.shouldWalk() allows it. Both branches return the
     * constants[2] flag, so the result is the same whether or not a step was issued.
     */
    private boolean walkToDestination() {
        if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(destination);
            return constants[2] != 0;
        }
        return constants[2] != 0;
    }

    public boolean run() {
        // Reference comparison is used for ProgressState, so only the exact DONE value passes.
        if (!(isSame(plugin.getState(), ProgressState.DONE))) return constants[0] != 0;

        if (isNonZero(plugin.isActive() ? 1 : 0)) return constants[0] != 0;
        if (isSame(config.transport(), TransportOption.ZUL_ANDRA_TELEPORT)) return constants[0] != 0;

        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        // Map regions are scanned only inside an instanced region; if any loaded region equals
        // constants[1], the task yields.
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
            for (int region : client.getMapRegions())
                if (isEqual(region, constants[1]))
                    return constants[0] != 0;

        // Counts matching items, not their stack sizes, and compares the count against
        // config.multiple() below.
        int multiple = Inventory.getCount(p -> p.hasAction(strings[constants[2]]));

        // 1 when a cure is carried or not required
        int requiredCure;
        // Prefix match, so any item whose name begins with the configured cure name counts; the
        // IGNORE option satisfies the check without a cure.
        if (Inventory.contains(p ->
                p.getName().startsWith(config.cure().getItemName()))
                || isSame(config.cure(), CureOption.IGNORE)) {
            requiredCure = constants[2];
        } else {
            requiredCure = constants[0];
        }

        // Both the item count and the cure test must pass, or the task falls through to the
        // constants[0] result.
        if (isGreaterOrEqual(multiple, config.multiple())
                && !isZero(requiredCure)) {
            if (isNonZero(config.bankLocation().getRegionIds().contains(
                    playerLocation.getRegionID()) ? 1 : 0))
                return constants[0] != 0;

            // If I'm at the destination
            if (isLessOrEqual(destination.distanceTo(playerLocation), constants[3])
                    && isGreaterOrEqual(playerLocation.getX(), destination.getX()))
                return constants[0] != 0;

            // Looks up the nearest tile object with id constants[4].
            TileObject mysteriousPortal = TileObjects.getNearest(constants[4]);
            if (isNull(mysteriousPortal)) {
                // With no object in view, the task walks only outside region constants[5]; inside
                // that region it yields instead.
                if (isNotEqual(playerLocation.getRegionID(), constants[5])) {
                    return walkToDestination();
                }
                return constants[0] != 0;
            }
            mysteriousPortal.interact(strings[0]);
            // Pauses through the framework sleep with constants[6] after interacting, before
            // reporting the action.
            sleep(constants[6]);
            return constants[2] != 0;
        }

        return constants[0] != 0;
    }

    private static boolean isNotEqual(int value, int value1) {
        return value != value1;
    }

    private static boolean isNull(Object object1) {
        return object1 == null;
    }

    private static void initStrings() {
        strings = new String[constants[11]];
        strings[constants[0]] = decryptXor("", "");
        strings[constants[2]] = decryptXor("",  "");
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = (0x73 ^ 0x29 ^ (1 ^ 0x46)) & (2 + 184 - 69 + 101 ^ 179 + 189 - 178 + 9 ^ -" ".length());
        constants[1] = -(~0x4610 & 0x4edb) & (~4 & 0x2bfe);
        constants[2] = " ".length();
        constants[3] = 0xa8 ^ 0xb8;
        constants[4] = ~0x1742 & 0x7f57;
        constants[5] = -(~0x4044 & 0x4fc7) & (~0x4001 & 0x7fbb);
        constants[6] = 0x88 ^ 0x8c;
        constants[7] = -(~0xe & 0x459f) & (~0x1000 & 0x77bf);
        constants[8] = -(~0x4656 & 0x5e77) & (~0x4001 & 0x7f75);
        constants[9] = -(~0x1214 & 0x3675) & (~0x5306 & 0x7ffe);
        constants[10] = ~0x4400 & 0x4ff0;
        constants[11] = "  ".length();
    }

    private static boolean isSame(Object object1, Object o2) {
        return object1 == o2;
    }

    private static boolean isGreaterOrEqual(int value, int value1) {
        return value >= value1;
    }


    /**
     * Base64-decodes the input, then XORs each character with the key character at keyIndex modulo
     * the key length. Starting from index 0, a 3-character key is reused at the fourth character,
     * where 3 % 3 = 0.
     */
    private static String decryptXor(String ciphertext, String key) {
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder plaintextBuilder = new StringBuilder();
        int keyIndex = constants[0];
        char[] keyChars = key.toCharArray();
        for (char ciphertextChar : ciphertext.toCharArray()) {
            char plaintextChar = (char) (ciphertextChar ^ keyChars[keyIndex % keyChars.length]);
            plaintextBuilder.append(plaintextChar);
            keyIndex++;
        }
        return String.valueOf(plaintextBuilder);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isEqual(int value, int value1) {
        return value == value1;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        // Order matters: initStrings needs constants, and the final static fields below can only
        // be assigned after both tables exist.
        initConstants();
        initStrings();
        regionX = constants[7];
        regionY = constants[8];
        destination = new WorldPoint(
                constants[9], constants[10], constants[0]);
    }
}
