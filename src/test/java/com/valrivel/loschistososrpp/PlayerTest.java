/*
 * Tests the player screens: ItemMediaPlayer for mp3 audio and mp4 video, and VideoFlvPlayer for
 * flv. Each screen is built from an intent that carries the URL under
 * OpcionDetailActivity.EXTRA_MEDIA_URL. The mp3 test registers the media with ShadowMediaPlayer so
 * that preparing it takes simulated time. It then drives play, pause, seek, the controller, a
 * rotation and teardown. Rotation goes through a configuration change that must keep the same
 * activity instance.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.MediaController;

import com.millennialmedia.android.MMAdView;
import com.valrivel.loschistososrpp.util.RefreshHandler;

import java.time.Duration;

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

	/**
	 * Builds the screen with the URL and runs it up to resumed.
	 */
	private static <T extends Activity> ActivityController<T> player(Class<T> type, String url) {
		return Robolectric.buildActivity(type,
				new Intent().putExtra(OpcionDetailActivity.EXTRA_MEDIA_URL, url)).setup();
	}

	/**
	 * Copies the current configuration and changes only the orientation. configurationChange
	 * recreates the activity unless the activity handles the change itself, which the tests check
	 * by comparing instances.
	 */
	private static void rotate(ActivityController<ItemMediaPlayer> controller) {
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
	}

	@Test
	public void mp3PlaysWithControllerThroughRotationUntilDestroyed() {
		String url = "http://cdn.rpp.com.pe/audio/chiste-lunes.mp3";
		// MediaInfo(60000, 3000): the clip lasts 60000 ms, and preparing it takes 3000 ms of
		// looper time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
				new ShadowMediaPlayer.MediaInfo(60000, 3000));
		long created = SystemClock.uptimeMillis();
		ActivityController<ItemMediaPlayer> controller = player(ItemMediaPlayer.class, url);
		ItemMediaPlayer activity = controller.get();
		// A slow stream does not hold up the screen; it plays once prepared.
		assertTrue(SystemClock.uptimeMillis() - created < 3000);
		// Moving the looper clock 3000 ms finishes preparation, and playback starts then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// Reads the private player field by its name, so renaming that field breaks this test.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(activity, "mMediaPlayer");

		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
		assertTrue(activity.isPlaying());
		assertEquals(60000, activity.getDuration());
		activity.pause();
		assertFalse(mediaPlayer.isPlaying());
		activity.seekTo(5000);
		// The seek completes on the looper, so the test idles before it reads the 5000 ms
		// position.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5000, activity.getCurrentPosition());
		activity.start();
		assertTrue(mediaPlayer.isPlaying());

		MediaController mediaController = ReflectionHelpers.getField(activity, "mediaController");
		// A touch-down at (1, 1) must show the media controller.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(mediaController.isShowing());

		ListTest.CountingAdView ad = new ListTest.CountingAdView(activity);
		// Putting a counting banner under the timer before pause and resume lets the test count
		// requests made after the rotation.
		activity.adRefreshHandler = new RefreshHandler(ad);
		controller.pause().resume();
		rotate(controller);
		// Rotation must keep the same activity instance and leave playback running.
		assertTrue(controller.get() == activity);
		assertTrue(activity.isPlaying());
		assertTrue(activity.findViewById(R.id.surfaceLayout) != null);

		controller.pause();
		// While paused, a full interval passes with no ad request, so the count stays 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RefreshHandler.REFRESH_INTERVAL_MS));
		assertEquals(0, ad.ads);
		controller.stop().destroy();
		// Stop and destroy release the player, which ShadowMediaPlayer reports as END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
		assertFalse(activity.isPlaying());

		// A link of neither kind gets the audio player.
		assertTrue(player(ItemMediaPlayer.class, "http://cdn.rpp.com.pe/audio/chiste.ogg").get()
				.findViewById(R.id.surfaceLayout) != null);
	}

	@Test
	public void mp4PlaysInTheVideoViewThroughRotation() {
		String url = "http://cdn.rpp.com.pe/video/cabina-lunes.mp4";
		ActivityController<ItemMediaPlayer> controller = player(ItemMediaPlayer.class, url);
		Activity activity = controller.get();
		ShadowVideoView video = Shadow.extract(activity.findViewById(R.id.surfacevideoview));
		// The mp4 URL goes to the VideoView, which has been told to start.
		assertEquals(url, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);

		rotate(controller);
		// Getting the same shadow after rotation shows the view was not rebuilt.
		assertTrue(Shadow.extract(activity.findViewById(R.id.surfacevideoview)) == video);
	}

	@Test
	public void flvLoadsInTheWebView() {
		String url = "http://cdn.rpp.com.pe/video/camaras-lunes.flv";
		Activity activity = player(VideoFlvPlayer.class, url).get();
		// The flv URL must be the last URL that the WebView loaded.
		assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
	}
}
