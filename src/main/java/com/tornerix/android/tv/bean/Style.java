/*
 * Carries a category's layout hint between Android components as a Parcel, writing the type and
 * then the ratio and reading them back in that same order.
 */
package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a category lays out its items: "type" (rect, oval, list) and the image "ratio".
 */
public class Style implements Parcelable {
    public String type;
    public Float ratio;

    public Style() {
    }

    public String getType() {
        // A type that is not set falls back to the rect layout, so callers never get null here.
        return type == null ? "rect" : type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // writeValue keeps a null ratio apart from a number, and readValue in createFromParcel
        // restores it; the read order must match this write order.
        dest.writeValue(ratio);
    }

    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel source) {
            Style style = new Style();
            style.type = source.readString();
            style.ratio = (Float) source.readValue(Float.class.getClassLoader());
            return style;
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };
}
