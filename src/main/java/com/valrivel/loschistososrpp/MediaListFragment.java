package com.valrivel.loschistososrpp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.valrivel.loschistososrpp.content.MediaContent;

import java.util.List;

/**
 * A list fragment of an item's media, handed in under "MEDIA_ITEMS_OBJECTS". The activity that
 * holds it must implement {@link Callbacks}.
 */
public class MediaListFragment extends ListFragment {

	private Callbacks mCallbacks;

	private List<MediaContent.MediaItem> mediaItems;

	/**
	 * The interface that the holding activity implements to hear of media selections.
	 */
	public interface Callbacks {
		void onItemSelected(String id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mediaItems = getArguments().getParcelableArrayList("MEDIA_ITEMS_OBJECTS");
		setListAdapter(new ItemListMediaBaseAdapter(getActivity(), mediaItems));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected(mediaItems.get(position).id);
	}
}
