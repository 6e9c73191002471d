package galsavio.ravan_dahan;

import android.app.Activity;
import android.os.Bundle;

import com.appbrain.g_2;

/**
 * Asks the ad network for its list of apps, then closes, back on the menu.
 */
public class MoreApps extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		g_2.a().b(this);
		finish();
	}
}
