package unnamed;

/**
 * What a load is for: data and track type, the format and why it was selected, and the media
 * time span in milliseconds.
 */
public final class LoadData {
    public final int dataType;
    public final int trackType;
    public final Object format;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTimeMs;
    public final long endTimeMs;

    public LoadData(int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startTimeMs, long endTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
