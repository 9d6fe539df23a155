package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends ZulrahFightTask {
	private int resumeTick;
	private static int[] intConstants;
	private static final List<Integer> dodgeOrientations;
	static {
		initIntConstants();
		final Integer[] array = new Integer[intConstants[7]];
		array[intConstants[0]] = intConstants[8];
		array[intConstants[4]] = intConstants[9];
		array[intConstants[10]] = intConstants[11];
		array[intConstants[5]] = intConstants[12];
		array[intConstants[13]] = intConstants[14];
		array[intConstants[6]] = intConstants[15];
		array[intConstants[16]] = intConstants[17];
		array[intConstants[18]] = intConstants[19];
		dodgeOrientations = Arrays.asList(array);
	}

	@Override
	public boolean execute() {
		final NPC zulrah = context.getZulrahNpc();
		if (isNull(zulrah)) {
			return intConstants[0] != 0;
		}
		if (isZero(context.isMagmaNorthPhase() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		final int orientation = zulrah.getOrientation();
		final int playerOrientation = Players.getLocal().getOrientation();
		final int totalOrientation = orientation + playerOrientation;
		final WorldPoint safePoint = getSafeTile();
		final WorldPoint altPoint;
		if (isSameRef(getPhase(), ZulrahPhase.MAGMA_CENTER_NW)) {
			altPoint = safePoint.dx(intConstants[1]).dy(intConstants[2]);
		}
        else {
			altPoint = safePoint.dx(intConstants[3]);
		}
		final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
		if (isPositive(Math.min(worldLocation.distanceTo(safePoint), worldLocation.distanceTo(altPoint)))) {
			if (isZero(Players.getLocal().isMoving() ? 1 : 0)) {
				Movement.walkTo(safePoint);
				return intConstants[4] != 0;
			}
			return intConstants[0] != 0;
		}
		else {
			if (isZero(dodgeOrientations.contains(totalOrientation) ? 1 : 0)) {
				this.resumeTick = client.getTickCount() + intConstants[4];
				return intConstants[4] != 0;
			}
			if (isNotPositive(client.getTickCount() - this.resumeTick)) {
				return intConstants[4] != 0;
			}
			sleep(Rand.nextInt(intConstants[5], intConstants[6]));
			if (isNonZero(safePoint.equals(worldLocation) ? 1 : 0)) {
				Movement.walk(altPoint);
			}
            else {
				Movement.walk(safePoint);
			}
			return intConstants[4] != 0;
		}
	}
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	private static boolean isSameRef(final Object o, final Object o2) {
		return o == o2;
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	private static boolean isNotPositive(final int n) {
		return n <= 0;
	}

	@Inject
	protected DodgeMeleeTask(final TaskContext zulrahTracker, final Client client, final SquireZulrahConfig config) {
		super(zulrahTracker, client, config);
	}
	private static void initIntConstants() {
		(intConstants = new int[20])[0] = ((0xF3 ^ 0xC8 ^ (0x72 ^ 0x42)) & (0x89 ^ 0xBD ^ (0x37 ^ 0x8) ^ -" ".length()));
		intConstants[1] = -" ".length();
		intConstants[2] = -"   ".length();
		intConstants[3] = -"  ".length();
		intConstants[4] = " ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = (0x52 ^ 0x26 ^ (0xf7 ^ 0x86));
		intConstants[7] = (0x88 ^ 0x80);
		intConstants[8] = (~0x1808 & 0x1f9f);
		intConstants[9] = (~0x2003 & 0x279b);
		intConstants[10] = "  ".length();
		intConstants[11] = (-(~0x5c & 0x28df) & (~0x4015 & 0x6eff));
		intConstants[12] = (~0x6810 & 0x6e79);
		intConstants[13] = (0x25 ^ 0x21);
		intConstants[14] = (~0x2000 & 0x27ff);
		intConstants[15] = (~0x6492 & 0x6c92);
		intConstants[16] = (0xf ^ 9);
		intConstants[17] = (~0x1442 & 0x1dfe);
		intConstants[18] = (0xb6 ^ 0xb1);
		intConstants[19] = (~0x4209 & 0x4bff);
	}
}
