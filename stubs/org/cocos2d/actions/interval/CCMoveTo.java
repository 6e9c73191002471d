// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves its node in a straight line to a point. */
public class CCMoveTo extends CCIntervalAction {
    private final CGPoint end;
    private CGPoint begin;

    private CCMoveTo(float d, CGPoint end) {
        super(d);
        this.end = CGPoint.ccp(end.x, end.y);
    }

    public static CCMoveTo action(float d, CGPoint end) {
        return new CCMoveTo(d, end);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        begin = node.getPosition();
    }

    @Override
    public void update(float t) {
        target.setPosition(begin.x + (end.x - begin.x) * t, begin.y + (end.y - begin.y) * t);
    }
}
