package galsavio.ravan_dahan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void opensOnTheMainMenuWithItsMusic() {
        start();
        assertEquals(1, Constants.currentState);
        assertNotNull(find(MenuMain.class));
        assertEquals((Integer) R.raw.menu, SoundEngine.sharedEngine().music);
        assertFalse(SoundEngine.sharedEngine().paused);
        assertEquals(0, Constants.lowScore);
    }
}
