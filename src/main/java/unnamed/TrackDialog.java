/*
 * Builds a single-choice list of the controller's current tracks of one type and applies the pick
 * as new track selection parameters. show fills three parallel lists (labels, groups, track
 * indexes) so that one row position picks one entry in each. For the text type, row 0 is an extra
 * entry with a null group and index -1. The pick comes back as a row position from either dialog
 * and goes to select, which disables the type for the null group or re-enables it and overrides it
 * to the one picked track.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;

/**
 * The tracks of one type (1 audio, 2 video, 3 subtitles; 0 stands for subtitles) of the player,
 * as a choice sheet; the picked track is played, "off" turns subtitles off.
 */
public final class TrackDialog {
    /**
     * Read again on every show call; 0 is treated as the text type, any other value is used as the
     * media3 track type.
     */
    public int type = C.TRACK_TYPE_TEXT;
    /**
     * Must be set before show; while it is null, show returns without building a list.
     */
    public PlayerController controller;

    public void show(FragmentActivity activity) {
        if (controller == null) return;
        // Example: type 0 becomes C.TRACK_TYPE_TEXT (3), while type 1 stays the audio type.
        int trackType = type == 0 ? C.TRACK_TYPE_TEXT : type;
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Tracks.Group> groups = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();
        // Stays -1 when no row is selected and the type is not text, and is passed on as is, so
        // the dialog then marks no row.
        int checked = -1;
        // The extra row keeps the three lists in step: its null group is what makes select turn
        // the type off.
        if (trackType == C.TRACK_TYPE_TEXT) {
            labels.add("关闭");
            groups.add(null);
            indexes.add(-1);
        }
        for (Tracks.Group group : controller.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) continue;
            for (int i = 0; i < group.length; i++) {
                // Taken before the add, so it is the position of the row about to be added; if
                // several tracks are selected, the last one wins.
                if (group.isTrackSelected(i)) checked = labels.size();
                // The number counts rows already added, including the text type's extra row, so
                // the first unnamed subtitle shows "#2" and the first unnamed audio track "#1".
                labels.add(label(group.getTrackFormat(i), labels.size()));
                groups.add(group);
                indexes.add(i);
            }
        }
        // With no selected subtitle track, the extra row at position 0 is marked.
        if (checked < 0 && trackType == C.TRACK_TYPE_TEXT) checked = 0;
        // Other screens (live) show the tracks in the app's choice dialog.
        if (!(activity instanceof VideoActivity)) {
            // The callback position indexes all three lists, which stay the same length.
            ChoiceDialog.showSingleChoice(activity.getSupportFragmentManager(), activity.getString(com.lanmo.android.lab.R.string.video_track), labels.toArray(new String[0]), checked, false, index -> select(trackType, groups.get(index), indexes.get(index)));
            return;
        }
        ((VideoActivity) activity).showSingleChoiceDialog(((VideoActivity) activity).getString(com.lanmo.android.lab.R.string.video_track), labels.toArray(new String[0]), checked, new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                select(trackType, groups.get(position), indexes.get(position));
            }
        }, type);
    }

    // Plays the track; a null group turns the type off.
    public void select(int trackType, Tracks.Group group, int index) {
        // Only the text type's extra row supplies a null group.
        if (group == null) {
            controller.setTrackSelectionParameters(controller.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(trackType, true).build());
            return;
        }
        // Re-enabling is needed because an earlier "off" pick disabled the whole type;
        // setOverrideForType replaces any override already set for this track type.
        controller.setTrackSelectionParameters(controller.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), ImmutableList.of(index)))
                .build());
    }

    /**
     * Example: label null, language "en", width 1920, height 1080 gives "en 1920x1080"; no label
     * or language, 2 channels, number 0 gives "#1 2ch". Unknown sizes and channel counts fail the
     * > 0 checks and are left out.
     */
    public static String label(Format format, int number) {
        StringBuilder text = new StringBuilder();
        if (format.label != null) text.append(format.label);
        else if (format.language != null) text.append(format.language);
        else text.append('#').append(number + 1);
        if (format.width > 0) text.append(' ').append(format.width).append('x').append(format.height);
        if (format.channelCount > 0) text.append(' ').append(format.channelCount).append("ch");
        return text.toString();
    }
}
