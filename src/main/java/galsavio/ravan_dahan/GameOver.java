/*
 * Builds the game-over layer. The constructor shows the banner, sets currentState to 4 and
 * restarts the background music. It then lays out a shadowed title, the score image and value, and
 * play-again and exit buttons, and saves the score when it beats the stored high score. Half a
 * second later a delayed action calls AdDisplay, which shows the shared interstitial if one is
 * loaded. A tap on either button replaces the running scene with Loading or MenuMain through a
 * left slide transition built on the scene field.
 */
package galsavio.ravan_dahan;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameOver extends CCLayer {
		
	private CCSprite playAgain;
	private final CCSprite exit;
	/**
	 * An empty scene created in the constructor; a button tap adds the next layer to it and wraps
	 * it in a transition.
	 */
	CCScene scene;
	CCLabel titleLabel;
	GameOver() {
		((GameActivity)CCDirector.sharedDirector().getActivity()).showBanner();
		scene = CCScene.node();
		Constants.currentState = 4;
		if (Constants.isMusicOn) {
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
					R.raw.background, true);
		}
		// background
		Constants.entrance_bg.setPosition(0.0f, 0.0f);
		Constants.entrance_bg.setAnchorPoint(0.0f, 0.0f);
		Constants.entrance_bg.setScaleX(0.9375f);
		Constants.entrance_bg.setScaleY(0.78125f);
		// Stretches the shared background to fill the screen exactly. For example, an
		// 800-pixel-wide image on a 1280-pixel-wide screen gets an x scale of 1.6.
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().getHeight());
		// Z order -10 keeps the background behind every other child.
		addChild(Constants.entrance_bg, -10);
		// transparent background
		Constants.transparent_bg.setScaleX(0.6836f * Define.SCALE_X);
		Constants.transparent_bg.setScaleY(0.6836f * Define.SCALE_Y);
		Constants.transparent_bg.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2));
		addChild(Constants.transparent_bg, 0);

		// The title sits two thirds of the way up plus a scaled margin. On a 720-high screen
		// (SCALE_Y 1.5) that is 480 + 45 = 525, and each row below steps down from it.
		float upper_y = (Define.SCREEN_HEIGHT * 2/ 3) + 30 * Define.SCALE_Y;
		
		titleLabel = CCLabel.makeLabel("Game Over", "fonts/showg.ttf",
				50 * Define.SCALE_X);
		titleLabel.setColor(ccColor3B.ccc3(60, 60, 60));
		titleLabel.setPosition(Define.SCREEN_WIDTH/2, upper_y);
		addChild(titleLabel);

		// This red copy is offset 2 scaled units right and up and added later, so it draws over
		// the gray copy, which shows as a shadow.
		titleLabel = CCLabel.makeLabel("Game Over", "fonts/showg.ttf",
				50 * Define.SCALE_X);
		titleLabel.setColor(ccColor3B.ccRED);
		titleLabel.setPosition(Define.SCREEN_WIDTH/2 + 2 * Define.SCALE_X, upper_y
				+ 2 * Define.SCALE_Y);
		addChild(titleLabel);

		float y = upper_y - 50 * Define.SCALE_Y;
       
		CCSprite scoreImage = CCSprite.sprite(Constants.scoreTexture);
	

		// An x anchor of 0.75 puts three quarters of the image left of the center, so its right
		// quarter extends past the center. The score text starts just after that quarter.
		scoreImage.setAnchorPoint(0.75f, 0.5f);
		scoreImage.setScaleX(Define.SCALE_X);
		scoreImage.setScaleY(Define.SCALE_Y);
		scoreImage.setPosition(Define.SCREEN_WIDTH/2, y);
		addChild(scoreImage);

	
			titleLabel = CCLabel.makeLabel("" + Constants.score,
					"fonts/showg.ttf", 30 * Define.SCALE_X);
			titleLabel.setAnchorPoint(0.0f, 0.5f);
			
			titleLabel.setColor(ccColor3B.ccc3(60, 60, 60));
			// x is the center plus a quarter of the image width plus 5, all scaled, with the label
			// anchored at its left edge. The second copy shifts 2 units right and 2 up, again as a
			// shadow.
			titleLabel.setPosition(Define.SCREEN_WIDTH/2
					+ (scoreImage.getContentSize().width / 4) * Define.SCALE_X + 5
					* Define.SCALE_X, y - 4 * Define.SCALE_Y);
			addChild(titleLabel);
			titleLabel = CCLabel.makeLabel("" + Constants.score,
					"fonts/showg.ttf", 30 * Define.SCALE_X);
			titleLabel.setAnchorPoint(0.0f, 0.5f);
			titleLabel
					.setPosition(Define.SCREEN_WIDTH/2
							+ (scoreImage.getContentSize().width / 4)
							* Define.SCALE_X + 7 * Define.SCALE_X, y
							- 2 * Define.SCALE_Y);
			addChild(titleLabel);
		

		
		
		// On the 720-high example, y goes from 525 to 450 for the score, 390 for play again and
		// 285 for exit. Each button hangs below its y because of its 1.0 top anchor.
		y = y - 40*Define.SCALE_Y;
		playAgain = CCSprite.sprite("play_again.png");
	
		playAgain.setScaleX(Define.SCALE_X);
		playAgain.setScaleY(Define.SCALE_Y);
		playAgain.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, y));
		playAgain.setAnchorPoint(0.5f, 1.0f);

		addChild(playAgain);
		y = y - 70*Define.SCALE_Y;
		// A new sprite on the shared exit texture, so this layer does not re-parent the
		// Constants.exit sprite used by other scenes.
		exit = CCSprite.sprite(Constants.exit.getTexture());
		exit.setScaleX(Define.SCALE_X);
		exit.setScaleY(Define.SCALE_Y);
		exit.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, y));	
		exit.setAnchorPoint(0.5f, 1.0f);	
		addChild(exit);		
		
		exit.setColor(ccColor3B.ccWHITE);

		this.setIsTouchEnabled(true);
		// A zero score is never stored. When highScore is 0 a first row is inserted and rowId names
		// it. After that, only a higher score overwrites row rowId, and highScore takes its value.
		if(Constants.score!=0)
		  {
		 if(Constants.highScore==0)
		 {
		   Constants.scoreDatabase.openDatabase();
		   Constants.rowId = (int) Constants.scoreDatabase.insertValues("score", Constants.score);
		   Constants.scoreDatabase.closeDatabase();
		   Constants.highScore=Constants.score;
		 }
	
		else if(Constants.score>Constants.highScore)
		{
			Constants.highScore=Constants.score;
			//update here
			Constants.scoreDatabase.openDatabase();
			Constants.scoreDatabase.updateRecord(Constants.rowId+"", "score", Constants.score+"");
		
			Constants.scoreDatabase.closeDatabase();
		}
		  }
          // CCCallFuncN finds AdDisplay by its name, so renaming the method breaks the delayed
          // call.
          runAction(
                 CCSequence.actions(CCDelayTime.action(0.5f),
                 CCCallFuncN.action(this, "AdDisplay"))
               );
				
	}
	public void AdDisplay(Object sender)
	{
		 // The interstitial is shown from the UI thread, just as GameActivity handles its banner
		 // calls.
		 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		        public void run() {
		       

		    	    
		        
		    	  
		            if (GameActivity.gameInterstitial.isLoaded()) {
		            	    GameActivity.gameInterstitial.show(); 
		            	}

		        	  
		        	  
		        	  }
		           });
		     
	     	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		// Touch points are converted to GL coordinates, whose origin is bottom left, so they can
		// be compared with sprite bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		if (playAgain.getBoundingBox().contains(location.x, location.y)) {

			playAgain.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
			// Play again also switches the music to main_bkg before moving to Loading.
			if (Constants.isMusicOn) {
				SoundEngine.sharedEngine().setSoundVolume(0.4f);
				SoundEngine.sharedEngine().playSound(
						 CCDirector.sharedDirector().getActivity(),
						R.raw.main_bkg, true);
			}
			scene.addChild(new Loading());

			scene = CCSlideInLTransition.transition(0.5f, scene);

			CCDirector.sharedDirector().replaceScene(scene);

		}
		if (exit.getBoundingBox().contains(location.x, location.y)) {

			exit.setColor(ccColor3B.ccGRAY);

			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
			scene.addChild(new MenuMain());

			scene = CCSlideInLTransition.transition(0.5f, scene);

			CCDirector.sharedDirector().replaceScene(scene);

		}
		return super.ccTouchesEnded(event);
	}

}
