package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The wall config in use: the address of the wallpaper image. Loading copies the image into the
 * app's wallpaper file, from the web or from a file address.
 */
public final class WallConfigFactory extends ConfigLoader {
    public static final WallConfigFactory INSTANCE = new WallConfigFactory();
    public static final WallConfigFactory instance = INSTANCE;

    public static File file() {
        return new File(App.context.getFilesDir(), "wallpaper");
    }

    @Override
    public Config createDefaultConfig() {
        return Config.wall();
    }

    @Override
    public String getType() {
        return "wall";
    }

    @Override
    public boolean isCached() {
        return file().exists();
    }

    // Ends a load (the loader's task calls it): later loads follow needsReload again.
    @Override
    public void clear() {
        forceReload = false;
    }

    // The config the next load reads.
    public void setConfig(Config config) {
        this.config = config;
        this.forceReload = true;
    }

    public void load(ResultCallback3 callback) {
        startTask(callback);
    }

    @Override
    public void applyConfig(Config config) throws Exception {
        String url = UrlHelper.convert(config.getUrl());
        File target = file();
        File temp = new File(target.getPath() + ".tmp");
        if (url.startsWith("file://")) {
            Files.copy(new File(url.substring(7)).toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(ConfigRepository.toUrl(url)).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                try (InputStream stream = response.body().byteStream()) {
                    Files.copy(stream, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The old wallpaper stays until the new one is complete.
        Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
