/*
 * Opens files in the app's private storage through the Context. writeFile with MODE_PRIVATE
 * replaces any file of that name, and readFile throws FileNotFoundException when the file does not
 * exist.
 */
package com.game.engine.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's private files.
 */
public final class FileIO {
	private final Context context;

	public FileIO(Context context) {
		this.context = context;
	}

	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	public OutputStream writeFile(String fileName) throws IOException {
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
