/*
 * Holds one media link of an item's page as a Parcelable, so a list of links can travel in a
 * fragment's arguments bundle and be read back with getParcelableArrayList.
 */
package com.valrivel.loschistososrpp.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The media of an item's page, as OpcionDetailFragment reads it.
 */
public class MediaContent {

	/**
	 * One media link: its URL and the text that describes it.
	 */
	public static class MediaItem implements Parcelable {
		public String id;
		public String href;
		public String desc;

		public MediaItem(String id, String href, String desc) {
			this.id = id;
			this.href = href;
			this.desc = desc;
		}

		public String getHref() {
			return href;
		}

		public String getDesc() {
			return desc;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(href);
			dest.writeString(desc);
		}

		public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
			@Override
			public MediaItem createFromParcel(Parcel in) {
				// Java evaluates the arguments left to right, so the three reads fill id, href and
				// desc in the order writeToParcel wrote them; changing either order swaps the
				// fields.
				return new MediaItem(in.readString(), in.readString(), in.readString());
			}

			@Override
			public MediaItem[] newArray(int size) {
				return new MediaItem[size];
			}
		};
	}
}
