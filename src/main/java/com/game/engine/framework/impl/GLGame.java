/*
 * Activity base that owns the GLSurfaceView and drives one current Screen. The view's render
 * thread calls onSurfaceCreated, then onDrawFrame each frame, which updates and presents the
 * screen with the seconds since the last frame. Lifecycle calls pass pause on to the screen and
 * the view, and setScreen pauses the old screen before swapping.
 */
package com.game.engine.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import com.game.engine.framework.FileIO;
import com.game.engine.framework.Game;
import com.game.engine.framework.Input;
import com.game.engine.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that hosts a game: its view renders the screen on show and feeds it input.
 */
public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {
	private GLSurfaceView glView;
	private GLGraphics glGraphics;
	private Input input;
	private FileIO fileIO;
	private Screen screen;
	private long frameTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		// Keeps the EGL context, and with it the textures, over a pause where the device allows
		// it.
		glView.setPreserveEGLContextOnPause(true);
		glView.setRenderer(this);
		setContentView(glView);
		glGraphics = new GLGraphics(glView);
		input = new Input(glView);
		fileIO = new FileIO(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		// The start screen is built only on the first surface, so a later surface keeps the
		// current screen.
		if (screen == null) {
			screen = getStartScreen();
		}
		// Resetting the clock here keeps time spent without a surface out of the next frame's
		// delta.
		frameTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.elapsedRealtimeNanos();
		// Converts nanoseconds to seconds: 16,666,667 ns gives about 0.0167.
		float deltaTime = (now - frameTime) / 1000000000.0f;
		frameTime = now;
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onPause() {
		// The screen stays null until the first surface exists, hence the check.
		if (screen != null) {
			screen.pause();
		}
		glView.onPause();
		super.onPause();
	}

	/**
	 * The back key goes to the screen on show.
	 */
	@Override
	public void onBackPressed() {
		// Runs on the UI thread, while update and present run on the render thread.
		screen.onBackPressed();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public void setScreen(Screen screen) {
		// The new screen takes over from the next onDrawFrame; the caller's update keeps running
		// until it returns.
		this.screen.pause();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	public abstract Screen getStartScreen();
}
