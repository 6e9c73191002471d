// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

/** A layer of menu items: a release on the item the touch began on activates it. */
public class CCMenu extends CCLayer {
    private CCMenuItemSprite selected;

    public static CCMenu menu(CCMenuItemSprite... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItemSprite item : items)
            menu.addChild(item);
        menu.setIsTouchEnabled(true);
        return menu;
    }

    private CCMenuItemSprite itemAt(MotionEvent event) {
        CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        CGPoint origin = positionInScene();
        for (Object child : getChildren()) {
            CCMenuItemSprite item = (CCMenuItemSprite) child;
            if (item.getVisible() && item.getBoundingBox().contains(p.x - origin.x, p.y - origin.y))
                return item;
        }
        return null;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        selected = itemAt(event);
        return selected != null;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItemSprite item = selected;
        selected = null;
        if (item == null || itemAt(event) != item)
            return false;
        item.activate();
        return true;
    }
}
