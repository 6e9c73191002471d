/*
 * Builds the loading screen layer. It hides the banner if it is showing, resets the score and sets
 * the current state to 5, and lays out the shared background, title and progress sprites held in
 * Constants. A progress bar then fills over 4 s. A callback chain on the loading sprite runs
 * MemoryCleanUp, waits 5 s and then calls Show, which puts a new Game into the scene field and
 * flips to it. The order matters: scene is created in the constructor and is only filled and
 * wrapped in Show.
 */
package galsavio.ravan_dahan;

import android.view.View;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Loading extends CCLayer{

	/**
	 * Created empty in the constructor. Show adds the Game layer to it and then points the field
	 * at the transition that wraps it.
	 */
	CCScene scene;
	/**
	 * Fills from 0 to 100 percent over 4 seconds and is run on progressBar.
	 */
	CCProgressFromTo pro;

	Loading()
	{			
		// The banner is hidden only while it is showing.
		if(((GameActivity)CCDirector.sharedDirector().getActivity()).adView.getVisibility()==View.VISIBLE)
		{
			((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
		}
		// Clears the score before the Game scene that Show creates.
		Constants.score = 0;

		// MenuMain sets this to 1; the loading screen uses 5.
		Constants.currentState = 5;

		setIsTouchEnabled(true);
		scene = CCScene.node();

		Constants.entrance_bg.setPosition(0,0);
		Constants.entrance_bg.setAnchorPoint(0,0);
		// Anchor (0,0) at (0,0) pins the bottom-left corner, so the scale stretches the texture
		// over the whole screen. For example, an 800-wide screen and a 400-wide texture give
		// scaleX 2.
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().getHeight());
		// A z-order of -10 keeps the background behind the titles, bars and labels, which are all
		// added at z 0.
		addChild(Constants.entrance_bg, -10);
		
		Constants.titleRavan.setScaleX((Define.SCALE_X*1.2f));
		Constants.titleRavan.setScaleY((Define.SCALE_Y*1.2f));
		
		// Starts beyond the left edge and eases to the centre after 0.3 s. The titleDahan sprite
		// does the same from the right after 0.4 s.
		Constants.titleRavan.setPosition(-Constants.titleRavan.getContentSize().width,Define.SCREEN_HEIGHT*3/4+25*Define.SCALE_Y);
		// With this anchor, the move target at SCREEN_WIDTH/2 puts 77% of the title's width left
		// of centre.
		Constants.titleRavan.setAnchorPoint(0.77f, 0.5f);
		CCDelayTime delayTime = CCDelayTime.action(0.3f);
		
		CCFiniteTimeAction[] timeAction = new CCFiniteTimeAction[1];
		// CCSequence.actions takes the delay and then the one-element array as varargs.
		// EaseBackOut overshoots the centre slightly before settling, over 1 s.
		timeAction[0] = CCEaseBackOut.action(CCMoveTo.action(1, CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT*3/4+25*Define.SCALE_Y)));
		Constants.titleRavan.runAction(CCSequence.actions(delayTime,timeAction));
		addChild(Constants.titleRavan);
		
		
		Constants.titleDahan.setScaleX((Define.SCALE_X*1.2f));
		Constants.titleDahan.setScaleY((Define.SCALE_Y*1.2f));
		
		Constants.titleDahan.setAnchorPoint(0.3f, 0.5f);
		// Starts one scaled content width beyond the right edge, so it is off screen until the
		// delayed move begins.
		Constants.titleDahan.setPosition(Define.SCREEN_WIDTH+Constants.titleDahan.getContentSize().width*Define.SCALE_X, Define.SCREEN_HEIGHT*3/4-55*Define.SCALE_Y);
		delayTime = CCDelayTime.action(0.4f);
		timeAction = new CCFiniteTimeAction[1];
		timeAction[0] = CCEaseBackOut.action(CCMoveTo.action(1, CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT*3/4-55*Define.SCALE_Y)));
		Constants.titleDahan.runAction(CCSequence.actions(delayTime,timeAction));
		addChild(Constants.titleDahan);
		
		addChild(Constants.loading);
		Constants.loading.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT/2));
		// loading is tinted dark grey, and loading2 sits one scaled unit right and up from it.
		Constants.loading.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(Constants.loading2);
		Constants.loading2.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2+Define.SCALE_X, Define.SCREEN_HEIGHT/2+Define.SCALE_Y));
		// progress_back and progressBar share this position, and progressBar is added later so it
		// draws on top.
		Constants.progress_back.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT/2-50*Define.SCALE_Y));
		Constants.progress_back.setScaleX(Define.SCALE_X);
		Constants.progress_back.setScaleY(Define.SCALE_Y);
		addChild(Constants.progress_back);
		pro = CCProgressFromTo.action(4, 0, 100);
		Constants.progressBar.setType(2);
		Constants.progressBar.setScaleX(Define.SCALE_X);
		Constants.progressBar.setScaleY(Define.SCALE_Y);
		Constants.progressBar.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT/2-50*Define.SCALE_Y));
		addChild(Constants.progressBar);
		
		// The bar finishes at 4 s, while Show fires after the 5 s delay, so it stays full for
		// about 1 s before the switch.
		Constants.progressBar.runAction(pro);
		// Clean up memory, wait for the progress bar, then start the game
		Constants.loading.runAction(CCSequence.actions(
				CCCallFuncN.action(this, "MemoryCleanUp"),
				CCDelayTime.action(5),
				CCCallFuncN.action(this, "Show")));

	}


	/**
	 * Called by name through CCCallFuncN with the sender node, so the name and the single Object
	 * parameter must stay as they are.
	 */
	public void MemoryCleanUp(Object sender) {
		System.gc();
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called by name from the sequence on Constants.loading, 5 s after construction.
	 */
	public void Show(Object sender) {
		
			
			scene.addChild(new Game());
			// Flips for 0.5 s. The scene field now holds the transition, and the director shows
			// that.
			scene = CCFlipXTransition.transition(0.5f, scene, 0);
			CCDirector.sharedDirector().replaceScene(scene);
			
			
	}
}
