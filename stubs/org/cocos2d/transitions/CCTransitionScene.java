// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/** A scene that, after its duration, puts the scene it wraps in its own place. */
public abstract class CCTransitionScene extends CCScene {
    private final CCScene inScene;

    protected CCTransitionScene(float duration, CCScene inScene) {
        this.inScene = inScene;
        schedule("finish", duration);
    }

    public void finish(float dt) {
        unschedule("finish");
        CCDirector.sharedDirector().replaceScene(inScene);
    }
}
