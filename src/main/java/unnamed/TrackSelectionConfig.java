/*
 * Freezes one set of selection settings taken field by field from a builder. The constructor
 * copies every builder value, then builds the read-only overrides map from its own copy of the
 * selection overrides. buildUpon goes the other way, handing back a fresh builder filled from this
 * object, so changes are made on a builder and frozen again by constructing a new config. toBundle
 * writes only part of the fields: the limits, the boolean flags, the three language lists, the
 * audio role flags and the disabled track types.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Immutable track selection parameters, taken from a {@link TrackSelectionBuilder}. The set of
 * disabled renderers and the overrides are copied, so later builder changes do not show here.
 */
public final class TrackSelectionConfig extends TrackSelectionParameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    public final int maxAudioBitrate;
    public final int maxAudioChannelCount;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final ErrorType preferredAudioLanguages;
    public final ErrorType preferredVideoLanguages;
    public final ErrorType preferredTextLanguages;
    public final int preferredAudioRoleFlags;
    public final ErrorType selectUndeterminedTextLanguage;
    /**
     * Held as a plain int and written to the bundle under its field name.
     */
    public final int disabledTrackTypes;
    public final ErrorType preferredTextRoleFlags;
    public final int maxVideoWidthLimit;
    public final int maxVideoHeightLimit;
    public final ErrorType allowedVideoMimeTypes;
    public final TunnelingMode tunnelingMode;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final ErrorType preferredAudioLanguageList;
    public final int preferredAudioRoleFlagsOverride;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final ErrorType allowedAudioMimeTypes;
    public final int rendererDisabledFlags;
    public final boolean allowMultipleAdaptiveSelection;
    public final boolean exceedRendererCapabilities;
    public final boolean exceedAudioConstraints;
    public final boolean exceedVideoConstraints;
    /**
     * Own copy of the builder's set, made at construction.
     */
    public final HashSet rendererDisabledIndices;
    /**
     * Own copy of the builder's map; overrides is built from this copy.
     */
    public final HashMap selectionOverrides;

    public TrackSelectionConfig(TrackSelectionBuilder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoFrameRate = builder.maxVideoFrameRate;
        maxVideoBitrate = builder.maxVideoBitrate;
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        minVideoFrameRate = builder.minVideoFrameRate;
        minVideoBitrate = builder.minVideoBitrate;
        maxAudioBitrate = builder.maxAudioBitrate;
        maxAudioChannelCount = builder.maxAudioChannelCount;
        forceLowestBitrate = builder.forceLowestBitrate;
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        preferredAudioLanguages = builder.preferredAudioLanguages;
        preferredVideoLanguages = builder.preferredVideoLanguages;
        preferredTextLanguages = builder.preferredTextLanguages;
        preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
        selectUndeterminedTextLanguage = builder.selectUndeterminedTextLanguage;
        disabledTrackTypes = builder.disabledTrackTypes;
        preferredTextRoleFlags = builder.preferredTextRoleFlags;
        maxVideoWidthLimit = builder.maxVideoWidthLimit;
        maxVideoHeightLimit = builder.maxVideoHeightLimit;
        allowedVideoMimeTypes = builder.allowedVideoMimeTypes;
        tunnelingMode = builder.tunnelingMode;
        allowAudioMixedMimeTypeAdaptiveness = builder.allowAudioMixedMimeTypeAdaptiveness;
        preferredAudioLanguageList = builder.preferredAudioLanguageList;
        preferredAudioRoleFlagsOverride = builder.preferredAudioRoleFlagsOverride;
        allowVideoNonSeamlessAdaptiveness = builder.allowVideoNonSeamlessAdaptiveness;
        allowedAudioMimeTypes = builder.allowedAudioMimeTypes;
        rendererDisabledFlags = builder.rendererDisabledFlags;
        allowMultipleAdaptiveSelection = builder.allowMultipleAdaptiveSelection;
        exceedRendererCapabilities = builder.exceedRendererCapabilities;
        exceedAudioConstraints = builder.exceedAudioConstraints;
        exceedVideoConstraints = builder.exceedVideoConstraints;
        rendererDisabledIndices = new HashSet(builder.rendererDisabledIndices);
        selectionOverrides = new HashMap(builder.selectionOverrides);
        // Built after selectionOverrides is assigned, so both hold the same entries when
        // construction ends.
        overrides = ImmutableMap.copyOf(selectionOverrides);
    }

    @Override
    public TrackSelectionBuilder buildUpon() {
        // Each call makes a new builder, so two callers never share one.
        TrackSelectionBuilder builder = new TrackSelectionBuilder(0);
        // Fills the new builder from this object's fields.
        builder.copyFrom(this);
        return builder;
    }

    /** The scalar limits and the language preferences, keyed by field name. */
    @Override
    public Bundle toBundle() {
        // Keys are the field names, so a reader must use the same strings; a key that was never
        // written reads back as the Bundle default (0, false or null).
        Bundle bundle = new Bundle();
        bundle.putInt("maxVideoWidth", maxVideoWidth);
        bundle.putInt("maxVideoHeight", maxVideoHeight);
        bundle.putInt("maxVideoFrameRate", maxVideoFrameRate);
        bundle.putInt("maxVideoBitrate", maxVideoBitrate);
        bundle.putInt("minVideoWidth", minVideoWidth);
        bundle.putInt("minVideoHeight", minVideoHeight);
        bundle.putInt("minVideoFrameRate", minVideoFrameRate);
        bundle.putInt("minVideoBitrate", minVideoBitrate);
        bundle.putInt("maxAudioBitrate", maxAudioBitrate);
        bundle.putInt("maxAudioChannelCount", maxAudioChannelCount);
        bundle.putBoolean("forceLowestBitrate", forceLowestBitrate);
        bundle.putBoolean("forceHighestSupportedBitrate", forceHighestSupportedBitrate);
        // putStringArrayList takes an ArrayList, so each language collection is copied into one;
        // its elements are expected to be strings.
        bundle.putStringArrayList("preferredAudioLanguages", new ArrayList(preferredAudioLanguages));
        bundle.putStringArrayList("preferredVideoLanguages", new ArrayList(preferredVideoLanguages));
        bundle.putStringArrayList("preferredTextLanguages", new ArrayList(preferredTextLanguages));
        bundle.putInt("preferredAudioRoleFlags", preferredAudioRoleFlags);
        bundle.putInt("disabledTrackTypes", disabledTrackTypes);
        bundle.putInt("maxVideoWidthLimit", maxVideoWidthLimit);
        bundle.putInt("maxVideoHeightLimit", maxVideoHeightLimit);
        bundle.putBoolean("allowAudioMixedMimeTypeAdaptiveness", allowAudioMixedMimeTypeAdaptiveness);
        bundle.putBoolean("allowVideoNonSeamlessAdaptiveness", allowVideoNonSeamlessAdaptiveness);
        bundle.putBoolean("allowMultipleAdaptiveSelection", allowMultipleAdaptiveSelection);
        bundle.putBoolean("exceedRendererCapabilities", exceedRendererCapabilities);
        bundle.putBoolean("exceedAudioConstraints", exceedAudioConstraints);
        bundle.putBoolean("exceedVideoConstraints", exceedVideoConstraints);
        return bundle;
    }
}
