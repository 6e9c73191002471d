// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// The sound device is not rebuilt: the engine opens each raw resource it is given, so a missing one
// fails, and keeps what would be playing in plain fields.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
    private static SoundEngine shared;

    /** The music resource, or null; whether it loops, its volume and whether it is paused. */
    public Integer music;
    public boolean loop, paused;
    public float volume = 1;
    public final List<Integer> preloaded = new ArrayList<>();
    public final List<Integer> effectsPlayed = new ArrayList<>();

    public static SoundEngine sharedEngine() {
        if (shared == null)
            shared = new SoundEngine();
        return shared;
    }

    public static void purgeSharedEngine() {
        shared = null;
    }

    private static void open(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            in.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void preloadSound(Context context, int resId) {
        open(context, resId);
        preloaded.add(resId);
    }

    public void preloadEffect(Context context, int resId) {
        open(context, resId);
        preloaded.add(resId);
    }

    public void playSound(Context context, int resId, boolean loop) {
        open(context, resId);
        music = resId;
        this.loop = loop;
        paused = false;
    }

    public void playEffect(Context context, int resId) {
        open(context, resId);
        effectsPlayed.add(resId);
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public void setSoundVolume(float volume) {
        this.volume = volume;
    }

    public void realesAllSounds() {
        music = null;
    }

    public void realesAllEffects() {
        preloaded.clear();
    }
}
