/*
 * Tests the splash screen MenuPrincipalActivity and TestConnection.checkConn. With the default
 * network, the splash starts nothing at first; after a wait it opens OpcionListActivity and
 * finishes. With no active network it shows the no-connection dialog, and that dialog's OK button
 * closes it and finishes the splash. checkConn passes only for a network that is both available
 * and connected.
 */
package com.valrivel.loschistososrpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void withConnectionOpensListAfterWait() throws Exception {
		Activity splash = Robolectric.buildActivity(MenuPrincipalActivity.class).setup().get();
		assertNotNull(splash.findViewById(R.id.menu_principal));
		// Right after setup, nothing has been started yet.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// Sleeps in real time before idling the looper, so the splash's delay has passed on the
		// wall clock by the time queued work runs.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OpcionListActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutConnectionDialogOkClosesApp() {
		// A null active network is the no-connection case.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		Activity splash = Robolectric.buildActivity(MenuPrincipalActivity.class).setup().get();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(splash.getString(R.string.text_test_connection),
				((TextView) dialog.findViewById(R.id.info_dialog)).getText().toString());
		dialog.findViewById(R.id.OkButton).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void checkConnNeedsAnAvailableConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// The default active network passes.
		assertTrue(TestConnection.checkConn(context));
		// Connected but not available (the fourth argument is false) fails.
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
				NetworkInfo.State.CONNECTED));
		assertFalse(TestConnection.checkConn(context));
		// Available but disconnected fails as well.
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(TestConnection.checkConn(context));
	}
}
