/*
 * The ad SDK is initialized before the layout is set. With no connection, only the dialog is shown
 * and the list screen is not opened from here.
 */
package com.valrivel.loschistososrpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.millennialmedia.android.MMSDK;

/**
 * Splash screen. Shows a dialog when there is no connection, otherwise
 * opens the {@link OpcionListActivity} after about three seconds.
 */

public class MenuPrincipalActivity extends Activity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle) */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MMSDK.initialize(this);

		setContentView(R.layout.activity_menu_principal);

		final MenuPrincipalActivity splashScreen = this;

		if (!TestConnection.checkConn(getApplicationContext())) {
			ShowDialog dialog = new ShowDialog(splashScreen);
			dialog.show();

		} else {

			Thread splashThread = new Thread() {
				@Override
				public void run() {
					try {
						super.run();
						int wait = 0;

						// Thirty sleeps of 100 ms make up the 3000 ms wait.
						while (wait < 3000) {
							sleep(100);
							wait += 100;
						}
					} catch (Exception e) {

					} finally {
						// This runs in finally, so an interrupted sleep still opens the list.
						// finish() removes the splash, so Back does not return to it.
						Intent intent = new Intent(splashScreen,
								OpcionListActivity.class);
						startActivity(intent);
						finish();
					}
				}
			};

			splashThread.start();
		}

	}

}
