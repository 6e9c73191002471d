/*
 * Tests that press GameActivity's back key, pause and resume it through the Robolectric
 * controller, and tap the pause and continue screens. After each step they check which layer the
 * running scene holds and the value of Constants.currentState. The states seen are 0 after
 * shutdown, 1 on the menu, 2 in a round, 5 while loading, 6 when paused and 12 on the continue
 * screen.
 */
package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.Test;

/** The back key on each screen, the pause screen and coming back to the app. */
public class BackKeyTest extends GameTestBase {
    @Test
    public void backOnTheMenuShutsTheAppDown() {
        start();
        // checkExit throws, so System.exit surfaces as an exception instead of ending the test
        // JVM; the empty checkPermission allows everything else, including removing the manager
        // afterwards.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("the process did not end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertFalse(Constants.scoreDatabase.db.isOpen());
        assertEquals(0, Constants.currentState);
        assertNull(Constants.entrance_bg);
        assertNull(Constants.plate1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnGameOverGoesToTheMenu() {
        startRound();
        endRound();
        activity.onBackPressed();
        run(1);
        assertNotNull(find(MenuMain.class));
        assertEquals(1, Constants.currentState);
    }

    @Test
    public void backPausesTheRoundAndThePauseScreenResumesRestartsOrExits() {
        Game game = startRound();
        shoot(10, 90);
        activity.onBackPressed();
        run(1);
        assertEquals(6, Constants.currentState);
        // In state 6 the back key is ignored, so a second press leaves the pause screen showing.
        activity.onBackPressed();
        run(1);
        assertNotNull(find(PauseGame.class));
        tap(Constants.resume);
        run(0.1f);
        assertSame(game, find(Game.class));
        assertEquals(2, Constants.currentState);
        assertEquals(49, arrowsLeft());

        activity.onBackPressed();
        run(1);
        tap(Constants.restart);
        assertEquals(5, Constants.currentState);
        // Pressed during loading, the back key changes nothing: Loading stays, and after five
        // seconds a new Game starts with all 50 arrows.
        activity.onBackPressed();
        run(1);
        assertNotNull(find(Loading.class));
        run(5);
        assertNotSame(game, find(Game.class));
        assertEquals(50, arrowsLeft());

        activity.onBackPressed();
        run(1);
        tap(Constants.exit);
        run(1);
        assertNotNull(find(MenuMain.class));
        assertEquals(1, Constants.currentState);
    }

    @Test
    public void comingBackToTheAppDuringARoundShowsTheContinueScreen() {
        Game game = startRound();
        shoot(10, 90);
        Arrow arrow = game.arrows_list.get(0);
        controller.pause();
        float x = arrow.arrow.getPosition().x;
        // While paused the frame loop stands still, so the arrow's x does not change.
        run(1);
        assertEquals(x, arrow.arrow.getPosition().x, 0);
        controller.resume();
        run(0.1f);
        assertEquals(12, Constants.currentState);
        activity.onBackPressed();
        run(0.1f);
        assertNotNull(find(Continue_Page.class));
        tap(Constants.resume);
        run(0.1f);
        assertEquals(2, Constants.currentState);
        assertSame(game, find(Game.class));
        // The arrow moves again only after resume, and the same Game is still running.
        assertTrue(arrow.arrow.getPosition().x > x);
    }
}
