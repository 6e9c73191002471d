// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action again each time it ends, never done. */
public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    private CCRepeatForever(CCIntervalAction other) {
        this.other = other;
    }

    public static CCRepeatForever action(CCIntervalAction other) {
        return new CCRepeatForever(other);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    @Override
    public float step(float dt) {
        float left = other.step(dt);
        if (other.isDone()) {
            other.start(target);
            other.step(left);
        }
        return 0;
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
