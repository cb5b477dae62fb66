/*
 * Fetches one news listing page with Jsoup when the class is first loaded, and fills both an
 * ordered list and an id-keyed map of items. Each item comes from four separate selections that
 * are matched by position. An IOException from the request or the parse is only printed, and both
 * collections stay empty.
 */
package com.valrivel.loschistososrpp.content;

import android.app.LauncherActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Holds the latest items, scraped from the news listing page when the class
 * is first loaded.
 */
public class ItemContent {
    
	/**
     * The loaded items, in page order.
     */
    public static List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    /**
     * A map of the loaded items, by ID.
     */
    public static Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();
    
    static{
    	Document doc;
    	Connection.Response res;
    	Elements LAST_TITLES;
    	Elements LAST_DESCRIPTIONS;
    	Elements LAST_IMG_URLS;
    	Elements LAST_DATES;
    	
    	try {
			// The request runs inside the static initializer, so it blocks whichever thread first
			// touches this class.
			res = Jsoup.connect("http://www.rpp.com.pe/noticiasxtipo.php?spid=51&tipo=r&cid=&p=1&order=_f")
				.method(Connection.Method.GET).execute();
			//Conectandome con el Response que obtuve
			doc = res.parse();
			//Consultando al Documento
			
			LAST_TITLES = doc.select("div[class^=box_ultimas_noticias] h2[class=txt_t17-azul] a[href^=20]");
			// The loop reads this selection only at odd indexes (idxItem*2+1), so title 0 uses
			// element 1 and title 2 uses element 5; two matches per title are assumed.
			LAST_DESCRIPTIONS = doc.select("div[class^=box_ultimas_noticias] p[class=txt_a13-gris]");
			// Images and dates pair with titles one-to-one by index.
			LAST_IMG_URLS = doc.select("div[class^=box_ultimas_noticias] img[src]");
			LAST_DATES = doc.select("div[class^=box_ultimas_noticias] p[class=txt_a12-negro]");
			
			// This position counter is shared by all four selections, and it also becomes the item
			// id, so ids run "0", "1", "2" in page order.
			int idxItem=0;
			//Poniendo a Lista los Items consultados
			for(Element elem:LAST_TITLES){
				String item = elem.text();
				String href = "http://www.rpp.com.pe/" +elem.attr("href");
				String largeDescription = LAST_DESCRIPTIONS.get(idxItem*2+1).text();
				// The description is the part after the first "|"
				StringTokenizer stk = new StringTokenizer(largeDescription, "|");
				String description = "";
				// For example, "Lima | Text here | more" gives "Text here"; text with no "|" is a
				// single token, so the description stays empty.
				if (stk.hasMoreTokens()) {
					stk.nextToken();
					if (stk.hasMoreTokens()) {
						description = stk.nextToken().trim();
					}
				}
				String imgUrl = "http://www.rpp.com.pe/"+LAST_IMG_URLS.get(idxItem).attr("src");
				String date= LAST_DATES.get(idxItem).text();
				// idxItem++ passes the current index as the id, then advances it for the next
				// title.
				addItem(new DummyItem(
						Integer.valueOf(idxItem++).toString(), item,
						href,description,imgUrl,date));
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    }


    /**
     * Keeps the list and map in step; a repeated id would replace the map entry but still append
     * to the list.
     */
    private static void addItem(DummyItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    /**
     * An item representing a piece of content.
     */
    public static class DummyItem extends LauncherActivity.ListItem {
        public String id;
        public String title;
        public String href;
        public String description;
        public String imgUrl;
        public String date;

        public DummyItem(String id, String title, String href, String description, String imgUrl, String date) {
            this.id = id;
            this.title = title;
            this.href = href;
            this.description = description;
            this.imgUrl = imgUrl;
            this.date = date;
        }

        @Override
        public String toString() {
            return "" + date + ": " + title;
        }


		public String getTitle() {
			return title;
		}


		public String getHref() {
			return href;
		}


		public String getDescription() {
			return description;
		}


		public String getImgUrl() {
			return imgUrl;
		}


		public String getDate() {
			return date;
		}
    }
}
