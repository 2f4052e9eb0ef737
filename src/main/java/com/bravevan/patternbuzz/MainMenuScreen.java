/*
 * Title menu on a 320 by 480 world that reads the touches Input gathered each frame and acts on
 * the first box holding a release point, after a click sound. Tutorial and scoreboard switch
 * screens on the render thread. Rate, share and opening a Facebook session are posted to the UI
 * thread. present draws the four boxes from the atlas in one batch.
 */
package com.bravevan.patternbuzz;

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
 * The title's second box: tutorial, Facebook, rate and share.
 */
public final class MainMenuScreen extends GLScreen {
	private Camera2D camera = new Camera2D(glGraphics, 320.0F, 480.0F);
	private Vector2 point = new Vector2();
	private SpriteBatch batch = new SpriteBatch(glGraphics, 100);
	/**
	 * The boxes are 225 wide and start at 47.5, so they centre on x 160, and they sit 80 units
	 * apart.
	 */
	private Rectangle tutorialBox = new Rectangle(47.5F, 340.0F, 225.0F, 60.0F);
	private Rectangle facebookBox = new Rectangle(47.5F, 260.0F, 225.0F, 60.0F);
	private Rectangle rateBox = new Rectangle(47.5F, 180.0F, 225.0F, 60.0F);
	private Rectangle shareBox = new Rectangle(47.5F, 100.0F, 225.0F, 60.0F);

	public MainMenuScreen(Game game) {
		super(game);
	}

	@Override
	public final void update(float delta) {
		for (TouchEvent event : game.getInput().getTouchEvents()) {
			// Only type 1, a release, counts, so a box fires when the finger lifts.
			if (event.type != 1) {
				continue;
			}
			point.set(event.x, event.y);
			camera.touchToWorld(point);
			if (com.google.android.gms.ads.a.a_2.a(tutorialBox, point)) {
				a_2.a(a_2.H);
				game.setScreen(new PlayScreen(game, 1, 0));
				// Returning drops the rest of this frame's touches, which getTouchEvents has
				// already cleared from Input.
				return;
			}
			if (com.google.android.gms.ads.a.a_2.a(facebookBox, point)) {
				a_2.a(a_2.H);
				// Without an open session the tap starts a login and stays on this screen; with
				// one it shows the scoreboard from row 0.
				if (MainActivity.sessionOpened == 0) {
					activity.runOnUiThread(new OpenFacebookSessionRunnable());
				} else {
					game.setScreen(new ScoreboardScreen(game, 0));
				}
				return;
			}
			if (com.google.android.gms.ads.a.a_2.a(rateBox, point)) {
				a_2.a(a_2.H);
				activity.runOnUiThread(new RatePromptRunnable());
				return;
			}
			if (com.google.android.gms.ads.a.a_2.a(shareBox, point)) {
				a_2.a(a_2.H);
				activity.runOnUiThread(new ShareScoreRunnable());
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
		drawBox(batch, tutorialBox, "Tutorial");
		drawBox(batch, facebookBox, "Facebook");
		drawBox(batch, rateBox, "Rate");
		drawBox(batch, shareBox, "Share");
		batch.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * A plain box with its label centred on it.
	 */
	static void drawBox(SpriteBatch batch, Rectangle box, String label) {
		// The box centre: tutorialBox gives 47.5 + 112.5 = 160 and 340 + 30 = 370.
		float x = box.lowerLeft.x + box.width / 2;
		float y = box.lowerLeft.y + box.height / 2;
		batch.drawSprite(x, y, box.width, box.height, a_2.d);
		// Glyphs are 15 wide, so starting (length - 1) * 7.5 left of centre centres the label: for
		// "Rate" the glyph centres run from x - 22.5 to x + 22.5.
		a_2.z.drawText(batch, label, x - (label.length() - 1) * 7.5F, y, 15.0F, 15.0F);
	}

	@Override
	public final void onBackPressed() {
		game.setScreen(new ResultScreen(game));
	}
}
