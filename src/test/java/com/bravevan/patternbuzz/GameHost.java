/*
 * Base class that hosts MainActivity under Robolectric for the app tests and Launch. start()
 * builds the activity and hands it the GL surface, touch(), tap(), swipe() and back() feed input,
 * and frame() advances the clock and draws once; every input helper ends with a frame. start()
 * must come first, because the other helpers use activity and view.
 */
package com.bravevan.patternbuzz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.engine.framework.Screen;
import com.game.engine.framework.gl.Font;
import com.game.engine.framework.gl.SpriteBatch;
import com.game.engine.framework.impl.NullGL10;
import com.google.android.gms.a_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for MainActivity: the GL10 stand-in, frames of 1/60 s with the main
 * looper run between them, touches in view pixels (the view is 320 x 470), and the text each
 * frame draws.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	final GL10 gl = NullGL10.create();
	/**
	 * Text drawn by the last frame; frame() empties it before each draw.
	 */
	final List<String> drawn = new ArrayList<>();
	ActivityController<MainActivity> controller;
	MainActivity activity;
	View view;

	/** Starts the app as a new process would, with what the app's files hold. */
	void start() {
		// Static fields outlive a test, so they are reset before the activity is built and loads
		// the saved settings over them.
		SettingsStore.soundOn = SettingsStore.musicOn = SettingsStore.tutorialPending = true;
		MainActivity.playCount = MainActivity.sessionOpened = MainActivity.scoreSubmitted = MainActivity.publishGranted = 0;
		ScoreboardScreen.reloadScores = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		// Wraps drawText so that every string drawn lands in drawn and is then drawn as usual.
		a_2.z = new Font(a_2.a, 0, 0, 16, 16, 16) {
			@Override
			public void drawText(SpriteBatch batch, String text, float x, float y, float width, float height) {
				drawn.add(text);
				super.drawText(batch, text, x, y, width, height);
			}
		};
		frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Ends with a frame so that the game has drawn once after the touch before the test checks
		// anything.
		frame();
	}

	void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	void back() {
		activity.onBackPressed();
		frame();
	}

	void frames(int count) {
		for (; count > 0; count--) {
			frame();
		}
	}

	void frame() {
		// Moves the looper clock 16 ms, about 1/60 s, and runs the tasks that fall due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		drawn.clear();
		activity.onDrawFrame(gl);
		// Runs what the draw posted, such as Session and Request callbacks, so they complete
		// within this frame.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Screen screen() {
		return activity.getCurrentScreen();
	}

	String text() {
		return String.join(" | ", drawn);
	}
}
