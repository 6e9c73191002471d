package galsavio.ravan_dahan;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;

/**
 * Pause screen, pushed over the running game. Resume pops back to it; restart and exit leave it
 * for a new round through Loading or for the main menu.
 */
public class PauseGame extends CCLayer {

	CCScene scene;

	PauseGame() {
		// State 6 makes GameActivity ignore the back key here.
		Constants.currentState = 6;
		scene = CCScene.node();
		Constants.transparent_bg.setScaleX(0.6836f * Define.SCALE_X);
		Constants.transparent_bg.setScaleY(0.6836f * Define.SCALE_Y);
		Constants.transparent_bg.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2));
		addChild(Constants.transparent_bg, 0);

		float y = (Define.SCREEN_HEIGHT * 2/ 3) + 30 * Define.SCALE_Y;
		Constants.pauseLabel.setPosition(Define.SCREEN_WIDTH/2, y);
		addChild(Constants.pauseLabel);

		// Three buttons under the label, their top edges 70 scaled units apart.
		y = y - 50 * Define.SCALE_Y;
		for (CCSprite button : new CCSprite[] {Constants.resume, Constants.restart, Constants.exit}) {
			button.setScaleX(Define.SCALE_X);
			button.setScaleY(Define.SCALE_Y);
			button.setAnchorPoint(0.5f, 1.0f);
			button.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, y));
			addChild(button);
			y = y - 70 * Define.SCALE_Y;
		}
		setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		boolean resume = Constants.resume.getBoundingBox().contains(location.x, location.y);
		boolean restart = Constants.restart.getBoundingBox().contains(location.x, location.y);
		boolean exit = Constants.exit.getBoundingBox().contains(location.x, location.y);
		if (!resume && !restart && !exit)
			return super.ccTouchesEnded(event);

		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		// The paused game is under this screen: resume shows it again, the others drop it.
		CCDirector.sharedDirector().popScene();
		if (resume) {
			Constants.currentState = 2;
			return true;
		}
		if (restart)
			scene.addChild(new Loading());
		else
			scene.addChild(new MenuMain());
		scene = CCSlideInLTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);
		return true;
	}
}
