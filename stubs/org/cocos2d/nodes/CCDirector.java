// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// The director keeps the stack of scenes and runs the frame loop on the main looper; it renders
// nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    public static Activity theApp;
    private static final CCDirector shared = new CCDirector();

    private final List<CCScene> scenes = new ArrayList<>();
    private CCScene runningScene;
    private float animationInterval = 1 / 60f;
    private Handler handler;
    private long lastFrame;
    /**
     * The engine steps frames on its GL render thread, but here each frame reposts itself on a
     * main-looper Handler and takes dt from uptime.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastFrame) / 1000f;
            lastFrame = now;
            handler.postDelayed(this, (long) (animationInterval * 1000));
            // A change of scene shows from this frame on.
            runningScene = scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
            if (runningScene != null)
                runningScene.tick(dt);
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public Activity getActivity() {
        return theApp;
    }

    /**
     * Only records the view's activity; the engine would also attach its GL surface to the view.
     */
    public void attachInView(View view) {
        theApp = (Activity) view.getContext();
    }

    /**
     * Ignored here; the engine would toggle its frame-rate display.
     */
    public void setDisplayFPS(boolean show) {
    }

    public void setAnimationInterval(float interval) {
        animationInterval = interval;
    }

    /**
     * Ignored here; the engine would set the device orientation.
     */
    public void setDeviceOrientation(int orientation) {
    }

    /** The display's size in pixels. */
    public CGSize winSize() {
        DisplayMetrics m = theApp.getResources().getDisplayMetrics();
        return CGSize.make(m.widthPixels, m.heightPixels);
    }

    public CGSize displaySize() {
        return winSize();
    }

    /** From view coordinates (y down) to scene coordinates (y up). */
    public CGPoint convertToGL(CGPoint p) {
        return CGPoint.ccp(p.x, winSize().height - p.y);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        pushScene(scene);
        resume();
    }

    /**
     * Swaps the top scene with no onEnter or onExit calls and no cleanup of the old scene, unlike
     * the engine.
     */
    public void replaceScene(CCScene scene) {
        if (!scenes.isEmpty())
            scenes.remove(scenes.size() - 1);
        scenes.add(scene);
    }

    /** The scene now showing stays under the new one and stops ticking. */
    public void pushScene(CCScene scene) {
        scenes.add(scene);
    }

    public void popScene() {
        if (!scenes.isEmpty())
            scenes.remove(scenes.size() - 1);
    }

    public void pause() {
        if (handler != null)
            handler.removeCallbacks(frame);
    }

    public void resume() {
        pause();
        if (handler == null || handler.getLooper() != Looper.getMainLooper())
            handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, (long) (animationInterval * 1000));
    }

    public void end() {
        pause();
        scenes.clear();
        runningScene = null;
    }

    /** Hands a touch to every touch-enabled layer of the running scene, children first. */
    public void onTouchEvent(MotionEvent event) {
        List<CCLayer> layers = new ArrayList<>();
        if (runningScene != null)
            collectTouchLayers(runningScene, layers);
        for (CCLayer layer : layers) {
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layer.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                layer.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
                layer.ccTouchesEnded(event);
                break;
            }
        }
    }

    private void collectTouchLayers(CCNode node, List<CCLayer> layers) {
        List<CCNode> children = node.getChildren();
        for (int i = children.size() - 1; i >= 0; i--)
            collectTouchLayers(children.get(i), layers);
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
            layers.add((CCLayer) node);
    }
}
