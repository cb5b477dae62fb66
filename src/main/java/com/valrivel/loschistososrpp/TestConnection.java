/*
 * Reports whether the device has a usable network, meaning an active network that is both
 * connected and available; with no active network it returns false.
 */
package com.valrivel.loschistososrpp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TestConnection {

	public static boolean checkConn(Context context) {

		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		// networkInfo puede ser nulo si no hay conexión de
		// red
		if (networkInfo != null) {
			return networkInfo.isConnected() && networkInfo.isAvailable();
		} else {
			return false;
		}
	}
}
