package galsavio.ravan_dahan;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * A score popup: "+1" at a hit, or "+2 arrows" for the bonus. It rises for a second, then removes
 * its label.
 */
public class Score_Text
{
  CCLabel score;
  
  Score_Text(CGPoint point, boolean bonus)
  {
    score = CCLabel.makeLabel(bonus ? "+2 arrows" : "+1", "fonts/showg.ttf", 30.0F * Define.SCALE_X);
    score.setColor(ccColor3B.ccc3(255, 255, 0));
    score.setPosition(point);
    // Looked up by name, so the string must match the method below.
    score.runAction(CCSequence.actions(CCMoveTo.action(1.0F, CGPoint.ccp(point.x, point.y + 60.0F * Define.SCALE_Y)), CCCallFuncN.action(this, "scoreMoveFinished")));
  }
  
  public void scoreMoveFinished(Object sender)
  {
    score.removeFromParentAndCleanup(true);
  }
}
