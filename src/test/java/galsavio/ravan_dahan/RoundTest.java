/*
 * Tests that start a round from the menu and drive it with drags and taps. They check the bow and
 * arrow rotations, the arrows left, the score labels, the targets list, and what the shared sound
 * engine and preferences record. Targets are made predictable by replacing Define.rand, either
 * with fixTargets or with a Random of the test's own. hasLabel looks for a text among a layer's
 * direct children only.
 */
package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Random;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** A round from the menu's Play plate, aiming, hits, the bonus and the two buttons. */
public class RoundTest extends GameTestBase {
    static boolean hasLabel(CCNode layer, String text) {
        for (CCNode n : layer.getChildren())
            if (n instanceof CCLabel && text.equals(((CCLabel) n).getString()))
                return true;
        return false;
    }

    @Test
    public void playPlateStartsARound() {
        start();
        tap(find(CCMenu.class).getChildren().get(0));
        run(0.1f);
        // The menu state 1 holds for a moment after the tap; the round, state 2, follows within
        // 1.6 seconds.
        assertEquals(1, Constants.currentState);
        run(1.5f);
        assertNotNull(find(Game.class));
        assertEquals(2, Constants.currentState);
        assertEquals(50, arrowsLeft());
        assertEquals("0", Constants.scoreLabel1.getString());
        assertEquals((Integer) R.raw.jungle, SoundEngine.sharedEngine().music);
    }

    @Test
    public void dragAimsTheBowAndReleaseShootsOneArrow() {
        Game game = startRound();
        Bow bow = find(Bow.class);
        // This point puts the bow at -15 degrees, and the arrow it fires takes that rotation.
        shoot(10, 81.96f);
        assertEquals(-15, bow.player.getRotation(), 0.1);
        assertEquals(49, arrowsLeft());
        assertEquals(1, game.arrows_list.size());
        Arrow arrow = game.arrows_list.get(0);
        assertEquals(-15, arrow.arrow.getRotation(), 0.1);
        run(0.3f);
        assertTrue(arrow.arrow.getPosition().x > 300);
        assertTrue(arrow.arrow.getPosition().y > 150);
    }

    @Test
    public void bowAngleIsClampedAndATouchRightOfTheBowDoesNotShoot() {
        startRound();
        Bow bow = find(Bow.class);
        // (39, 0) clamps the bow to -75 degrees and (0, 480) clamps it to 20, both firing; (200,
        // 90), right of the bow, fires nothing, so 48 arrows stay.
        shoot(39, 0);
        assertEquals(-75, bow.player.getRotation(), 0.01);
        shoot(0, 480);
        assertEquals(20, bow.player.getRotation(), 0.01);
        assertEquals(48, arrowsLeft());
        shoot(200, 90);
        assertEquals(48, arrowsLeft());
    }

    @Test
    public void targetsFallAndAHitBlastsOneAndScores() {
        Game game = startRound();
        fixTargets();
        run(1.2f);
        assertEquals(1, game._targets.size());
        hitOne(game);
        assertEquals(1, Constants.score);
        assertEquals("1", Constants.scoreLabel1.getString());
        assertEquals("1", Constants.scoreLabel2.getString());
        assertEquals(1, game._targetsDestroyed);
    }

    @Test
    public void aHitShowsTheFireAndThePopupThatThenLeave() {
        Game game = startRound();
        fixTargets();
        hitOne(game);
        CCSprite fire = null;
        // The fire sprite is told apart by its texture, which is the shared
        // Constants.fire_texture.
        for (CCNode n : game.getChildren())
            if (n instanceof CCSprite && ((CCSprite) n).getTexture() == Constants.fire_texture)
                fire = (CCSprite) n;
        assertNotNull(fire);
        assertTrue(hasLabel(game, "+1"));
        // Both are gone a second later; the popup removes its label after rising for one second.
        run(1.0f);
        assertFalse(game.getChildren().contains(fire));
        assertFalse(hasLabel(game, "+1"));
    }

    @Test
    public void anArrowThroughTwoTargetsGivesTwoArrowsBack() {
        Game game = startRound();
        // A slow target at the left of its range, then a fast one 248 further right.
        Define.rand = new Random() {
            int n;

            public int nextInt(int bound) {
                // Bound 4 gives 3, the largest kind. Other bounds give 0 on the first call and 248
                // on the second, then alternate, and nextFloat answers by the parity of that
                // count.
                return bound == 4 ? 3 : (n++ % 2) * 248;
            }

            public float nextFloat() {
                return n % 2 == 1 ? 0.99f : 0f;
            }
        };
        while (game._targets.size() < 2)
            run(0.016f);
        CCNode second = game._targets.get(1).target;
        // Waits for the second target to fall to y 418 before the -15 degree shot, which must pass
        // through both targets.
        while (second.getPosition().y > 418f)
            run(0.016f);
        shoot(10, 81.96f);
        run(1.5f);
        assertEquals(2, Constants.score);
        // 49 left after the shot, plus the two bonus arrows, gives 51.
        assertEquals(51, arrowsLeft());
        assertTrue(hasLabel(game, "+2 arrows"));
    }

    @Test
    public void musicButtonTurnsTheMusicOffAndOnAndStoresIt() {
        startRound();
        // In a round, the menu's child 1 is the music button and child 0 the effects button.
        CCNode music = find(CCMenu.class).getChildren().get(1);
        tap(music);
        assertFalse(Constants.isMusicOn);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("music", true));
        assertEquals("bg sound off.png", Constants.bg_sound_options_sprite.getTexture().path);
        assertTrue(SoundEngine.sharedEngine().paused);
        tap(music);
        assertTrue(Constants.isMusicOn);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("music", false));
        assertEquals("bg sound on.png", Constants.bg_sound_options_sprite.getTexture().path);
        assertFalse(SoundEngine.sharedEngine().paused);
    }

    @Test
    public void soundButtonTurnsTheEffectsOffAndStoresIt() {
        startRound();
        tap(find(CCMenu.class).getChildren().get(0));
        assertFalse(Constants.isSoundOn);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
        assertEquals("sound effects off.png", Constants.sound_options_sprite.getTexture().path);
        int effects = SoundEngine.sharedEngine().effectsPlayed.size();
        shoot(10, 90);
        // With effects off, shooting adds nothing to the engine's list of played effects.
        assertEquals(effects, SoundEngine.sharedEngine().effectsPlayed.size());
    }
}
