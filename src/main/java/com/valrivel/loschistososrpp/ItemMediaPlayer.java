package com.valrivel.loschistososrpp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.MediaController;
import android.widget.ShareActionProvider;
import android.widget.Toast;
import android.widget.VideoView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.valrivel.loschistososrpp.util.RefreshHandler;

import java.util.ArrayList;
import java.util.List;

/** Plays an mp4 video or an mp3 audio item and shows a banner ad. */
public class ItemMediaPlayer extends Activity implements
MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl {

	RefreshHandler adRefreshHandler;
	private MMAdView adViewFromXml;
	private MediaController mediaController;
	private MediaPlayer mMediaPlayer;
	private Handler mediaControllerHandler = new Handler();
	private VideoView mediaView;
	private List<Uri> myUris = new ArrayList<Uri>();
	private String string_url;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Only keeps the reference; playback is not restarted.
		mMediaPlayer = mediaPlayer;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent myIntent = getIntent();
		// This key must equal OpcionDetailActivity.EXTRA_MEDIA_URL, which the launching activity
		// uses to put the URL.
		string_url = myIntent
				.getStringExtra("com.perumediaplayer.loschistososrpp.EXTRA_MEDIA_URL");

		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			customSetDisplayHomeAsUpEnabled();
		}

		// Matches anywhere in the URL, not only at the end. The audio check below is separate, so
		// a URL containing both ".mp4" and ".mp3" ends up with the audio layout, as does one with
		// neither.
		if (string_url.contains(".mp4")) {
			setContentView(R.layout.videoplayer);

			Toast.makeText(this, "Cargando video...", Toast.LENGTH_SHORT)
			.show();
			mediaView = (VideoView) findViewById(R.id.surfacevideoview);
			mediaView.setVideoURI(Uri.parse(string_url));
			MediaController myMediaController = new MediaController(this);
			mediaView.setMediaController(myMediaController);
			mediaView.requestFocus();
			mediaView.start();

		}

		if (string_url.contains(".mp3") || !string_url.contains(".mp4")) {
			setContentView(R.layout.audioplayer);

			Toast.makeText(this, "Cargando audio...", Toast.LENGTH_SHORT)
			.show();

			// Any failure is swallowed. mMediaPlayer can then be non-null but unprepared, which is
			// why getCurrentPosition() and getDuration() fall back to 0.
			try {
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(string_url);
				// The listener and mediaController are both set before prepareAsync(), because
				// onPrepared dereferences mediaController and starts the playback.
				mMediaPlayer.setOnPreparedListener(this);
				mediaController = new MediaController(this);
				mMediaPlayer.prepareAsync();
			} catch (Exception e) {
			}

		}

		// To prepare the banner ad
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

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item, the Up button included, closes this screen the same way Back does.
		super.onBackPressed();

		return true;

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy() */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field makes isPlaying() report false afterwards.
		if (null != mMediaPlayer) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The controller only exists for audio playback
		if (mediaController != null) {
			mediaController.show();
		}
		// Returns false, so the event is not consumed.
		return false;
	}

	@Override
	public void start() {
		// start(), pause() and seekTo() assume an audio item, because mMediaPlayer is only created
		// for audio URLs.
		mMediaPlayer.start();
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {

		return true;
	}

	@Override
	public boolean canSeekForward() {

		return true;
	}

	@Override
	public int getAudioSessionId() {

		// Fixed values; the controller gets no session id and no buffering progress.
		return 0;

	}

	@Override
	public int getBufferPercentage() {

		return 0;
	}

	@Override
	public int getCurrentPosition() {
		
		int position = 0;

		try {
			position = mMediaPlayer.getCurrentPosition();
		} catch (Exception e) {
		}

		return position;
	}

	@Override
	public int getDuration() {
		
		int duration = 0;

		try {
			duration = mMediaPlayer.getDuration();
		} catch (Exception e) {

		}

		return duration;
	}

	@Override
	public boolean isPlaying() {

		return (mMediaPlayer != null) ? mMediaPlayer.isPlaying() : false;
	}

	@Override
	public void pause() {
		mMediaPlayer.pause();
	}

	@Override
	public void seekTo(int progress) {
		mMediaPlayer.seekTo(progress);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
		mediaController.setMediaPlayer(this);
		// The controller is anchored inside the audio layout, so surfaceLayout must exist in it.
		mediaController.setAnchorView(findViewById(R.id.surfaceLayout));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setAlphaToMediaController();
		}

		// Enabling is posted, so it runs on the main thread after the current callback returns.
		mediaControllerHandler.post(new Runnable() {

			public void run() {
				mediaController.setEnabled(true);
			}
		});

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setAlphaToMediaController() {

		// 0.7 leaves the controller 70% opaque over the layout.
		mediaController.setAlpha(0.7F);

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
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A video keeps its view, which lays itself out again.
		if (mediaView != null) {
			return;
		}

		// Checks the orientation of the screen
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Both orientations load the audio layout.
			setContentView(R.layout.audioplayer);

		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.audioplayer);
		}

		// To prepare the banner ad
		adViewFromXml = (MMAdView) findViewById(R.id.adView);
		MMRequest request = new MMRequest();
		adViewFromXml.setMMRequest(request);
		adViewFromXml.getAd();

		// Moves the ad refresh to the new banner
		adRefreshHandler.onPause();
		adRefreshHandler = new RefreshHandler(adViewFromXml);
		adRefreshHandler.onResume();
		
		// If the audio failed to load, mediaController is null, and the resulting exception is
		// swallowed here.
		try {
			mediaController.setMediaPlayer(this);
			mediaController.setAnchorView(findViewById(R.id.surfaceLayout));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setAlphaToMediaController();
			}

			mediaControllerHandler.post(new Runnable() {

				public void run() {
					mediaController.setEnabled(true);
				}
			});
		} catch (Exception e) {

		}

		
		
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
