/*
 * One SoundPool sample loaded from an asset descriptor, which is closed once loaded, and played at
 * full volume, priority 0, no loop and normal rate.
 */
package com.game.engine.framework;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public final class Sound {
	private final SoundPool soundPool;
	private final int soundId;

	public Sound(SoundPool soundPool, AssetFileDescriptor descriptor) throws IOException {
		this.soundPool = soundPool;
		soundId = soundPool.load(descriptor, 1);
		descriptor.close();
	}

	public void play() {
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}
}
