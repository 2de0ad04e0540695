package com.tornerix.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of a channel's guide: title, start and end as shown ("HH:mm") and as times.
 */
public class EpgData {
    @SerializedName("title")
    public String title;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    public long startTime;
    public long endTime;
    public transient boolean selected;

    public String getTitle() {
        return title == null ? "" : title.trim();
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public String getEnd() {
        return end == null ? "" : end;
    }

    public String getTime() {
        return getStart() + " ~ " + getEnd();
    }

    // "start ~ end" when the programme has a title, empty otherwise.
    public String format() {
        return getTitle().isEmpty() ? "" : getTime();
    }

    public boolean isInRange(long time) {
        return startTime <= time && time < endTime;
    }

    public boolean isFuture() {
        return startTime > System.currentTimeMillis();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
