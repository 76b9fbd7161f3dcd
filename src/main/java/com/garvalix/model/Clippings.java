/*
 * An immutable clipping record that crosses Android component boundaries as a Parcelable.
 * writeToParcel writes the six strings in field order, and the private Parcel constructor reads
 * them back in that same order through the public constructor. CREATOR is the entry point the
 * framework calls to rebuild single objects and arrays.
 */
package com.garvalix.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A clipping the user cut from a page of an issue. */
public class Clippings implements Parcelable {

    private final String clipId;
    private final String editionId;
    private final String page;
    private final String description;
    private final String image;
    private final String date;

    public Clippings(String clipId, String editionId, String page, String description, String image, String date) {
        this.clipId = clipId;
        this.editionId = editionId;
        this.page = page;
        this.description = description;
        this.image = image;
        this.date = date;
    }

    private Clippings(Parcel in) {
        // Java evaluates the arguments left to right, so the six readString calls yield clipId,
        // editionId, page, description, image and date in that order; reordering either this or
        // writeToParcel mismatches fields silently.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<Clippings> CREATOR = new Creator<Clippings>() {
        @Override
        public Clippings createFromParcel(Parcel in) {
            return new Clippings(in);
        }

        @Override
        public Clippings[] newArray(int size) {
            return new Clippings[size];
        }
    };

    public String getClipId() {
        return clipId;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clipId);
        dest.writeString(editionId);
        dest.writeString(page);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(date);
    }
}
