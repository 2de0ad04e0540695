package com.tornerix.android.tv.bean;

import android.icu.text.Transliterator;
import android.os.Build;

import unnamed.Prefs;

/**
 * Simplified to traditional Chinese for the texts that the beans show, on when the language
 * setting ("language") is 2, traditional Chinese.
 */
final class Trans {
    private static Transliterator transliterator;

    private Trans() {
    }

    static boolean on() {
        return Prefs.getInt("language", 0) == 2;
    }

    // Android offers the transliterator from API 29 on; older systems keep the text.
    static synchronized String s2t(String text) {
        if (text == null || text.isEmpty() || !on() || Build.VERSION.SDK_INT < 29) return text;
        if (transliterator == null) transliterator = Transliterator.getInstance("Hans-Hant");
        return transliterator.transliterate(text);
    }
}
