/*
 * Models one falling target. The constructor picks one of four size tiers at random, makes a
 * sprite from the shared ravan texture and places it just above the top edge at a random x in the
 * right two-thirds of the display. It then moves the sprite straight down past the bottom over a
 * random duration of 1.6 to 3.0 s. When the move ends, spriteMoveFinished sets the three status
 * flags. The constructor does not add target to any parent.
 */
package galsavio.ravan_dahan;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Mango  {

	/**
	 * This flag, isOutOfScreen and isFallen are set together, and only in spriteMoveFinished.
	 */
	boolean isDied = false;
	public boolean isOutOfScreen;
	/**
	 * Every tier gives 1.
	 */
	int scoreAdd;
	boolean isFallen;
	final CCSprite target;
	final float scaleValue;
	public int minX , maxX , rangeX , actualX ;
	public float actualDuration ;
	float width;
	float height;

	/**
	 * Per tier, depth runs -2, -1, 0, 1 and color runs 0, 1, 2, 3.
	 */
	protected final int depth;
	protected final int color;
	Mango() 
	{
		// nextInt(4) returns 0 to 3. Tiers 0 to 3 scale the sprite by 0.4, 0.5, 0.6 and 0.75,
		// times the screen scale.
		int tier = Define.rand.nextInt(4);
		switch(tier)
		{
		case 0:
			scoreAdd = 1;
			scaleValue =  0.4f;
			target = CCSprite.sprite(Constants.ravan_texture);
			target.setScaleX(Define.SCALE_X*scaleValue);
			target.setScaleY(Define.SCALE_Y*scaleValue);
			depth = -2;
			color =  0; 
			break;
		case 1:
			scoreAdd = 1;
			scaleValue =  0.5f;
			target = CCSprite.sprite(Constants.ravan_texture);
			target.setScaleX(Define.SCALE_X*scaleValue);
			target.setScaleY(Define.SCALE_Y*scaleValue);
			depth = -1;

			color = 1; 
			break;
		case 2:
			scoreAdd = 1;
			scaleValue =  0.6f;
			target = CCSprite.sprite(Constants.ravan_texture);
			target.setScaleX(Define.SCALE_X*scaleValue);
			target.setScaleY(Define.SCALE_Y*scaleValue);
			depth = 0;
			
			color = 2; 
			break;
		case 3:
			scoreAdd = 1;
			scaleValue =  0.75f;
			target = CCSprite.sprite(Constants.ravan_texture);
			target.setScaleX(Define.SCALE_X*scaleValue);
			target.setScaleY(Define.SCALE_Y*scaleValue);
			depth = 1;
			
			color = 3; 
			break;
		default:
			scoreAdd = 1;
			scaleValue =  0.4f;
			target = CCSprite.sprite(Constants.ravan_texture);
			target.setScaleX(Define.SCALE_X*scaleValue);
			target.setScaleY(Define.SCALE_Y*scaleValue);
			depth = -2;
			
			color =  0; 
			break;
		}
		// The on-screen size: content size times screen scale times tier scale.
		width = target.getContentSize().width*Define.SCALE_X*scaleValue;
		height = target.getContentSize().height*Define.SCALE_Y*scaleValue;
		CGSize s = CCDirector.sharedDirector().displaySize();
		//from 1/3 of scene to the rest 2/3
		minX = (int)(s.width/3 + target.getContentSize().width/2);
		maxX = (int)(s.width - target.getContentSize().width/2);
		rangeX = maxX - minX;
		// nextInt needs rangeX greater than 0. With a display 900 wide and a content width of 60,
		// minX = 300+30 = 330 and maxX = 870, so actualX lies in 330 to 869.
		actualX = Define.rand.nextInt(rangeX) + minX;
		// Starts half a content height above the top edge.
		target.setPosition(actualX , s.height + target.getContentSize().height/2);
		target.setTag(1);
	    // A uniform value in [1.6, 3.0): 1.6 plus a fraction of 1.4.
	    actualDuration = 1.6f +  Define.rand.nextFloat() * (3.0f-1.6f);
       
		// Ends a full content height below y 0, so the sprite is off screen before the callback
		// runs.
		target.runAction(CCSequence.actions(CCMoveTo.action(  actualDuration , CGPoint.ccp(actualX, -target.getContentSize().height)),
				CCCallFuncN.action(this, "spriteMoveFinished")));

	}

	/**
	 * Called by name from the CCCallFuncN at the end of the fall.
	 */
	public void spriteMoveFinished(Object sender){

		isFallen = true;
		isDied = true;
		isOutOfScreen = true;
	}
}
