// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import java.util.ArrayList;

/** A named list of sprite frames. */
public class CCAnimation {
    private final ArrayList<?> frames;

    private CCAnimation(ArrayList<?> frames) {
        this.frames = frames;
    }

    public static CCAnimation animation(String name, float delay, ArrayList<?> frames) {
        return new CCAnimation(frames);
    }

    public ArrayList<?> frames() {
        return frames;
    }
}
