// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** Flips the new scene in; here it only lasts its duration. */
public class CCFlipXTransition extends CCTransitionScene {
    private CCFlipXTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCFlipXTransition transition(float duration, CCScene scene, int orientation) {
        return new CCFlipXTransition(duration, scene);
    }
}
