/*
 * Layer pushed over a round when the app returns: it adds the shared backdrop and the resume
 * sprite, both centred, and turns on touches; a touch that ends inside the resume sprite plays the
 * click when effects are on, sets the state to 2 and pops this scene.
 */
package galsavio.ravan_dahan;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Shown over the game when the app comes back during a round. Resume pops back to the game.
 */
public class Continue_Page extends CCLayer {

	Continue_Page() {
		// State 12 makes GameActivity ignore the back key here.
		Constants.currentState = 12;
		Constants.transparent_bg.setScaleX(0.6836f * Define.SCALE_X);
		Constants.transparent_bg.setScaleY(0.6836f * Define.SCALE_Y);
		Constants.transparent_bg.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2));
		addChild(Constants.transparent_bg, 0);

		Constants.resume.setScaleX(Define.SCALE_X);
		Constants.resume.setScaleY(Define.SCALE_Y);
		Constants.resume.setAnchorPoint(0.5f, 0.5f);
		Constants.resume.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT/2));
		addChild(Constants.resume);
		setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Touch points have their origin at the top left; convertToGL flips them into the scene's
		// bottom-left space, which bounding boxes use.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		if (Constants.resume.getBoundingBox().contains(location.x, location.y)) {
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
			Constants.currentState = 2;
			CCDirector.sharedDirector().popScene();
			return true;
		}
		return super.ccTouchesEnded(event);
	}
}
