/*
 * Orthographic 2D camera: setViewportAndMatrices maps the frustum around position onto the whole
 * view, and touchToWorld runs the same mapping backwards for touches. Position starts at the
 * frustum's centre, so the world spans 0 to width and 0 to height.
 */
package com.game.engine.framework.gl;

import com.game.engine.framework.impl.GLGraphics;
import com.game.engine.framework.math.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a frustum of world units centred on position across the whole view.
 */
public final class Camera2D {
	public final Vector position;
	private final float frustumWidth;
	private final float frustumHeight;
	private final GLGraphics glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		position = new Vector(frustumWidth / 2, frustumHeight / 2);
	}

	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
				position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a point in view pixels (y down) into world units (y up).
	 */
	public void touchToWorld(Vector touch) {
		touch.x = touch.x / glGraphics.getWidth() * frustumWidth + position.x - frustumWidth / 2;
		// With a 640 by 960 view and a 320 by 480 frustum, pixel 320, 480 becomes 160, 240, and
		// pixel 0, 0 becomes the top left, 0, 480.
		touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight + position.y - frustumHeight / 2;
	}
}
