package com.valrivel.loschistososrpp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TestConnection {

	/**
	 * Same value as Context.CONNECTIVITY_SERVICE.
	 */
	private static final String SERVICE_CONECTIVITY = "connectivity";

	/**
	 * True only when an active network exists and is both connected and available.
	 */
	public static boolean checkConn(Context paramContext) {

		NetworkInfo networkInfo = ((ConnectivityManager) paramContext
				.getSystemService(SERVICE_CONECTIVITY)).getActiveNetworkInfo();

		// networkInfo puede ser nulo si no hay conexión de
		// red
		if (networkInfo != null) {
			return networkInfo.isConnected() && networkInfo.isAvailable();
		} else {
			return false;
		}
	}
}
