/*
 * Backs a list view of media items. Each row shows the part of an item's description before the
 * first "|". It also stores the item's URL on the row's play button, where a click handler reads
 * it later. The count, the items and the ids all come from the one list passed to the constructor.
 */
package com.valrivel.loschistososrpp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.androidquery.AQuery;
import com.valrivel.loschistososrpp.content.MediaContent;

import java.util.List;
import java.util.StringTokenizer;

public class ItemListMediaBaseAdapter extends BaseAdapter {

	/**
	 * Static, so constructing another adapter replaces the list that every instance reads.
	 */
	private static List<MediaContent.MediaItem> itemMediaArrayList;

	private LayoutInflater inflater;
	public static final String EXTRA_MEDIA_URL = "com.perumediaplayer.loschistososrpp.EXTRA_MEDIA_URL";

	public ItemListMediaBaseAdapter(Context ctx, List<MediaContent.MediaItem> results) {

		itemMediaArrayList = results;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {

		return itemMediaArrayList.size();

	}

	@Override
	public Object getItem(int position) {

		return itemMediaArrayList.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_media_items, null);

		}

		String mediaItemUrl = itemMediaArrayList.get(position).getHref();
		String mediaItemDesc = itemMediaArrayList.get(position).getDesc();
		
		// Only the first "|"-separated token is shown, e.g. "Chiste|01:30" shows "Chiste". An
		// empty description, or one made only of "|", makes nextToken throw.
		StringTokenizer stkMediaItemDesc = new StringTokenizer(mediaItemDesc, "|");

		AQuery aquery = new AQuery(convertView);
		aquery.id(R.id.media_url).text(stkMediaItemDesc.nextToken());

		// The button carries the media URL for the click handler
		Button b = (Button) convertView
				.findViewById(R.id.play_media_item);
		b.setContentDescription(mediaItemUrl);


		return convertView;

	}

}
