// Stand-in for the RuneLite client's LayoutableRenderableEntity: a component that can be laid out in a panel.
package net.runelite.client.ui.overlay.components;

import net.runelite.client.ui.overlay.RenderableEntity;

public interface LayoutableRenderableEntity extends RenderableEntity
{
}
