/*
 * Tests OpcionDetailActivity against the sample site: its text fields, media rows, play buttons,
 * share menu and up navigation. Each test builds the detail screen for an item id and reads its
 * views. Tests that need other pages write them into a temporary folder, serve that folder, and
 * add an item to ItemContent.ITEM_MAP. In finally they remove the item, stop that server and call
 * SampleSite.start() so the proxy points at the shared site again.
 */
package com.valrivel.loschistososrpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.millennialmedia.android.MMAdView;
import com.sun.net.httpserver.HttpServer;
import com.valrivel.loschistososrpp.content.ItemContent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * Holds the pages that single tests write and serve; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs before each test. start() builds the shared server only once, but it always resets the
	 * proxy settings to that server, undoing a serve() call left by an earlier test.
	 */
	@Before
	public void site() throws Exception {
		SampleSite.start();
	}

	/**
	 * Builds the detail screen for the id under "item_id" and runs it up to resumed. It then runs
	 * whatever the main looper has queued, so posted work has reached the views before the test
	 * reads them.
	 */
	private static OpcionDetailActivity detail(String id) {
		OpcionDetailActivity activity = Robolectric.buildActivity(OpcionDetailActivity.class,
				new Intent().putExtra("item_id", id)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The media rows sit in the ListView of the list fragment held by media_list_container;
	 * android.R.id.list is the id that ListFragment gives its list.
	 */
	private static ListView mediaList(Activity activity) {
		return (ListView) activity.findViewById(R.id.media_list_container)
				.findViewById(android.R.id.list);
	}

	/**
	 * getChildAt counts laid-out row views, so the row must already be on screen.
	 */
	private static Button play(ListView list, int row) {
		return (Button) list.getChildAt(row).findViewById(R.id.play_media_item);
	}

	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Clicks the button and reports the next started activity as its short class name, a space and
	 * its media URL extra.
	 */
	private static String started(Activity activity, View button) {
		button.performClick();
		Intent intent = started(activity);
		return intent.getComponent().getShortClassName() + " "
				+ intent.getStringExtra(OpcionListActivity.EXTRA_MEDIA_URL);
	}

	@Test
	public void detailShowsItemAndMediaRows() {
		// Item "0" has three media links, which become three rows in page order.
		OpcionDetailActivity activity = detail("0");
		assertEquals("El chiste del lunes", text(activity, R.id.detail_title));
		assertEquals("06/05/2013", text(activity, R.id.detail_date));
		assertEquals("Guadalupe y Tadeo abren la semana con humor.",
				text(activity, R.id.detail_description));
		assertEquals(activity.getString(R.string.title_item_media_content),
				text(activity, R.id.detail_str_audios));
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);

		ListView list = mediaList(activity);
		String[] rows = { "Audio: el chiste completo", "Video: en la cabina",
				"Video: detrás de cámaras" };
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], ((TextView) list.getChildAt(i).findViewById(R.id.media_url))
					.getText().toString());
		}
	}

	/**
	 * Rows 0 and 1 start ItemMediaPlayer; row 2, whose URL ends in .flv, starts VideoFlvPlayer.
	 */
	@Test
	public void playButtonsStartThePlayerForTheUrl() {
		OpcionDetailActivity activity = detail("0");
		ListView list = mediaList(activity);
		assertEquals(".ItemMediaPlayer http://cdn.rpp.com.pe/audio/chiste-lunes.mp3",
				started(activity, play(list, 0)));
		assertEquals(".ItemMediaPlayer http://cdn.rpp.com.pe/video/cabina-lunes.mp4",
				started(activity, play(list, 1)));
		assertEquals(".VideoFlvPlayer http://cdn.rpp.com.pe/video/camaras-lunes.flv",
				started(activity, play(list, 2)));
	}

	/**
	 * The player is chosen by how the URL ends. With a query after ".flv" the URL no longer ends
	 * in .flv, so both screens start ItemMediaPlayer. The plain .flv URL starts VideoFlvPlayer
	 * with that URL as its extra.
	 */
	@Test
	public void onlyUrlsEndingInFlvGoToTheFlvPlayer() {
		OpcionDetailActivity detail = detail("2");
		OpcionListActivity list = Robolectric.buildActivity(OpcionListActivity.class).setup().get();
		// A free-standing button with the play id carries the URL in its content description, as
		// the row buttons carry theirs.
		Button button = new Button(detail);
		button.setId(R.id.play_media_item);

		button.setContentDescription("http://cdn.rpp.com.pe/v.flv?x=1");
		detail.loadMediaContent(button);
		list.loadMediaContent(button);
		assertEquals(".ItemMediaPlayer", started(detail).getComponent().getShortClassName());
		assertEquals(".ItemMediaPlayer", started(list).getComponent().getShortClassName());

		button.setContentDescription("http://cdn.rpp.com.pe/v.flv");
		list.loadMediaContent(button);
		Intent flv = started(list);
		assertEquals(".VideoFlvPlayer", flv.getComponent().getShortClassName());
		assertEquals("http://cdn.rpp.com.pe/v.flv",
				flv.getStringExtra(OpcionListActivity.EXTRA_MEDIA_URL));
	}

	@Test
	public void bareCdnMp3PageShowsOneRowThatPlaysTheAudio() {
		// Item 1's page yields a single row whose text is the mp3 URL itself, and that row plays
		// in ItemMediaPlayer.
		OpcionDetailActivity activity = detail("1");
		assertEquals(activity.getString(R.string.title_item_media_content),
				text(activity, R.id.detail_str_audios));
		ListView list = mediaList(activity);
		assertEquals(1, list.getChildCount());
		String url = "http://cdn.rpp.com.pe/audio/llamada-cuy.mp3";
		assertEquals(url, ((TextView) list.getChildAt(0).findViewById(R.id.media_url))
				.getText().toString());
		assertEquals(".ItemMediaPlayer " + url, started(activity, play(list, 0)));

		// A player built for that URL shows the audio surface layout.
		Activity player = Robolectric.buildActivity(ItemMediaPlayer.class,
				new Intent().putExtra(OpcionDetailActivity.EXTRA_MEDIA_URL, url)).setup().get();
		assertTrue(player.findViewById(R.id.surfaceLayout) != null);
	}

	/**
	 * With no .mp3 on the page, the mp4 URL becomes the only row.
	 */
	@Test
	public void bareCdnMp4IsTheFallbackWhenThePageHasNoMp3() throws Exception {
		File page = new File(folder.getRoot(), "www.rpp.com.pe/video.html");
		page.getParentFile().mkdirs();
		Files.writeString(page.toPath(),
				"<p>Video: http://cdn.rpp.com.pe/video/promo.mp4</p>");
		HttpServer server = SampleSite.serve(folder.getRoot());
		// ITEM_MAP is static and shared by all tests, so the added item is removed in finally to
		// keep later lookups as before.
		ItemContent.ITEM_MAP.put("video", new ItemContent.DummyItem("video", "Promo",
				"http://www.rpp.com.pe/video.html", "", "", ""));
		try {
			OpcionDetailActivity activity = detail("video");
			assertEquals(activity.getString(R.string.title_item_media_content),
					text(activity, R.id.detail_str_audios));
			ListView list = mediaList(activity);
			assertEquals(1, list.getChildCount());
			assertEquals("http://cdn.rpp.com.pe/video/promo.mp4",
					play(list, 0).getContentDescription().toString());
		} finally {
			ItemContent.ITEM_MAP.remove("video");
			server.stop(0);
			// Points the proxy back at the shared site once this test's own server has stopped.
			SampleSite.start();
		}
	}

	/**
	 * Neither page holds a fully formed media link. corto still yields one row through the
	 * bare-URL search. foto yields no header and no rows, but the detail screen is still built.
	 */
	@Test
	public void linksThatDoNotParseLeaveTheDetailOpen() throws Exception {
		File pages = new File(folder.getRoot(), "www.rpp.com.pe");
		pages.mkdirs();
		// A link with fewer than four comma-separated parts: the bare CDN fallback finds its URL.
		Files.writeString(new File(pages, "corto.html").toPath(), "<div class=\"news_media_s\">Audio|"
				+ "<a onclick='play(\"http://cdn.rpp.com.pe/audio/corto.mp3\")'>Escuchar</a></div>");
		// The last CDN link comes after the last ".mp3".
		Files.writeString(new File(pages, "foto.html").toPath(), "<p>http://cdn.rpp.com.pe/audio/viejo.mp3"
				+ "</p><img src=\"http://cdn.rpp.com.pe/img/foto.jpg\">");
		HttpServer server = SampleSite.serve(folder.getRoot());
		for (String page : new String[] { "corto", "foto" }) {
			ItemContent.ITEM_MAP.put(page, new ItemContent.DummyItem(page, page,
					"http://www.rpp.com.pe/" + page + ".html", "", "", ""));
		}
		try {
			ListView list = mediaList(detail("corto"));
			assertEquals(1, list.getChildCount());
			assertEquals("http://cdn.rpp.com.pe/audio/corto.mp3",
					play(list, 0).getContentDescription().toString());

			OpcionDetailActivity foto = detail("foto");
			// With no media found, the header text is empty.
			assertEquals("", text(foto, R.id.detail_str_audios));
			assertEquals(0, mediaList(foto).getChildCount());
		} finally {
			ItemContent.ITEM_MAP.remove("corto");
			ItemContent.ITEM_MAP.remove("foto");
			server.stop(0);
			SampleSite.start();
		}
	}

	@Test
	public void pageWithoutMediaShowsNoHeaderAndNoRows() {
		OpcionDetailActivity activity = detail("2");
		assertEquals("", text(activity, R.id.detail_str_audios));
		assertEquals(0, mediaList(activity).getChildCount());
	}

	/**
	 * Each of the list, detail and player screens must put a ShareActionProvider in its menu. Its
	 * share intent must be plain text that carries the app's share phrase.
	 */
	@Test
	public void shareMenuCarriesTheShareTextOnListDetailAndPlayer() {
		Activity[] screens = { Robolectric.buildActivity(OpcionListActivity.class).setup().get(),
				detail("2"), Robolectric.buildActivity(ItemMediaPlayer.class, new Intent().putExtra(
						OpcionDetailActivity.EXTRA_MEDIA_URL, "http://cdn.rpp.com.pe/a.mp3"))
						.setup().get() };
		for (Activity screen : screens) {
			// Clears the stored intent first, so the assertion reads the intent that this screen
			// set and not one left by the previous screen.
			ActivityChooserModel.get(screen, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME)
					.setIntent(null);
			MenuBuilder menu = new MenuBuilder(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertTrue(menu.findItem(R.id.menu_item_share).getActionProvider()
					instanceof ShareActionProvider);
			// The provider keeps its intent in the chooser model of the default history file, read
			// back here through the application.
			Intent share = ActivityChooserModel.get(RuntimeEnvironment.getApplication(),
					ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
			assertEquals("text/plain", share.getType());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
					"'Los Chistosos de RPP' desde tu Android?"));
		}
	}

	/**
	 * Up on the player finishes it. Up on the detail screen is handled, and its parent is the list
	 * screen.
	 */
	@Test
	public void upClosesThePlayerAndLeadsDetailToTheList() {
		Activity player = Robolectric.buildActivity(ItemMediaPlayer.class, new Intent().putExtra(
				OpcionDetailActivity.EXTRA_MEDIA_URL, "http://cdn.rpp.com.pe/a.mp3")).setup().get();
		assertTrue(shadowOf(player).clickMenuItem(android.R.id.home));
		assertTrue(player.isFinishing());

		OpcionDetailActivity detail = detail("2");
		assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
		assertEquals(OpcionListActivity.class.getName(),
				detail.getParentActivityIntent().getComponent().getClassName());
	}
}
