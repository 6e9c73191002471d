// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** Slides the new scene in; here it only lasts its duration. */
public class CCSlideInLTransition extends CCTransitionScene {
    private CCSlideInLTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCSlideInLTransition transition(float duration, CCScene scene) {
        return new CCSlideInLTransition(duration, scene);
    }
}
