/*
 * Draws a Board in world units through its own 8 by 12 camera with a shared SpriteBatch: every
 * step pad, every bar's pattern, then the player, all from the atlas in one batch.
 */
package com.bravevan.patternbuzz;

import com.game.engine.framework.gl.Camera2D;
import com.game.engine.framework.gl.SpriteBatch;
import com.game.engine.framework.impl.GLGraphics;
import com.google.android.gms.a_2;

/**
 * Draws a board through a camera 8 by 12 world units wide.
 */
public final class TileRenderer {
	final Camera2D camera;
	final Board board;
	private final SpriteBatch batch;

	public TileRenderer(GLGraphics glGraphics, SpriteBatch batch, Board board) {
		camera = new Camera2D(glGraphics, 8, 12);
		this.batch = batch;
		this.board = board;
	}

	/**
	 * Pads by type, each bar as a row of its pattern spread evenly from its x to the mirrored x,
	 * then the player.
	 */
	public void draw() {
		batch.beginBatch(a_2.a);
		for (BeatPad pad : board.steps) {
			batch.drawSprite(pad.position.x, pad.position.y, pad.bounds.width, pad.bounds.height, a_2.b[pad.type]);
		}
		for (Bar bar : board.bars) {
			// Spreads the pattern from x to 8 - x: with x = 1 and a pattern of four, gap is 2 and
			// the sprites sit at 1, 3, 5 and 7.
			float gap = (8 - 2 * bar.position.x) / (bar.pattern.length - 1);
			for (int i = 0; i < bar.pattern.length; i++) {
				batch.drawSprite(bar.position.x + i * gap, bar.position.y, bar.bounds.width, bar.bounds.height,
						a_2.b[bar.pattern[i]]);
			}
		}
		Player player = board.player;
		batch.drawSprite(player.position.x, player.position.y, player.bounds.width, player.bounds.height, a_2.c);
		batch.endBatch();
	}
}
