// Stand-in for the RuneLite client's ColorScheme: the client's shared colours.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
