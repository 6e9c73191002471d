// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action a number of times. */
public class CCRepeat extends CCIntervalAction {
    private final CCFiniteTimeAction other;
    private final int times;
    private int count;

    private CCRepeat(CCFiniteTimeAction other, int times) {
        super(other.getDuration() * times);
        this.other = other;
        this.times = times;
    }

    public static CCRepeat action(CCFiniteTimeAction other, int times) {
        return new CCRepeat(other, times);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        count = 0;
        other.start(node);
    }

    /**
     * Unlike the engine's step, which returns void, this one returns the time left after the last
     * run.
     */
    @Override
    public float step(float dt) {
        while (true) {
            float left = other.step(dt);
            if (!other.isDone())
                return 0;
            if (++count >= times)
                return left;
            other.start(target);
            dt = left;
        }
    }

    @Override
    public boolean isDone() {
        return count >= times;
    }
}
