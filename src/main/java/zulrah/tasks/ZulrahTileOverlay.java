/*
 * Outlines two tiles for the tracked fight: the current anchor in blue and, in green, the tile
 * where the current phase says to stand. It draws only when painting is enabled, the client is in
 * an instanced region and TaskContext has an anchor. A non-null anchor implies a set phase, since
 * spawn, despawn, reset and clearState change both together.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class ZulrahTileOverlay extends Overlay {
	private final SquireZulrah zulrah;
	private final TaskContext taskContext;
	private final Client client;

	@Inject
	public ZulrahTileOverlay(Client client, SquireZulrah zulrah, TaskContext taskContext) {
		this.client = client;
		this.zulrah = zulrah;
		this.taskContext = taskContext;
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Painting is switched off from the plugin.
		if (isNonZero(zulrah.isPaintDisabled() ? 1 : 0)) {
			return null;
		}
		// The anchor is meant for instanced copies of the arena, so nothing is drawn outside one.
		if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
			return null;
		}
		WorldPoint anchorPoint = taskContext.getAnchorPoint();
		if (isNull(anchorPoint)) {
			return null;
		}
		final LocalPoint expectedPoint, point;
		// The stand tile is computed from the current phase relative to the anchor.
		expectedPoint = LocalPoint.fromWorld(client, taskContext.getCurrentPhase().getValue().getStandLocation(anchorPoint));
		point = LocalPoint.fromWorld(client, taskContext.getAnchorPoint());
		// Both tiles must fall inside the loaded scene, since LocalPoint.fromWorld gives null
		// otherwise.
		if (isNonNull(point) && !isNull(expectedPoint)) {
			final Polygon expectedPoly = Perspective.getCanvasTilePoly(client, expectedPoint), poly = Perspective.getCanvasTilePoly(client, point);
			// A tile off screen has no polygon and is left out.
			if (isNonNull(poly)) {
				OverlayUtil.renderPolygon(graphics, poly, Color.BLUE);
			}
			if (isNonNull(expectedPoly)) {
				OverlayUtil.renderPolygon(graphics, expectedPoly, Color.GREEN);
			}
			return null;
		} else {
			return null;
		}
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean isNonNull(Object object) {
		return object != null;
	}
}
