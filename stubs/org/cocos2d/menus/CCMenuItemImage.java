// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/** A menu item made from a normal and a selected picture. */
public class CCMenuItemImage extends CCMenuItemSprite {
    private CCMenuItemImage(CCSprite normal, Object target, String selector) {
        super(normal, target, selector);
    }

    public static CCMenuItemImage item(CCSprite normal, CCSprite selected, Object target, String selector) {
        return new CCMenuItemImage(normal, target, selector);
    }
}
