/*
 * Stand-in for the Millennial Media ad SDK, which is not served: a banner View that layouts
 * hold. It contacts no ad network, so it shows no ad.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View {

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The real view targets its ads by the request; the stand-in fetches none to target. */
	public void setMMRequest(MMRequest request) {
	}

	/** The real view fetches a banner for its request; the stand-in has no network to ask. */
	public void getAd() {
	}
}
