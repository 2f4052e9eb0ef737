/*
 * Shows the screen between plays. present draws a large sprite, three rings lit according to the
 * stored high score, and a high-score line. update turns taps into a new PlayScreen, the main menu
 * or a ring message. Apart from scratch fields reused each frame, no state is kept, so both
 * methods read SettingsStore directly.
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

public final class ResultScreen extends GLScreen {
	private List<TouchEvent> touchEvents;
	private TouchEvent event;
	private int eventCount;
	private int eventIndex;
	private Camera2D camera = new Camera2D(glGraphics, 320.0F, 480.0F);
	private Vector2 point = new Vector2();
	private SpriteBatch batch = new SpriteBatch(glGraphics, 2000);
	/**
	 * Menu spans y 240 to 319 and play spans 319 to 398, so they touch at 319; play is tested
	 * first.
	 */
	private Rectangle playBox = new Rectangle(48.0F, 319.0F, 225.0F, 79.0F);
	private Rectangle menuBox = new Rectangle(48.0F, 240.0F, 225.0F, 79.0F);
	private Rectangle ring1Box = new Rectangle(50.0F, 122.0F, 66.0F, 56.0F);
	private Rectangle ring2Box = new Rectangle(124.0F, 122.0F, 66.0F, 56.0F);
	private Rectangle ring3Box = new Rectangle(200.0F, 122.0F, 66.0F, 56.0F);
	private GL10 gl;
	private float leftY;
	private float midY;
	private float rightY;

	public ResultScreen(Game game) {
		super(game);
	}

	/**
	 * Only type 1 events act. Boxes are tested in the order play, menu, then the rings, and the
	 * first hit ends the scan of this frame's events.
	 */
	@Override
	public final void update(float delta) {
		touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		eventCount = touchEvents.size();
		eventIndex = 0;
		while (eventIndex < eventCount) {
			event = touchEvents.get(eventIndex);
			if (event.type == 1) {
				point.set(event.x, event.y);
				camera.touchToWorld(point);
				if (com.google.android.gms.ads.a.a_2.a(playBox, point)) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					// Stage 7 also asks ScoreManager for a rank refresh before play starts.
					if (SettingsStore.stage == 7) {
						ScoreManager.requestRankRefresh();
					}
					MainActivity.adManager.scheduleLoad();
					// While tutorialPending is still set, play starts the tutorial without waiting for a
					// tap.
					if (SettingsStore.tutorialPending) {
						game.setScreen(new PlayScreen(game, 1, 1));
					} else {
						game.setScreen(new PlayScreen(game, 0, 1));
					}
					break;
				}
				if (com.google.android.gms.ads.a.a_2.a(menuBox, point)) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					game.setScreen(new MainMenuScreen(game));
					break;
				}
				if (com.google.android.gms.ads.a.a_2.a(ring1Box, point)) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					ScoreManager.showMessage("This ring lights up at a score of 100");
					return;
				}
				if (com.google.android.gms.ads.a.a_2.a(ring2Box, point)) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					ScoreManager.showMessage("This ring lights up at a score of 200");
					return;
				}
				if (com.google.android.gms.ads.a.a_2.a(ring3Box, point)) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					ScoreManager.showMessage("This ring lights up at a score of 500");
					return;
				}
			}
			eventIndex++;
		}
	}

	/**
	 * Nothing to pause, since this screen keeps no running state.
	 */
	@Override
	public final void pause() {
	}

	@Override
	public final void present(float delta) {
		try {
			gl = glGraphics.getGL();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			camera.setViewportAndMatrices();
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			batch.beginBatch(com.google.android.gms.a_2.a);
			batch.drawSprite(160.0F, 300.0F, 225.0F, 158.0F, com.google.android.gms.a_2.k);
			leftY = 150.0F;
			midY = 150.0F;
			rightY = 150.0F;

			// Each bound is inclusive: 100 draws m for all three rings, 150 draws l, m, m, 500
			// draws l, l, m, and 501 draws l for all three.
			if (SettingsStore.highScore <= 100) {
				batch.drawSprite(82.0F, leftY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
				batch.drawSprite(158.0F, midY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
				batch.drawSprite(234.0F, rightY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
			} else if (SettingsStore.highScore <= 200) {
				batch.drawSprite(82.0F, leftY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
				batch.drawSprite(158.0F, midY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
				batch.drawSprite(234.0F, rightY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
			} else if (SettingsStore.highScore <= 500) {
				batch.drawSprite(82.0F, leftY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
				batch.drawSprite(158.0F, midY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
				batch.drawSprite(234.0F, rightY, 66.0F, 56.0F, com.google.android.gms.a_2.m);
			} else {
				batch.drawSprite(82.0F, leftY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
				batch.drawSprite(158.0F, midY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
				batch.drawSprite(234.0F, rightY, 66.0F, 56.0F, com.google.android.gms.a_2.l);
			}
			// -1 hides the line. The x start moves 8 left for each extra digit (70, 62, 54, 46),
			// so 250 starts at 62 and 12000 at 46.
			if (SettingsStore.highScore != -1)
				if (SettingsStore.highScore < 100) {
					com.google.android.gms.a_2.z.drawText(batch, "Highscore: " + SettingsStore.highScore,
							70.0F, 100.0F, 15.0F, 15.0F);
				} else if (SettingsStore.highScore < 1000) {
					com.google.android.gms.a_2.z.drawText(batch, "Highscore: " + SettingsStore.highScore,
							62.0F, 100.0F, 15.0F, 15.0F);
				} else if (SettingsStore.highScore < 10000) {
					com.google.android.gms.a_2.z.drawText(batch, "Highscore: " + SettingsStore.highScore,
							54.0F, 100.0F, 15.0F, 15.0F);
				} else {
					com.google.android.gms.a_2.z.drawText(batch, "Highscore: " + SettingsStore.highScore,
							46.0F, 100.0F, 15.0F, 15.0F);
				}
			batch.endBatch();
			gl.glDisable(GL10.GL_BLEND);
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	public final void onBackPressed() {
		// Saves the unchanged high score, then finishes the activity instead of switching to
		// another screen.
		SettingsStore.saveSettings(com.google.android.gms.a_2.I.getFileIO(), SettingsStore.highScore);
		activity.finish();
	}
}
