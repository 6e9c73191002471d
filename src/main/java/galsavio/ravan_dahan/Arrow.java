/*
 * Builds one arrow sprite at a start point, turns it to the given rotation and moves it in a
 * straight line along that rotation for Define.arrow_distance, a length that Bow computes. The
 * move is a cocos2d sequence: a timed CCMoveTo, then a callback that sets finished and
 * is_out_of_screen. The other public flags are per-arrow state that this class only initializes.
 */
package galsavio.ravan_dahan;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Arrow
{
  public boolean collision_occurs;
  protected boolean finished;
  public boolean isScoreUpdated;
  public boolean is_out_of_screen;
  public int no_of_mangoes_blasted;
  public boolean count_calculated = false;
  public int small_mangoes = 0;
  CCSprite arrow;
  boolean add_it;
  final float height;
  private float realX;
  private float realY;
  final float width;
  
  Arrow(float startX, float startY, float rotation, float targetX, float targetY)
  {
    CGSize displaySize = CCDirector.sharedDirector().displaySize();
    arrow = CCSprite.sprite(Constants.arrow_texture);
    arrow.setScaleX(Define.SCALE_X * 0.8F);
    arrow.setScaleY(Define.SCALE_Y * 0.8F);
    arrow.setPosition(startX, startY);
    arrow.setRotation(rotation);
    int targetDx = (int)(targetX - arrow.getPosition().x);
    int targetDy = (int)(targetY - arrow.getPosition().y);
    add_it = true;
    width = ((arrow.getContentSize().width * 0.8F) * Define.SCALE_X);
    height = ((arrow.getContentSize().height * 0.8F) * Define.SCALE_Y);
    realX = ((int)(displaySize.width + width / 2.0F));
    realY = ((int)((float)targetDy / targetDx * realX + arrow.getPosition().y));
    // the end point lies along the arrow's rotation, far enough to leave the screen
    realX = ((float)(startX + Math.cos(Math.toRadians(-rotation)) * Define.arrow_distance));
    realY = ((float)(startY + Math.sin(Math.toRadians(-rotation)) * Define.arrow_distance));
    arrow.setTag(2);
    CGPoint endPoint = CGPoint.ccp(realX, realY);
    int dx = (int)(realX - arrow.getPosition().x);
    int dy = (int)(realY - arrow.getPosition().y);
    // Duration is distance over a fixed speed, so every arrow moves at the same rate; e.g. dx 300
    // and dy 400 give 500 units, and an ARROW_SPEED of 250 makes the move last 2 seconds.
    float duration = (float)Math.sqrt(dx * dx + dy * dy) / Define.ARROW_SPEED;
    if (add_it) {
      // CCCallFuncN finds arrowMoveFinished by name on this object, so that method must keep its
      // name and its single Object parameter.
      arrow.runAction(CCSequence.actions(CCMoveTo.action(duration, endPoint), CCCallFuncN.action(this, "arrowMoveFinished")));
    }
  }
  
  public void arrowMoveFinished(Object sender)
  {
    finished = true;
    is_out_of_screen = true;
  }
}
