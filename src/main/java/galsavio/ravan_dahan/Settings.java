/*
 * Builds a menu of two sprite items over the menu background and the shared backdrop, each item's
 * picture chosen from the current flag in Constants. A tap calls the item's callback by name. The
 * callback flips the flag, commits it to the default shared preferences and swaps the sprite's
 * texture. The music callback also starts the looping menu track or pauses the engine.
 */
package galsavio.ravan_dahan;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Settings screen: toggles for the music and the sound effects, stored under the same keys that
 * Game and MenuMain use. The back key returns to the menu.
 */
public class Settings extends CCLayer {

	private final SharedPreferences shared;
	/**
	 * Each sprite is both the normal and the selected image of its item, so swapping its texture
	 * changes the button in every state.
	 */
	private final CCSprite music_sprite;
	private final CCSprite sound_sprite;

	Settings() {
		// State 3 makes the back key in GameActivity return to the main menu.
		Constants.currentState = 3;
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector
				.sharedDirector().getActivity());

		// The menu has already stretched the background to the screen.
		addChild(Constants.entrance_bg, -10);
		Constants.transparent_bg.setScaleX(0.6836f * Define.SCALE_X);
		Constants.transparent_bg.setScaleY(0.6836f * Define.SCALE_Y);
		Constants.transparent_bg.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2));
		addChild(Constants.transparent_bg, 0);

		music_sprite = CCSprite.sprite(Constants.isMusicOn ? "bg sound on.png" : "bg sound off.png");
		sound_sprite = CCSprite.sprite(Constants.isSoundOn ? "sound effects on.png" : "sound effects off.png");
		// The callback is found by its name, so this string must match the method below.
		CCMenuItemSprite music = CCMenuItemImage.item(music_sprite, music_sprite, this, "music_options");
		music.setScaleX(1.5f * Define.SCALE_X);
		music.setScaleY(1.5f * Define.SCALE_Y);
		music.setPosition(Define.SCREEN_WIDTH / 3, Define.SCREEN_HEIGHT / 2);
		CCMenuItemSprite sound = CCMenuItemImage.item(sound_sprite, sound_sprite, this, "sound_options");
		sound.setScaleX(1.5f * Define.SCALE_X);
		sound.setScaleY(1.5f * Define.SCALE_Y);
		sound.setPosition(Define.SCREEN_WIDTH * 2 / 3, Define.SCREEN_HEIGHT / 2);

		CCMenu menu = CCMenu.menu(music, sound);
		// The items were placed in screen coordinates, so the menu goes to the origin rather than
		// its default place.
		menu.setPosition(0, 0);
		addChild(menu, 1);
	}

	public void music_options(Object sender) {
		Constants.isMusicOn = !Constants.isMusicOn;
		// commit writes at once, so the choice is there when the app is started again.
		shared.edit().putBoolean("music", Constants.isMusicOn).commit();
		if (Constants.isMusicOn) {
			music_sprite.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound on.png"));
			SoundEngine.sharedEngine().playSound(CCDirector.theApp, R.raw.menu, true);
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
		} else {
			music_sprite.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0);
		}
	}

	public void sound_options(Object sender) {
		Constants.isSoundOn = !Constants.isSoundOn;
		shared.edit().putBoolean("sound", Constants.isSoundOn).commit();
		sound_sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				Constants.isSoundOn ? "sound effects on.png" : "sound effects off.png"));
	}
}
