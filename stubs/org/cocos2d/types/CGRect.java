// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.types;

/** A rectangle: its lower-left origin and its size. */
public class CGRect {
    public final CGPoint origin = new CGPoint();
    public final CGSize size = new CGSize();

    public static CGRect make(float x, float y, float w, float h) {
        CGRect r = new CGRect();
        r.set(x, y, w, h);
        return r;
    }

    public void set(float x, float y, float w, float h) {
        origin.x = x;
        origin.y = y;
        size.width = w;
        size.height = h;
    }

    public boolean contains(float x, float y) {
        return x >= origin.x && x <= origin.x + size.width
                && y >= origin.y && y <= origin.y + size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
                && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }
}
