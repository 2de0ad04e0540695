/*
 * Immutable summary of a video entry with eight fields, any string of which may be null; equals,
 * hashCode and toString all cover every field.
 */
package unnamed;

import java.util.Objects;

public final class VideoSummary extends ValueObject {
    public final String author;
    public final String cover;
    public final String id;
    public final String name;
    public final String remark;
    public final String tag;
    public final int episodeCount;
    public final int year;

    /**
     * Parameters come in the order id, name, cover, remark, year, episodeCount, author, tag, which
     * differs from the field declarations, so callers must follow this order.
     */
    public VideoSummary(String id, String name, String cover, String remark, int year, int episodeCount, String author, String tag) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.remark = remark;
        this.year = year;
        this.episodeCount = episodeCount;
        this.author = author;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VideoSummary)) {
            return false;
        }
        VideoSummary missionEntity = (VideoSummary) obj;
        // Integers are compared first, then strings through Objects.equals, which treats two nulls
        // as equal.
        return this.year == missionEntity.year &&
               this.episodeCount == missionEntity.episodeCount &&
               Objects.equals(this.id, missionEntity.id) &&
               Objects.equals(this.name, missionEntity.name) &&
               Objects.equals(this.cover, missionEntity.cover) &&
               Objects.equals(this.remark, missionEntity.remark) &&
               Objects.equals(this.author, missionEntity.author) &&
               Objects.equals(this.tag, missionEntity.tag);
    }

    @Override
    public final int hashCode() {
        int year = this.year;
        // Starts from year and episodeCount, folds in five strings with the multiplier 31, then
        // adds the tag hash, which Objects.hashCode makes 0 for null.
        int result = ValueObject.mixObject(ValueObject.mixObject(ValueObject.mixObject(ValueObject.mixObject(ValueObject.mixObject(TextUtil.mixInts(year, 31, this.episodeCount, 31), 31, this.id), 31, this.name), 31, this.cover), 31, this.remark), 31, this.author);
        return Objects.hashCode(this.tag) + result;
    }

    @Override
    public final String toString() {
        // Keys map by position: c id, f name, i cover, k remark, l year, m episodeCount, n author,
        // o tag; for example, year 2020 prints as l=2020.
        String keys = "c;f;i;k;l;m;n;o";
        Object[] values = {this.id, this.name, this.cover, this.remark, Integer.valueOf(this.year), Integer.valueOf(this.episodeCount), this.author, this.tag};
        String[] names = keys.length() == 0 ? new String[0] : keys.split(";");
        StringBuilder builder = new StringBuilder(VideoSummary.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
