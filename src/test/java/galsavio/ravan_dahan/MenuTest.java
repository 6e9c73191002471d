/*
 * Tests that tap the menu's plates and icons in a started GameActivity and check what follows: the
 * next screen, the sound engine's fields, the saved preferences, or the Intent started next.
 * tapPlate taps the menu child at an index, 1 for Settings, 2 for More and 3 for Rate. It then
 * waits a second and returns the next started Intent from Robolectric's shadow.
 */
package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.appbrain.g_2;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The menu's Settings, More and Rate plates, its gift and like icons. */
public class MenuTest extends GameTestBase {
    Intent tapPlate(int index) {
        tap(find(CCMenu.class).getChildren().get(index));
        run(1);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsTurnMusicAndEffectsOffForTheNextMenu() throws ReflectiveOperationException {
        start();
        tapPlate(1);
        assertEquals(3, Constants.currentState);
        // Settings replaces the menu scene instead of pushing over it, so the director keeps one
        // scene.
        assertEquals(1, scenesKept());
        Settings settings = find(Settings.class);
        CCNode music = find(settings, CCMenu.class).getChildren().get(0);
        tap(music);
        assertFalse(Constants.isMusicOn);
        assertTrue(SoundEngine.sharedEngine().paused);
        assertEquals("bg sound off.png", ((CCMenuItemSprite) music).getNormalImage().getTexture().path);
        tap(music);
        assertTrue(Constants.isMusicOn);
        assertEquals((Integer) R.raw.menu, SoundEngine.sharedEngine().music);
        assertEquals(0.4f, SoundEngine.sharedEngine().volume, 0);
        // A third tap turns the music off again, so both toggles are off when the app is started
        // anew.
        tap(music);
        tap(find(settings, CCMenu.class).getChildren().get(1));
        assertFalse(Constants.isSoundOn);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
        activity.onBackPressed();
        run(1);
        assertEquals(1, Constants.currentState);
        resetStatics();
        start();
        assertFalse(Constants.isMusicOn);
        assertFalse(Constants.isSoundOn);
        // After the statics are reset, the new start reads both flags from preferences and sets no
        // menu music.
        assertNull(SoundEngine.sharedEngine().music);
    }

    @Test
    public void morePlateOpensMoreAppsWhichAsksForTheAppList() {
        start();
        Intent intent = tapPlate(2);
        assertEquals(MoreApps.class.getName(), intent.getComponent().getClassName());
        // The count on g_2.a() is read first, so only the request made by MoreApps is counted.
        int asked = g_2.a().offersAsked;
        MoreApps more = Robolectric.buildActivity(MoreApps.class, intent).setup().get();
        assertEquals(asked + 1, g_2.a().offersAsked);
        // MoreApps finishes in onCreate, right after its request.
        assertTrue(more.isFinishing());
    }

    @Test
    public void ratePlateOpensTheStorePage() {
        start();
        Intent intent = tapPlate(3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view Intent's data is the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=galsavio.ravan_dahan", intent.getDataString());
    }

    @Test
    public void giftIconAsksTheAdNetworkForAnOffer() {
        start();
        int asked = g_2.a().offersAsked;
        tap(find(MenuMain.class).freeAds);
        assertEquals(asked + 1, g_2.a().offersAsked);
        assertEquals(activity, g_2.a().lastActivity);
    }

    @Test
    public void likeIconOpensTheFacebookAppOrElseTheBrowser() {
        start();
        tap(find(MenuMain.class).facebookLike);
        // Without the app's package installed, the icon opens a web link; once a package with that
        // name exists, it opens a page link for the app instead.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(find(MenuMain.class).facebookLike);
        assertEquals("fb://page/100000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
