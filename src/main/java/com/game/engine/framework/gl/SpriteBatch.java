/*
 * Fills a float array with four vertices per sprite, each x, y, u, v, between beginBatch and
 * endBatch. endBatch copies the array to a direct buffer and draws every quad with one
 * glDrawElements on a prebuilt index buffer. beginBatch binds the texture and resets the counts,
 * so all sprites of a batch share that texture and at most maxSprites may be added.
 */
package com.game.engine.framework.gl;

import com.game.engine.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers textured quads of one texture and draws them in one call.
 */
public final class SpriteBatch {
	private final GLGraphics glGraphics;
	private final float[] verticesBuffer;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	private int bufferIndex;
	private int numSprites;

	public SpriteBatch(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		// 100 sprites need 1600 floats, which is 6400 bytes in the direct buffer.
		verticesBuffer = new float[maxSprites * 4 * 4];
		vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int i = 0, j = 0; i < maxSprites; i++, j += 4) {
			// Sprite i uses vertices j = 4i to 4i + 3 as the triangles j, j+1, j+2 and j+2, j+3,
			// j, matching the corner order drawSprite writes.
			indices.put(new short[] { (short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2),
					(short) (j + 3), (short) j });
		}
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		GL10 gl = glGraphics.getGL();
		vertices.clear();
		vertices.put(verticesBuffer, 0, bufferIndex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
		// A stride of 16 bytes is one vertex; texture coordinates start two floats in, which
		// position(2) sets before the pointer is taken.
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Adds region as a width by height quad centred on x, y.
	 */
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		float x1 = x - width / 2;
		float y1 = y - height / 2;
		float x2 = x + width / 2;
		float y2 = y + height / 2;
		// The bottom corners take v2 because texture rows run downward while world y runs up.
		put(x1, y1, region.u1, region.v2);
		put(x2, y1, region.u2, region.v2);
		put(x2, y2, region.u2, region.v1);
		put(x1, y2, region.u1, region.v1);
		numSprites++;
	}

	private void put(float x, float y, float u, float v) {
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
