/*
 * Starts the game through GameTestBase and checks the launch state: state value 1, a MenuMain
 * layer present, the menu track set looping and unpaused, one sound preloaded, and a high score of
 * 0.
 */
package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void opensOnTheMainMenuWithItsMusic() {
        start();
        assertEquals(1, Constants.currentState);
        assertNotNull(find(MenuMain.class));
        assertEquals((Integer) R.raw.menu, SoundEngine.sharedEngine().music);
        assertTrue(SoundEngine.sharedEngine().loop);
        assertFalse(SoundEngine.sharedEngine().paused);
        assertTrue(SoundEngine.sharedEngine().preloaded.contains(R.raw.water_drops_leaves));
        assertEquals(0, Constants.highScore);
    }
}
