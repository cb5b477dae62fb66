package com.valrivel.loschistososrpp;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivel.loschistososrpp.content.ItemContent;
import com.valrivel.loschistososrpp.content.MediaContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** A fragment representing a single Opcion detail screen. */
public class OpcionDetailFragment extends Fragment {
    /** The fragment argument representing the item ID that this fragment
     * represents. */
    public static final String ARG_ITEM_ID = "item_id";

    /** The item this fragment is presenting. */
    private ItemContent.DummyItem mItem;



    /** Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes). */
    public OpcionDetailFragment() {}

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle) */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The media pages are fetched on the main thread
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll() lifts every StrictMode check for the whole main thread, not just this
            // fragment. That lets the page downloads in onCreateView run there without throwing
            // NetworkOnMainThreadException.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // getArguments() must be non-null, since it is dereferenced before the key check. An id
        // missing from ITEM_MAP leaves mItem null, and the view stays empty.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Load the item specified by the fragment arguments.
            mItem = ItemContent.ITEM_MAP.get(getArguments().getString(
                    ARG_ITEM_ID));
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle) */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opcion_detail,
                                         container,
                                         false);

        // Show the item details and its media list.
        if (mItem != null) {
            // Each call downloads and parses the page separately, so opening one item makes two
            // requests.
            List<String> item_media_url = getMediaContent(mItem.href);
            List<MediaContent.MediaItem> item_media_items = getMediaItems(mItem.href);

            ((TextView) rootView.findViewById(R.id.detail_title)).setText(mItem.title);
            ((TextView) rootView.findViewById(R.id.detail_date)).setText(mItem.date);
            ((TextView) rootView.findViewById(R.id.detail_description)).setText(mItem.description);

            // The header follows the URL list, not the item list, so the two can disagree.
            if (!item_media_url.isEmpty()) {
                ((TextView) rootView.findViewById(R.id.detail_str_audios))
                        .setText(R.string.title_item_media_content);
            } else {
                ((TextView) rootView.findViewById(R.id.detail_str_audios))
                        .setText("");
            }



            Bundle arguments = new Bundle();
            // The casts hold because both helper methods build ArrayLists.
            arguments.putStringArrayList("MEDIA_ITEMS_URLS", (ArrayList<String>) item_media_url);
            arguments.putParcelableArrayList("MEDIA_ITEMS_OBJECTS", (ArrayList) item_media_items);

            MediaListFragment fragment = new MediaListFragment();
            fragment.setArguments(arguments);
            // replace() rather than add(), so re-creating the view leaves one media list, not a
            // stack of them.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.media_list_container, fragment)
                    .commit();

        }

        return rootView;
    }

    private List<MediaContent.MediaItem> getMediaItems(String url) {

        List<MediaContent.MediaItem> media_items = new ArrayList<MediaContent.MediaItem>();

        Document doc;

        try {
            doc = Jsoup.connect(url).get();

            Elements MEDIA_CONTENTS = doc.select("div[class=news_media_s] a[onclick]");
            Elements MEDIA_DESCR = doc.select("div[class=news_media_s]");

            // Counts only the elements whose URL parsed. It serves as both the index into
            // MEDIA_DESCR and the item id.
            int itemCount = 0;

            /* Obtain the MEDIA urls */
            if (MEDIA_CONTENTS != null && !MEDIA_CONTENTS.isEmpty()) {

                for (Element element : MEDIA_CONTENTS) {

                    try {

                        // The media URL is the fourth comma-separated part of the element
                        String fullElementString = element.toString();
                        // The URL is taken from the fourth comma-separated token, minus 6
                        // characters at each end. A 30-character token yields characters 6 to 23,
                        // 18 in all. Shorter tokens or fewer commas throw, and that element is
                        // skipped.
                        StringTokenizer stk = new StringTokenizer(fullElementString, ",");
                        stk.nextToken();
                        stk.nextToken();
                        stk.nextToken();
                        String mediaContentUrl = stk.nextToken();
                        mediaContentUrl = mediaContentUrl.substring(6, mediaContentUrl.length() - 6);

                        // Pairs links with description divs by position, which assumes one link
                        // per div, in page order.
                        String mediaContentDesc = MEDIA_DESCR.get(itemCount).text();
                        String mediaItemId = String.valueOf(itemCount);
                        itemCount++;
                        MediaContent.MediaItem mediaItem = new MediaContent.MediaItem(mediaItemId, mediaContentUrl, mediaContentDesc);
                        media_items.add(mediaItem);
                    } catch (Exception e) {
                    }
                }
            }
            /* Fall back to the last media URL found in the page */
            if (media_items.isEmpty()) {
                // Both ends use lastIndexOf. The URL runs from the last CDN prefix up to the last
                // ".mp3" after it, extension included as in getMediaContent, and is also the
                // description.
                String strDoc = doc.toString();
                int begin = strDoc.lastIndexOf("http://cdn.rpp.com.pe/");
                if (begin != -1) {

                    int end = strDoc.lastIndexOf(".mp3");
                    if (end > begin) {

                        String mediaContentUrl = strDoc.substring(begin, end) + ".mp3";

                        MediaContent.MediaItem mediaItem = new MediaContent.MediaItem(String.valueOf(itemCount), mediaContentUrl, mediaContentUrl);
                        media_items.add(mediaItem);
                        itemCount++;

                    } else {
                        // ".mp4" is tried only when ".mp3" occurs nowhere after the last prefix.
                        end = strDoc.lastIndexOf(".mp4");
                        if (end > begin) {
                            String mediaContentUrl = strDoc.substring(begin, end) + ".mp4";

                            MediaContent.MediaItem mediaItem = new MediaContent.MediaItem(String.valueOf(itemCount), mediaContentUrl, mediaContentUrl);
                            media_items.add(mediaItem);
                            itemCount++;
                        }
                    }
                }

            }
        } catch (IOException e) {
        }

        return media_items;
    }

    private List<String> getMediaContent(String url) {

        List<String> media_contents = new ArrayList<String>();

        Document doc;

        try {
            doc = Jsoup.connect(url).get();

            Elements MEDIA_CONTENTS = doc.select("div[class=news_media_s] a[onclick]");
            /* Obtain the MEDIA urls */
            for (Element element : MEDIA_CONTENTS) {
                // As in getMediaItems, an element whose URL does not parse is skipped.
                try {
                    String fullElementString = element.toString();
                    StringTokenizer stk = new StringTokenizer(fullElementString, ",");
                    stk.nextToken();
                    stk.nextToken();
                    stk.nextToken();
                    String mediaContentUrl = stk.nextToken();
                    mediaContentUrl = mediaContentUrl.substring(6, mediaContentUrl.length() - 6);
                    media_contents.add(mediaContentUrl);
                } catch (Exception e) {
                }
            }
            /* Fall back to the last media URL found in the page */
            if (media_contents.isEmpty()) {
                String strDoc = doc.toString();
                int begin = strDoc.lastIndexOf("http://cdn.rpp.com.pe/");
                if (begin != -1) {

                    int end = strDoc.lastIndexOf(".mp3");
                    if (end > begin) {

                        String mediaUrl = strDoc.substring(begin, end);
                        // The fallback URL gets back the extension that substring cut off.
                        media_contents.add(mediaUrl + ".mp3");

                        return media_contents;

                    } else {
                        end = strDoc.lastIndexOf(".mp4");
                        if (end > begin) {
                            String mediaUrl = strDoc.substring(begin, end);
                            media_contents.add(mediaUrl + ".mp4");
                        }
                        return media_contents;
                    }
                }

            }
        } catch (IOException e) {
        }

        return media_contents;

    }

    public interface Callbacks {
        void onItemSelected(String id);
    }
    
}
