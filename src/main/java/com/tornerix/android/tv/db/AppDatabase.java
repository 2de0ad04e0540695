package com.tornerix.android.tv.db;

import com.tornerix.android.tv.bean.Config;

/**
 * The app's stored data, reached by table. The beans keep their lists as JSON files
 * (bean.Store) and read them on every access.
 */
public final class AppDatabase {
    private static final AppDatabase instance = new AppDatabase();
    private final ConfigDao configDao = new ConfigDao();

    private AppDatabase() {
    }

    public static AppDatabase get() {
        return instance;
    }

    // After a backup or restore: the lists are read from their files on each access, so nothing
    // is held that could be stale.
    public static void refresh() {
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    /**
     * The stored configs.
     */
    public static final class ConfigDao {
        // The stored config of the type with exactly this address, or null.
        public Config find(String url, int type) {
            for (Config item : Config.getAll(type)) if (url != null && url.equals(item.getUrl())) return item;
            return null;
        }
    }
}
