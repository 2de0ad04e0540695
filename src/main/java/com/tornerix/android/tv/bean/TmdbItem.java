package com.tornerix.android.tv.bean;

import android.text.TextUtils;

/**
 * A movie or TV show as TMDB lists it: its TMDB id and media type ("movie" or "tv"), title,
 * a subtitle (the year, or the role in a person's credits), poster URL and average vote.
 */
public class TmdbItem {
    public final int tmdbId;
    public final String mediaType;
    public final String title;
    public final String subtitle;
    public final String posterUrl;
    public final double rating;

    public TmdbItem(int tmdbId, String mediaType, String title, String subtitle, String posterUrl, double rating) {
        this.tmdbId = tmdbId;
        this.mediaType = mediaType;
        this.title = title;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
        this.rating = rating;
    }

    public int getTmdbId() {
        return tmdbId;
    }

    public String getMediaType() {
        return TextUtils.isEmpty(mediaType) ? "" : mediaType;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getSubtitle() {
        return TextUtils.isEmpty(subtitle) ? "" : subtitle;
    }

    public String getPosterUrl() {
        return TextUtils.isEmpty(posterUrl) ? "" : posterUrl;
    }

    public double getRating() {
        return rating;
    }

    public boolean isTv() {
        return "tv".equals(mediaType);
    }

    public boolean isMovie() {
        return "movie".equals(mediaType);
    }
}
