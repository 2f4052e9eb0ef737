/*
 * A 1.2 by 1.2 object that moves by its velocity, 0, 4 units a second at the start, on each
 * update.
 */
package com.bravevan.patternbuzz;

import com.game.engine.framework.GameObject;
import com.game.engine.framework.math.Vector;

/**
 * Climbs the board at its velocity; the camera follows it.
 */
public final class Player extends GameObject {
	public final Vector velocity = new Vector(0, 4);

	public Player(float x, float y) {
		super(x, y, 1.2F, 1.2F);
	}

	public void update(float deltaTime) {
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// Bounds are rebuilt around the new position so they stay centred; at a delta of 0.5 both
		// rise by 2 units.
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
	}
}
