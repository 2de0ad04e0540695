/*
 * Immutable description of one selectable track: type, label, index, id, format, selected flag and
 * items. It provides field-wise equality and hashing, a labelled field dump, and describe(), which
 * builds a one-line summary. describe gives type 1 a picture-style summary of size, frame rate and
 * bitrate. Any other type gets channels, sample rate, bitrate and the format's detail text.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class TrackOption extends ValueObject {
    public final Format format;
    public final String id;
    public final ArrayList items;
    public final String label;
    public final int index;
    public final boolean selected;
    public final int type;

    public TrackOption(int type, String label, int index, String id, Format format, boolean selected, ArrayList items) {
        this.type = type;
        this.label = label;
        this.index = index;
        this.id = id;
        this.format = format;
        this.selected = selected;
        this.items = items;
    }

    public final String describe() {
        // The index is appended directly after the label with no separator: label "Track" and
        // index 2 give "Track2". label must be non-null, because new StringBuilder(null) throws.
        StringBuilder builder = new StringBuilder(this.label).append(this.index);
        String details = "";
        StringBuilder prefix = builder.append(this.selected ? "(已选中)" : "").append(" ");
        Format format = this.format;
        // Without a format, details stays empty and the result ends with the trailing space added
        // above.
        if (format != null) {
            String detail = format.detail;
            int sampleRate = format.sampleRate;
            int channelCount = format.channelCount;
            float frameRate = format.frameRate;
            int height = format.height;
            int width = format.width;
            if (this.type == 1) {
                ArrayList<String> parts = new ArrayList<>();
                // Each part is added only when its value is positive. The parts are joined with
                // single spaces, and an empty list yields an empty string. Example: width 1920 and
                // height 1080 give "1920x1080"; a positive frame rate then adds "@", the
                // DECIMAL-formatted rate and "fps".
                if (width > 0 && height > 0) {
                    parts.add(width + "x" + height);
                }
                if (frameRate > 0.0F) {
                    parts.add("@" + TrackFormatter.DECIMAL.format(frameRate) + "fps");
                }
                if (TrackFormatter.bitrateOf(format) > 0) {
                    parts.add(TrackFormatter.formatBitrate(TrackFormatter.bitrateOf(format)));
                }
                details = TextUtils.join(" ", parts);
            } else {
                ArrayList<String> parts = new ArrayList<>();
                // Example: 2 channels at 48000 give "2ch 48000Hz", followed by the bitrate and the
                // detail when present.
                if (channelCount > 0) {
                    parts.add(channelCount + "ch");
                }
                if (sampleRate > 0) {
                    parts.add(sampleRate + "Hz");
                }
                if (TrackFormatter.bitrateOf(format) > 0) {
                    parts.add(TrackFormatter.formatBitrate(TrackFormatter.bitrateOf(format)));
                }
                if (!TextUtils.isEmpty(detail)) {
                    parts.add(detail);
                }
                details = TextUtils.join(" ", parts);
            }
        }
        return prefix.append(details).toString();
    }

    @Override // unnamed.ValueObject
    public final boolean equals(Object obj) {
        if (obj instanceof TrackOption) {
            TrackOption trackOption = (TrackOption) obj;
            // label and items are compared with equals and so must be non-null; id and format may
            // be null.
            if (this.selected == trackOption.selected && this.type == trackOption.type && this.index == trackOption.index && this.label.equals(trackOption.label) && Objects.equals(this.id, trackOption.id) && Objects.equals(this.format, trackOption.format) && this.items.equals(trackOption.items)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ValueObject
    public final int hashCode() {
        // The fields are folded with a multiplier of 31 in the order selected, type, index, label,
        // id, format, items. The same fields take part as in equals.
        int hash = ValueObject.combineNullable(HashUtils.combine(((Boolean.hashCode(this.selected) * 31 + this.type) * 31 + this.index) * 31, 31, this.label), 31, this.id);
        int withFormat = (Objects.hashCode(this.format) + hash) * 31;
        return this.items.hashCode() + withFormat;
    }

    @Override // unnamed.ValueObject
    public final String toString() {
        String[] split;
        Object[] objArr = new Object[7];
        int i = 0;
        objArr[0] = Integer.valueOf(this.type);
        objArr[1] = this.label;
        objArr[2] = Integer.valueOf(this.index);
        objArr[3] = this.id;
        objArr[4] = this.format;
        objArr[5] = Boolean.valueOf(this.selected);
        objArr[6] = this.items;
        // The letters c, f, i, k, l, m and n label type, label, index, id, format, selected and
        // items in that order.
        String str = "c;f;i;k;l;m;n";
        if (str.length() == 0) {
            split = new String[0];
        } else {
            split = str.split(";");
        }
        StringBuilder sb = new StringBuilder(TrackOption.class.getSimpleName());
        sb.append("[");
        while (i < split.length) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        sb.append("]");
        return sb.toString();
    }
}
