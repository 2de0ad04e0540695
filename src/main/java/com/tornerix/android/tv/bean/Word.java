/*
 * Turns the suggestion service's JSON into keyword entries, falling back to an empty Word when
 * parsing throws or yields null, so callers always reach a list through getData.
 */
package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions as the suggestion service answers them: {"data": [{"title": …}, …]}.
 */
public class Word {
    @SerializedName("data")
    public List<Data> data;

    // Empty or broken JSON gives no suggestions.
    public static Word objectFrom(String json) {
        try {
            Word word = App.instance.gson.fromJson(json, Word.class);
            return word == null ? new Word() : word;
        } catch (Exception e) {
            return new Word();
        }
    }

    public List<Data> getData() {
        // Stores the new empty list in the field, so entries added to the returned list stay with
        // this Word.
        return data == null ? data = new ArrayList<>() : data;
    }

    /** One suggested keyword. */
    public static class Data {
        @SerializedName("title")
        public String title;

        public static Data create(String title) {
            Data data = new Data();
            data.title = title;
            return data;
        }

        public String getTitle() {
            return title == null ? "" : title.trim();
        }

        /**
         * Replaces the title in place with what Trans.s2t returns and gives back this object, so
         * the call can be chained.
         */
        public Data trans() {
            title = Trans.s2t(title);
            return this;
        }
    }
}
