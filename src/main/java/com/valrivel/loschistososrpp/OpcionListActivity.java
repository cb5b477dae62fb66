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

/**
 * An activity representing a list of Opciones. When an item is touched it
 * leads to a {@link OpcionDetailActivity} representing item details.
 * <p>
 * This activity also implements the required
 * {@link OpcionListFragment.Callbacks} interface to listen for item selections.
 */
public class OpcionListActivity extends FragmentActivity
		implements OpcionListFragment.Callbacks, MediaListFragment.Callbacks {

	/**
	 * Key under which loadMediaContent passes the media URL to the player activity it starts.
	 */
	public static final String EXTRA_MEDIA_URL = "com.perumediaplayer.loschistososrpp.EXTRA_MEDIA_URL";
	
	//For MillennialAd
	RefreshHandler adRefreshHandler;
	
	private MMAdView adViewFromXml;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the adView lookup returns null.
		setContentView(R.layout.activity_opcion_list);
		
		//For MillennialAd
		adViewFromXml = (MMAdView) findViewById(R.id.adView);
		MMRequest adRequest = new MMRequest();
		adViewFromXml.setMMRequest(adRequest);
		adViewFromXml.getAd();
		
		// Created after the first ad request; onResume and onPause forward to it only when it is
		// set.
		adRefreshHandler = new RefreshHandler(adViewFromXml);
	}
	
	/**
	 * Callback method from {@link OpcionListFragment.Callbacks} indicating that
	 * the item with the given ID was selected.
	 */
	@Override
	public void onItemSelected(String id) {
		
		Intent detailIntent = new Intent(this, OpcionDetailActivity.class);
		// The detail activity has to read the id back under this same "item_id" key.
		detailIntent.putExtra("item_id", id);
		
		startActivity(detailIntent);
	}

	/**
	 * The view passed in must be the play button or contain it, because the URL is read from that
	 * button's content description.
	 */
	public void loadMediaContent(View view) {
		String video_audio_url = ((Button) view.findViewById(R.id.play_media_item))
				.getContentDescription().toString();
		// The ".flv" check is case-sensitive, so a URL ending in ".FLV" goes to ItemMediaPlayer.
		Intent loadMediaIntent;
		
		// FLV content has its own player
		if(video_audio_url.endsWith(".flv")){
			loadMediaIntent = new Intent(this, VideoFlvPlayer.class);
		}else{
			loadMediaIntent = new Intent(this, ItemMediaPlayer.class);
		}		
		loadMediaIntent.putExtra(EXTRA_MEDIA_URL, video_audio_url);	
		
		startActivity(loadMediaIntent);
	}
	
	// ///////////// INICIO Menu Options
	// ///////////////////////////////////////
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_principal, menu);

		MenuItem shareItem = menu.findItem(R.id.menu_item_share);
		
		// Obtener referencia al ActionProvider
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// On versions before ICE_CREAM_SANDWICH the share item is inflated but gets no share
			// intent.
			obtainActionProviderFromMenuItem(shareItem);
		}
		
		return true;
	}
	
	/**
	 * Only called behind the SDK check in onCreateOptionsMenu.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private ShareActionProvider obtainActionProviderFromMenuItem(MenuItem shareItem){
		// Obtener referencia al ActionProvider
		ShareActionProvider actionProvider = (ShareActionProvider) shareItem
				.getActionProvider();

		/* Crear y establecer el Intent */
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		String textoCompartir = "Hola! Sab"
				+ "\ufffd"
				+ "as que ahora puedes o"
				+ "\ufffd"
				+ "r a 'Los Chistosos de RPP' desde tu Android? No te lo pierdas!\n\n"
				+ "https://play.google.com/store/apps/details?id=com.valrivel.loschistososrpp\n";

		shareIntent.putExtra(Intent.EXTRA_TEXT, textoCompartir);
		// The cast above requires the menu item to declare a ShareActionProvider.
		actionProvider.setShareIntent(shareIntent);

		return actionProvider;
	}

	@Override
	protected void onResume() {
		super.onResume();
		/*For Millennial Ad*/
		if(adRefreshHandler != null){
			adRefreshHandler.onResume();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		/*For Millennial Ad*/
		if(adRefreshHandler != null){
			adRefreshHandler.onPause();
		}
	}
}
