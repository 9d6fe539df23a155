/*
 * Tracks one boss NPC through its known rotations of phases and shares that state with the
 * overlays through its getters. An NPC whose name matches the stored string starts tracking at the
 * root of phaseTree. Each game tick re-anchors to the nearest instanced copy of the arena and, if
 * the NPC doesn't match the current node, switches to a sibling that does. An attack animation
 * that matches the current node steps to its first child, and a reset animation records the tick
 * and zeroes the projectile count. Static init must fill intTable before stringTable, because the
 * string setup and decryptString index into it.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class TaskContext {

    /**
     * Same values that onAnimationChanged compares against intTable[3] and intTable[2].
     */
    public static final int resetAnimationId;
    public static final int attackAnimationId;
    // ticks after the reset animation in which the NPC surfaces at its next tile
    private static final int RESURFACE_TICKS = 3;
    /**
     * Region-relative point that findNearestPoint turns into world points and maps onto instanced
     * copies; phase locations are worked out relative to it.
     */
    private static final RegionPoint arenaRegion;
    /**
     * The phase that spawn, reset and the end of a rotation fall back to is phaseTree.getNode().
     */
    private static final TreeHolder phaseTree;
    private static String[] stringTable;
    private static int[] intTable;

    static {
        // Must run first: initStringTable, decryptString and the final fields below all read
        // intTable.
        initIntTable();
        initStringTable();
        resetAnimationId = intTable[3];
        attackAnimationId = intTable[2];
        {
            arenaRegion = new RegionPoint(intTable[6], intTable[7], intTable[0], intTable[8]);
            // Known phase rotations, branching where they first differ
            TreeNode rootNode = new TreeNode(ZulrahPhase.INITIAL, null);
            // Each chain is one rotation. The animation handler walks a chain by always taking the
            // first child, so the order of the root's children decides which rotation is tried
            // first.
            rootNode.addChild(ZulrahPhase.GREEN_EAST_NE)
                    .addChild(ZulrahPhase.MAGMA_CENTER_NW)
                    .addChild(ZulrahPhase.TANZ_WEST_W)
                    .addChild(ZulrahPhase.GREEN_SOUTH_W)
                    .addChild(ZulrahPhase.TANZ_EAST_E)
                    .addChild(ZulrahPhase.GREEN_CENTER_W)
                    .addChild(ZulrahPhase.GREEN_WEST_W)
                    .addChild(ZulrahPhase.TANZ_CENTER_E)
                    .addChild(ZulrahPhase.JAD_PHASE_E)
                    .addChild(ZulrahPhase.TANZ_CENTER_NE);

            // Phases such as GREEN_SOUTH_W repeat in this chain, but each position is its own node
            // with its own parent.
            rootNode.addChild(ZulrahPhase.TANZ_EAST_NE)
                    .addChild(ZulrahPhase.GREEN_SOUTH_W)
                    .addChild(ZulrahPhase.TANZ_WEST_W)
                    .addChild(ZulrahPhase.MAGMA_CENTER_E)
                    .addChild(ZulrahPhase.GREEN_EAST_E)
                    .addChild(ZulrahPhase.GREEN_SOUTH_W)
                    .addChild(ZulrahPhase.TANZ_WEST_W)
                    .addChild(ZulrahPhase.GREEN_CENTER_E)
                    .addChild(ZulrahPhase.TANZ_CENTER_E)
                    .addChild(ZulrahPhase.JAD_PHASE_E)
                    .addChild(ZulrahPhase.TANZ_CENTER_NE);

            // The two rotations below both grow from lastNode, the end of this two-step chain, so
            // they share its prefix and branch after it.
            TreeNode lastNode = rootNode.addChild(ZulrahPhase.MAGMA_CENTER_NE)
                    .addChild(ZulrahPhase.TANZ_CENTER_E);

            lastNode.addChild(ZulrahPhase.GREEN_SOUTH_W)
                    .addChild(ZulrahPhase.MAGMA_CENTER_W)
                    .addChild(ZulrahPhase.TANZ_WEST_W)
                    .addChild(ZulrahPhase.GREEN_SOUTH_E)
                    .addChild(ZulrahPhase.TANZ_SOUTH_CW)
                    .addChild(ZulrahPhase.JAD_PHASE_W)
                    .addChild(ZulrahPhase.MAGMA_CENTER_NE);

            lastNode.addChild(ZulrahPhase.GREEN_WEST_W)
                    .addChild(ZulrahPhase.TANZ_SOUTH_C)
                    .addChild(ZulrahPhase.MAGMA_CENTER_W)
                    .addChild(ZulrahPhase.GREEN_EAST_CE)
                    .addChild(ZulrahPhase.TANZ_SOUTH_CW)
                    .addChild(ZulrahPhase.JAD_PHASE_W)
                    .addChild(ZulrahPhase.MAGMA_CENTER_NE);

            phaseTree = new TreeHolder(rootNode);
        }
    }

    /**
     * Used only to set the loot flag when the tracked NPC despawns.
     */
    @Inject
    private SquireZulrah zulrahPlugin;

    /**
     * Raised on each despawn of the tracked NPC and only reset by clearState, so it counts across
     * kills.
     */
    @Getter
    private int despawnCount;
    /**
     * Counts the two projectile ids since the last reset animation.
     */
    @Getter
    private int projectileCount;

    /**
     * The player's tile right after spawn or reset, then the nearest instanced arena anchor from
     * each game tick on.
     */
    @Getter
    private WorldPoint anchorPoint;
    @Getter
    private NPC zulrahNpc;
    /**
     * Client tick of the last reset animation, read by canHoldPosition.
     */
    @Getter
    private int lastResetTick;

    /**
     * Null while no NPC is tracked. Anchor and phase are set and cleared together everywhere
     * except onGameTick, which only replaces the anchor.
     */
    @Getter
    private TreeNode currentPhase;

    /**
     * Unlike a despawn, this also resets despawnCount; projectileCount and lastResetTick are kept.
     */
    public void clearState() {
        this.zulrahNpc = null;
        this.anchorPoint = null;
        this.currentPhase = null;
        this.despawnCount = intTable[0];
    }

    // Closest instanced copy of the arena anchor on the player's plane
    private WorldPoint findNearestPoint() {
        Client client = Static.getClient();
        // Keeps the instanced copies on the client's plane and picks the one closest to the local
        // player, or null when none is on that plane.
        return WorldPoint.toLocalInstance(client, arenaRegion.toWorld()).stream().filter(wp -> intEquals(wp.getPlane(), client.getPlane())).min(Comparator.comparingInt(a -> a.distanceTo(Players.getLocal()))).orElse(null);
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC spawned = event.getNpc();
        // A null result from decryptString makes this equals check false for every name, so no NPC
        // would be tracked.
        if (isZero(spawned.getName().equals(stringTable[intTable[0]]) ? 1 : 0)) {
            return;
        }
        this.zulrahNpc = spawned;
        // Each matching spawn restarts at the tree root.
        this.currentPhase = phaseTree.getNode();
        this.anchorPoint = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (isNull(zulrahNpc)) {
            return;
        }
        this.anchorPoint = this.findNearestPoint();
        // Nothing to correct while the NPC's id equals the current node's form and it stands where
        // that phase puts it relative to the anchor.
        if (intEquals(currentPhase.getValue().getForm().getNpcId(), zulrahNpc.getId()) && intToBoolean(currentPhase.getValue().getZulrahLocation(this.anchorPoint).equals(zulrahNpc.getWorldLocation()) ? 1 : 0)) {
            return;
        }
        // A mismatch means the wrong branch was taken: the first sibling whose form and location
        // match becomes current. For example, after the first attack moves to GREEN_EAST_NE, an
        // NPC matching MAGMA_CENTER_NE switches tracking to that chain. The root has no parent, so
        // no switch happens there.
        TreeNode parent = currentPhase.getParent();
        if (isNull(parent)) {
            return;
        }
        for (TreeNode child : new ArrayList<>(parent.getChildren())) {
            if (!intToBoolean(child.getValue().getZulrahLocation(this.anchorPoint).equals(zulrahNpc.getWorldLocation()) ? 1 : 0) || intNotEquals(child.getValue().getForm().getNpcId(), zulrahNpc.getId())) {
                continue;
            }
            currentPhase = child;
            return;
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        Projectile projectile = event.getProjectile();
        // Both projectile ids add the same amount, so one count covers either.
        if (intEquals(projectile.getId(), intTable[4])) {
            projectileCount += intTable[1];
        } else if (intEquals(projectile.getId(), intTable[5])) {
            projectileCount += intTable[1];
        }
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned) {
        // Identity check; while nothing is tracked, zulrahNpc is null and every despawn returns
        // here.
        if (isNotSame(despawned.getNpc(), zulrahNpc)) {
            return;
        }
        this.despawnCount += intTable[1];
        // The handlers below return early until the next spawn, because all tracking is dropped
        // here.
        zulrahPlugin.setLootReceived(intToBoolean(intTable[1]));
        this.zulrahNpc = null;
        this.anchorPoint = null;
        this.currentPhase = null;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        Actor actor = event.getActor();
        if (isNotSame(actor, zulrahNpc)) {
            return;
        }
        int animation = actor.getAnimation();
        // Only the reset animation is recorded; any other animation except the attack is ignored.
        if (intNotEquals(animation, intTable[2])) {
            if (intEquals(animation, intTable[3])) {
                lastResetTick = Static.getClient().getTickCount();
                projectileCount = intTable[0];
            }
            return;
        }
        // An attack only advances when the NPC matches the current node, so an attack seen before
        // onGameTick has fixed a wrong branch does not step further down it.
        if (!intToBoolean(currentPhase.getValue().getZulrahLocation(anchorPoint).equals(zulrahNpc.getWorldLocation()) ? 1 : 0) || intNotEquals(currentPhase.getValue().getForm().getNpcId(), zulrahNpc.getId())) {
            return;
        }
        // A leaf ends the rotation: JAD_PHASE_E leads to TANZ_CENTER_NE, and the next matching
        // attack there returns to the root.
        List<TreeNode> children = currentPhase.getChildren();
        if (intToBoolean(children.isEmpty() ? 1 : 0)) {
            currentPhase = phaseTree.getNode();
        } else {
            // Other branches are reached only through the sibling switch in onGameTick.
            currentPhase = children.get(intTable[0]);
        }
    }

    /**
     * Precondition: currentPhase must be set, since it is read without a null check.
     */
    public boolean isMagmaNorthPhase() {
        return isSame(currentPhase.getValue(), ZulrahPhase.MAGMA_CENTER_NW) || isSame(currentPhase.getValue(), ZulrahPhase.MAGMA_CENTER_NE);
    }

    /**
     * False while the tracked NPC is surfacing at its next tile after its reset animation, when
     * the player must move now.
     */
    public boolean canHoldPosition() {
        // With a reset on tick 100, ticks 101 to 103 give differences 1 to 3 and return false;
        // tick 104 gives 4 and returns true.
        return Static.getClient().getTickCount() - lastResetTick > RESURFACE_TICKS;
    }

    /**
     * Restarts the rotation from the player's tile but keeps the tracked NPC and all counts.
     */
    public void reset() {
        this.currentPhase = phaseTree.getNode();
        this.anchorPoint = Players.getLocal().getWorldLocation();
    }

    /**
     * Sized by intTable[1]; only the entry compared in onNpcSpawned is filled.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[1]];
        stringTable[intTable[0]] = decryptString("ZY96II38b9M=", "lZScO");
    }

    private static void initIntTable() {
        intTable = new int[10];
        intTable[0] = (0xC2 ^ 0xC4) & ~(0x60 ^ 0x66);
        intTable[1] = " ".length();
        intTable[2] = -(~0x208 & 0xE0F) & (~0x4009 & 0x5FDF);
        intTable[3] = ~0x6000 & 0x73D1;
        intTable[4] = -(~0x60E0 & 0x6BEB) & (~0x6020 & 0x6F3E);
        intTable[5] = -(~0xE00 & 0x3FAA) & (~0x240 & 0x37FF);
        intTable[6] = 0xDE ^ 0xC2;
        intTable[7] = 0xB5 ^ 0x89;
        intTable[8] = -(~0x3284 & 0x7AD5) & (~0x400 & 0x6F7F);
        intTable[9] = "  ".length();
    }

    /**
     * Turns the int flags that the ternaries build back into booleans.
     */
    private static boolean intToBoolean(int n) {
        return n != 0;
    }

    private static boolean isSame(Object lhs, Object rhs) {
        return lhs == rhs;
    }

    private static boolean intNotEquals(int a, int b) {
        return a != b;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isNotSame(Object lhs, Object rhs) {
        return lhs != rhs;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Uses the MD5 digest of the key as a Blowfish key and runs the cipher, in the mode from
     * intTable[9], over the Base64-decoded input. Any failure prints the stack trace and returns
     * null.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[9], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }
}
