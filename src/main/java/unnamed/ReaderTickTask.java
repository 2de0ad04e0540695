/*
 * Runs either the long-press bookmark toggle or one auto-scroll tick for a ReadView, chosen by
 * mode. Mode 0 maps the touch point to the start of the nearest non-blank line on the touched page
 * and adds or removes a "chapter:position" mark in the activity's bookmark set. Any other mode
 * advances the reader and reposts itself on the view's scrollHandler while autoScrolling stays on.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.Toast;

import com.tornerix.android.tv.ui.novel.NovelConfig;
import com.tornerix.android.tv.ui.novel.ReadView;
import com.tornerix.android.tv.ui.novel.ReaderActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class ReaderTickTask implements Runnable { // 0：长按加/删书签；其他：自动滚动或翻页

    public final int mode;

    public final ReadView view;

    public ReaderTickTask(ReadView readView, int i) {

        this.mode = i;

        this.view = readView;

    }


    @Override
    public final void run() {
        int position;
        switch (this.mode) {
            case 0:
                // Acts only if the press is still active when the task runs; otherwise it does
                // nothing.
                if (view.pressed || view.held) {
                    // Set before the listener check, so the long press is recorded even without a
                    // listener.
                    view.longPressed = true;
                    PageState3 listener = view.listener;
                    if (listener != null) {
                        int touchY = view.touchY;
                        NovelConfig config = view.config;
                        ArrayList pages = view.pages;
                        if (pages.isEmpty()) {
                            position = 0;
                        } else {
                            int pageIndex;
                            int topPad;
                            if (config.isScrollMode()) {
                                float y = touchY;
                                // In scroll mode the page and the y inside it come from the scroll
                                // offset; e.g. offset 1500, touch y 300 and page height 1000 give
                                // page 1 and y 800, and a top padding of 40 makes the target 760.
                                pageIndex = (int) ((view.scrollOffset + y) / view.pageHeight());
                                touchY = (int) ((view.scrollOffset + y) % view.pageHeight());
                                topPad = config.topPad();
                            } else {
                                // Paged mode uses the current page and the raw touch y.
                                pageIndex = view.currentPage;
                                topPad = config.topPad();
                            }
                            int target = touchY - topPad;
                            if (pageIndex >= 0 && pageIndex < pages.size()) {
                                int minDistance = Integer.MAX_VALUE;
                                int nearest = -1;
                                for (LineInfo line : (ArrayList<LineInfo>) ((ImageHolder) pages.get(pageIndex)).layers) {
                                    if (!line.blank) {
                                        // Blank lines are skipped, and the strict < keeps the
                                        // first line on ties.
                                        int abs = Math.abs(((int) line.y) - target);
                                        if (abs < minDistance) {
                                            nearest = line.start;
                                            minDistance = abs;
                                        }
                                    }
                                }
                                // A page holding only blank lines gives 0, as does a page index
                                // out of range.
                                if (nearest < 0) {
                                    nearest = 0;
                                }
                                position = nearest;
                            } else {
                                position = 0;
                            }
                        }
                        // The listener must be a ReaderActivity, otherwise this cast throws.
                        ReaderActivity readerActivity = (ReaderActivity) listener;
                        BookmarkStore bookmarkStore = readerActivity.bookmarkStore;
                        int chapter = readerActivity.chapter;
                        // The marks are copied before editing, then the whole set is written back
                        // under the store key plus "_bm".
                        HashSet hashSet = new HashSet(bookmarkStore.getMarks());
                        String mark = chapter + ":" + position;
                        if (hashSet.contains(mark)) {
                            hashSet.remove(mark);
                        } else {
                            hashSet.add(mark);
                        }
                        ((SharedPreferences) bookmarkStore.prefs).edit().putStringSet(((String) bookmarkStore.key).concat("_bm"), hashSet).apply();
                        readerActivity.readView.setBookmarks(readerActivity.bookmarkStore.forChapter(readerActivity.chapter));
                        BookmarkStore bookmarkStore2 = readerActivity.bookmarkStore;
                        int currentChapter = readerActivity.chapter;
                        // The toast text comes from reading the marks again after the write.
                        boolean contains = bookmarkStore2.getMarks().contains(currentChapter + ":" + position);
                        Toast.makeText(readerActivity, contains ? "已加书签" : "已取消书签", 0).show();
                    }
                    // Any failure from the vibrator service is swallowed, so the toggle still
                    // completes.
                    try {
                        Vibrator vibrator = (Vibrator) view.getContext().getSystemService("vibrator");
                        if (vibrator != null) {
                            vibrator.vibrate(20L);
                        }
                    } catch (Throwable unused) {
                    }
                    return;
                }
                return;
            default:
                NovelConfig novelConfig2 = view.config;
                // Once autoScrolling is false, the task returns without reposting, which ends the
                // loop.
                if (view.autoScrolling) {
                    if (novelConfig2.isScrollMode()) {
                        // Scroll mode moves speed / 5 per tick, but at least 1; e.g. speed 50
                        // moves 10.
                        view.scrollOffset += (float) Math.max(1, novelConfig2.getAutoScrollSpeed() / 5);
                        view.clampScroll();
                        view.invalidate();
                    } else if (view.currentPage < view.pages.size() - 1) {
                        view.setPage(view.currentPage + 1);
                    } else if (view.onLastPage != null) {
                        view.onLastPage.run();
                    }
                    // Repeats while autoScrolling is on, with a delay of 2600 - 20 × speed ms, not
                    // less than 400, e.g. speed 50 gives 1600 ms.
                    view.scrollHandler.postDelayed(this, Math.max(400, 2600 - (novelConfig2.getAutoScrollSpeed() * 20)));
                    return;
                }
                return;
        }
    }
}
