/*
 * Collects track selection limits and preferences in public mutable fields and turns them into a
 * TrackSelectionConfig through build, which receives the builder itself. The no-argument
 * constructor sets defaults, copyFrom loads every field from an existing config, and most setters
 * return this for chaining. Overrides are kept in a map keyed by track group, and disabled
 * renderer indices in a set. copyFrom replaces both with fresh copies, so later edits leave the
 * source config's collections untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TrackSelectionBuilder {
    public int disabledTrackTypes;
    public ErrorType preferredTextLanguages;
    public ErrorType selectUndeterminedTextLanguage;
    public HashSet rendererDisabledIndices;
    public boolean allowVideoNonSeamlessAdaptiveness;
    public int maxVideoHeight;
    public int maxVideoWidth;
    public boolean exceedVideoConstraints;
    public ErrorType allowedVideoMimeTypes;
    public ErrorType allowedAudioMimeTypes;
    public int maxVideoFrameRate;
    public boolean exceedRendererCapabilities;
    public int maxVideoHeightLimit;
    public int maxAudioChannelCount;
    public int maxVideoWidthLimit;
    public ErrorType preferredVideoLanguages;
    public boolean forceHighestSupportedBitrate;
    public boolean allowMultipleAdaptiveSelection;
    public ErrorType preferredAudioLanguageList;
    public int maxVideoBitrate;
    public int minVideoWidth;
    public TunnelingMode tunnelingMode;
    public int preferredAudioRoleFlags;
    public int preferredAudioRoleFlagsOverride;
    public boolean forceLowestBitrate;
    public int maxAudioBitrate;
    public ErrorType preferredTextRoleFlags;
    public int minVideoHeight;
    public boolean exceedAudioConstraints;
    public boolean allowAudioMixedMimeTypeAdaptiveness;
    public int minVideoFrameRate;
    public HashMap selectionOverrides;
    public ErrorType preferredAudioLanguages;
    public int rendererDisabledFlags;
    public int minVideoBitrate;

    /**
     * Upper limits start at Integer.MAX_VALUE and minimums at Java's default of 0. Every ErrorType
     * field starts as ErrorType.EMPTY, both force-bitrate flags and
     * allowVideoNonSeamlessAdaptiveness start true, and both collections start empty.
     */
    public TrackSelectionBuilder() {
        maxVideoWidth = Integer.MAX_VALUE;
        maxVideoHeight = Integer.MAX_VALUE;
        maxVideoFrameRate = Integer.MAX_VALUE;
        maxVideoBitrate = Integer.MAX_VALUE;
        maxAudioBitrate = Integer.MAX_VALUE;
        maxAudioChannelCount = Integer.MAX_VALUE;
        forceLowestBitrate = true;
        forceHighestSupportedBitrate = true;
        ErrorType empty = ErrorType.EMPTY;
        preferredVideoLanguages = empty;
        preferredAudioLanguages = empty;
        preferredTextLanguages = empty;
        preferredAudioRoleFlags = 0;
        selectUndeterminedTextLanguage = empty;
        preferredTextRoleFlags = empty;
        disabledTrackTypes = 0;
        maxVideoWidthLimit = Integer.MAX_VALUE;
        maxVideoHeightLimit = Integer.MAX_VALUE;
        allowedVideoMimeTypes = empty;
        tunnelingMode = TunnelingMode.DEFAULT;
        allowAudioMixedMimeTypeAdaptiveness = false;
        preferredAudioLanguageList = empty;
        preferredAudioRoleFlagsOverride = 0;
        allowVideoNonSeamlessAdaptiveness = true;
        allowedAudioMimeTypes = empty;
        rendererDisabledFlags = 0;
        allowMultipleAdaptiveSelection = false;
        exceedRendererCapabilities = false;
        exceedAudioConstraints = false;
        exceedVideoConstraints = false;
        selectionOverrides = new HashMap<>();
        rendererDisabledIndices = new HashSet<>();
    }

    /**
     * A null array or null element throws through getClass. Otherwise each language is normalized
     * in order, and an empty array gives an empty list.
     */
    public static ErrorType normalizeLanguages(String[] languages) {
        ListBuilder arrayHelperBuilder = ErrorType.builder();
        languages.getClass();
        for (String language : languages) {
            language.getClass();
            arrayHelperBuilder.add(LanguageUtil.normalize(language));
        }
        return arrayHelperBuilder.build();
    }

    /**
     * Replaces only an override for the same track group and leaves overrides of other groups of
     * the same type in place.
     */
    public void putOverride(TrackOverride override) {
        selectionOverrides.put(override.trackGroup, override);
    }

    public TrackSelectionConfig build() { return new TrackSelectionConfig(this); }

    public TrackSelectionBuilder clearOverrides() {
        selectionOverrides.clear();
        return this;
    }

    /**
     * Removes through the iterator, which avoids ConcurrentModificationException while scanning
     * the values.
     */
    public TrackSelectionBuilder clearOverridesOfType(int trackType) {
        Iterator iterator = selectionOverrides.values().iterator();
        while (iterator.hasNext()) {
            if (((TrackOverride) iterator.next()).trackGroup.type == trackType) {
                iterator.remove();
            }
        }
        return this;
    }

    public final void copyFrom(TrackSelectionConfig parameters) {
        maxVideoWidth = parameters.maxVideoWidth;
        maxVideoHeight = parameters.maxVideoHeight;
        maxVideoFrameRate = parameters.maxVideoFrameRate;
        maxVideoBitrate = parameters.maxVideoBitrate;
        minVideoWidth = parameters.minVideoWidth;
        minVideoHeight = parameters.minVideoHeight;
        minVideoFrameRate = parameters.minVideoFrameRate;
        minVideoBitrate = parameters.minVideoBitrate;
        maxAudioBitrate = parameters.maxAudioBitrate;
        maxAudioChannelCount = parameters.maxAudioChannelCount;
        forceLowestBitrate = parameters.forceLowestBitrate;
        forceHighestSupportedBitrate = parameters.forceHighestSupportedBitrate;
        preferredAudioLanguages = parameters.preferredAudioLanguages;
        preferredVideoLanguages = parameters.preferredVideoLanguages;
        preferredTextLanguages = parameters.preferredTextLanguages;
        preferredAudioRoleFlags = parameters.preferredAudioRoleFlags;
        selectUndeterminedTextLanguage = parameters.selectUndeterminedTextLanguage;
        disabledTrackTypes = parameters.disabledTrackTypes;
        preferredTextRoleFlags = parameters.preferredTextRoleFlags;
        maxVideoWidthLimit = parameters.maxVideoWidthLimit;
        maxVideoHeightLimit = parameters.maxVideoHeightLimit;
        allowedVideoMimeTypes = parameters.allowedVideoMimeTypes;
        tunnelingMode = parameters.tunnelingMode;
        allowAudioMixedMimeTypeAdaptiveness = parameters.allowAudioMixedMimeTypeAdaptiveness;
        preferredAudioLanguageList = parameters.preferredAudioLanguageList;
        preferredAudioRoleFlagsOverride = parameters.preferredAudioRoleFlagsOverride;
        allowVideoNonSeamlessAdaptiveness = parameters.allowVideoNonSeamlessAdaptiveness;
        allowedAudioMimeTypes = parameters.allowedAudioMimeTypes;
        rendererDisabledFlags = parameters.rendererDisabledFlags;
        allowMultipleAdaptiveSelection = parameters.allowMultipleAdaptiveSelection;
        exceedRendererCapabilities = parameters.exceedRendererCapabilities;
        exceedAudioConstraints = parameters.exceedAudioConstraints;
        exceedVideoConstraints = parameters.exceedVideoConstraints;

        rendererDisabledIndices = new HashSet<>(parameters.rendererDisabledIndices);
        selectionOverrides = new HashMap<>(parameters.selectionOverrides);
    }

    public TrackSelectionBuilder resetRendererDisabled() {
        rendererDisabledFlags = -3;
        return this;
    }

    /**
     * @return This builder.
     */
    public TrackSelectionBuilder setOverride(TrackOverride override) {
        // Drops every override whose group has the same type before adding, so overrides set this
        // way leave one per type.
        TrackGroup trackGroup = override.trackGroup;
        clearOverridesOfType(trackGroup.type);
        selectionOverrides.put(trackGroup, override);
        return this;
    }

    /**
     * @return This builder.
     */
    public TrackSelectionBuilder clearPreferredAudioLanguages() {
        // Calling with no arguments passes an empty array, which stores an empty list.
        return setPreferredAudioLanguages();
    }

    /**
     * @return This builder.
     */
    public TrackSelectionBuilder setPreferredAudioLanguages(String... languages) {
        // Also sets allowVideoNonSeamlessAdaptiveness to false, and clearPreferredAudioRoleFlags
        // does the same.
        preferredAudioLanguageList = TrackSelectionBuilder.normalizeLanguages(languages);
        allowVideoNonSeamlessAdaptiveness = false;
        return this;
    }

    /**
     * @return This builder.
     */
    public TrackSelectionBuilder clearPreferredAudioRoleFlags() {
        preferredAudioRoleFlagsOverride = 0;
        allowVideoNonSeamlessAdaptiveness = false;
        return this;
    }

    /**
     * @param rendererIndex The index of the renderer.
     * @param disabled      True to disable the renderer, false to enable it.
     * @return This builder.
     */
    public TrackSelectionBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
        // The index is boxed to an Integer. Adding a duplicate or removing an absent index leaves
        // the set unchanged.
        HashSet hashSet = rendererDisabledIndices;
        if (disabled) {
            hashSet.add(rendererIndex);
            return this;
        }
        hashSet.remove(rendererIndex);
        return this;
    }

    /**
     * Leaves every field at its Java default, with references null, numbers 0 and booleans false.
     * The override and disabled-index methods throw NullPointerException until copyFrom has filled
     * the collections.
     */
    public TrackSelectionBuilder(int unused) {}
}
