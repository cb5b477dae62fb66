package com.valrivel.loschistososrpp;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrivel.loschistososrpp.content.ItemContent;

/**
 * A list fragment of the latest items. The activity that holds it must implement
 * {@link Callbacks}, which hears of a tapped item.
 */
public class OpcionListFragment extends ListFragment {

	private Callbacks mCallbacks;

	/**
	 * The interface that the holding activity implements to hear of item selections.
	 */
	public interface Callbacks {
		void onItemSelected(String id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ItemContent reads the listing page on first use, on the main thread
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		setListAdapter(new ArrayAdapter<ItemContent.DummyItem>(getActivity(),
				android.R.layout.simple_list_item_1,
				android.R.id.text1, ItemContent.ITEMS));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected(ItemContent.ITEMS.get(position).id);
	}
}
