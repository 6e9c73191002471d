// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/** A button showing a sprite; activating it calls target's method selector(Object) with it. */
public class CCMenuItemSprite extends CCNode {
    private final CCSprite normalImage;
    private final Object target;
    private final String selector;

    protected CCMenuItemSprite(CCSprite normalImage, Object target, String selector) {
        this.normalImage = normalImage;
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(normalImage.getContentSize().width, normalImage.getContentSize().height);
    }

    public CCSprite getNormalImage() {
        return normalImage;
    }

    public void activate() {
        CCCallFuncN.call(target, selector, Object.class, this);
    }
}
