// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// Nothing is uploaded or drawn; a texture keeps the pixel size of its image.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
    public final String path;
    private final CGSize size;

    public CCTexture2D(String path, float width, float height) {
        this.path = path;
        this.size = CGSize.make(width, height);
    }

    public CGSize getContentSize() {
        return CGSize.make(size.width, size.height);
    }
}
