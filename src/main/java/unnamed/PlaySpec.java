/*
 * Holds the metadata of a media item as fields copied once from a MetadataBuilder, and writes the
 * texts, artwork address and duration into a Bundle for a session. The constructor reads each
 * field from the builder and casts the few typed ones. toBundle walks two parallel arrays of
 * values and keys and leaves out each null value, so a missing key means the value is unknown.
 */
package unnamed;

import java.util.AbstractCollection;

/**
 * The metadata of a media item (titles, artists, artwork, numbering, dates, kind), built from a
 * MetadataBuilder; a value not known is null.
 */
public final class PlaySpec {
    /**
     * Shared instance made from a builder with nothing set.
     */
    public static final PlaySpec EMPTY = new PlaySpec(new MetadataBuilder());

    public final AbstractCollection mediaList;
    public final Object title;
    public final Object artist;
    public final Object albumTitle;
    public final Object albumArtist;
    public final Object displayTitle;
    public final Object displaySubtitle;
    public final Object displayDescription;
    public final Long durationMs;
    public final Object userRating;
    public final Object overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Object artworkUri;
    public final Object artworkSource;
    public final Object trackNumber;
    public final Object totalTracks;
    public final Object discNumber;
    public final Object isPlayable;
    public final Object isBrowsable;
    public final Object folderType;
    public final Object defaultFolderType;
    public final Object totalDiscs;
    public final Object composer;
    public final Object writer;
    public final Object conductor;
    public final Object director;
    public final Object genre;
    public final Object year;
    public final Object producer;
    public final Object lyricist;
    public final Object recordingDay;
    public final Object recordingMonth;
    public final Object recordingYear;
    public final Object releaseYear;
    public final Object description;
    public final Object mediaType;
    public final Object extras;

    // The texts and the artwork address as a bundle for a session; the interface version of the
    // receiver does not change these fields.
    public android.os.Bundle toBundle(int interfaceVersion) {
        android.os.Bundle bundle = new android.os.Bundle();
        // Values and keys must keep the same order and length, because entry i of one is written
        // under entry i of the other; so displaySubtitle goes under "subtitle" and
        // displayDescription under "description", not the description field.
        Object[] values = {title, artist, albumTitle, albumArtist, displayTitle, displaySubtitle, displayDescription, artworkUri};
        String[] keys = {"title", "artist", "albumTitle", "albumArtist", "displayTitle", "subtitle", "description", "artworkUri"};
        for (int i = 0; i < keys.length; i++) {
            // Each value is stored as its toString text; e.g. with only title "A" and durationMs
            // 5000 set, the bundle holds title "A" and durationMs 5000 and no other keys.
            if (values[i] != null) bundle.putString(keys[i], values[i].toString());
        }
        // Checked first because unboxing a null Long would throw NullPointerException.
        if (durationMs != null) bundle.putLong("durationMs", durationMs);
        return bundle;
    }

    public PlaySpec(MetadataBuilder builder) {
        // These casts throw ClassCastException if the builder holds a value of another type; null
        // passes through.
        this.mediaList = (AbstractCollection) builder.mediaList;
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.displaySubtitle = builder.displaySubtitle;
        this.displayDescription = builder.displayDescription;
        this.durationMs = (Long) builder.durationMs;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        // The builder's own array is kept, not a copy, so later changes to it show here.
        this.artworkData = (byte[]) builder.artworkData;
        this.artworkDataType = (Integer) builder.artworkDataType;
        this.artworkUri = builder.artworkUri;
        this.artworkSource = builder.artworkSource;
        this.trackNumber = builder.trackNumber;
        this.totalTracks = builder.totalTracks;
        this.discNumber = builder.discNumber;
        this.isPlayable = builder.isPlayable;
        this.isBrowsable = builder.isBrowsable;
        this.folderType = builder.folderType;
        this.defaultFolderType = builder.folderType;
        this.totalDiscs = builder.totalDiscs;
        this.composer = builder.composer;
        this.writer = builder.writer;
        this.conductor = builder.conductor;
        this.director = builder.director;
        this.genre = builder.genre;
        this.year = builder.year;
        this.producer = builder.producer;
        this.lyricist = builder.lyricist;
        this.recordingDay = builder.recordingDay;
        this.recordingMonth = builder.recordingMonth;
        this.recordingYear = builder.recordingYear;
        this.releaseYear = builder.releaseYear;
        this.description = builder.description;
        this.mediaType = builder.mediaType;
        this.extras = builder.extras;
    }
}
