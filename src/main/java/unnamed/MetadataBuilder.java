/*
 * Serves either as a view binding or as a metadata builder, depending on the constructor. The two
 * constructors that take widgets fill every field with a view and set kind 0 or 2, while the
 * others set kind 1 and leave the fields null for later updates. In builder use, updateFrom copies
 * each non-null value of a PlaySpec over the current one, so a later spec layers on top of an
 * earlier one. Artwork goes through setArtworkData or setArtworkIfAllowed, and both copy the bytes
 * and clear artworkSource. getRoot returns the title field cast to a layout, so it only gives a
 * view after a widget constructor.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import java.util.AbstractCollection;
import java.util.Objects;

public final class MetadataBuilder implements ViewBinding {
    /**
     * Records which constructor built the object: 0 and 2 for the widget constructors, 1 for the
     * others. getRoot switches on it, though both of its branches return the same field.
     */
    public final int kind;
    /**
     * Typed Object, each of these fields holds a widget after a binding constructor, or a metadata
     * value after updateFrom and the setters.
     */
    public Object mediaList;
    public Object title;
    public Object artist;
    public Object albumTitle;
    public Object composer;
    public Object displayTitle;
    public Object albumArtist;
    public Object writer;
    public Object conductor;
    public Object displaySubtitle;
    public Object director;
    public Object displayDescription;
    public Object genre;
    public Object durationMs;
    public Object userRating;
    public Object overallRating;
    public Object year;
    public Object artworkData;
    public Object producer;
    public Object artworkSource;
    public Object artworkDataType;
    public Object artworkUri;
    public Object lyricist;
    public Object trackNumber;
    public Object recordingDay;
    public Object totalTracks;
    public Object recordingMonth;
    public Object discNumber;
    public Object isPlayable;
    public Object recordingYear;
    public Object releaseYear;
    public Object isBrowsable;
    public Object description;
    public Object folderType;
    public Object mediaType;
    public Object totalDiscs;
    public Object extras;
    /**
     * Binding constructor for a layout whose root is the title LinearLayoutCompat. The parameters
     * come in a different order from the fields, so each one is matched by name, and mediaList
     * receives the toolbar.
     */
    public MetadataBuilder(LinearLayoutCompat title,LinearLayoutCompat artist,
                         LinearLayoutCompat albumTitle, MaterialTextView composer,
                         LinearLayoutCompat albumArtist, MaterialTextView writer,
                         LinearLayoutCompat displayTitle, MaterialTextView conductor,
                         LinearLayoutCompat displaySubtitle, MaterialTextView director,
                         LinearLayoutCompat displayDescription, MaterialTextView genre,
                         LinearLayoutCompat durationMs, LinearLayoutCompat userRating,
                         LinearLayoutCompat overallRating, MaterialTextView year, LinearLayoutCompat artworkData,
                         MaterialTextView producer, LinearLayoutCompat artworkSource,
                         LinearLayoutCompat artworkDataType, LinearLayoutCompat artworkUri,
                         MaterialTextView lyricist, LinearLayoutCompat trackNumber,
                         MaterialTextView recordingDay, LinearLayoutCompat totalTracks,
                         MaterialTextView recordingMonth, LinearLayoutCompat discNumber,
                         LinearLayoutCompat isPlayable, MaterialTextView recordingYear,
                         MaterialTextView releaseYear,LinearLayoutCompat isBrowsable,
                         MaterialTextView description,MaterialToolbar mediaList,
                         LinearLayoutCompat folderType, MaterialTextView mediaType,
                         LinearLayoutCompat totalDiscs, MaterialTextView extras){
        this.kind = 0;
        this.title = title;
        this.artist = artist;
        this.albumTitle = albumTitle;
        this.composer = composer;
        this.albumArtist = albumArtist;
        this.writer = writer;
        this.displayTitle = displayTitle;
        this.conductor = conductor;
        this.displaySubtitle = displaySubtitle;
        this.director = director;
        this.displayDescription = displayDescription;
        this.genre = genre;
        this.durationMs = durationMs;
        this.userRating = userRating;
        this.overallRating = overallRating;
        this.year = year;
        this.artworkData = artworkData;
        this.producer = producer;
        this.artworkSource = artworkSource;
        this.artworkDataType = artworkDataType;
        this.artworkUri = artworkUri;
        this.lyricist = lyricist;
        this.trackNumber = trackNumber;
        this.recordingDay = recordingDay;
        this.totalTracks = totalTracks;
        this.recordingMonth = recordingMonth;
        this.discNumber = discNumber;
        this.isPlayable = isPlayable;
        this.recordingYear = recordingYear;
        this.releaseYear = releaseYear;
        this.isBrowsable = isBrowsable;
        this.description = description;
        this.mediaList = mediaList;
        this.folderType = folderType;
        this.mediaType = mediaType;
        this.totalDiscs = totalDiscs;
        this.extras = extras;
    }
    /**
     * Sets kind 1 and leaves every field null, so getRoot returns null for this object.
     */
    public MetadataBuilder(boolean disallowAdds){
        this.kind = 1;
    }
    /**
     * Second binding constructor, kind 2, for a layout where several fields hold Slider or
     * MaterialSwitch widgets rather than layouts; the root is again title.
     */
    public MetadataBuilder(
      LinearLayoutCompat title, Slider displayDescription, MaterialTextView composer, MaterialTextView writer,
      MaterialTextView conductor, MaterialTextView director, MaterialTextView genre, Slider durationMs,
      MaterialTextView year, Slider userRating, MaterialTextView producer, LinearLayoutCompat artist,
      Slider overallRating, MaterialTextView lyricist, LinearLayoutCompat albumTitle, Slider artworkData,
      MaterialTextView recordingDay, LinearLayoutCompat albumArtist, Slider artworkSource,
      MaterialTextView recordingMonth, Slider artworkDataType, MaterialTextView recordingYear,
      LinearLayoutCompat displayTitle, Slider artworkUri, MaterialTextView releaseYear,
      MaterialSwitch trackNumber, MaterialSwitch totalTracks, LinearLayoutCompat displaySubtitle,
      Slider discNumber, MaterialTextView description, MaterialTextView mediaType,
      MaterialTextView extras, MaterialTextView isPlayable, MaterialTextView isBrowsable,
      MaterialSwitch folderType, Slider totalDiscs, MaterialTextView mediaList
    ){
        this.kind=2;
        this.title = title;
        this.displayDescription = displayDescription;
        this.composer = composer;
        this.writer = writer;
        this.conductor = conductor;
        this.director = director;
        this.genre = genre;
        this.durationMs = durationMs;
        this.year = year;
        this.userRating = userRating;
        this.producer = producer;
        this.artist = artist;
        this.overallRating = overallRating;
        this.lyricist = lyricist;
        this.albumTitle = albumTitle;
        this.artworkData = artworkData;
        this.recordingDay = recordingDay;
        this.albumArtist = albumArtist;
        this.artworkSource = artworkSource;
        this.recordingMonth = recordingMonth;
        this.artworkDataType = artworkDataType;
        this.recordingYear = recordingYear;
        this.displayTitle = displayTitle;
        this.artworkUri = artworkUri;
        this.releaseYear = releaseYear;
        this.trackNumber = trackNumber;
        this.totalTracks = totalTracks;
        this.displaySubtitle = displaySubtitle;
        this.discNumber = discNumber;
        this.description = description;
        this.mediaType = mediaType;
        this.extras = extras;
        this.isPlayable = isPlayable;
        this.isBrowsable = isBrowsable;
        this.folderType = folderType;
        this.totalDiscs = totalDiscs;
        this.mediaList = mediaList;
    }

    /**
     * Copies the new artwork unless artwork is already present with type 3 and the incoming type
     * is not 3. Example: with current type 3 and data present, incoming type 1 changes nothing;
     * incoming type 3, or a current type of 2, replaces the bytes, clears artworkSource and stores
     * the new type. artworkData must be non-null here, since it is cloned without a check.
     */
    public void setArtworkIfAllowed(int artworkDatatype,byte[] artworkData){
        // Objects.equals compares the stored Integer with a boxed 3, so a null stored type counts
        // as not 3.
        if (this.artworkData == null || artworkDatatype == 3 || !Objects.equals(this.artworkDataType, 3)) {
            this.artworkData = (artworkData).clone();
            this.artworkSource = null;
            this.artworkDataType = artworkDatatype;
        }
    }
    /**
     * Merges a PlaySpec into this builder: each non-null field overwrites the current value, null
     * fields keep it, and a null spec changes nothing.
     */
    public void updateFrom(PlaySpec ys) {
        if (ys == null) {
            return;
        }
        // Read up front; mediaList must be non-null because isEmpty is called on it at the end.
        AbstractCollection mediaItems = ys.mediaList;
        byte[] artworkData = ys.artworkData;
        if (ys.title != null) {
            this.title = ys.title;
        }
        if (ys.artist != null) {
            this.artist = ys.artist;
        }
        if (ys.albumTitle != null) {
            this.albumTitle = ys.albumTitle;
        }
        if (ys.albumArtist != null) {
            this.albumArtist = ys.albumArtist;
        }
        if (ys.displayTitle != null) {
            this.displayTitle = ys.displayTitle;
        }
        if (ys.displaySubtitle != null) {
            this.displaySubtitle = ys.displaySubtitle;
        }
        if (ys.displayDescription != null) {
            this.displayDescription = ys.displayDescription;
        }
        if (ys.durationMs != null) {
            // Routed through setDurationMs so that a negative duration goes through its check
            // rather than being stored directly.
            setDurationMs(ys.durationMs);
        }
        if (ys.userRating != null) {
            this.userRating = ys.userRating;
        }
        if (ys.overallRating != null) {
            this.overallRating = ys.overallRating;
        }
        // Artwork is taken as a group when either the URI or the bytes are present, so the URI
        // becomes null when only bytes arrive, and the bytes are cleared when only a URI arrives.
        // setArtworkData clears artworkSource, so the source must be assigned after it or it would
        // be lost.
        if (ys.artworkUri != null || artworkData != null) {
            this.artworkUri = ys.artworkUri;
            setArtworkData(artworkData, ys.artworkDataType);
            this.artworkSource = ys.artworkSource;
        }
        if (ys.trackNumber != null) {
            this.trackNumber = ys.trackNumber;
        }
        if (ys.totalTracks != null) {
            this.totalTracks = ys.totalTracks;
        }
        if (ys.discNumber != null) {
            this.discNumber = ys.discNumber;
        }
        if(ys.isPlayable != null){
            this.isPlayable = ys.isPlayable;
        }
        if(ys.isBrowsable != null){
            this.isBrowsable = ys.isBrowsable;
        }
        // defaultFolderType is applied first and folderType second, so folderType wins when both
        // are set. Example: a default of 1 and an explicit 2 leave folderType at 2.
        if(ys.defaultFolderType != null){
            this.folderType = ys.defaultFolderType;
        }
        if(ys.folderType != null){
            this.folderType = ys.folderType;
        }
        if(ys.totalDiscs != null){
            this.totalDiscs = ys.totalDiscs;
        }
        if(ys.composer != null) {
            this.composer = ys.composer;
        }
        if(ys.writer != null){
            this.writer = ys.writer;
        }
        if(ys.conductor != null){
            this.conductor = ys.conductor;
        }
        if(ys.director != null){
            this.director = ys.director;
        }
        if(ys.genre != null){
            this.genre = ys.genre;
        }
        if(ys.year != null){
            this.year = ys.year;
        }
        if(ys.producer != null){
            this.producer = ys.producer;
        }
        if(ys.lyricist != null){
            this.lyricist = ys.lyricist;
        }
        if(ys.recordingDay != null){
            this.recordingDay = ys.recordingDay;
        }
        if(ys.recordingMonth != null){
            this.recordingMonth = ys.recordingMonth;
        }
        if(ys.recordingYear != null){
            this.recordingYear = ys.recordingYear;
        }
        if(ys.releaseYear != null){
            this.releaseYear = ys.releaseYear;
        }
        if(ys.description != null){
            this.description = ys.description;
        }
        if(ys.mediaType != null){
            this.mediaType = ys.mediaType;
        }
        if(ys.extras != null){
            this.extras = ys.extras;
        }
        // An empty list keeps the current mediaList; a non-empty one replaces it with the result
        // of ArrayHelper.copyOf.
        if (!mediaItems.isEmpty()) {
            this.mediaList = ArrayHelper.copyOf(mediaItems);
        }
    }
    /**
     * Accepts null, which clears the duration, or any value of 0 or more; for example 0 and 5000
     * pass the Preconditions.checkArgument check and -1 fails it.
     */
    public void setDurationMs(Long j) {
        Preconditions.checkArgument(j == null || j.longValue() >= 0);
        this.durationMs = j;
    }
    /**
     * Unlike setArtworkIfAllowed, this always replaces the artwork and accepts null, which clears
     * the bytes. A non-null array is cloned, so later changes by the caller do not reach this
     * builder, and artworkSource is cleared either way.
     */
    public void setArtworkData(byte[] bArr, Integer num) {
        this.artworkData = bArr == null ? null : bArr.clone();
        this.artworkSource = null;
        this.artworkDataType = num;
    }
    /**
     * Casts title to LinearLayoutCompat in both branches; after a kind 1 constructor title is
     * null, so the result is null.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return (LinearLayoutCompat) title;
            default:
                return (LinearLayoutCompat) title;
        }
    }
    /**
     * Builder constructor, kind 1, that starts mediaList at ErrorType.EMPTY while every other
     * field stays null.
     */
    public MetadataBuilder(){
        this.kind=1;
        this.mediaList=ErrorType.EMPTY;
    }

}
