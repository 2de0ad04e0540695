/*
 * A site category as Gson reads it from a site's home JSON, which can also be written to and read
 * back from a Parcel. Equality and hash rest on the type id alone, so two categories with the same
 * id but different names count as one. writeToParcel and createFromParcel handle the fields in the
 * same fixed order.
 */
package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a site ("class" in a site's home JSON): id, name, whether it opens as a folder
 * ("type_flag" 1), its filters and its layout style.
 */
public class Class implements Parcelable {
    @SerializedName("type_id")
    public String typeId;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("type_flag")
    public String typeFlag;
    @SerializedName("style")
    public Style style;
    /**
     * With no SerializedName, Gson maps this field by its own name, "filters".
     */
    public List<Filter> filters;
    /**
     * Being transient, it is skipped by Gson, but it is still carried through the parcel.
     */
    public transient boolean selected;

    public Class() {
    }

    public String getTypeId() {
        // A null id reads as "", so equals and hashCode never meet null.
        return typeId == null ? "" : typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public Style getStyle() {
        return style;
    }

    public List<Filter> getFilters() {
        // A null list is replaced by an empty one that stays in the field, so callers can add to
        // the list they get back.
        return filters == null ? filters = new ArrayList<>() : filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public boolean isFolder() {
        // Only the exact string "1" makes a folder; null, "0" or any other value gives false.
        return "1".equals(typeFlag);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Class trans() {
        // Rewrites the name in place with Trans.s2t's result and returns this, so it can be
        // chained.
        typeName = Trans.s2t(typeName);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Class)) return false;
        return getTypeId().equals(((Class) obj).getTypeId());
    }

    @Override
    public int hashCode() {
        return getTypeId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(typeFlag);
        dest.writeParcelable(style, flags);
        // getFilters() writes a null list as an empty one, so a read-back category has an empty
        // list, not null.
        dest.writeTypedList(getFilters());
        // Written as one byte, 1 or 0, which the reader turns back with != 0.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<Class> CREATOR = new Creator<Class>() {
        @Override
        public Class createFromParcel(Parcel source) {
            Class item = new Class();
            // The reads must follow the write order exactly; swapping either side would fill the
            // wrong fields.
            item.typeId = source.readString();
            item.typeName = source.readString();
            item.typeFlag = source.readString();
            // Style needs its own class loader to be unparcelled.
            item.style = source.readParcelable(Style.class.getClassLoader());
            item.filters = source.createTypedArrayList(Filter.CREATOR);
            item.selected = source.readByte() != 0;
            return item;
        }

        @Override
        public Class[] newArray(int size) {
            return new Class[size];
        }
    };
}
