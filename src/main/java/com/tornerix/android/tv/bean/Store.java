package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of beans as one JSON file under the app's files folder ("db/NAME.json"). The beans
 * that the app stores (history, keep, config, site, live, device) read and write their list here.
 */
final class Store {
    private Store() {
    }

    static File file(String name) {
        File dir = new File(App.context.getFilesDir(), "db");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name + ".json");
    }

    // A missing or unreadable file gives an empty list.
    static synchronized <T> List<T> load(String name, java.lang.Class<T> type) {
        File file = file(name);
        if (!file.exists()) return new ArrayList<>();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Type listType = TypeToken.getParameterized(List.class, type).getType();
            List<T> items = App.instance.gson.fromJson(reader, listType);
            return items == null ? new ArrayList<>() : new ArrayList<>(items);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // Writes to a temporary file first, so a failed write keeps the old list.
    static synchronized void save(String name, List<?> items) {
        File file = file(name);
        File temp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            App.instance.gson.toJson(items, writer);
        } catch (Exception e) {
            temp.delete();
            return;
        }
        temp.renameTo(file);
    }
}
