/*
 * Builds the main menu layer. On construction it hides the banner, preloads sounds once per
 * process, reads the music and sound preferences, and plays or pauses the menu music. It also
 * loads the best score from the first database row and lays out the background, sliding titles,
 * two animated corner sprites and a 2x2 grid of plate buttons. Each button handler plays a click
 * if sound is on, wobbles the pressed item and then runs a callback named by string. That callback
 * opens the Game or Settings scene, a MoreApps activity or a store page. Touches on the corner
 * sprites are checked in ccTouchesEnded.
 */
package galsavio.ravan_dahan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.appbrain.g_2;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;

public class MenuMain extends CCLayer {
	/**
	 * delayTime and timeAction are reused, first for titleRavan and then for titleDahan.
	 */
	CCDelayTime delayTime;
	CCFiniteTimeAction[] timeAction;
	CCMenu screenMenu;
	/**
	 * Used only by the freeAds swing.
	 */
	CCRotateBy right, left;
	/**
	 * Created empty in the constructor. gotoSettings or gotogame adds a layer to it and then
	 * points the field at a slide transition.
	 */
	CCScene scene;
	boolean facebookInstalled;
	SharedPreferences shared;
	CCSprite freeAds;
	CCSprite facebookLike;
	Cursor result;
	MenuMain() {
		
		// The banner is hidden only while shown.
		if(((GameActivity)CCDirector.sharedDirector().getActivity()).adView.getVisibility()==View.VISIBLE)
		{
			((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
		}
		
		// The static flag makes the preload run only on the first menu build.
		if (Constants.sounds_loaded==false) {
			soundsLoadFinished();
			Constants.sounds_loaded = true;
		}

		

		
		// Each swing is -15° and then +15° over 0.1 s each, so it nets zero. Repeated 5 times that
		// is 1 s, followed by a 2 s pause, forever: a 3 s cycle.
		left = CCRotateBy.action(0.1f, -15);
		right = CCRotateBy.action(0.1f, 15);
		freeAds = CCSprite.sprite("free_gift.png");
		freeAds.setScaleX(Define.SCALE_X);
		freeAds.setScaleY(Define.SCALE_Y);
		addChild(freeAds, 0);
		freeAds.runAction(CCRepeatForever.action(CCSequence.actions(
				CCRepeat.action(CCSequence.actions(left, right), 5),
				CCDelayTime.action(2))));

		facebookLike = CCSprite.sprite("facebook_like.png");
		facebookLike.setScaleX(0.7f * Define.SCALE_X);
		facebookLike.setScaleY(0.7f * Define.SCALE_Y);
		addChild(facebookLike, 0);

		// The loading screen uses 5; the menu uses 1.
		Constants.currentState = 1;

		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector
				.sharedDirector().getActivity());
		// Both default to true when no value has been saved.
		Constants.isMusicOn = shared.getBoolean("music", true);
		Constants.isSoundOn = shared.getBoolean("sound", true);

		if (Constants.isMusicOn) {
			// The true flag loops the menu track.
			SoundEngine.sharedEngine().playSound(CCDirector.theApp, R.raw.menu,
					true);
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
		} else {
			// When music is off, the sound is paused and the volume is set to 0.
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0);
		}

		// Constant menu intro add value
		if (Constants.menuIntroAddValue != 0) {
			// Zero either way afterwards; the test only skips writing when it is already 0.
			Constants.menuIntroAddValue = 0;
		}
		scene = CCScene.node();
		// Reset first, so highScore stays 0 when there are no records. rowId then keeps whatever
		// value it had before.
		Constants.highScore = 0;
		// A new database helper is opened on every menu build, and closed once the best is read.
		Constants.scoreDatabase = new GameDatabase(CCDirector.theApp);

		Constants.scoreDatabase.openDatabase();
		result = Constants.scoreDatabase.getAllRecords();
		// The return value is ignored. The count check below keeps getInt from running on an empty
		// cursor.
		result.moveToFirst();

		if (result.getCount() > 0) {
			result.moveToPosition(0);
			// Only the first row is read: column 2 becomes highScore, column 0 becomes rowId.
			Constants.highScore = result.getInt(2);
			Constants.rowId = result.getInt(0);
		}
		// The cursor is closed before the database, as soon as the two values are read.
		result.close();
		Constants.scoreDatabase.closeDatabase();

		setIsTouchEnabled(true);
		// +5° over 0.05 s, -10° over 0.1 s, and then +5° again nets zero, so one button wobble
		// lasts 0.2 s.
		wobbleRight = CCRotateBy.action(0.05f, 5.0f);
		wobbleLeft = CCRotateBy.action(0.1f, -10.0f);

		// facebookLike sits 55 and 30 scaled units in from the top-right corner. freeAds sits 35
		// units in from the top-left corner.
		facebookLike.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH - 55 * Define.SCALE_X,
				Define.SCREEN_HEIGHT - 30 * Define.SCALE_Y));
		freeAds.setPosition(CGPoint.ccp(35 * Define.SCALE_X, Define.SCREEN_HEIGHT - 35 * Define.SCALE_Y));

		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().getHeight());
		addChild(Constants.entrance_bg, -10);
		
		Constants.titleRavan.setScaleX((Define.SCALE_X*1.2f));
		Constants.titleRavan.setScaleY((Define.SCALE_Y*1.2f));
		
		Constants.titleRavan.setPosition(-Constants.titleRavan.getContentSize().width,Define.SCREEN_HEIGHT*3/4+25*Define.SCALE_Y);
		Constants.titleRavan.setAnchorPoint(0.77f, 0.5f);
		delayTime = CCDelayTime.action(0.3f);
		
		timeAction = new CCFiniteTimeAction[1];
		timeAction[0] = CCEaseBackOut.action(CCMoveTo.action(1, CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT*3/4+25*Define.SCALE_Y)));
		Constants.titleRavan.runAction(CCSequence.actions(delayTime,timeAction));
		addChild(Constants.titleRavan);
		
		Constants.titleDahan.setScaleX((Define.SCALE_X*1.2f));
		Constants.titleDahan.setScaleY((Define.SCALE_Y*1.2f));
		
		Constants.titleDahan.setAnchorPoint(0.3f, 0.5f);
		Constants.titleDahan.setPosition(Define.SCREEN_WIDTH+Constants.titleDahan.getContentSize().width*Define.SCALE_X, Define.SCREEN_HEIGHT*3/4-55*Define.SCALE_Y);
		delayTime = CCDelayTime.action(0.4f);
		timeAction = new CCFiniteTimeAction[1];
		timeAction[0] = CCEaseBackOut.action(CCMoveTo.action(1, CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT*3/4-55*Define.SCALE_Y)));
		Constants.titleDahan.runAction(CCSequence.actions(delayTime,timeAction));
		addChild(Constants.titleDahan);

		// Menu buttons
		CCMenuItemSprite playButton = CCMenuItemImage.item(Constants.plate1, Constants.plate1, this, "Playlabel");
		playButton.setScaleX(0.8f * Define.SCALE_X);
		playButton.setScaleY(Define.SCALE_Y);
		// The buttons form a 2x2 grid with columns at 1/3 and 2/3 of the width. The rows sit above
		// and below height/3 by plate height/1.5. For example, with a height of 480, a plate 90
		// tall and a scale of 1, the top row's y is 220 and the bottom row's y is 100.
		playButton.setPosition(Define.SCREEN_WIDTH / 3,
				Define.SCREEN_HEIGHT / 3 + Constants.plate1.getContentSize().height / 1.5f * Define.SCALE_Y);
		// Anchor (0.5, 1) makes the y above the item's top edge.
		playButton.setAnchorPoint(0.5f, 1.0f);

		CCMenuItemSprite settingsButton = CCMenuItemImage.item(Constants.plate2, Constants.plate2, this, "settings");
		settingsButton.setScaleX(0.8f * Define.SCALE_X);
		settingsButton.setScaleY(Define.SCALE_Y);
		settingsButton.setPosition(Define.SCREEN_WIDTH * 2 / 3,
				Define.SCREEN_HEIGHT / 3 + Constants.plate2.getContentSize().height / 1.5f * Define.SCALE_Y);
		settingsButton.setAnchorPoint(0.5f, 1.0f);

		CCMenuItemSprite moreAppsButton = CCMenuItemImage.item(Constants.plate3, Constants.plate3, this, "MoreAppsLabel");
		moreAppsButton.setScaleX(0.8f * Define.SCALE_X);
		moreAppsButton.setScaleY(Define.SCALE_Y);
		moreAppsButton.setPosition(Define.SCREEN_WIDTH / 3,
				Define.SCREEN_HEIGHT / 3 - Constants.plate3.getContentSize().height / 1.5f * Define.SCALE_Y);
		moreAppsButton.setAnchorPoint(0.5f, 1.0f);

		CCMenuItemSprite rateButton = CCMenuItemImage.item(Constants.plate4, Constants.plate4, this, "rate_us");
		rateButton.setScaleX(0.8f * Define.SCALE_X);
		rateButton.setScaleY(Define.SCALE_Y);
		rateButton.setPosition(Define.SCREEN_WIDTH * 2 / 3,
				Define.SCREEN_HEIGHT / 3 - Constants.plate4.getContentSize().height / 1.5f * Define.SCALE_Y);
		rateButton.setAnchorPoint(0.5f, 1.0f);

		// At (0,0), the item positions above are screen coordinates.
		screenMenu = CCMenu.menu(playButton, settingsButton, moreAppsButton, rateButton);
		screenMenu.setPosition(0, 0);
		addChild(screenMenu, 0);
	}
	/**
	 * getPackageInfo throws when the named package is not installed. Then the catch swaps the
	 * in-app page URI for a web URL, so an intent is always returned.
	 */
	public static Intent getOpenFacebookIntent(Context context) {

		Intent intent;
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana",
					0);
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://page/100000000000000"));
		} catch (Exception e) {
			intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/pages/ExampleStudio/100000000000000?sk=likes"));
		}
		return intent;
	}
	public void MANG(Object sender) {
		
	}
	/**
	 * Runs when the plate3 item is tapped. The callback fires after the 0.2 s wobble.
	 */
	public void MoreAppsLabel(Object sender) {
		CCCallFuncN callback = CCCallFuncN.action(this, "gotoMoreapps");
		if (Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.button_pressed);
		}
		((CCNode) sender).runAction(CCSequence.actions(
				wobbleRight, wobbleLeft, wobbleRight, callback));

	}

	/**
	 * Runs when the plate1 item is tapped and leads to gotogame after the wobble.
	 */
	public void Playlabel(Object sender) {
		CCCallFuncN callback = CCCallFuncN.action(this, "gotogame");
		if (Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.button_pressed);
		}
		((CCNode) sender).runAction(CCSequence.actions(
				wobbleRight, wobbleLeft, wobbleRight, callback));

	}

	/**
	 * Touch coordinates have their origin at the top-left, so convertToGL flips them into the
	 * bottom-left space of the bounding boxes. The two checks are independent, and super still
	 * runs.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		if (freeAds.getBoundingBox().contains(location.x, location.y)) {
			g_2.a().b(CCDirector.sharedDirector().getActivity());
		}

		if (facebookLike.getBoundingBox().contains(location.x, location.y)) {
			Intent facebookIntent = getOpenFacebookIntent(CCDirector
					.sharedDirector().getActivity());
			CCDirector.sharedDirector().getActivity()
					.startActivity(facebookIntent);
		}

		return super.ccTouchesEnded(event);
	}

	/**
	 * Starts the MoreApps activity, leaving this scene in place underneath.
	 */
	public void gotoMoreapps(Object sender) {

		Intent i = new Intent(CCDirector.sharedDirector().getActivity(),
				MoreApps.class);
		CCDirector.sharedDirector().getActivity().startActivity(i);

	}

	/**
	 * Opens the store listing for this app's package id with ACTION_VIEW.
	 */
	public void gotoPlayStore(Object sender) {

		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=galsavio.ravan_dahan");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		CCDirector.sharedDirector().getActivity().startActivity(intent);

	}

	/**
	 * Slides Settings in from the left over 0.5 s. The scene field is left holding the transition.
	 */
	public void gotoSettings(Object sender) {

		scene.addChild(new Settings());
		scene = CCSlideInLTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	public void gotogame(Object sender) {

		scene.addChild(new Game());

		CCDirector.sharedDirector().replaceScene(scene);
		
		 scene = CCSlideInLTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	/**
	 * Reached from the plate4 item. gotoPlayStore runs after the wobble.
	 */
	public void rate_us(Object sender) {

		if (Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.button_pressed);
		}
		CCCallFuncN callback = CCCallFuncN.action(this, "gotoPlayStore");
		((CCNode) sender).runAction(CCSequence.actions(
				wobbleRight, wobbleLeft, wobbleRight, callback));

	}

	/**
	 * Reached from the plate2 item. gotoSettings runs after the wobble.
	 */
	public void settings(Object sender) {
		CCCallFuncN callback = CCCallFuncN.action(this, "gotoSettings");
		if (Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.button_pressed);
		}
		((CCNode) sender).runAction(CCSequence.actions(
				wobbleRight, wobbleLeft, wobbleRight, callback));

	}

	/**
	 * These are final but assigned in the constructor, so every MenuMain gets its own pair, shared
	 * by all four button handlers.
	 */
	private final CCRotateBy wobbleRight, wobbleLeft;

	/**
	 * Preloads the menu music and four effects for the activity. It always returns true, and the
	 * constructor ignores that result.
	 */
	public boolean soundsLoadFinished() {

		SoundEngine.sharedEngine().preloadSound(
				CCDirector.sharedDirector().getActivity(), R.raw.menu);
		SoundEngine.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.button_pressed);
		SoundEngine.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.select);

		SoundEngine.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.water_drops);
		SoundEngine.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity(),
				R.raw.water_drops_leaves);
	
		return true;

	}

}
