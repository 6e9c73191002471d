// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

/** Reads each image once from the app's assets, keeping one texture per path. */
public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();
    private final Map<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    /** A missing or unreadable image fails, as it would on a phone. */
    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                throw new RuntimeException("image not found: " + path, e);
            }
            if (bounds.outWidth <= 0)
                throw new RuntimeException("not an image: " + path);
            texture = new CCTexture2D(path, bounds.outWidth, bounds.outHeight);
            textures.put(path, texture);
        }
        return texture;
    }
}
