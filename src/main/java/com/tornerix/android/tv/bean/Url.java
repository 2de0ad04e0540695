/*
 * Holds one or more named play URLs with a chosen index; the Gson adapter reads a plain string or
 * a flat name/url array into values and writes them back in the same shape.
 */
package com.tornerix.android.tv.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A play URL. Sites send one string, or an array "name, url, name, url…" for several
 * qualities; the chosen position gives the URL played.
 */
@JsonAdapter(Url.Adapter.class)
public class Url {
    public final List<Value> values = new ArrayList<>();
    public int position;

    public static Url create() {
        return new Url();
    }

    public Url set(String url) {
        values.clear();
        values.add(new Value("", url));
        position = 0;
        return this;
    }

    public List<Value> getValues() {
        return values;
    }

    public boolean isMulti() {
        return values.size() > 1;
    }

    public void setPosition(int position) {
        // Clamps into range: with 3 values, 5 becomes 2 and -1 becomes 0; with no values the upper
        // bound is -1, so the result is 0.
        this.position = Math.max(0, Math.min(position, values.size() - 1));
    }

    // The URL at the chosen position, empty when there is none.
    public String v() {
        return value();
    }

    public String value() {
        // The position is clamped again here because both position and values are public and can
        // change after setPosition.
        return values.isEmpty() ? "" : values.get(Math.min(position, values.size() - 1)).getV();
    }

    public boolean isEmpty() {
        return value().isEmpty();
    }

    @Override
    public String toString() {
        return value();
    }

    static class Adapter extends TypeAdapter<Url> {
        @Override
        public void write(JsonWriter out, Url url) throws IOException {
            // A single or empty URL is written as a plain string, and a null Url is written as an
            // empty string.
            if (url == null || !url.isMulti()) {
                out.value(url == null ? "" : url.value());
                return;
            }
            out.beginArray();
            for (Value value : url.values) out.value(value.getN()).value(value.getV());
            out.endArray();
        }

        @Override
        public Url read(JsonReader in) throws IOException {
            Url url = new Url();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return url;
            }
            // Any token other than an array is read as one string; nextString also accepts a
            // number.
            if (in.peek() != JsonToken.BEGIN_ARRAY) return url.set(in.nextString());
            in.beginArray();
            List<String> items = new ArrayList<>();
            while (in.hasNext()) items.add(in.peek() == JsonToken.NULL ? nullString(in) : in.nextString());
            in.endArray();
            // Elements are paired two at a time and a trailing name without a URL is dropped, e.g.
            // ["HD","u1","SD"] gives one value HD to u1, and ["u"] gives none.
            for (int i = 0; i + 1 < items.size(); i += 2) url.values.add(new Value(items.get(i), items.get(i + 1)));
            return url;
        }

        private static String nullString(JsonReader in) throws IOException {
            in.nextNull();
            return "";
        }
    }
}
