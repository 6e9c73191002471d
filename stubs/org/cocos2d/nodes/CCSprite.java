// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/** A node showing a texture, or a rectangle of one; its content size is that of the picture. */
public class CCSprite extends CCNode {
    private CCTexture2D texture;

    protected CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    public static CCSprite sprite(String path) {
        return sprite(CCTextureCache.sharedTextureCache().addImage(path));
    }

    public static CCSprite sprite(CCTexture2D texture) {
        CGSize s = texture.getContentSize();
        return sprite(texture, CGRect.make(0, 0, s.width, s.height));
    }

    public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
        CCSprite sprite = new CCSprite();
        sprite.texture = texture;
        sprite.setContentSize(rect.size.width, rect.size.height);
        return sprite;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    /** Shows another texture; the content size stays. */
    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        texture = frame.texture;
        setContentSize(frame.rect.size.width, frame.rect.size.height);
    }
}
