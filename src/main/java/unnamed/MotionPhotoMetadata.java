/*
 * Immutable value of five longs giving the photo and video start positions, their sizes and the
 * photo timestamp. Equality, hashing and the readable string all use the same five fields.
 */
package unnamed;

public final class MotionPhotoMetadata implements LocationValue {

    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or another class is never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        // Equality needs an exact match on every one of the five fields.
        return photoStartPosition == other.photoStartPosition
                && photoSize == other.photoSize
                && photoPresentationTimestampUs == other.photoPresentationTimestampUs
                && videoStartPosition == other.videoStartPosition
                && videoSize == other.videoSize;
    }

    @Override
    public final int hashCode() {
        // Starts at 527 and folds in the first four fields with multiplier 31 through
        // HashUtil.mixLong, then adds Long.hashCode(videoSize). Only compared fields go in, so
        // equal objects get equal hashes.
        int result = HashUtil.mixLong(
                HashUtil.mixLong(
                        HashUtil.mixLong(
                                HashUtil.mixLong(527, 31, photoStartPosition),
                                31, photoSize),
                        31, photoPresentationTimestampUs),
                31, videoStartPosition);
        return Long.hashCode(videoSize) + result;
    }

    @Override
    public final String toString() {
        // Names every field after a fixed prefix.
        return "Motion photo metadata: "
                + "photoStartPosition="
                + photoStartPosition
                + ", photoSize="
                + photoSize
                + ", photoPresentationTimestampUs="
                + photoPresentationTimestampUs
                + ", videoStartPosition="
                + videoStartPosition
                + ", videoSize="
                + videoSize;
    }

}
