/*
 * Runs one round of the bow game as a cocos2d layer. The constructor loads shared textures and
 * labels once, then builds the background, bow, HUD labels and two sound toggles. It schedules
 * gameLogic every 1.1 seconds to spawn targets and update every frame. A lifted touch with
 * bow.shoot set fires an Arrow from a stock of 50, and update tests flying arrows against live
 * targets, adds score, refunds two arrows for a multi-hit shot and removes finished arrows and
 * dead targets after its loops. When arrows run out or 100 targets have spawned, gameClose is set,
 * game_end stops the schedules and gameOver swaps in the GameOver scene two seconds later.
 */
package galsavio.ravan_dahan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Game extends CCLayer {

    /**
     * Arrows the round starts with. A shot costs one and a multi-hit arrow refunds two, so the
     * count can climb above 50.
     */
    private static final int MAX_ARROW_COUNT = 50;
    private final Bow bow;
    /**
     * Counts targets spawned so far, not those alive. It only grows, and reaching
     * MAX_RAVANAS_COUNT ends the round in update.
     */
    private int ravanCount = 0;
    /**
     * Shared across rounds. loadImages appends the 12 fire frames once, guarded by
     * Constants.second_images_load, so later rounds do not refill the list.
     */
    static ArrayList displayAnimFrames = new ArrayList();
    /**
     * Reused every frame by update for the arrow and target hit boxes, so the collision test
     * creates no new rectangles.
     */
    CGRect arrow_rect = new CGRect();
    CGRect mango_rect = new CGRect();
    private static final int MAX_RAVANAS_COUNT = 100;
    private final SharedPreferences shared;
    /**
     * Built once here and run by game_end after its two-second delay. It calls gameOver on this
     * layer.
     */
    private final CCCallFuncN gameOver;

    private Activity context;
    private int arrow_count;
    /**
     * Set by update or ccTouchesEnded when the round must end. Once it is true, update skips
     * collision work and calls game_end.
     */
    private boolean gameClose;
    /**
     * Filled during update's loops and emptied after them, because removing from arrows_list or
     * _targets while iterating them would throw ConcurrentModificationException.
     */
    ArrayList<Mango> targetsToDelete = new ArrayList<>();
    ArrayList<Arrow> arrowsToDelete = new ArrayList<>();
    protected ArrayList<Mango> _targets;
    protected ArrayList<Arrow> arrows_list;
    protected int _targetsDestroyed;

    protected Game() {

        // The banner is hidden only if it is showing. The cast requires the director's activity to
        // be a GameActivity, or it throws ClassCastException.
        if (((GameActivity) CCDirector.sharedDirector().getActivity()).adView.getVisibility() == View.VISIBLE) {
            ((GameActivity) CCDirector.sharedDirector().getActivity()).hideBanner();
        }
        context = CCDirector.sharedDirector().getActivity();
        Constants.currentState = 2;
        // The score resets each round, but Constants.highScore carries over.
        Constants.score = 0;
        arrow_count = MAX_ARROW_COUNT;
        // Arrow speed scales with screen width. For example, a 480-wide screen gives 480 / 0.6 =
        // 800.
        Define.ARROW_SPEED = (Define.SCREEN_WIDTH / 0.6f);
        gameClose = false;


        shared = PreferenceManager.getDefaultSharedPreferences(CCDirector
                .sharedDirector().getActivity());

        // The textures, sprites and labels used below live in Constants and are created only on
        // the first round. Later rounds reuse the same objects.
        if (!Constants.second_images_load)
            loadImages();

        _targets = new ArrayList<>();
        arrows_list = new ArrayList<>();

        _targetsDestroyed = 0;

        // When music is enabled it restarts looping at volume 0.2. Otherwise it is paused and
        // muted. Either way, the music toggle's texture is set to match.
        if (Constants.isMusicOn) {
            SoundEngine.sharedEngine().setSoundVolume(0.2f);
            SoundEngine.sharedEngine().playSound(context,
                    R.raw.jungle, true);

            Constants.bg_sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("bg sound on.png"));
        } else {
            Constants.bg_sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("bg sound off.png"));
            SoundEngine.sharedEngine().pauseSound();
            SoundEngine.sharedEngine().setSoundVolume(0);

        }

        setIsTouchEnabled(true);


        CCSprite background = CCSprite.sprite(Constants.background_texture);
        background.setPosition(0f, 0f);
        background.setAnchorPoint(0, 0);
        // Stretches the background to fill the screen on each axis separately, so its aspect ratio
        // is not kept.
        background.setScaleX(Define.SCREEN_WIDTH
                / background.getContentSize().getWidth());
        background.setScaleY(Define.SCREEN_HEIGHT
                / background.getContentSize().getHeight());
        // Z order -10 keeps the background behind every other child. HUD items use 3, so they draw
        // above arrows added at the default depth.
        addChild(background, -10);


        bow = new Bow();
        addChild(bow);


        CCSprite score_text = CCSprite.sprite(Constants.scoreTexture);
        score_text.setPosition(0f, Define.SCREEN_HEIGHT);
        score_text.setAnchorPoint(0, 1);
        score_text.setScaleX(Define.SCALE_X);
        score_text.setScaleY(Define.SCALE_Y);
        addChild(score_text, 3);

        // The gray scoreLabel2 sits 2 scaled units left of and below the white scoreLabel1 and is
        // added first, so at equal z the white text draws over it as a shadow.
        Constants.scoreLabel2.setString("" + Constants.score);
        Constants.scoreLabel2.setPosition(
                score_text.getContentSize().width * Define.SCALE_X
                        + 3 * Define.SCALE_X,
                Define.SCREEN_HEIGHT - score_text.getContentSize().height / 2
                        * Define.SCALE_Y - 2 * Define.SCALE_Y);
        Constants.scoreLabel2.setAnchorPoint(0, 0.5f);
        Constants.scoreLabel2.setTag(2);
        Constants.scoreLabel2.setColor(ccColor3B.ccc3(60, 60, 60));
        addChild(Constants.scoreLabel2, 3);

        Constants.scoreLabel1.setString("" + Constants.score);
        Constants.scoreLabel1.setPosition(
                score_text.getContentSize().width * Define.SCALE_X
                        + (5) * Define.SCALE_X,
                Define.SCREEN_HEIGHT - score_text.getContentSize().height / 2
                        * Define.SCALE_Y);
        Constants.scoreLabel1.setAnchorPoint(0, 0.5f);
        Constants.scoreLabel1.setTag(2);
        Constants.scoreLabel1.setColor(ccColor3B.ccWHITE);
        addChild(Constants.scoreLabel1, 3);


        CCSprite arrow_count_text = CCSprite
                .sprite(Constants.arrowCountTexture);
        // With anchor (0, 1) this is the label's top edge. It sits the scaled score-text height
        // plus half its own height below the screen top, so it lies under the score row.
        arrow_count_text.setPosition(
                0f,
                Define.SCREEN_HEIGHT
                        - score_text.getContentSize().height
                        * Define.SCALE_Y
                        - arrow_count_text.getContentSize().height / 2
                        * Define.SCALE_Y);
        arrow_count_text.setAnchorPoint(0, 1);
        arrow_count_text.setScaleX(Define.SCALE_X);
        arrow_count_text.setScaleY(Define.SCALE_Y);

        addChild(arrow_count_text, 3);


        // Same shadow scheme as the score labels, with the gray copy 2 units left and 2 below the
        // white one. Both start showing MAX_ARROW_COUNT.
        Constants.arrow_count_Label2.setPosition(
                arrow_count_text.getContentSize().width * Define.SCALE_X
                        + 3 * Define.SCALE_X,
                Define.SCREEN_HEIGHT
                        - score_text.getContentSize().height
                        * Define.SCALE_Y
                        - arrow_count_text.getContentSize().height / 2
                        * Define.SCALE_Y - 2 * Define.SCALE_Y);
        Constants.arrow_count_Label2.setAnchorPoint(0, 1f);
        Constants.arrow_count_Label2.setTag(2);
        Constants.arrow_count_Label2.setString("" + arrow_count);
        Constants.arrow_count_Label2.setColor(ccColor3B.ccc3(60, 60, 60));
        addChild(Constants.arrow_count_Label2, 3);

        Constants.arrow_count_Label1.setPosition(
                arrow_count_text.getContentSize().width * Define.SCALE_X
                        + (5) * Define.SCALE_X,
                Define.SCREEN_HEIGHT
                        - score_text.getContentSize().height
                        * Define.SCALE_Y
                        - arrow_count_text.getContentSize().height / 2
                        * Define.SCALE_Y);
        Constants.arrow_count_Label1.setAnchorPoint(0, 1);
        Constants.arrow_count_Label1.setTag(2);

        Constants.arrow_count_Label1.setString("" + arrow_count);
        Constants.arrow_count_Label1.setColor(ccColor3B.ccWHITE);
        addChild(Constants.arrow_count_Label1, 3);


        CCSprite highscore_text = CCSprite
                .sprite(Constants.highScoreTexture);
        // Anchor x 0.75 puts three quarters of the image left of screen centre. Its right edge is
        // then at centre plus a quarter of its scaled width, which is where the high score value
        // starts.
        highscore_text.setPosition(Define.SCREEN_WIDTH / 2.0f,
                Define.SCREEN_HEIGHT - score_text.getContentSize().height / 2
                        * Define.SCALE_Y);
        highscore_text.setAnchorPoint(0.75f, 0.5f);
        highscore_text.setScaleX(Define.SCALE_X);
        highscore_text.setScaleY(Define.SCALE_Y);

        addChild(highscore_text, 3);


        CCLabel highScoreLabel = CCLabel.makeLabel(Constants.score + "",
                "fonts/showg.ttf", 30 * Define.SCALE_X);
        // This is the gray shadow for Constants.highScoreLabel. Both show Constants.highScore.
        highScoreLabel.setString("" + Constants.highScore);
        highScoreLabel.setPosition(
                Define.SCREEN_WIDTH / 2.0f
                        + highscore_text.getContentSize().width / 4
                        * Define.SCALE_X + 3 * Define.SCALE_X,
                Define.SCREEN_HEIGHT - highscore_text.getContentSize().height
                        / 2 * Define.SCALE_Y - 2 * Define.SCALE_Y);
        highScoreLabel.setAnchorPoint(0, 0.5f);
        highScoreLabel.setVisible(true);
        highScoreLabel.setTag(2);
        highScoreLabel.setColor(ccColor3B.ccc3(60, 60, 60));
        addChild(highScoreLabel, 3);


        Constants.highScoreLabel.setString("" + Constants.highScore);
        Constants.highScoreLabel.setPosition(Define.SCREEN_WIDTH / 2.0f
                        + highscore_text.getContentSize().width / 4
                        * Define.SCALE_X + 5 * Define.SCALE_X,
                Define.SCREEN_HEIGHT - highscore_text.getContentSize().height / 2
                        * Define.SCALE_Y);
        Constants.highScoreLabel.setAnchorPoint(0, 0.5f);
        Constants.highScoreLabel.setVisible(true);
        Constants.highScoreLabel.setTag(2);
        Constants.highScoreLabel.setColor(ccColor3B.ccWHITE);
        addChild(Constants.highScoreLabel, 3);




        // The same sprite serves as both normal and selected image, so the button looks unchanged
        // when pressed. The string names the method on this layer that a tap calls.
        CCMenuItemSprite bg_sound_options = CCMenuItemImage.item(
                (Constants.bg_sound_options_sprite),
                (Constants.bg_sound_options_sprite), this,
                "bg_sound_options");

        bg_sound_options.setPosition(
                Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
                Define.SCREEN_HEIGHT
                        - bg_sound_options.getContentSize().height / 2
                        * Define.SCALE_Y - 10 * Define.SCALE_Y);
        bg_sound_options.setAnchorPoint(1f, 0.5f);
        bg_sound_options.setScaleX(Define.SCALE_X * 0.9f);
        bg_sound_options.setScaleY(Define.SCALE_Y * 0.9f);

        // The effects sprite gets the texture matching the saved setting before the button is
        // built around it.
        if (!Constants.isSoundOn) {
            Constants.sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("sound effects off.png"));

        } else {
            Constants.sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("sound effects on.png"));

        }

        CCMenuItemSprite sound_options = CCMenuItemImage.item(
                (Constants.sound_options_sprite),
                (Constants.sound_options_sprite), this, "sound_options");


        // Right-anchored to the left of the music toggle, at screen width minus the music button's
        // unscaled width minus 20 scaled units.
        sound_options.setPosition(Define.SCREEN_WIDTH
                - bg_sound_options.getContentSize().width * Define.SCALE_X
                - 20 * Define.SCALE_X, Define.SCREEN_HEIGHT
                - sound_options.getContentSize().height / 2 * Define.SCALE_Y
                - 10 * Define.SCALE_Y);
        sound_options.setAnchorPoint(1f, 0.5f);
        sound_options.setScaleX(Define.SCALE_X * 0.9f);
        sound_options.setScaleY(Define.SCALE_Y * 0.9f);


        CCMenu sound_menu = CCMenu.menu(sound_options, bg_sound_options);
        // The menu is placed at (1, 1), so the item positions set above act as near-screen
        // coordinates rather than offsets from the menu's default centre.
        sound_menu.setPosition(1f, 1f);
        addChild(sound_menu, 3);

        gameOver = CCCallFuncN.action(this, "gameOver");
        // One target spawns every 1.1 seconds, so the 100-target cap ends the round about 110
        // seconds in if arrows last. update runs every frame.
        schedule("gameLogic", 1.1f);
        schedule("update");
    }

    /**
     * update is the only caller. Unscheduling it keeps game_end from running again, and the
     * two-second delay then leads to gameOver.
     */
    private void game_end() {
        unschedule("update");
        unschedule("gameLogic");
        unschedule("bird_generate");

        runAction(CCSequence.actions(CCDelayTime.action(2f),
                gameOver));
    }

    /**
     * Creates the shared textures, sprites and labels, stores them in Constants and sets
     * second_images_load, so later rounds skip this work.
     */
    private void loadImages() {
        Constants.loading = CCLabel.makeLabel("Loading..., ",
                "fonts/showg.ttf", Define.SCALE_X * 30);
        Constants.loading2 = CCLabel.makeLabel("Loading..., ",
                "fonts/showg.ttf", Define.SCALE_X * 30);
        Constants.progress_back = CCSprite.sprite("prog_back.png");
        Constants.progressBar = CCProgressTimer.progress("prog_front.png");
        Constants.pauseLabel = CCLabel.makeLabel("PAUSED", "fonts/showg.ttf",
                50 * Define.SCALE_X);


        Constants.ravan_texture = CCTextureCache.sharedTextureCache()
                .addImage("ravana head.png");
        Constants.bow_1_texture = CCTextureCache.sharedTextureCache()
                .addImage("bow_1.png");
        Constants.bow_3_texture = CCTextureCache.sharedTextureCache()
                .addImage("bow_3.png");
        Constants.fire_texture = CCTextureCache.sharedTextureCache()
                .addImage("fire.png");
        Constants.scoreTexture = CCTextureCache.sharedTextureCache()
                .addImage("score.png");
        Constants.highScoreTexture = CCTextureCache.sharedTextureCache()
                .addImage("best.png");
        Constants.arrowCountTexture = CCTextureCache.sharedTextureCache()
                .addImage("arrow_count.png");

        Constants.bg_sound_options_sprite = CCSprite
                .sprite("bg sound on.png");

        Constants.sound_options_sprite = CCSprite
                .sprite("sound effects on.png");


        Constants.scoreLabel1 = CCLabel.makeLabel(Constants.score + "",
                "fonts/showg.ttf", Define.SCALE_X * 30);
        Constants.scoreLabel2 = CCLabel.makeLabel(Constants.score + "",
                "fonts/showg.ttf", Define.SCALE_X * 30);

        Constants.highScoreLabel = CCLabel.makeLabel(Constants.highScore + "",
                "fonts/showg.ttf", Define.SCALE_X * 30);

        Constants.arrow_count_Label1 = CCLabel.makeLabel(Constants.score + "",
                "fonts/showg.ttf", Define.SCALE_X * 30);

        Constants.arrow_count_Label2 = CCLabel.makeLabel(Constants.score + "",
                "fonts/showg.ttf", Define.SCALE_X * 30);


        Constants.arrow_texture = CCTextureCache.sharedTextureCache()
                .addImage("arrow.png");

        // Each frame is a width/12 slice of the sheet at full height. For a 1200-wide sheet, frame
        // j = 3 covers x 300 to 400.
        CGSize s = Constants.fire_texture.getContentSize();

        // The fire texture is a sprite sheet of 12 frames in a single row
        int frame_cols = 12;
        int frame_rows = 1;
        for (int i = 0; i < frame_rows; i++)
            for (int j = 0; j < frame_cols; j++) {
                CCSpriteFrame frame = CCSpriteFrame.frame(
                        Constants.fire_texture,
                        CGRect.make(j * s.width / frame_cols, i * s.height
                                / frame_rows, s.width / frame_cols, s.height
                                / frame_rows), CGPoint.ccp(0, 0));
                displayAnimFrames.add(frame);
            }

        Constants.second_images_load = true;

    }


    /**
     * Called by gameLogic. The cap counts spawns, so once 100 targets have appeared no more come,
     * even if some were destroyed. The Mango's sprite goes on this layer at its own depth, and the
     * Mango joins _targets for hit tests.
     */
    protected void addTarget() {
        if (ravanCount < MAX_RAVANAS_COUNT) {
            Mango mango = new Mango();
            addChild(mango.target, mango.depth);
            _targets.add(mango);
            ravanCount++;
        }

    }


    /**
     * Tap handler for the music button. The click effect follows the effects setting, not music.
     * The new music state is committed to the default preferences under the key music, and the
     * toggle's texture is swapped.
     */
    public void bg_sound_options(Object sender) {
        if (Constants.isSoundOn)
            SoundEngine.sharedEngine().playEffect(
                    CCDirector.sharedDirector().getActivity(), R.raw.buttons);

        SharedPreferences.Editor editor = shared.edit();
        if (Constants.isMusicOn) {

            Constants.isMusicOn = false;

            editor.putBoolean("music", false).commit();
            Constants.bg_sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("bg sound off.png"));

            SoundEngine.sharedEngine().pauseSound();
            SoundEngine.sharedEngine().setSoundVolume(0);
        } else {
            Constants.isMusicOn = true;
            editor.putBoolean("music", true).commit();
            Constants.bg_sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("bg sound on.png"));
            SoundEngine.sharedEngine().playSound(context,
                    R.raw.jungle, true);
            SoundEngine.sharedEngine().setSoundVolume(0.2f);
        }
    }

    /**
     * Handles a lifted finger. If bow.shoot is false and arrows remain, setOnTouch(true) is
     * called. If bow.shoot is true, the release point decides how far out the aim point lies, and
     * an Arrow is fired from the player's position.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

        if (!bow.shoot) {
            if (arrow_count > 0)
                bow.setOnTouch(true);

        }

        // Returning false leaves the touch unconsumed. With no arrow still flying, gameClose
        // lets the next update call game_end; else the last arrow to land ends the round.
        if (arrow_count <= 0) {
            if (arrows_list.isEmpty())
                gameClose = true;
            return false;
        }


        if (bow.shoot) {
            if (Constants.isSoundOn)
                SoundEngine.sharedEngine().playEffect(context,
                        R.raw.bow_shoot);

            // releaseDistance is the distance from the player to the release point. The arrow's aim
            // point lies that far from the bow along its angle.
            float releaseDx = bow.bow_rotate_x - bow.player.getPosition().x;
            // event.getY() counts down from the top of the view, so subtracting it from
            // SCREEN_HEIGHT gives an upward cocos2d y. Example: player at (100, 200), bow_rotate_x
            // 40, screen height 480, touch y 180 gives dx = -60, dy = 200 - 300 = -100 and a
            // distance of about 116.6.
            float releaseDy = bow.player.getPosition().y - (Define.SCREEN_HEIGHT - event.getY());
            float releaseDistance = (float) Math.sqrt((releaseDx * releaseDx)
                    + (releaseDy * releaseDy));

            // At angle 0 the aim point lies releaseDistance straight right of bow.position. A
            // positive bow.angle puts it below, because the angle is negated before cos and sin.
            float aimX = bow.position.x + (float) Math.cos(Math.toRadians(-bow.angle)) * releaseDistance;
            float aimY = bow.position.y + (float) Math.sin(Math.toRadians(-bow.angle)) * releaseDistance;

            Arrow arrow = new Arrow(bow.player.getPosition().x, bow.player.getPosition().y, bow.angle, aimX, aimY);
            // When add_it is false nothing is added, the arrow count is unchanged and bow.shoot
            // stays true.
            if (arrow.add_it) {
                addChild(arrow.arrow);

                arrows_list.add(arrow);

                // Clearing shoot makes the next touch take the setOnTouch branch before another
                // arrow can fire.
                bow.shoot = false;
                bow.angle = 0;

                arrow_count -= 1;
                Constants.arrow_count_Label1.setString("" + arrow_count);
                Constants.arrow_count_Label2.setString("" + arrow_count);

            }


        }

        // Returns true whenever arrows remained on entry, whether or not an arrow was fired.
        return true;
    }


    public void gameLogic(float dt) {
        addTarget();
    }

    /**
     * Runs two seconds after game_end. If music is enabled it restarts at volume 0.4.
     * removeAllChildren with cleanup detaches the shared Constants labels and sprites before the
     * next round adds them again. The GameOver layer then replaces this scene with a half-second
     * horizontal flip.
     */
    public void gameOver(Object sender) {
        if (Constants.isMusicOn) {
            SoundEngine.sharedEngine().setSoundVolume(0.4f);
            SoundEngine.sharedEngine().playSound(context,
                    R.raw.jungle,
                    true);
        }
        removeAllChildren(true);
        CCScene scene = CCScene.node();
        scene.addChild(new GameOver());
        CCFlipXTransition transition = CCFlipXTransition.transition(0.5f,
                scene, 0);
        CCDirector.sharedDirector().replaceScene(transition);
    }

    /**
     * Tap handler for the effects button. The click plays before the toggle, so turning effects
     * off still clicks and turning them on is silent. The new state is committed under the key
     * sound, and the sprite texture is swapped.
     */
    public void sound_options(Object sender) {

        SharedPreferences.Editor editor = shared.edit();

        if (Constants.isSoundOn)
            SoundEngine.sharedEngine().playEffect(
                    CCDirector.sharedDirector().getActivity(), R.raw.buttons);
        if (Constants.isSoundOn) {
            Constants.isSoundOn = false;
            editor.putBoolean("sound", false).commit();

            Constants.sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("sound effects off.png"));
        } else {
            Constants.isSoundOn = true;
            editor.putBoolean("sound", true).commit();
            Constants.sound_options_sprite.setTexture(CCTextureCache
                    .sharedTextureCache().addImage("sound effects on.png"));

        }

    }

    /**
     * Per-frame step, in order. First, finished arrows are scored and flying ones tested against
     * targets. Then the collected arrows and targets are removed. Last, the round ends if the
     * spawn cap is reached or gameClose was set.
     */
    public void update(float dt) {

        if (!gameClose) {

            for (Arrow arrow : arrows_list) {

                if (arrow.finished) {

                    // A finished arrow that hit two or more targets shows bonus text near the
                    // bottom and refunds two arrows. For example, an arrow that hit 3 targets with
                    // 0 arrows left brings the count to 2, so the clamp below does not fire and
                    // play goes on.
                    if (arrow.no_of_mangoes_blasted >= 2) {


                        addChild(new Score_Text(
                                CGPoint.ccp(Define.SCREEN_WIDTH * 2.0f / 3,
                                        (-10f) * Define.SCALE_Y), true).score);
                        arrow_count += 2;
                        Constants.arrow_count_Label1.setString("" + arrow_count);
                        Constants.arrow_count_Label2.setString("" + arrow_count);

                    }
                    // Clamped to zero and touch turned off, so no further shots can start once the
                    // game is closing. Only the last arrow still flying closes it, so the others
                    // can score first.
                    if (arrow_count <= 0 && arrowsToDelete.size() == arrows_list.size() - 1) {
                        arrow_count = 0;
                        bow.setOnTouch(false);
                        gameClose = true;
                    }
                    arrowsToDelete.add(arrow);

                } else {

                    arrow_rect.set(
                            arrow.arrow.getPosition().x,
                            arrow.arrow.getPosition().y, arrow.width,
                            arrow.height);
                    // Targets are scanned only while some arrow is flying, and dead targets are
                    // collected for removal in this same scan.
                    for (Mango mango : _targets) {
                        if (mango.isDied) {
                            targetsToDelete.add(mango);
                            continue;
                        }

                        // The hit box starts a third of the target's width right of its position
                        // and spans a third of its width and half its height, centred on its y.
                        // For a 90 by 60 target at (x, y), it covers x+30 to x+60 and y-15 to
                        // y+15.
                        mango_rect.set(
                                mango.target.getPosition().x + mango.width / 3.0f,
                                mango.target.getPosition().y - mango.height / 4.0f,
                                mango.width / 3.0f, mango.height / 2.0f);

                        // There is no break after a hit, so one arrow can destroy several targets
                        // in the same frame, and each one counts toward no_of_mangoes_blasted.
                        if (CGRect.intersects(arrow_rect, mango_rect)) {

                            if (Constants.isSoundOn) {
                                SoundEngine.sharedEngine()
                                        .playEffect(
                                                context,
                                                R.raw.blast);
                            }

                            arrow.collision_occurs = true;
                            // isDied makes later scans skip this target for hits and collect it
                            // for removal instead.
                            mango.isDied = true;
                            mango.isOutOfScreen = true;
                            arrow.no_of_mangoes_blasted++;
                            addChild(new Blast(
                                    mango.target.getPosition(),
                                    mango.scaleValue).animSprite);
                            addChild(new Score_Text(
                                    mango.target.getPosition(), false).score);
                            // The score grows by the target's own scoreAdd, and both score labels
                            // are rewritten to match.
                            Constants.score += mango.scoreAdd;
                            targetsToDelete.add(mango);

                            Constants.scoreLabel1.setString(Constants.score
                                    + "");
                            Constants.scoreLabel2.setString(Constants.score
                                    + "");
                            _targetsDestroyed++;
                        }

                    }


                }

            }

        }


        // Removal happens here, after the loops over arrows_list and _targets have ended.
        for (Arrow arrow : arrowsToDelete) {

            removeChild(arrow.arrow, true);
            arrows_list.remove(arrow);
        }


        for (Mango mango : targetsToDelete) {
            _targets.remove(mango);


            if (mango.isDied || mango.isOutOfScreen) {
                removeChild(mango.target, true);
            }
        }

        // Both lists are emptied each frame, so an entry collected this frame is not processed
        // again next frame.
        arrowsToDelete.clear();
        targetsToDelete.clear();


        // Reached in the update right after the 100th spawn, even with targets still alive or
        // arrows left.
        if (ravanCount >= MAX_RAVANAS_COUNT) {

            gameClose = true;
        }

        // game_end unschedules update, so this call happens only once.
        if (gameClose)
            game_end();


    }


}
