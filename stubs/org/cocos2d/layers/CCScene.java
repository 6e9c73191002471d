// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root of what the director shows. */
public class CCScene extends CCNode {
    public static CCScene node() {
        return new CCScene();
    }
}
