/*
 * Shows a media URL from the starting intent in a WebView, with a banner ad below it. onCreate
 * loads the page, asks for a first ad and hands the banner to a RefreshHandler. onResume and
 * onPause start and stop that handler's repeated requests, so new ads are asked for only while the
 * screen is in front.
 */
package com.valrivel.loschistososrpp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.valrivel.loschistososrpp.util.RefreshHandler;

/** Plays an flv video in a WebView and shows a banner ad. */
public class VideoFlvPlayer extends Activity {

	RefreshHandler adRefreshHandler;
	private MMAdView adViewFromXml;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String string_url = getIntent().getStringExtra(OpcionDetailActivity.EXTRA_MEDIA_URL);

		setContentView(R.layout.flv_player);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(string_url);

		// To prepare the banner ad
		adViewFromXml = (MMAdView) findViewById(R.id.adView);
		MMRequest request = new MMRequest();
		adViewFromXml.setMMRequest(request);
		// The first ad is requested at once; the handler asks again only after each full interval.
		adViewFromXml.getAd();

		// Initiates the ad refresh handler
		adRefreshHandler = new RefreshHandler(adViewFromXml);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adRefreshHandler.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adRefreshHandler.onPause();
	}
}
