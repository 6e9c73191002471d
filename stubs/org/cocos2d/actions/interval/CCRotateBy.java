// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Turns its node by an angle, in degrees clockwise. */
public class CCRotateBy extends CCIntervalAction {
    private final float angle;
    private float begin;

    private CCRotateBy(float d, float angle) {
        super(d);
        this.angle = angle;
    }

    public static CCRotateBy action(float d, float angle) {
        return new CCRotateBy(d, angle);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        begin = node.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(begin + angle * t);
    }
}
