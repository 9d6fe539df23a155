/*
 * Renders the plugin's overlays through the host and checks pixels on the resulting image. The
 * tile overlay must mark the arena anchor and the initial stand tile, and the orientation overlay
 * must write white text above Zulrah. Neither overlay may throw once the tracked tiles fall off
 * the canvas. Each test enters the instanced shrine, spawns Zulrah and runs one tick before
 * drawing.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTileOverlay;

class OverlayTest extends PluginTest
{
	@TempDir
	Path dir;

	// whether the colour is drawn on or right around the tile
	private boolean drawnAt(BufferedImage image, WorldPoint tile, Color color)
	{
		// The tile must be loaded and on the canvas, or the polygon is null. The search box is the
		// tile's bounds widened by one pixel on every side, so an outline stroke falling just
		// outside the polygon still counts.
		Rectangle r = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile)).getBounds();
		for (int x = r.x - 1; x <= r.x + r.width + 1; x++)
		{
			for (int y = r.y - 1; y <= r.y + r.height + 1; y++)
			{
				// Masking with 0xFFFFFF drops the alpha byte that getRGB returns, so only red,
				// green and blue are compared.
				if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void tileOverlayOutlinesTheAnchorInBlueAndTheStandTileInGreen() throws Exception
	{
		enterShrine(ANCHOR.dx(-3));
		spawnZulrah();
		// One tick lets the tracker replace its first guess of the anchor with the arena anchor
		// before anything is drawn.
		tick();
		BufferedImage image = host.renderOverlays(dir.resolve("overlay.png").toFile());
		assertTrue(drawnAt(image, ANCHOR, Color.BLUE));
		assertTrue(drawnAt(image, ZulrahPhase.INITIAL.getStandLocation(ANCHOR), Color.GREEN));
	}

	@Test
	void orientationOverlayWritesAboveTheTrackedNpc() throws Exception
	{
		enterShrine(ANCHOR);
		NPC zulrah = spawnZulrah();
		zulrah.setOrientation(1024);
		tick();
		BufferedImage image = host.renderOverlays(dir.resolve("overlay.png").toFile());
		Rectangle r = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, zulrah.getWorldLocation())).getBounds();
		int white = 0;
		// The label is looked for in a band 20 pixels high directly above Zulrah's tile, widened
		// by 60 pixels on each side because the text is much wider than an 8-pixel tile. More than
		// 20 white pixels counts as text drawn.
		for (int x = r.x - 60; x < r.x + r.width + 60; x++)
		{
			for (int y = r.y - 20; y < r.y; y++)
			{
				white += (image.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
			}
		}
		assertTrue(white > 20);
	}

	@Test
	void overlaysLeaveOutTrackedTilesOffTheCanvas()
	{
		enterShrine(ANCHOR.dx(-3));
		NPC zulrah = spawnZulrah();
		tick();
		// the canvas ends west of Zulrah's tile, so it, the anchor and the stand tile are off screen
		client.setCanvasSize(Perspective.getCanvasTilePoly(client, zulrah.getLocalLocation()).getBounds().x, client.getCanvasHeight());
		// The overlays are called directly instead of through renderOverlays. Any exception from
		// handling a null tile polygon or text location would therefore surface here.
		Graphics2D graphics = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB).createGraphics();
		for (Overlay overlay : host.getOverlays())
		{
			if (overlay instanceof ZulrahTileOverlay || overlay instanceof ZulrahOrientationOverlay)
			{
				assertDoesNotThrow(() -> overlay.render(graphics));
			}
		}
	}
}
