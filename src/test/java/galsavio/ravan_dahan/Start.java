package galsavio.ravan_dahan;

import org.cocos2d.layers.CCLayer;
import org.junit.Test;

/**
 * The start (not part of the test run): GameActivity in its host, Robolectric. It lets the frame
 * loop run three seconds and prints which screen shows. Run it with: mvn -q test -Dtest=Start
 */
public class Start extends GameTestBase {
    @Test
    public void launch() {
        start();
        run(3);
        System.out.println("Screen showing: " + find(CCLayer.class).getClass().getSimpleName()
                + " (Constants.currentState " + Constants.currentState + ")");
    }
}
