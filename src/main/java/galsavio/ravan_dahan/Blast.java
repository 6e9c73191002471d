/*
 * Plays a short fire animation at a point. The first frame is cut from the fire texture and added
 * to a sprite sheet on this layer, then animated through Game.displayAnimFrames; when the
 * animation ends, a callback clears visible and removes the sprite, and the layer itself stays.
 */
package galsavio.ravan_dahan;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Blast
  extends CCLayer
{
  CCSprite animSprite;
  CCCallFuncN actionMoveDone;
  CCSpriteSheet sheet;
  protected CCAnimation deathAnimation;
  protected CCAnimate deathAnimate;
  float height;
  protected boolean visible = false;
  float width;
  
  Blast(CGPoint point, float scale)
  {
    visible = true;
    sheet = CCSpriteSheet.spriteSheet(Constants.fire_texture);
    sheet.setContentSize(768.0F, 64.0F);
    CGSize textureSize = Constants.fire_texture.getContentSize();
    // The rectangle is one twelfth of the texture's width and its full height, so the texture is
    // read as a single row of twelve frames and this is the first of them.
    animSprite = CCSprite.sprite(Constants.fire_texture, CGRect.make(0.0F, 0.0F, textureSize.width / 12, textureSize.height / 1));
    sheet.addChild(animSprite, 1);
    addChild(sheet);
    animSprite.setScaleX(1.6F * scale * Define.SCALE_X);
    animSprite.setScaleY(1.6F * scale * Define.SCALE_Y);
    width = (animSprite.getContentSize().width * 1.75F * scale * Define.SCALE_X);
    height = (animSprite.getContentSize().height * 1.75F * scale * Define.SCALE_Y);
    setScaleAndPos(point);
    actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
    deathAnimation = CCAnimation.animation("Death", 1.0F, Game.displayAnimFrames);
    // The 0.4-second duration passed here sets how long the whole frame run takes, and true has
    // CCAnimate restore the original frame when it is done.
    deathAnimate = CCAnimate.action(0.4F, deathAnimation, true);
    animSprite.setVisible(true);
    animSprite.runAction(CCSequence.actions(deathAnimate, actionMoveDone));
  }
  
  private void setScaleAndPos(CGPoint point)
  {
    animSprite.setPosition(point);
    animSprite.setVisible(true);
  }
  
  public void spriteMoveFinished(Object sender)
  {
    visible = false;
    // Passing true also stops any actions still left on the sprite.
    animSprite.removeFromParentAndCleanup(true);
  }
}
