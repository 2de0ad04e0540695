/*
 * Holds the views of the main settings page so its fragment can reach them without lookups. The
 * constructor stores each given view in a final field, and getRoot hands back the top
 * LinearLayoutCompat that the ViewBinding contract asks for. The binding keeps no other state.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the main settings page (fragment_setting): the rows and their value labels.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    /**
     * Fields typed LinearLayoutCompat are whole rows; a MaterialTextView named after a row with a
     * Text suffix, such as cacheText or dohText, is the label showing that row's value.
     */
    public final LinearLayoutCompat appearance;
    /**
     * backup and restore are plain text views rather than row layouts, so they take clicks
     * themselves.
     */
    public final MaterialTextView backup;
    public final LinearLayoutCompat cache;
    public final MaterialTextView cacheText;
    public final LinearLayoutCompat danmaku;
    public final LinearLayoutCompat doh;
    public final MaterialTextView dohText;
    public final LinearLayoutCompat enhance;
    public final LinearLayoutCompat incognito;
    public final MaterialTextView incognitoText;
    public final LinearLayoutCompat live;
    /**
     * The live, vod and wall entries each come as a group: a row, a url label and two image views
     * beside it (history and home, or default and refresh).
     */
    public final AppCompatImageView liveHistory;
    public final AppCompatImageView liveHome;
    public final MaterialTextView liveUrl;
    public final LinearLayoutCompat player;
    public final MaterialTextView restore;
    public final LinearLayoutCompat tmdb;
    public final MaterialTextView tmdbText;
    public final LinearLayoutCompat version;
    public final MaterialTextView versionText;
    public final LinearLayoutCompat vod;
    public final AppCompatImageView vodHistory;
    public final AppCompatImageView vodHome;
    public final MaterialTextView vodUrl;
    public final LinearLayoutCompat wall;
    public final AppCompatImageView wallDefault;
    public final AppCompatImageView wallRefresh;
    public final MaterialTextView wallUrl;

    /**
     * After root, the parameters run in alphabetical order of the field names; several neighbours
     * share a type (cache and doh rows, the image views), so swapping two of them still compiles
     * but binds the wrong views.
     */
    public SettingBinding(LinearLayoutCompat root, LinearLayoutCompat appearance, MaterialTextView backup,
            LinearLayoutCompat cache, MaterialTextView cacheText, LinearLayoutCompat danmaku,
            LinearLayoutCompat doh, MaterialTextView dohText, LinearLayoutCompat enhance,
            LinearLayoutCompat incognito, MaterialTextView incognitoText, LinearLayoutCompat live,
            AppCompatImageView liveHistory, AppCompatImageView liveHome, MaterialTextView liveUrl,
            LinearLayoutCompat player, MaterialTextView restore, LinearLayoutCompat tmdb,
            MaterialTextView tmdbText, LinearLayoutCompat version, MaterialTextView versionText,
            LinearLayoutCompat vod, AppCompatImageView vodHistory, AppCompatImageView vodHome,
            MaterialTextView vodUrl, LinearLayoutCompat wall, AppCompatImageView wallDefault,
            AppCompatImageView wallRefresh, MaterialTextView wallUrl) {
        this.root = root;
        this.appearance = appearance;
        this.backup = backup;
        this.cache = cache;
        this.cacheText = cacheText;
        this.danmaku = danmaku;
        this.doh = doh;
        this.dohText = dohText;
        this.enhance = enhance;
        this.incognito = incognito;
        this.incognitoText = incognitoText;
        this.live = live;
        this.liveHistory = liveHistory;
        this.liveHome = liveHome;
        this.liveUrl = liveUrl;
        this.player = player;
        this.restore = restore;
        this.tmdb = tmdb;
        this.tmdbText = tmdbText;
        this.version = version;
        this.versionText = versionText;
        this.vod = vod;
        this.vodHistory = vodHistory;
        this.vodHome = vodHome;
        this.vodUrl = vodUrl;
        this.wall = wall;
        this.wallDefault = wallDefault;
        this.wallRefresh = wallRefresh;
        this.wallUrl = wallUrl;
    }

    /**
     * Returns the same root object on every call; it is the view the fragment shows as its page.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
