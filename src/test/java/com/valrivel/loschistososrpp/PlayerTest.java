package com.valrivel.loschistososrpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.MediaController;

import com.millennialmedia.android.MMAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private static <T extends Activity> ActivityController<T> player(Class<T> type, String url) {
		return Robolectric.buildActivity(type,
				new Intent().putExtra(OpcionDetailActivity.EXTRA_MEDIA_URL, url)).setup();
	}

	@Test
	public void mp3PlaysWithControllerThroughRotationUntilDestroyed() {
		String url = "http://cdn.rpp.com.pe/audio/chiste-lunes.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<ItemMediaPlayer> controller = player(ItemMediaPlayer.class, url);
		ItemMediaPlayer activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(activity, "mMediaPlayer");

		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
		assertTrue(activity.isPlaying());
		assertEquals(60000, activity.getDuration());
		activity.pause();
		assertFalse(mediaPlayer.isPlaying());
		activity.seekTo(5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5000, activity.getCurrentPosition());
		activity.start();
		assertTrue(mediaPlayer.isPlaying());

		MediaController mediaController = ReflectionHelpers.getField(activity, "mediaController");
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(mediaController.isShowing());

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertTrue(controller.get() == activity);
		assertTrue(activity.isPlaying());
		assertTrue(activity.findViewById(R.id.surfaceLayout) != null);

		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
		assertFalse(activity.isPlaying());
	}

	@Test
	public void mp4PlaysInTheVideoView() {
		String url = "http://cdn.rpp.com.pe/video/cabina-lunes.mp4";
		Activity activity = player(ItemMediaPlayer.class, url).get();
		ShadowVideoView video = Shadow.extract(activity.findViewById(R.id.surfacevideoview));
		assertEquals(url, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
	}

	@Test
	public void flvLoadsInTheWebView() {
		String url = "http://cdn.rpp.com.pe/video/camaras-lunes.flv";
		Activity activity = player(VideoFlvPlayer.class, url).get();
		assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
	}
}
