/*
 * What screens need from the host: input, file access and a way to switch screens.
 */
package com.game.engine.framework;

public interface Game {
	Input getInput();

	FileIO getFileIO();

	void setScreen(Screen screen);
}
