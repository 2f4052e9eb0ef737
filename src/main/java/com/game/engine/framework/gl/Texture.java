/*
 * Decodes an asset image, uploads it as a GL texture with nearest filtering and keeps its id for
 * bind. It must be built on the render thread while a GL context is current, as a_2.load is.
 */
package com.game.engine.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.game.engine.framework.impl.GLGame;
import com.game.engine.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG from the assets, loaded into the GL context.
 */
public final class Texture {
	private final GLGraphics glGraphics;
	private final int textureId;
	final int width;
	final int height;

	public Texture(GLGame game, String fileName) {
		glGraphics = game.getGLGraphics();
		Bitmap bitmap;
		try (InputStream in = game.getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Load errors become unchecked, so a missing asset stops loading with this message.
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
		GL10 gl = glGraphics.getGL();
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		bind();
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		// The size is read before recycle and kept for TextureRegion's conversion from pixels to
		// texture coordinates; GL holds its own copy of the pixels.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmap.recycle();
	}

	public void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}
