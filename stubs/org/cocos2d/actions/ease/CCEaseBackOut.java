// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action with a slight overshoot at the end. */
public class CCEaseBackOut extends CCIntervalAction {
    private final CCIntervalAction other;

    private CCEaseBackOut(CCIntervalAction other) {
        super(other.getDuration());
        this.other = other;
    }

    public static CCEaseBackOut action(CCIntervalAction other) {
        return new CCEaseBackOut(other);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    @Override
    public void update(float t) {
        float overshoot = 1.70158f;
        t = t - 1;
        other.update(t * t * ((overshoot + 1) * t + overshoot) + 1);
    }
}
