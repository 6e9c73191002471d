package galsavio.ravan_dahan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts GameActivity on an 800 x 480 display and plays it as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
    ActivityController<GameActivity> controller;
    GameActivity activity;
    CCGLSurfaceView view;

    @Before
    public void resetStatics() {
        CCDirector.sharedDirector().end();
        SoundEngine.purgeSharedEngine();
        Constants.clear_all();
        Constants.second_images_load = false;
        Constants.sounds_loaded = false;
        Constants.highScore = 0;
        Constants.rowId = 0;
        Game.displayAnimFrames.clear();
    }

    GameActivity start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = (CCGLSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        run(0.1f);
        return activity;
    }

    /** Lets the frame loop run for some seconds. */
    static void run(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch on the engine's view at scene point (x, y). */
    void touch(int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, 480 - y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of a node of the running scene. */
    void tap(CCNode node) {
        CGRect box = node.getBoundingBox();
        CGPoint origin = node.getParent().positionInScene();
        tap(origin.x + box.origin.x + box.size.width / 2, origin.y + box.origin.y + box.size.height / 2);
    }

    /** Starts the app and taps the menu's Play plate. */
    Game startRound() {
        start();
        tap(find(CCMenu.class).getChildren().get(0));
        run(1.5f);
        return find(Game.class);
    }

    /** Drags the bow from scene point (x, y) and releases there. */
    void shoot(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static int arrowsLeft() {
        return Integer.parseInt(Constants.arrow_count_Label1.getString());
    }

    /** From now on every target is the largest, at the left of its range, falling slowly. */
    static void fixTargets() {
        Define.rand = new Random() {
            public int nextInt(int bound) {
                return bound == 4 ? 3 : 0;
            }

            public float nextFloat() {
                return 0.99f;
            }
        };
    }

    /** Waits for the next target to come down near the bow's height, then shoots it flat. */
    void hitOne(Game game) {
        for (int frame = 0; frame < 400; frame++) {
            run(0.016f);
            for (CCNode n : game.getChildren())
                if (n.getTag() == 1 && n.getPosition().y > 100 && n.getPosition().y < 140) {
                    shoot(10, 90);
                    run(0.5f);
                    return;
                }
        }
        throw new AssertionError("no target came down");
    }

    /** Shoots the arrows that are left and waits for the game over screen. */
    void endRound() {
        while (arrowsLeft() > 0)
            shoot(0, 480);
        run(3.5f);
    }

    /** How many scenes the director keeps, the one showing included. */
    static int scenesKept() throws ReflectiveOperationException {
        Field scenes = CCDirector.class.getDeclaredField("scenes");
        scenes.setAccessible(true);
        return ((List<?>) scenes.get(CCDirector.sharedDirector())).size();
    }

    /** The child sprite of a layer that shows the given picture. */
    static CCSprite spriteWith(CCNode layer, String path) {
        for (CCNode n : layer.getChildren())
            if (n instanceof CCSprite && ((CCSprite) n).getTexture() != null
                    && ((CCSprite) n).getTexture().path.equals(path))
                return (CCSprite) n;
        return null;
    }

    /** The first node of the given class in the running scene. */
    static <T> T find(Class<T> type) {
        return find(CCDirector.sharedDirector().getRunningScene(), type);
    }

    static <T> T find(CCNode node, Class<T> type) {
        if (type.isInstance(node))
            return type.cast(node);
        for (CCNode child : node.getChildren()) {
            T found = find(child, type);
            if (found != null)
                return found;
        }
        return null;
    }
}
