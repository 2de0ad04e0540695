package com.tornerix.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A play line ("flag") of a vod with its episodes. Two flags are equal when their names are.
 */
public class Flag {
    public String flag;
    public String show;
    public List<Episode> episodes = new ArrayList<>();
    public boolean selected;

    public Flag() {
    }

    public Flag(String flag) {
        this.flag = flag;
        this.show = Trans.s2t(flag);
    }

    // Fills the episodes from a play list written "name$url#name$url".
    public Flag createEpisode(String data) {
        for (String item : (data == null ? "" : data).split("#")) {
            if (item.trim().isEmpty()) continue;
            Episode episode = Episode.create(item);
            if (!episodes.contains(episode)) episodes.add(episode);
        }
        return this;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShow() {
        return show == null || show.isEmpty() ? getFlag() : show;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public boolean isSelected() {
        return selected;
    }

    // Selects this flag when it is the given one, deselects it otherwise.
    public void setSelected(Flag item) {
        this.selected = equals(item);
    }

    // Finds the episode with this URL; with strict off, a name match also counts.
    public Episode find(String url, boolean strict) {
        for (Episode episode : episodes) if (episode.getUrl().equals(url)) return episode;
        if (strict) return null;
        for (Episode episode : episodes) if (episode.getName().equals(url)) return episode;
        return null;
    }

    // Adds the episodes this flag lacks, at the end, or at the start for a reversed list.
    public void mergeEpisodes(List<Episode> items, boolean reverse) {
        List<Episode> added = new ArrayList<>();
        for (Episode episode : items) if (!episodes.contains(episode)) added.add(episode);
        if (reverse) episodes.addAll(0, added);
        else episodes.addAll(added);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Flag)) return false;
        return getFlag().equals(((Flag) obj).getFlag());
    }

    @Override
    public int hashCode() {
        return getFlag().hashCode();
    }
}
