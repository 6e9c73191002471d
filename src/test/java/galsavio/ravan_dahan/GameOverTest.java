/*
 * Tests that play rounds through GameTestBase to their end and check the game over layer, the
 * state value 4, the banner and interstitial counters, and the best score. The best score is
 * checked in Constants and in storage across a reset of the statics. playRound is the shared
 * helper: it scores a given number of hits in the running Game and then spends the rest of the
 * arrows.
 */
package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

/** The end of a round, play again, exit and the best score. */
public class GameOverTest extends GameTestBase {
    @Test
    public void noArrowsLeftEndsTheRoundInGameOverWithTheBannerAndTheInterstitial() {
        Game game = startRound();
        fixTargets();
        hitOne(game);
        run(0.3f);
        while (arrowsLeft() > 0)
            shoot(0, 480);
        // After the last shot the state is still 2 for a while; game over, state 4, comes only
        // between 2.3 and 3.5 seconds.
        run(2.3f);
        assertEquals(2, Constants.currentState);
        run(1.2f);
        assertEquals(4, Constants.currentState);
        GameOver over = find(GameOver.class);
        assertNotNull(over);
        assertTrue(RoundTest.hasLabel(over, "1"));
        assertEquals(1, Constants.highScore);
        assertEquals(1, Constants.rowId);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(1, activity.adView.requests);
        // The banner must sit as the second child of its parent view.
        assertEquals(activity.adView, ((ViewGroup) activity.adView.getParent()).getChildAt(1));
        run(0.5f);
        assertEquals(1, GameActivity.gameInterstitial.shows);
        assertEquals(2, GameActivity.gameInterstitial.requests);
    }

    @Test
    public void theLastArrowScoresThoughAnotherLandsAndTheScreenIsTouchedWhileItFlies() {
        Game game = startRound();
        fixTargets();
        while (arrowsLeft() > 2)
            shoot(0, 480);
        // Lets the first target fall below y 255 before the last two arrows, the second fired 0.55
        // seconds after the first, with a tap while it flies; exactly one point must come of it.
        while (game._targets.isEmpty())
            run(0.016f);
        CCNode target = game._targets.get(0).target;
        while (target.getPosition().y > 255)
            run(0.016f);
        shoot(0, 480);
        run(0.55f);
        shoot(10, 90);
        tap(400, 240);
        run(0.5f);
        assertEquals(1, Constants.score);
        run(3);
        assertEquals(4, Constants.currentState);
    }

    @Test
    public void playAgainLoadsANewRound() throws ReflectiveOperationException {
        Game game = startRound();
        endRound();
        tap(spriteWith(find(GameOver.class), "play_again.png"));
        assertEquals(5, Constants.currentState);
        run(4.7f);
        // The bar is full at 4.7 seconds while Loading still shows; the new Game is there by 6.2.
        assertEquals(100, Constants.progressBar.getPercentage(), 0);
        assertNotNull(find(Loading.class));
        run(1.5f);
        Game next = find(Game.class);
        assertNotSame(game, next);
        assertEquals(2, Constants.currentState);
        assertEquals(50, arrowsLeft());
        assertEquals(View.GONE, activity.adView.getVisibility());
        // One scene kept means the new round replaced the old scenes rather than stacking on them.
        assertEquals(1, scenesKept());
    }

    @Test
    public void exitGoesBackToTheMenu() {
        startRound();
        endRound();
        tap(spriteWith(find(GameOver.class), "exit.png"));
        run(1);
        assertNotNull(find(MenuMain.class));
        assertEquals(1, Constants.currentState);
    }

    /**
     * Needs a running Game with fixTargets in force so that each hitOne finds a target; each hit
     * adds one point.
     */
    void playRound(int hits) {
        Game game = find(Game.class);
        for (int i = 0; i < hits; i++)
            hitOne(game);
        endRound();
        assertEquals(hits, Constants.score);
    }

    @Test
    public void aHigherScoreAfterPlayAgainIsStoredAndShownAsBest() {
        startRound();
        fixTargets();
        playRound(3);
        tap(spriteWith(find(GameOver.class), "play_again.png"));
        run(6.5f);
        assertEquals("3", Constants.highScoreLabel.getString());
        playRound(5);
        tap(spriteWith(find(GameOver.class), "exit.png"));
        run(1);
        assertEquals(5, Constants.highScore);
        // resetStatics clears the values in memory, so the 5 read after the new start comes from
        // storage.
        resetStatics();
        startRound();
        assertEquals(5, Constants.highScore);
        assertEquals("5", Constants.highScoreLabel.getString());
    }

    @Test
    public void aLowerScoreKeepsTheBestAndAZeroScoreIsNotStored() {
        startRound();
        fixTargets();
        endRound();
        assertEquals(0, Constants.highScore);
        tap(spriteWith(find(GameOver.class), "play_again.png"));
        run(6.5f);
        playRound(2);
        tap(spriteWith(find(GameOver.class), "play_again.png"));
        run(6.5f);
        playRound(1);
        resetStatics();
        start();
        // Rounds of 0, 2 and 1 points leave 2 as the best.
        assertEquals(2, Constants.highScore);
    }

    @Test
    public void theHundredthTargetEndsTheRound() {
        Game game = startRound();
        run(105);
        assertEquals(2, Constants.currentState);
        run(10);
        assertEquals(4, Constants.currentState);
        assertEquals(100, game._targets.size());
    }
}
