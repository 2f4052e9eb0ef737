/*
 * Fixed-width bitmap font cut from a grid in a texture; drawText places one glyph per character,
 * with centres width apart.
 */
package com.game.engine.framework.gl;

/**
 * The glyphs of ASCII 32 to 127, laid out row by row in a grid of the atlas.
 */
public class Font {
	private final TextureRegion[] glyphs = new TextureRegion[96];

	public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(texture, offsetX + i % glyphsPerRow * glyphWidth,
					offsetY + i / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
		}
	}

	/**
	 * Draws text from x, y (the first glyph's centre), each glyph width by height.
	 */
	public void drawText(SpriteBatch batch, String text, float x, float y, float width, float height) {
		for (int i = 0; i < text.length(); i++) {
			// 'A' is 65, so it is glyph 33, at column 1 and row 2 of a 16-wide grid; characters
			// outside 32 to 127 draw nothing but still take their width.
			int glyph = text.charAt(i) - ' ';
			if (glyph >= 0 && glyph < glyphs.length) {
				batch.drawSprite(x, y, width, height, glyphs[glyph]);
			}
			x += width;
		}
	}
}
