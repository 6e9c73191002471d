// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action the director steps on its node every frame. Starting it again resets it. */
public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode node) {
        target = node;
    }

    /** Moves the action on by dt seconds; returns the part of dt left over once it is done. */
    public abstract float step(float dt);

    public abstract boolean isDone();
}
