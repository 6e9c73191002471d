// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/** A node that can take touches; the handlers ignore them unless overridden. */
public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
