package com.valrivel.loschistososrpp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ShareActionProvider;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.valrivel.loschistososrpp.util.RefreshHandler;

/** An activity representing a single Opcion detail screen. It hosts an
 * {@link OpcionDetailFragment} and a banner ad. */
public class OpcionDetailActivity extends FragmentActivity implements
MediaListFragment.Callbacks {

	RefreshHandler adRefreshHandler;
	private MMAdView adViewFromXml;

	/**
	 * ItemMediaPlayer reads the URL under this same string.
	 */
	public static final String EXTRA_MEDIA_URL = "com.perumediaplayer.loschistososrpp.EXTRA_MEDIA_URL";

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle) */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion_detail);

		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			customSetDisplayHomeAsUpEnabled();
		}

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// Passes on the item id from the launching intent. If it is missing, the fragment
			// finds no item and shows no details.
			arguments.putString(OpcionDetailFragment.ARG_ITEM_ID, getIntent()
					.getStringExtra(OpcionDetailFragment.ARG_ITEM_ID));
			OpcionDetailFragment fragment = new OpcionDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
			.add(R.id.opcion_detail_container, fragment).commit();
		}

		adViewFromXml = (MMAdView) findViewById(R.id.adView);
		MMRequest request = new MMRequest();
		adViewFromXml.setMMRequest(request);
		adViewFromXml.getAd();

		// Initiates the ad refresh handler
		adRefreshHandler = new RefreshHandler(adViewFromXml);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void customSetDisplayHomeAsUpEnabled() {
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * The view's subtree must contain play_media_item with a content description, which the
	 * adapter sets to the media URL. Without one, toString() throws.
	 */
	public void loadMediaContent(View view) {

		// The media URL is stored in the button's content description
		Button b = (Button) view.findViewById(R.id.play_media_item);

		String string_url = b.getContentDescription().toString();

		Intent intent;
		// Only a URL that ends exactly in ".flv" goes to the FLV player. "a.flv?x=1" goes to
		// ItemMediaPlayer.
		if (string_url.endsWith(".flv")) {
			intent = new Intent(this, VideoFlvPlayer.class);
		} else {
			intent = new Intent(this, ItemMediaPlayer.class);
		}
		
		intent.putExtra(OpcionDetailActivity.EXTRA_MEDIA_URL, string_url);
		startActivity(intent);
	}

	/**
	 * Selecting an item in the media list has no effect here.
	 */
	@Override
	public void onItemSelected(String id) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_principal, menu);

		MenuItem item = menu.findItem(R.id.menu_item_share);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			obtainActionProviderFromMenuItem(item);
		}

		return true;

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private ShareActionProvider obtainActionProviderFromMenuItem(MenuItem item) {

		ShareActionProvider shareActionProvider = (ShareActionProvider) item.getActionProvider();

		// The share text is fixed and does not depend on the item shown.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent
		.putExtra(
				Intent.EXTRA_TEXT,
				"Hola! Sab\ufffdas que ahora puedes o\ufffdr a 'Los Chistosos de RPP' desde tu Android? No te lo pierdas!\n\nhttps://play.google.com/store/apps/details?id=com.valrivel.loschistososrpp\n");

		shareActionProvider.setShareIntent(shareIntent);
		return shareActionProvider;

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resumes the ad refresh handler
		if (adRefreshHandler != null) {
			adRefreshHandler.onResume();
		}

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause() */
	@Override
	protected void onPause() {
		super.onPause();

		// Pauses the ad refresh
		if (adRefreshHandler != null) {
			adRefreshHandler.onPause();
		}

	}

}
