package com.bravevan.patternbuzz;

import com.game.engine.framework.GameObject;

import java.util.Random;

public final class Bar extends GameObject {
	int[] pattern;
	int split;
	int cleared = 0;
	private int index;
	private Random random;

	/**
	 * When fixed is nonzero, length must be at least 4, or the fixed writes go out of bounds.
	 */
	public Bar(float x, float y, int length, int rotate, int fixed) {
		super(x, y, 0.8F, 0.8F);
		pattern = new int[length];
		random = new Random();
		// rotate 0 means no split (-1). Otherwise split is a random index in [0, length).
		if (rotate == 0) {
			split = -1;
		} else {
			split = random.nextInt(length);
		}
		if (fixed == 0) {
			index = 0;
			while (index < length) {
				// Each cell gets a value from 1 to 6.
				pattern[index] = random.nextInt(6) + 1;
				index++;
			}
		} else {
			pattern[0] = 1;
			pattern[1] = 3;
			pattern[2] = 6;
			pattern[3] = 2;
			// The fixed pattern forces split 2 only when rotate is 1.
			if (rotate == 1) {
				split = 2;
			}
		}
	}
}
