package unnamed;

import android.content.DialogInterface;

import com.tornerix.android.tv.ui.novel.ReaderActivity;

/**
 * "Continue reading": opens the chapter read last at the page read last. Should that chapter fail
 * to load, the reader keeps the first chapter's text, handed here as content.
 */
public final class ContinueReadingListener implements DialogInterface.OnClickListener {
    public final ReaderActivity activity;
    public final int chapter;
    public final String content;
    public final int page;

    public ContinueReadingListener(ReaderActivity activity, int chapter, String content, int page) {
        this.activity = activity;
        this.chapter = chapter;
        this.content = content;
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openChapter(chapter, page, 0, content);
    }
}
