/*
 * A 1.2 by 1.2 board object whose type indexes a_2.b when drawn, so type must stay within 1 to 7;
 * velocity starts at 10, 10 and the public counters start at zero.
 */
package com.bravevan.patternbuzz;

import com.game.engine.framework.GameObject;
import com.game.engine.framework.math.Vector;

/**
 * A pad of one type: 1 tap, 2 double tap, 3 up, 4 down, 5 left, 6 right, 7 special. Board keeps
 * its counts; a tapped pad flies off at its velocity.
 */
public final class BeatPad extends GameObject {
	public final Vector velocity = new Vector(10, 10);
	public final int type;
	public int scored;
	public int hitCount;
	public int patternLength;
	public float elapsed;

	public BeatPad(float x, float y, int type) {
		super(x, y, 1.2F, 1.2F);
		this.type = type;
	}
}
