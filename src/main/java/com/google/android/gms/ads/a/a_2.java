/*
 * Inclusive point-in-rectangle test that the screens apply to touches: tutorialBox covers x 47.5
 * to 272.5 and y 340 to 400.
 */
package com.google.android.gms.ads.a;

import com.game.engine.framework.math.Rectangle;
import com.game.engine.framework.math.Vector2;

public final class a_2 {
	/**
	 * Whether point lies in rectangle, edges included.
	 */
	public static boolean a(Rectangle rectangle, Vector2 point) {
		return rectangle.lowerLeft.x <= point.x && point.x <= rectangle.lowerLeft.x + rectangle.width
				&& rectangle.lowerLeft.y <= point.y && point.y <= rectangle.lowerLeft.y + rectangle.height;
	}
}
