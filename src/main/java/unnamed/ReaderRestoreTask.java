/*
 * Runnable that shows a chapter in ReaderActivity and touches its views, so it must run on the UI
 * thread. The constructor used fixes type: (activity, position, page, title, url) gives 0 and
 * (activity, title, url, position, page) gives 1, so argument order alone picks the behaviour.
 * Type 0 falls back to plain loading when position is not a valid episode index, and type 1
 * scrolls and restores the page only after the same loading steps.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.ui.novel.ReaderActivity;

public final class ReaderRestoreTask implements Runnable {

    // 0: ask whether to resume the last read chapter, 1: open and restore the saved position
    public final int type;
    public final ReaderActivity activity;
    public final int position;
    public final int page;
    public final String title;
    public final String url;

    public ReaderRestoreTask(ReaderActivity activity, int position, int page, String title, String url)
    {
        this.type = 0;
        this.activity = activity;
        this.position = position;
        this.page = page;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run()
    {
        switch (this.type)
        {
            case 0:
                // An out-of-range position, e.g. -1 or episodes.size(), skips the dialog and loads
                // the chapter without restoring any position.
                if (this.position >= 0 && this.position < this.activity.episodes.size())
                {
                    DialogBuilder builder = ThemeUtil.newDialog(this.activity).setTitle("\u7ee7\u7eed\u9605\u8bfb");
                    builder.setMessage("\u68c0\u6d4b\u5230\u4e0a\u6b21\u8bfb\u5230\uff1a\u300c" + ((Episode) this.activity.episodes.get(this.position)).getName() + "\u300d");
                    builder.setPositiveButton("\u7ee7\u7eed\u9605\u8bfb", new ContinueReadingListener(this.activity, this.position, this.url, this.page));
                    builder.setNegativeButton("\u4ece\u5934\u5f00\u59cb", new LabDialogClickListener2(this.activity, this.title, this.url, 4));
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
                // 8 is View.GONE.
                this.activity.loadingView.setVisibility(8);
                this.activity.readView.setContent(this.title, this.url);
                this.activity.readView.setBookmarks(this.activity.bookmarkStore.forChapter(this.activity.chapter));
                // The slider maximum is the last page index, floored at 0: 10 pages give 9, and 0
                // or 1 page give 0.
                this.activity.seekBar.setMax(Math.max(0, this.activity.readView.getTotalPage() - 1));
                return;
            default:
                this.activity.loadingView.setVisibility(8);
                this.activity.readView.setContent(this.title, this.url);
                this.activity.readView.setBookmarks(this.activity.bookmarkStore.forChapter(this.activity.chapter));
                this.activity.seekBar.setMax(Math.max(0, this.activity.readView.getTotalPage() - 1));
                // Position 0 is already the top, and negative values are ignored.
                if (this.position > 0)
                {
                    this.activity.readView.scrollToPosition(this.position);
                }
                this.activity.restorePage(this.page);
                return;
        }
    }

    public ReaderRestoreTask(ReaderActivity activity, String title, String url, int position, int page)
    {
        this.type = 1;
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.position = position;
        this.page = page;
    }
}
