package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileHighlightOverlay extends Overlay {

  private final SquireDorsalor plugin;

  private static boolean isNull(Object o) {
    return o == null;
  }

  private static boolean isNonZero(int i) {
    return i != 0;
  }

  @Inject
  public TileHighlightOverlay(SquireDorsalor dorsalor) {
    this.plugin = dorsalor;
    setLayer(OverlayLayer.ABOVE_SCENE);
    setPosition(OverlayPosition.DYNAMIC);
  }

  @Override
  public Dimension render(Graphics2D graphics) {
    drawTiles(plugin.getWorldPoints(), graphics, Color.CYAN);
    return null;
  }

  public void drawTiles(List<WorldPoint> points, Graphics2D graphics, Color color) {
    for (Iterator<WorldPoint> iterator = points.iterator(); isNonZero(iterator.hasNext() ? 1 : 0); ) {
      WorldPoint point = iterator.next();
      LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), point);
      // Tiles outside the loaded scene are skipped.
      if (isNull(localPoint)) {
        continue;
      }
      OverlayUtil.renderPolygon(graphics, Perspective.getCanvasTilePoly(
          Static.getClient(), localPoint), color);
    }
  }

}
