/*
 * An axis-aligned box kept as its lower left corner; the corner vector stays mutable, so objects
 * move it.
 */
package com.game.engine.framework.math;

public final class Rectangle {
	public final Vector lowerLeft;
	public final float width;
	public final float height;

	public Rectangle(float x, float y, float width, float height) {
		lowerLeft = new Vector(x, y);
		this.width = width;
		this.height = height;
	}
}
