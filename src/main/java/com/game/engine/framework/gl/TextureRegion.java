/*
 * On a 512 by 512 texture, x 256 with width 32 gives u1 0.5 and u2 0.5625.
 */
package com.game.engine.framework.gl;

/**
 * A pixel rectangle of a texture, kept as texture coordinates.
 */
public final class TextureRegion {
	final float u1;
	final float v1;
	final float u2;
	final float v2;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		u1 = x / texture.width;
		v1 = y / texture.height;
		u2 = u1 + width / texture.width;
		v2 = v1 + height / texture.height;
	}
}
