// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** A node that batches sprites of one texture; here a plain parent node. */
public class CCSpriteSheet extends CCNode {
    public static CCSpriteSheet spriteSheet(CCTexture2D texture) {
        return new CCSpriteSheet();
    }
}
