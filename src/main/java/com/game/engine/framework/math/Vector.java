/*
 * A mutable 2D float vector whose setters change this and return it, so calls chain, as in
 * Player's bounds update.
 */
package com.game.engine.framework.math;

public class Vector {
	public float x;
	public float y;

	public Vector() {
	}

	public Vector(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector set(Vector other) {
		return set(other.x, other.y);
	}

	public Vector add(float x, float y) {
		return set(this.x + x, this.y + y);
	}

	public Vector sub(float x, float y) {
		return set(this.x - x, this.y - y);
	}
}
