package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.Executor;

/**
 * Loads the emoji font named by a font request from its provider and builds the emoji metadata
 * from it (RunnableTask kind 16, run on executor). The callback is cleared by release, after
 * which nothing is reported.
 */
public final class EmojiFontLoader implements EmojiCompat.MetadataRepoLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final Executor executor;
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public EmojiFontLoader(Context context, FontRequest request, Executor executor) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.executor = executor;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        synchronized (lock) {
            callback = loaderCallback;
        }
        executor.execute(new RunnableTask(this, 16));
    }

    // The first font the provider gives for the request; a failed fetch throws.
    public FontsContractCompat.FontInfo fetchFont() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void release() {
        synchronized (lock) {
            callback = null;
        }
    }
}
