/*
 * An immutable touch record that Input builds and screens read each frame.
 */
package com.game.engine.framework;

/**
 * type: 0 down, 1 up, 2 dragged; x and y in view pixels.
 */
public final class TouchEvent {
	public final int type;
	public final int x;
	public final int y;

	public TouchEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
