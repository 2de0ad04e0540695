package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornerix.android.tv.App;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A category filter: its "key" sent to the site, the shown "name", the initial value "init" and
 * the choices "value".
 */
public class Filter implements Parcelable {
    public String key;
    public String name;
    public String init;
    public List<Value> value;

    public static Filter objectFrom(JsonElement element) {
        return App.instance.gson.fromJson(element, Filter.class);
    }

    // Selects the value of the given filter that matches the chosen one.
    public static void select(Filter filter, Value value) {
        for (Value item : filter.getValue()) item.setSelected(value);
    }

    public static void apply(Value value) {
        value.trans();
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getInit() {
        return init;
    }

    public List<Value> getValue() {
        return value == null ? value = new ArrayList<>() : value;
    }

    // Marks the value whose "v" is given as selected and returns that "v".
    public String setSelected(String v) {
        for (Value item : getValue()) item.setSelected(item.getV().equals(v));
        return v;
    }

    // Drops choices without a name.
    public Filter check() {
        getValue().removeIf(item -> item == null || item.getN().isEmpty());
        return this;
    }

    public Filter trans() {
        name = Trans.s2t(name);
        for (Value item : getValue()) apply(item);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(init);
        dest.writeTypedList(getValue());
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            Filter filter = new Filter();
            filter.key = source.readString();
            filter.name = source.readString();
            filter.init = source.readString();
            filter.value = source.createTypedArrayList(Value.CREATOR);
            return filter;
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
