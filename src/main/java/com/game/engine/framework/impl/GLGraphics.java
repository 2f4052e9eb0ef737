/*
 * Holds the render thread's GL10, which stays null until GLGame's onSurfaceCreated sets it, and
 * reports the view's size in pixels.
 */
package com.game.engine.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

public final class GLGraphics {
	private final GLSurfaceView glView;
	private GL10 gl;

	GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	void setGL(GL10 gl) {
		this.gl = gl;
	}

	public int getWidth() {
		return glView.getWidth();
	}

	public int getHeight() {
		return glView.getHeight();
	}
}
