// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/** Shows an animation's frames on its sprite, evenly over its duration. */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;

    private CCAnimate(float d, CCAnimation animation) {
        super(d);
        this.animation = animation;
    }

    public static CCAnimate action(float d, CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(d, animation);
    }

    @Override
    public void update(float t) {
        int n = animation.frames().size();
        if (n > 0)
            ((CCSprite) target).setDisplayFrame((CCSpriteFrame) animation.frames().get(Math.min(n - 1, (int) (t * n))));
    }
}
