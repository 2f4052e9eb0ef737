/*
 * Holds the loaded assets in static fields that screens and renderers read, and a(Sound) plays a
 * sound only when SettingsStore.soundOn is set. load must run once on the render thread before
 * anything draws, because it builds textures. It cuts every region from the one atlas by pixel
 * rectangle.
 */
package com.google.android.gms;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bravevan.patternbuzz.MainActivity;
import com.bravevan.patternbuzz.SettingsStore;
import com.game.engine.framework.Sound;
import com.game.engine.framework.gl.Font;
import com.game.engine.framework.gl.Texture;
import com.game.engine.framework.gl.TextureRegion;

import java.io.IOException;

/**
 * The game's assets: the atlas and its regions, the font and the sounds.
 */
public final class a_2 {
	/** The atlas. */
	public static Texture a;
	/** Pads by type, 1 to 7. */
	public static TextureRegion[] b;
	/** The player. */
	public static TextureRegion c;
	/** A plain box under a label. */
	public static TextureRegion d;
	/** Title panel, lit ring, unlit ring, submit-score button. */
	public static TextureRegion k, l, m, t;
	public static Font z;
	/** Step hit, step miss, level complete, life gained, streak, special hit (also clicks). */
	public static Sound C, D, E, F, G, H;
	/** The running game. */
	public static MainActivity I;

	public static void load(MainActivity activity) {
		I = activity;
		a = new Texture(activity, "atlas.png");
		// Sixteen 16-pixel glyphs per row from the atlas origin; the 96 glyphs fill six rows, up
		// to y 96, where panel k begins.
		z = new Font(a, 0, 0, 16, 16, 16);
		k = new TextureRegion(a, 0, 96, 225, 158);
		l = new TextureRegion(a, 256, 0, 66, 56);
		m = new TextureRegion(a, 322, 0, 66, 56);
		t = new TextureRegion(a, 0, 256, 250, 44);
		d = new TextureRegion(a, 0, 304, 225, 60);
		b = new TextureRegion[8];
		// Index 0 stays null because pad types start at 1; type 1 sits at x 256 and type 7 at 448,
		// all on row y 64.
		for (int type = 1; type < b.length; type++) {
			b[type] = new TextureRegion(a, 256 + (type - 1) * 32, 64, 32, 32);
		}
		c = new TextureRegion(a, 256, 96, 32, 32);
		// Six streams, so up to six of these sounds can play at once.
		SoundPool soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		AssetManager assets = activity.getAssets();
		try {
			C = new Sound(soundPool, assets.openFd("hit.wav"));
			D = new Sound(soundPool, assets.openFd("miss.wav"));
			E = new Sound(soundPool, assets.openFd("level.wav"));
			F = new Sound(soundPool, assets.openFd("life.wav"));
			G = new Sound(soundPool, assets.openFd("streak.wav"));
			H = new Sound(soundPool, assets.openFd("special.wav"));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load the sounds", e);
		}
	}

	public static void a(Sound sound) {
		if (SettingsStore.soundOn) {
			sound.play();
		}
	}
}
