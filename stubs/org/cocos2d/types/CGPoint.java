// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.types;

/** A point in scene coordinates (y up). */
public class CGPoint {
    public float x, y;

    public static CGPoint ccp(float x, float y) {
        CGPoint p = new CGPoint();
        p.x = x;
        p.y = y;
        return p;
    }
}
