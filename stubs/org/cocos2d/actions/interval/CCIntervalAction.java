// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** An action spread over its duration: update(t) gets t from 0 to 1. */
public abstract class CCIntervalAction extends CCFiniteTimeAction {
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        elapsed = 0;
    }

    @Override
    public float step(float dt) {
        float left = elapsed + dt - duration;
        elapsed = Math.min(duration, elapsed + dt);
        update(duration <= 0 ? 1 : elapsed / duration);
        return Math.max(0, left);
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    public void update(float t) {
    }
}
