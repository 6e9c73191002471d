// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** Slides the new scene in; here it only lasts its duration. */
public class CCSlideInRTransition extends CCTransitionScene {
    private CCSlideInRTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCSlideInRTransition transition(float duration, CCScene scene) {
        return new CCSlideInRTransition(duration, scene);
    }
}
