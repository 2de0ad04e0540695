/*
 * Represents one named choice with a selected flag; equality and hashing use only the null-safe
 * name and value, so the flag never affects matching, and the Parcel carries all three fields.
 */
package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a filter: the shown name "n" and the value "v" sent to the site.
 */
public class Value implements Parcelable {
    public String n;
    public String v;
    public boolean selected;

    public Value() {
    }

    public Value(String n, String v) {
        this.n = n;
        this.v = v;
    }

    public String getN() {
        return n == null ? "" : n;
    }

    public String getV() {
        return v == null ? "" : v;
    }

    public boolean isSelected() {
        return selected;
    }

    // Selected when it is the given value, otherwise cleared.
    public void setSelected(Value item) {
        // Uses equals, so another instance with the same n and v also counts as selected; passing
        // null clears the flag.
        this.selected = equals(item);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Value trans() {
        n = Trans.s2t(n);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Value)) return false;
        Value other = (Value) obj;
        return getN().equals(other.getN()) && getV().equals(other.getV());
    }

    @Override
    public int hashCode() {
        // Hashes the same null-safe getters as equals, so a null field and an empty field hash
        // alike and match equality.
        return getN().hashCode() * 31 + getV().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(n);
        dest.writeString(v);
        // The flag travels as one byte, 1 or 0, and is read back after the two strings.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so n and v are read in the order
            // writeToParcel wrote them.
            Value value = new Value(source.readString(), source.readString());
            value.selected = source.readByte() != 0;
            return value;
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };
}
