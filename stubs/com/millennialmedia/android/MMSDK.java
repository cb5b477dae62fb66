/*
 * Stand-in for the Millennial Media ad SDK, which is not served: it lets the app's code run
 * and contacts no ad network.
 */
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK {

	private MMSDK() {
	}

	/** The real SDK sets itself up for the app here; the stand-in has nothing to set up. */
	public static void initialize(Context context) {
	}
}
