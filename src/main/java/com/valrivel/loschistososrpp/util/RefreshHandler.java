package com.valrivel.loschistososrpp.util;

import android.os.Handler;
import android.os.Message;

import com.millennialmedia.android.MMAdView;

/**
 * Asks the banner for a new ad every {@link #REFRESH_INTERVAL_MS} while the screen is resumed.
 */
public class RefreshHandler extends Handler {

	public static final long REFRESH_INTERVAL_MS = 60000;

	private static final int MSG_REFRESH = 1;

	private final MMAdView adView;

	public RefreshHandler(MMAdView adView) {
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg) {
		adView.getAd();
		sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL_MS);
	}

	public void onResume() {
		removeMessages(MSG_REFRESH);
		sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL_MS);
	}

	public void onPause() {
		removeMessages(MSG_REFRESH);
	}
}
