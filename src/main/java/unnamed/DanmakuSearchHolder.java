/*
 * Binds one danmaku search result row to a single-line MaterialTextView and handles taps on it.
 * The constructor styles the view and registers the holder as its click listener. A tap finds the
 * row's Danmaku in the adapter's items and reaches the search fragment through the adapter's
 * owner. It then applies the danmaku to the fragment's player, or clears it if the row was already
 * selected, and dismisses the fragment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Danmaku;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class DanmakuSearchHolder
extends RecyclerHolder
implements View.OnClickListener {
    public static final int SPACING = 0;
    public final FragmentHolder adapter;
    public final MaterialTextView textView;

    public DanmakuSearchHolder(FragmentHolder multiTypeAdapter, MaterialTextView materialTextView) {
        super(materialTextView);
        this.adapter = multiTypeAdapter;
        this.textView = materialTextView;
        materialTextView.setGravity(16);
        Context context = materialTextView.getContext();
        Pattern pattern = PatternHolder.pattern;
        // Twelve dp of padding on each side, converted to pixels for the view's context; top and
        // bottom padding stay zero.
        materialTextView.setPadding(FragmentHolder.dipToPx(context, 12), 0, FragmentHolder.dipToPx(materialTextView.getContext(), 12), 0);
        materialTextView.setSingleLine(true);
        materialTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        materialTextView.setTextSize(14.0f);
        materialTextView.setTextColor(ThemeUtil.resolveColor(materialTextView.getContext(), R.attr.colorOnSurface));
        materialTextView.setClickable(true);
        materialTextView.setFocusable(true);
        materialTextView.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void onClick(View view) {
        int n = getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which is returned while the row's position is not known;
        // returning here stops get(n) below from reading an invalid index.
        if (n == -1) {
            return;
        }
        LauncherResultCallback launcherResultCallback = (LauncherResultCallback)this.adapter.owner;
        Danmaku danmaku = (Danmaku)((ArrayList)this.adapter.items).get(n);
        DanmakuSearchFragment danmakuSearchFragment = (DanmakuSearchFragment)launcherResultCallback.target;
        danmakuSearchFragment.searching = false;
        if (SpiderDebug.isEnabled()) {
            SpiderDebug.log("danmaku", "search item click selected=%s name=%s url=%s", danmaku.isSelected(), danmaku.getName(), danmaku.getUrl());
        }
        PlayerController player = danmakuSearchFragment.controller;
        if (player != null) {
            // Tapping the entry that is already selected passes Danmaku.empty(), so the same row
            // turns the danmaku off. With no controller, only the dismissal happens.
            player.setDanmaku(danmaku.isSelected() ? Danmaku.empty() : danmaku, false);
        }
        danmakuSearchFragment.dismissInternal(false, false);
    }
}
