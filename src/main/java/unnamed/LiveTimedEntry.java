package unnamed;

import androidx.media3.common.DrmInitData;

/**
 * A part of a live playlist's segment: active while the playlist only announces it (a preload
 * hint) and it is not yet complete.
 */
public final class LiveTimedEntry extends TimedEntry {
    public final boolean active;

    public LiveTimedEntry(String id, EntryFormat format, long bitrate, int width, long timeUs, DrmInitData drmInitData, String language, String label, String mimeType, long totalBytes, long totalDurationMs, boolean isDefault, boolean active) {
        super(id, format, bitrate, width, timeUs, drmInitData, language, label, mimeType, totalBytes, totalDurationMs, isDefault);
        this.active = active;
    }
}
