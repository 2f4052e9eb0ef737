/*
 * Screen base for a GLGame host; the casts in the constructor make any other Game throw
 * ClassCastException.
 */
package com.game.engine.framework.impl;

import android.app.Activity;

import com.game.engine.framework.Game;
import com.game.engine.framework.Screen;

public abstract class GLScreen extends Screen {
	protected final GLGraphics glGraphics;
	/** The running game as an Activity. */
	protected final Activity activity;

	public GLScreen(Game game) {
		super(game);
		activity = (GLGame) game;
		glGraphics = ((GLGame) game).getGLGraphics();
	}
}
