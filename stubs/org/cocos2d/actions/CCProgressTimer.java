// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A picture shown in part, from 0 to 100 percent. */
public class CCProgressTimer extends CCNode {
    private float percentage;

    public static CCProgressTimer progress(String path) {
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(path);
        CCProgressTimer timer = new CCProgressTimer();
        CGSize s = texture.getContentSize();
        timer.setContentSize(s.width, s.height);
        timer.setAnchorPoint(0.5f, 0.5f);
        return timer;
    }

    /** How the picture fills; nothing is drawn here. */
    public void setType(int type) {
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
