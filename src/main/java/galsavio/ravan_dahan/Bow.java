/*
 * Shows the bow near the lower-left corner and turns it to follow a drag. Its constructor also
 * writes into Define the arrow flight length and the angles to the top-right and bottom-right
 * edges, so it must run before any Arrow is built. A drag at or left of the bow arms it, and
 * lifting the finger then sets bow_3_texture and shoot, which nothing in this class clears.
 */
package galsavio.ravan_dahan;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Bow
  extends CCLayer
{
  float angle;
  float bow_rotate_x;
  CGPoint location;
  CCSprite player;
  protected CGPoint position;
  boolean shoot = false;
  protected boolean touch_enable = false;
  private boolean touched = false;
  
  Bow()
  {
    touch_enable = true;
    player = CCSprite.sprite(Constants.bow_1_texture);
    player.setScaleX(Define.SCALE_X * 1.2F);
    player.setScaleY(Define.SCALE_Y * 1.2F);
    player.setAnchorPoint(0.5F, 0.5F);
    position = CGPoint.ccp((player.getContentSize().width / 2.0F + 10.0F) * Define.SCALE_X, (player.getContentSize().height / 2.0F + 20.0F) * Define.SCALE_Y);
    player.setPosition(position);
    // the arrow must travel at least as far as the farther right-hand screen corner
    float distanceTop = distance(position, CGPoint.ccp(Define.SCREEN_WIDTH, Define.SCREEN_HEIGHT));
    float distanceBottom = distance(position, CGPoint.ccp(Define.SCREEN_WIDTH, 0.0F));
    if (distanceTop > distanceBottom) {
      distanceBottom = distanceTop;
    }
    Define.arrow_distance = distanceBottom;
    // Both angles aim at points 20 scaled units in from the right edge, one at the top of the
    // screen and one at the bottom.
    Define.collision_angle_upper_screen = rotation(CGPoint.ccp(Define.SCREEN_WIDTH - Define.SCALE_X * 20.0F, Define.SCREEN_HEIGHT));
    Define.collision_angle_lower_screen = rotation(CGPoint.ccp(Define.SCREEN_WIDTH - Define.SCALE_X * 20.0F, 0.0F));
    addChild(player, 2);
    setOnTouch(true);
  }
  
  private float distance(CGPoint from, CGPoint to)
  {
    float dx = from.x - to.x;
    float dy = from.y - to.y;
    return (float)Math.sqrt(dx * dx + dy * dy);
  }
  
  private float rotation(CGPoint point)
  {
    // Takes the negated atan2 of the player-minus-point offset, in degrees; for a point 100 left
    // of the bow and 100 below it, atan2(100, 100) is 45, which gives -45.
    return (float)-Math.toDegrees(Math.atan2(player.getPosition().y - point.y, player.getPosition().x - point.x));
  }
  
  @Override
  public boolean ccTouchesBegan(MotionEvent event)
  {
    player.setTexture(Constants.bow_1_texture);
    return super.ccTouchesBegan(event);
  }
  
  @Override
  public boolean ccTouchesEnded(MotionEvent event)
  {
    // A release after a drag that never reached the bow's x returns false and leaves both the
    // texture and shoot unchanged.
    if (touched)
    {
      player.setTexture(Constants.bow_3_texture);
      if (touched)
      {
        shoot = true;
        touched = false;
      }
      return super.ccTouchesEnded(event);
    }
    return false;
  }
  
  @Override
  public boolean ccTouchesMoved(MotionEvent event)
  {
    // A touch right of the bow is pinned to the bow's own x, so dx becomes zero and the angle
    // becomes plus or minus 90, which the clamp below then caps; only a touch at or left of the
    // bow arms a shot.
    if (event.getX() > player.getPosition().x) {
      bow_rotate_x = player.getPosition().x;
    } else {
      bow_rotate_x = event.getX();
      touched = true;
    }
    location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(bow_rotate_x, event.getY()));
    angle = rotation(location);
    if (angle > 20.0F) {
      angle = 20.0F;
    } else if (angle < -75.0F) {
      angle = -75.0F;
    }
    player.setRotation(angle);
    return true;
  }
  
  public void setOnTouch(boolean touch_enable)
  {
    this.touch_enable = touch_enable;
    setIsTouchEnabled(this.touch_enable);
  }
}
