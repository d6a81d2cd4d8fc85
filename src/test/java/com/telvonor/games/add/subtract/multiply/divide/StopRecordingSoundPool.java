package com.telvonor.games.add.subtract.multiply.divide;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's SoundPool shadow records plays only; this one also records the streams stopped. */
@Implements(SoundPool.class)
public class StopRecordingSoundPool extends ShadowSoundPool {
    final List<Integer> stopped = new ArrayList<>();

    @Implementation
    protected void stop(int streamId) {
        stopped.add(streamId);
    }
}
