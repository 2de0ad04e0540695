/*
 * Row holder for a list of Danmaku entries shown in a search dialog. The constructor styles the
 * text view as a single-line, ellipsized, focusable row at least 42 dp high with 12 dp side
 * padding, and makes the holder its click listener. A click takes the entry at the holder's
 * position, passes it to the dialog's controller, clearing the selection if the entry was already
 * selected, and dismisses the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Danmaku;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class DanmakuSearchHolder2 extends RecyclerHolder implements View.OnClickListener {
   public static final int TYPE_ITEM = 0;
   public final FragmentHolder adapter;
   public final MaterialTextView textView;

   public DanmakuSearchHolder2(FragmentHolder adapter, MaterialTextView view) {
      super(view);
      this.adapter = adapter;
      this.textView = view;
      view.setGravity(8388627);
      view.setMinHeight(FragmentHolder.dpToPixels(view.getContext(), 42));
      view.setMinimumHeight(FragmentHolder.dpToPixels(view.getContext(), 42));
      view.setPadding(FragmentHolder.dpToPixels(view.getContext(), 12), 0, FragmentHolder.dpToPixels(view.getContext(), 12), 0);
      view.setSingleLine(true);
      view.setEllipsize(TextUtils.TruncateAt.END);
      view.setTextSize(14.0F);
      view.setClickable(true);
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.setOnClickListener(this);
   }

   @Override
   public final void onClick(View view) {
      // Clicks while the position is -1 are ignored, so -1 never reaches the items list lookup.
      int position = this.getAdapterPosition();
      if(position != -1) {
         FragmentHolder adapter = this.adapter;
         // These casts require the adapter's owner to be a LauncherResultCallback whose target is
         // a DanmakuSearchDialog; otherwise they throw ClassCastException.
         LauncherResultCallback callback = (LauncherResultCallback)adapter.owner;
         Danmaku danmaku = (Danmaku)((ArrayList)adapter.items).get(position);
         DanmakuSearchDialog dialog = (DanmakuSearchDialog)callback.target;
         dialog.itemSelected = true;
         if(SpiderDebug.isEnabled()) {
            SpiderDebug.log("danmaku", "search dialog item click selected=%s name=%s url=%s", Boolean.valueOf(danmaku.isSelected()), danmaku.getName(), danmaku.getUrl());
         }

         // Clicking the selected entry clears the selection
         dialog.controller.setDanmaku(danmaku.isSelected() ? Danmaku.empty() : danmaku, false);
         dialog.dismissInternal(false, false);
      }
   }
}
