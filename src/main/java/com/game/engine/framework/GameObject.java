/*
 * A position plus a bounds box of the given size centred on it: at 4, 6 with 1.2 by 1.2 the lower
 * left is 3.4, 5.4.
 */
package com.game.engine.framework;

import com.game.engine.framework.math.Rectangle;
import com.game.engine.framework.math.Vector;

public class GameObject {
	public final Vector position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector(x, y);
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
