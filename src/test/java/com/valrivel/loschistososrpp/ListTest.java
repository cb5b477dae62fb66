/*
 * Tests OpcionListActivity and ItemContent against the sample site. It checks that rows appear in
 * page order with their dates, that tapping a row opens its detail, and the item fields and ids.
 * The last test checks banner refresh timing: it swaps the activity's handler for one around a
 * counting banner and steps the main looper's clock by whole intervals.
 */
package com.valrivel.loschistososrpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.millennialmedia.android.MMAdView;
import com.valrivel.loschistososrpp.content.ItemContent;
import com.valrivel.loschistososrpp.util.RefreshHandler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	@Before
	public void site() throws Exception {
		SampleSite.start();
	}

	/**
	 * Idles the main looper first so that the fragment has laid out its rows.
	 */
	private static ListView listView(OpcionListActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((OpcionListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.opcion_list)).getListView();
	}

	@Test
	public void listShowsItemsInPageOrderWithBanner() {
		OpcionListActivity activity = Robolectric.buildActivity(OpcionListActivity.class).setup().get();
		ListView list = listView(activity);

		// ArrayAdapter shows each item's toString, which here gives the date, a colon and the
		// title.
		String[] rows = { "06/05/2013: El chiste del lunes", "07/05/2013: La llamada del cuy",
				"08/05/2013: Lo que viene" };
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], ((TextView) list.getChildAt(i)).getText().toString());
		}
		assertTrue(activity.findViewById(R.id.adView) instanceof MMAdView);
	}

	@Test
	public void tappedRowOpensItsDetail() {
		OpcionListActivity activity = Robolectric.buildActivity(OpcionListActivity.class).setup().get();
		ListView list = listView(activity);

		// Position 1 is the second row, so its detail receives item id "1".
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpcionDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("item_id"));
	}

	@Test
	public void itemContentReadsDescriptionsAfterFirstBarAndIdsInPageOrder() {
		// ITEM_MAP and ITEMS are static and filled from the listing page. Ids are the page
		// positions as strings, so ITEMS.get(i).id equals i.
		ItemContent.DummyItem first = ItemContent.ITEM_MAP.get("0");
		assertEquals("El chiste del lunes", first.title);
		assertEquals("http://www.rpp.com.pe/2013-05-06-el-chiste-del-lunes-noticia_593301.html",
				first.href);
		assertEquals("Guadalupe y Tadeo abren la semana con humor.", first.description);
		// An item with no description holds the empty string, not null.
		assertEquals("", ItemContent.ITEM_MAP.get("2").description);
		for (int i = 0; i < ItemContent.ITEMS.size(); i++) {
			assertEquals(String.valueOf(i), ItemContent.ITEMS.get(i).id);
		}
	}

	/** Counts the ads that the banner is asked for. */
	static class CountingAdView extends MMAdView {
		/**
		 * Package-private so PlayerTest can use the same counter.
		 */
		int ads;

		CountingAdView(Context context) {
			super(context, null);
		}

		@Override
		public void getAd() {
			ads++;
		}
	}

	/**
	 * One pause and resume schedules a single message for one interval. After one interval the
	 * count is 1 and the next message is queued; after two intervals it is 2. Pause removes the
	 * queued message, so three more intervals add nothing.
	 */
	@Test
	public void bannerRefreshesWhileResumedOnly() {
		ActivityController<OpcionListActivity> controller =
				Robolectric.buildActivity(OpcionListActivity.class).setup();
		CountingAdView ad = new CountingAdView(controller.get());
		// The handler built during setup still holds the original banner. Replacing it and then
		// cycling pause and resume puts the counting banner under the timer.
		controller.get().adRefreshHandler = new RefreshHandler(ad);
		Duration interval = Duration.ofMillis(RefreshHandler.REFRESH_INTERVAL_MS);

		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(interval);
		assertEquals(1, ad.ads);
		shadowOf(Looper.getMainLooper()).idleFor(interval);
		assertEquals(2, ad.ads);
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(interval.multipliedBy(3));
		assertEquals(2, ad.ads);
	}
}
