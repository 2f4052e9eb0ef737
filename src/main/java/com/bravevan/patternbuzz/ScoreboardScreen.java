/*
 * Scoreboard on a 320 by 480 world: present draws up to eight rows of ScoreManager.scores starting
 * at row first, plus challenge and log out boxes, and update handles releases on those boxes.
 * Building the screen starts a Graph refresh when reloadScores is 1. Because that answer arrives
 * later, the old rows show until the list is replaced.
 */
package com.bravevan.patternbuzz;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.game.engine.framework.Game;
import com.game.engine.framework.TouchEvent;
import com.game.engine.framework.gl.Camera2D;
import com.game.engine.framework.gl.SpriteBatch;
import com.game.engine.framework.impl.GLScreen;
import com.game.engine.framework.math.Rectangle;
import com.game.engine.framework.math.Vector2;
import com.google.android.gms.a_2;

/**
 * The Facebook scores that ScoreManager last read, from row first, with challenge and log out.
 */
public final class ScoreboardScreen extends GLScreen {
	private static final int ROWS = 8;
	/** 1 makes the next scoreboard read the scores anew. */
	static int reloadScores;
	private int first;
	private Camera2D camera = new Camera2D(glGraphics, 320.0F, 480.0F);
	private Vector2 point = new Vector2();
	private SpriteBatch batch = new SpriteBatch(glGraphics, 500);
	private Rectangle challengeBox = new Rectangle(47.5F, 110.0F, 225.0F, 50.0F);
	private Rectangle logOutBox = new Rectangle(47.5F, 40.0F, 225.0F, 50.0F);

	public ScoreboardScreen(Game game, int first) {
		super(game);
		this.first = first;
		// The flag is cleared before the request, so later scoreboards reuse the list until
		// something sets the flag to 1 again.
		if (reloadScores == 1) {
			reloadScores = 0;
			ScoreManager.requestRankRefresh();
		}
	}

	@Override
	public final void update(float delta) {
		for (TouchEvent event : game.getInput().getTouchEvents()) {
			if (event.type != 1) {
				continue;
			}
			point.set(event.x, event.y);
			camera.touchToWorld(point);
			if (com.google.android.gms.ads.a.a_2.a(challengeBox, point)) {
				a_2.a(a_2.H);
				activity.runOnUiThread(new GameCheckRunnable());
				return;
			}
			if (com.google.android.gms.ads.a.a_2.a(logOutBox, point)) {
				a_2.a(a_2.H);
				// The session is closed on the UI thread while this screen switches to
				// ResultScreen straight away on the render thread.
				activity.runOnUiThread(new CloseFacebookSessionRunnable());
				game.setScreen(new ResultScreen(game));
				return;
			}
		}
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void present(float delta) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		camera.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batch.beginBatch(a_2.a);
		a_2.z.drawText(batch, "Scores", 122.0F, 450.0F, 15.0F, 15.0F);
		// Read once per frame, so the size checks and get use the same list even if a refresh
		// replaces it in the meantime.
		List<String> scores = ScoreManager.scores;
		for (int row = first; row < scores.size() && row < first + ROWS; row++) {
			// Rows step down 30 from 410, so the eighth lands at 200, above the challenge box,
			// which ends at 160.
			a_2.z.drawText(batch, scores.get(row), 30.0F, 410.0F - (row - first) * 30.0F, 15.0F, 15.0F);
		}
		MainMenuScreen.drawBox(batch, challengeBox, "Challenge");
		MainMenuScreen.drawBox(batch, logOutBox, "Log out");
		batch.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public final void onBackPressed() {
		game.setScreen(new ResultScreen(game));
	}
}
