// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCProgressTimer;

/** Moves a progress timer's percentage from one value to another. */
public class CCProgressFromTo extends CCIntervalAction {
    private final float from, to;

    private CCProgressFromTo(float d, float from, float to) {
        super(d);
        this.from = from;
        this.to = to;
    }

    public static CCProgressFromTo action(float d, float from, float to) {
        return new CCProgressFromTo(d, from, to);
    }

    @Override
    public void update(float t) {
        ((CCProgressTimer) target).setPercentage(from + (to - from) * t);
    }
}
