/*
 * Runs one round of play as a state machine: 0 waits for a tap, 1 plays, 2 is paused, 3 has
 * cleared a level, 4 and 6 are game over, and 5 is paused by back. While playing, update turns
 * touch events into a gesture code and a world point and passes both to Board.update, then reads
 * hits, lives and gameState back from the board. Clearing a level rebuilds Board and TileRenderer
 * but carries hits, streak and lives over. The static level and MainActivity.playCount outlive the
 * screen, and present draws the board and a HUD for the current state.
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

public final class PlayScreen extends GLScreen {
	/**
	 * Static so it survives the screen switch; handleGameOver reads it to pick the tutorial flag
	 * for the next screen, so dying at level 0 restarts at level 0.
	 */
	static int level;
	private float pointX;
	private float anchorY;
	private float pointY;
	private float distance;
	private float anchorX;
	/**
	 * Scroll since the last type 0 event, grown only while board.pending is 0; subtracting it from
	 * the drag point cancels the renderer camera following the player.
	 */
	private float scrollOffset;
	private int direction;
	private List<TouchEvent> touchEvents;
	private TouchEvent event;
	private int eventCount;
	private int eventIndex;
	/**
	 * Per-frame input code for Board.update: 0 means no event, 1 a type 0 event, -1 a short type 1
	 * event, and 3 to 6 a swipe direction.
	 */
	private int hitType;
	private int state = 0;
	/**
	 * HUD camera with a fixed 320 by 480 world; board touches go through renderer.camera instead.
	 */
	private Camera2D camera = new Camera2D(glGraphics, 320.0F, 480.0F);
	private Vector2 point = new Vector2();
	private SpriteBatch batch = new SpriteBatch(glGraphics, 2000);
	private int mode;
	private Board board;
	private TileRenderer renderer;
	private Rectangle pauseBox;
	private Rectangle retryBox;
	private GL10 gl;
	private int newHighScore;
	private GameEvents listener;
	private int shownScore;
	private String scoreText;
	/**
	 * Set when this game's end will make playCount a multiple of 3; handleGameOver clears it after
	 * passing it on once.
	 */
	private int adPending;
	private int adShown;

	public PlayScreen(Game game, int tutorial, int mode) {
		super(game);
		this.mode = mode;
		newHighScore = 0;
		// Level 0 makes state 0 start play at once and hides "Tap To Start".
		if (tutorial == 1) {
			level = 0;
		} else {
			level = 1;
		}
		listener = new GameEvents(this);
		board = new Board(listener);
		renderer = new TileRenderer(glGraphics, batch, board);
		pauseBox = new Rectangle(288.0F, 448.0F, 32.0F, 32.0F);
		retryBox = new Rectangle(35.0F, 278.0F, 250.0F, 44.0F);
		// -1 never equals hits, so the first update always builds scoreText.
		shownScore = -1;
		scoreText = "0";
		// Example: playCount 2 gives 3 % 3 == 0, so the end of this game calls setGameState(0).
		if ((MainActivity.playCount + 1) % 3 == 0) {
			adPending = 1;
		} else {
			adPending = 0;
		}
		adShown = 0;
	}

	@Override
	public final void pause() {
		// Only state 1 becomes 2; waiting, cleared, game-over and back-paused states stay as they
		// are.
		if (state == 1)
			state = 2;
	}

	@Override
	public final void update(float delta) {
		try {
			// Caps the step at 0.1 so one long frame gap cannot move the board in a single large
			// jump.
			if (delta > 0.1F) {
				delta = 0.1F;
			}
			switch (state) {
			case 0:
				// Rebuilding the string only when hits changes avoids a new String every frame.
				if (board.hits != shownScore) {
					shownScore = board.hits;
					scoreText = shownScore + "";
				}
				// Any touch event starts play, and at level 0 play starts without one.
				if (game.getInput().getTouchEvents().size() <= 0 && level != 0)
					break;
				state = 1;
				break;
			case 1:
				updatePlaying(delta);
				break;
			case 2:
			// State 5 shares this branch but never resumes, because updatePaused resumes only from
			// state 2.
			case 5:
				updatePaused();
				break;
			case 3:
				startNextLevel();
				break;
			case 4:
			case 6:
				handleGameOver();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Scans type 0 events on the HUD camera. The first one whose pauseBox check holds resumes
	 * state 2 and skips the rest.
	 */
	private void updatePaused() {
		touchEvents = game.getInput().getTouchEvents();
		eventCount = touchEvents.size();
		eventIndex = 0;
		while (eventIndex < eventCount) {
			event = touchEvents.get(eventIndex);
			if (event.type == 0) {
				point.set(event.x, event.y);
				camera.touchToWorld(point);
				if ((state == 2) && (com.google.android.gms.ads.a.a_2.a(pauseBox,
						point))) {
					state = 1;
					break;
				}
			}
			eventIndex++;
		}
	}

	/**
	 * Later events overwrite hitType, so the last gesture in the frame wins. When no event
	 * arrives, hitType stays 0 and point keeps its previous value.
	 */
	private void updatePlaying(float delta) {
		touchEvents = game.getInput().getTouchEvents();
		eventCount = touchEvents.size();
		hitType = 0;
		direction = 0;
		if (board.pending == 0) {
			scrollOffset += delta * board.player.velocity.y;
		}
		eventIndex = 0;
		while (eventIndex < eventCount) {
			event = touchEvents.get(eventIndex);
			if ((event.type == 0) || (event.type == 1)) {
				if (event.type == 0) {
					hitType = 1;
					point.set(event.x, event.y);
					camera.touchToWorld(point);
					// The pause check runs first on the HUD camera; returning skips poll and
					// Board.update for this frame.
					if (com.google.android.gms.ads.a.a_2.a(pauseBox, point)) {
						state = 2;
						return;
					}
					// Reset from the raw coordinates because the HUD conversion above overwrote
					// point.
					point.set(event.x, event.y);
					renderer.camera.touchToWorld(point);
					anchorX = point.x;
					anchorY = point.y;
					scrollOffset = 0.0F;
				} else if (event.type == 1) {
					point.set(event.x, event.y);
					renderer.camera.touchToWorld(point);
					pointX = point.x;
					// Removing the scroll keeps the drag measured from where the anchor was when
					// touched.
					pointY = point.y - scrollOffset;
					// Moving more than 0.5 world units on either axis counts as a swipe; otherwise
					// the release gives -1.
					if ((pointX - anchorX > 0.5F)
							|| (anchorX - pointX > 0.5F)
							|| (anchorY - pointY > 0.5F)
							|| (pointY - anchorY > 0.5F)) {
						// The vertical code is chosen first, and a horizontal one replaces it only
						// when strictly larger. Example: anchor (2, 3) and point (1, 2.8) give
						// vertical 0.2, so 4, then horizontal 1 > 0.2 gives 5. Equal distances
						// keep the vertical code.
						if (anchorY - pointY > 0.0F) {
							direction = 4;
							distance = anchorY - pointY;
						} else {
							direction = 3;
							distance = pointY - anchorY;
						}
						if (anchorX - pointX > 0.0F) {
							if (anchorX - pointX > distance)
								direction = 5;
						} else if (pointX - anchorX > distance) {
							direction = 6;
						}
						hitType = direction;
						// Board receives the gesture's start point, not its end.
						point.set(anchorX, anchorY);
					} else {
						hitType = -1;
						point.set(anchorX, anchorY);
					}
				}
			}
			eventIndex++;
		}
		game.getInput().poll();
		board.update(delta, hitType, point);
		if (board.hits != shownScore) {
			shownScore = board.hits;
			scoreText = shownScore + "";
		}
		// gameState 1 leads to state 3, 2 to saving and state 4, and 3 to state 6 without a save.
		if (board.gameState == 1) {
			state = 3;
		}
		if (board.gameState == 2) {
			// Compared before saveSettings runs, so it tests against the high score stored before
			// this save.
			if (shownScore > SettingsStore.highScore) {
				newHighScore = 1;
			}
			SettingsStore.saveSettings(com.google.android.gms.a_2.I.getFileIO(), shownScore);
			state = 4;
		}
		if (board.gameState == 3)
			state = 6;
	}

	private void startNextLevel() {
		// Copied out first because the new Board replaces the old one.
		int lives = board.lives;
		int streak = board.streak;
		int hits = board.hits;
		level += 1;
		board = new Board(listener);
		renderer = new TileRenderer(glGraphics, batch, board);
		board.hits = hits;
		board.streak = streak;
		board.lives = lives;
		// Reaching level 1 here means the finished level was the tutorial level 0, and no speed
		// change follows.
		if (level == 1) {
			// Clearing tutorialPending after the first cleared level makes later plays from
			// ResultScreen wait for "Tap To Start".
			if (SettingsStore.tutorialPending)
				SettingsStore.tutorialPending = false;
			SettingsStore.saveSettings(game.getFileIO(), SettingsStore.highScore);
		}
		// One pass per level: at 2 or 3 it adds 0.4 per pass while below 5.25. At 4
		// or 5 it adds 0.75 once if below 5. From 6 on, speed is fixed at 5.0.
		if (level > 1)
			for (int i = 1; i <= level; i++) {
				// Example: if the new board starts at 3.0, level 3 runs three passes to 4.2, while
				// level 4 adds 0.75 only on pass 4, giving 3.75.
				if (level <= 3) {
					if (board.player.velocity.y < 5.25F) {
						board.player.velocity.y = board.player.velocity.y + 0.4F;
					}
				} else if (level <= 4) {
					if ((i > 3) && (board.player.velocity.y < 5.0F))
						board.player.velocity.y = board.player.velocity.y + 0.75F;
				} else if (level <= 5) {
					if ((i > 4) && (board.player.velocity.y < 5.0F))
						board.player.velocity.y = board.player.velocity.y + 0.75F;
				} else {
					board.player.velocity.y = 5.0F;
				}
			}
		state = 1;
	}

	/**
	 * Runs every frame in states 4 and 6; the adPending and adShown flags make the ad steps run
	 * once per game over.
	 */
	private void handleGameOver() {
		if (adPending == 1) {
			adPending = 0;
			MainActivity.adManager.setGameState(0);
		}
		if (adShown == 0) {
			adShown = 1;
			MainActivity.playCount += 1;
			// Example: playCount going from 0 to 1 schedules a load, and the game that starts at
			// playCount 2 then has adPending set.
			if (MainActivity.playCount % 3 == 1) {
				MainActivity.adManager.scheduleLoad();
			}
		}
		touchEvents = game.getInput().getTouchEvents();
		eventCount = touchEvents.size();
		eventIndex = 0;
		while (eventIndex < eventCount) {
			event = touchEvents.get(eventIndex);
			if (event.type == 1) {
				point.set(event.x, event.y);
				camera.touchToWorld(point);
				// A submit keeps this screen and stops the scan; the same condition draws the
				// extra sprite in present.
				if ((newHighScore == 1)
						&& (SettingsStore.highScore > 30)
						&& (com.google.android.gms.ads.a.a_2.a(retryBox, point))) {
					com.google.android.gms.a_2.a(com.google.android.gms.a_2.H);
					ScoreManager.requestSubmit();
					break;
				}
				// Any other type 1 event restarts. Level 0 keeps the next screen starting
				// without a tap.
				if (level == 0)
					game.setScreen(new PlayScreen(game, 1, 1));
				else {
					game.setScreen(new PlayScreen(game, 0, 1));
				}
				break;
			}
			eventIndex++;
		}
	}

	@Override
	public final void present(float delta) {
		try {
			gl = glGraphics.getGL();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// State 4 draws only the HUD, while other states draw the board with its camera
			// following the player's y.
			if (state != 4) {
				renderer.camera.position.y = renderer.board.player.position.y;
				renderer.camera.setViewportAndMatrices();
				renderer.draw();
			}
			// The HUD is drawn after the board with the fixed camera and alpha blending.
			camera.setViewportAndMatrices();
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			batch.beginBatch(com.google.android.gms.a_2.a);
			switch (state) {
			case 0:
				com.google.android.gms.a_2.z.drawText(batch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);
				if (level > 0) {
					com.google.android.gms.a_2.z.drawText(batch, "Tap To Start", 80.0F, 240.0F, 15.0F, 15.0F);
				}
				break;
			case 1:
				com.google.android.gms.a_2.z.drawText(batch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);
				com.google.android.gms.a_2.z.drawText(batch, board.lives + "", 300.0F, 465.0F, 14.0F, 14.0F);

				break;
			case 2:
			case 5:
				com.google.android.gms.a_2.z.drawText(batch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);
				com.google.android.gms.a_2.z.drawText(batch, board.lives + "", 300.0F, 465.0F, 14.0F, 14.0F);

				if (state != 5)
					com.google.android.gms.a_2.z.drawText(batch, "Paused", 125.0F, 240.0F, 15.0F, 15.0F);
				break;
			case 3:
				com.google.android.gms.a_2.z.drawText(batch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);

				break;
			case 4:
			case 6:
				com.google.android.gms.a_2.z.drawText(batch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);
				com.google.android.gms.a_2.z.drawText(batch, board.lives + "", 300.0F, 465.0F, 14.0F, 14.0F);
				com.google.android.gms.a_2.z.drawText(batch, "Game Over", 102.0F, 250.0F, 15.0F, 15.0F);
				com.google.android.gms.a_2.z.drawText(batch, "Retry", 122.0F, 220.0F, 15.0F, 15.0F);
				if ((newHighScore == 1) && (SettingsStore.highScore > 30)) {
					batch.drawSprite(160.0F, 310.0F, 250.0F, 44.0F, com.google.android.gms.a_2.t);
				}
				break;
			}
			batch.endBatch();
			gl.glDisable(GL10.GL_BLEND);
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	public final void onBackPressed() {
		// State 5 makes any later update treat the game as paused, with no way to resume.
		state = 5;
		SettingsStore.saveSettings(com.google.android.gms.a_2.I.getFileIO(), shownScore);
		// mode 0 returns to the main menu; any other mode routes by the session and submission
		// flags.
		if (mode == 0) {
			game.setScreen(new MainMenuScreen(game));
		} else {
			MainActivity.adManager.setGameState(1);
			if (MainActivity.sessionOpened == 0) {
				game.setScreen(new ResultScreen(game));
			} else if (MainActivity.scoreSubmitted == 1) {
				if (MainActivity.publishGranted == 0) {
					MainActivity.scoreSubmitted = 0;
				}
				ScoreboardScreen.reloadScores = 1;
				game.setScreen(new ScoreboardScreen(game, 0));
			} else {
				game.setScreen(new ResultScreen(game));
			}
		}
	}
}
