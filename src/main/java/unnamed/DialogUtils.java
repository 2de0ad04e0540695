package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Site;

import java.util.List;

/**
 * Settings reads and writes (the same store as Prefs), dialog building, and the AVS3 audio
 * header tables.
 */
public final class DialogUtils {
    // AVS3 audio header: sampling rate by index.
    public static final int[] sampleRates = {192000, 96000, 48000, 44100, 32000, 24000, 22050, 16000, 8000};

    // Channels of each coding mode: mono, stereo, 5.1, 7.1, 10.2, 22.2, 4.0, 5.1.2, 5.1.4, 7.1.2,
    // 7.1.4, then ambisonics of order 1, 2 and 3.
    public static final int[] channelCounts = {1, 2, 6, 8, 12, 24, 4, 8, 10, 10, 12, 4, 9, 16};

    // Bit rate (bit/s) of each coding mode by the 4-bit rate index; 0 marks a reserved index.
    public static final int[][] frameSizes = {
            {16000, 32000, 44000, 56000, 64000, 72000, 80000, 96000, 128000, 144000, 164000, 192000, 0, 0, 0, 0},
            {24000, 32000, 48000, 64000, 80000, 96000, 128000, 144000, 192000, 256000, 320000, 0, 0, 0, 0, 0},
            {192000, 256000, 320000, 384000, 448000, 512000, 640000, 720000, 144000, 96000, 128000, 160000, 0, 0, 0, 0},
            {192000, 480000, 256000, 384000, 576000, 640000, 128000, 160000, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {48000, 96000, 128000, 192000, 256000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {152000, 320000, 480000, 576000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {176000, 384000, 576000, 704000, 256000, 448000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {216000, 480000, 576000, 384000, 768000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {240000, 608000, 384000, 512000, 832000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {48000, 96000, 128000, 192000, 256000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {192000, 256000, 320000, 384000, 480000, 512000, 640000, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {256000, 320000, 384000, 512000, 640000, 896000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}
    };

    // True when the rate index has no bit rate in the mode's row.
    public static boolean isReserved(int mode, int rateIndex) {
        return rateIndex < 0 || rateIndex >= frameSizes[mode].length || frameSizes[mode][rateIndex] <= 0;
    }

    public static SharedPreferences preferences() {
        return Prefs.get();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Prefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return Prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return Prefs.getString(key, defValue);
    }

    public static void put(String value, String key) {
        Prefs.put(value, key);
    }

    public static void put(boolean value, String key) {
        Prefs.put(value, key);
    }

    public static void put(int value, String key) {
        Prefs.put(value, key);
    }

    public static void putBoolean(boolean value, String key) {
        Prefs.put(value, key);
    }

    public static void putInt(int value, String key) {
        Prefs.put(value, key);
    }

    public static void saveFloat(float value, String key) {
        Prefs.put(value, key);
    }

    public static void savePreference(String value, String key) {
        Prefs.put(value, key);
    }

    public static Object getLast(List list) {
        return list.get(list.size() - 1);
    }

    // A JSON object from text; blank or broken text gives an empty object.
    public static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (Exception ignored) {
        }
        return new JsonObject();
    }

    // A config the user added from a source address.
    public static boolean isCustom(Config config) {
        return config != null && !TextUtils.isEmpty(config.getUrl());
    }

    // Keeps the site as the config's home without asking for a reload.
    public static void saveHome(Config config, Site site) {
        AppState.instance.setHome(config, site, false);
    }

    public static Dialog createDialog(Context context, String title, View content, String positive, DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative, String neutral, DialogInterface.OnClickListener onNeutral) {
        return Prefs.createDialog(context, title, content, positive, onPositive, negative, onNegative, neutral, onNeutral);
    }
}
