package com.tornerix.android.tv.ui.novel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.ImageHolder;
import unnamed.LineInfo;
import unnamed.PageFlipListener;
import unnamed.PageState3;
import unnamed.ReaderTickTask;

/**
 * The novel page view. It lays a chapter out into pages of lines (each page an ImageHolder whose
 * layers are LineInfo) and shows them either one page at a time, turned with the animation the
 * config names, or as one scrolled strip. A tap on the left or right third turns the page, the
 * middle opens the menu; the remote's left/right keys turn too. A long press (touch or the centre
 * key held) toggles a bookmark on the nearest line.
 */
public class ReadView extends View {
    private static final int SIDE_PAD_DP = 24;
    private static final int BOTTOM_PAD_DP = 28;

    public NovelConfig config = NovelConfig.load();
    public PageState3 listener;
    // Runs when a page after the last one is asked for (the next chapter opens).
    public Runnable onLastPage;
    public final ArrayList pages = new ArrayList();
    public int currentPage;
    public boolean contentReady;
    // A page turn in progress: its offset in pixels (negative turns forward), or the finger's drag.
    public boolean flipping;
    public float flipOffset;
    public float dragOffset;
    // Scroll mode: the strip's offset from the chapter's top.
    public float scrollOffset;
    // Touch down, centre key held, and whether that press became a long press.
    public boolean pressed;
    public boolean held;
    public boolean longPressed;
    public int touchY;
    public boolean autoScrolling;
    public final Handler scrollHandler = new Handler(Looper.getMainLooper());
    public final ReaderTickTask autoScrollRunnable = new ReaderTickTask(this, 1);
    private final ReaderTickTask longPressTask = new ReaderTickTask(this, 0);
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final HashSet<Integer> bookmarks = new HashSet<>();
    private String title = "";
    private String text = "";
    // A position to show once the view has its size.
    private int pendingPosition = -1;
    private float downX;
    private float downY;
    private float downScroll;
    private boolean dragging;

    public ReadView(Context context) {
        this(context, null);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public int pageHeight() {
        return Math.max(1, getHeight());
    }

    public int getTotalPage() {
        return pages.size();
    }

    // Shows a chapter from its first page.
    public void setContent(String title, String text) {
        this.title = title == null ? "" : title;
        this.text = text == null ? "" : text.replace("\r\n", "\n").replace('\r', '\n');
        currentPage = 0;
        scrollOffset = 0;
        contentReady = true;
        if (getWidth() == 0 || getHeight() == 0) {
            pendingPosition = 0;
            return;
        }
        layoutPages();
        invalidate();
        onPageChanged();
    }

    public void setBookmarks(Set<Integer> positions) {
        bookmarks.clear();
        bookmarks.addAll(positions);
        invalidate();
    }

    // Lays the chapter out again (after a style change) and shows the page holding the position.
    public void reload(int position) {
        layoutPages();
        scrollToPosition(position);
    }

    // The chapter offset of the first line on the page shown.
    public int currentPosition() {
        int page = config.isScrollMode() ? (int) (scrollOffset / pageHeight()) : currentPage;
        if (page < 0 || page >= pages.size()) return 0;
        ArrayList lines = ((ImageHolder) pages.get(page)).layers;
        return lines.isEmpty() ? 0 : ((LineInfo) lines.get(0)).start;
    }

    // Shows the page that holds the chapter offset.
    public void scrollToPosition(int position) {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingPosition = position;
            return;
        }
        int target = 0;
        for (int i = 0; i < pages.size(); i++) {
            ArrayList lines = ((ImageHolder) pages.get(i)).layers;
            if (!lines.isEmpty() && ((LineInfo) lines.get(0)).start <= position) target = i;
        }
        showPage(target);
    }

    /**
     * Shows the page; one after the last runs onLastPage, one before the first asks the listener
     * for the chapter before.
     */
    public void setPage(int page) {
        if (pages.isEmpty()) return;
        if (page >= pages.size()) {
            if (onLastPage != null) onLastPage.run();
            return;
        }
        if (page < 0) {
            if (listener != null) listener.onPrevChapter();
            return;
        }
        showPage(page);
    }

    private void showPage(int page) {
        if (pages.isEmpty()) return;
        currentPage = Math.max(0, Math.min(pages.size() - 1, page));
        if (config.isScrollMode()) scrollOffset = currentPage * pageHeight();
        clampScroll();
        invalidate();
        onPageChanged();
    }

    public void onPageChanged() {
        if (listener != null) listener.onPageChanged(currentPage, pages.size());
    }

    // The text of one page, for reading aloud.
    public String pageText(int page) {
        if (page < 0 || page >= pages.size()) return "";
        StringBuilder builder = new StringBuilder();
        for (Object line : ((ImageHolder) pages.get(page)).layers) {
            LineInfo info = (LineInfo) line;
            if (!info.blank) builder.append(info.text);
            else builder.append('\n');
        }
        return builder.toString();
    }

    /**
     * Keeps the strip within the chapter and follows it with the current page. In auto scroll the
     * end of the strip runs onLastPage.
     */
    public void clampScroll() {
        float max = Math.max(0, pages.size() * (float) pageHeight() - getHeight());
        scrollOffset = Math.max(0, Math.min(max, scrollOffset));
        if (!config.isScrollMode()) return;
        int page = Math.min(pages.size() - 1, (int) ((scrollOffset + getHeight() / 2f) / pageHeight()));
        if (page >= 0 && page != currentPage) {
            currentPage = page;
            onPageChanged();
        }
        if (autoScrolling && scrollOffset >= max && onLastPage != null) onLastPage.run();
    }

    private void layoutPages() {
        pages.clear();
        paint.setTextSize(config.textSizePx());
        paint.setColor(config.bgMode().text);
        float lineHeight = config.textSizePx() * config.lineSpacing;
        float width = getWidth() - 2f * dp(SIDE_PAD_DP);
        int perPage = Math.max(1, (int) ((getHeight() - config.topPad() - dp(BOTTOM_PAD_DP)) / lineHeight));
        ImageHolder page = new ImageHolder();
        int offset = 0;
        for (String paragraph : text.split("\n", -1)) {
            if (paragraph.trim().isEmpty()) {
                // Runs of empty lines take one blank line, and none at the top of a page.
                if (!page.layers.isEmpty() && !((LineInfo) page.layers.get(page.layers.size() - 1)).blank) {
                    page = addLine(page, perPage, lineHeight, new LineInfo("", offset, 0, true));
                }
            } else {
                int start = 0;
                while (start < paragraph.length()) {
                    int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                    page = addLine(page, perPage, lineHeight, new LineInfo(paragraph.substring(start, start + count), offset + start, 0, false));
                    start += count;
                }
            }
            offset += paragraph.length() + 1;
        }
        if (!page.layers.isEmpty() || pages.isEmpty()) pages.add(page);
    }

    // Adds the line at its place on the page, starting a new page when this one is full.
    private ImageHolder addLine(ImageHolder page, int perPage, float lineHeight, LineInfo line) {
        if (page.layers.size() >= perPage) {
            pages.add(page);
            page = new ImageHolder();
            if (line.blank) return page;
        }
        page.layers.add(new LineInfo(line.text, line.start, page.layers.size() * lineHeight + lineHeight * 0.75f, line.blank));
        return page;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0 || !contentReady) return;
        int position = pendingPosition >= 0 ? pendingPosition : currentPosition();
        pendingPosition = -1;
        layoutPages();
        showPage(0);
        scrollToPosition(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(config.bgMode().background);
        if (pages.isEmpty()) return;
        if (config.isScrollMode()) {
            int first = (int) (scrollOffset / pageHeight());
            for (int i = first; i < pages.size() && i * (float) pageHeight() - scrollOffset < getHeight(); i++) {
                drawPage(canvas, i, 0, i * (float) pageHeight() - scrollOffset);
            }
            return;
        }
        float offset = flipping ? flipOffset : dragOffset;
        if (offset == 0) {
            drawPage(canvas, currentPage, 0, 0);
            return;
        }
        boolean vertical = config.animMode() == NovelConfig.AnimMode.UPDOWN;
        float size = vertical ? getHeight() : getWidth();
        int other = offset < 0 ? currentPage + 1 : currentPage - 1;
        NovelConfig.AnimMode mode = config.animMode();
        if (mode == NovelConfig.AnimMode.TRANSLATE || vertical) {
            // Both pages move together.
            drawPage(canvas, currentPage, vertical ? 0 : offset, vertical ? offset : 0);
            float otherOffset = offset < 0 ? offset + size : offset - size;
            drawPage(canvas, other, vertical ? 0 : otherOffset, vertical ? otherOffset : 0);
        } else if (offset < 0) {
            // Forward: the current page slides off over the next one.
            drawPage(canvas, other, 0, 0);
            drawShadowedPage(canvas, currentPage, offset);
        } else {
            // Back: the page before slides in over the current one.
            drawPage(canvas, currentPage, 0, 0);
            drawShadowedPage(canvas, other, offset - size);
        }
    }

    private void drawShadowedPage(Canvas canvas, int page, float x) {
        drawPage(canvas, page, x, 0);
        Paint shadow = new Paint();
        shadow.setColor(Color.argb(60, 0, 0, 0));
        canvas.drawRect(x + getWidth(), 0, x + getWidth() + dp(6), getHeight(), shadow);
    }

    private void drawPage(Canvas canvas, int index, float x, float y) {
        if (index < 0 || index >= pages.size()) return;
        canvas.save();
        canvas.translate(x, y);
        canvas.clipRect(0, 0, getWidth(), pageHeight());
        canvas.drawColor(config.bgMode().background);
        infoPaint.setTextSize(config.textSizePx() * 0.6f);
        infoPaint.setColor(config.bgMode().text);
        infoPaint.setAlpha(150);
        canvas.drawText(title, dp(SIDE_PAD_DP), config.topPad() * 0.5f, infoPaint);
        paint.setTextSize(config.textSizePx());
        paint.setColor(config.bgMode().text);
        for (Object item : ((ImageHolder) pages.get(index)).layers) {
            LineInfo line = (LineInfo) item;
            if (line.blank) continue;
            canvas.drawText(line.text, dp(SIDE_PAD_DP), config.topPad() + line.y, paint);
            if (bookmarks.contains(line.start)) {
                // A bookmarked line gets a mark in the left margin.
                canvas.drawRect(dp(8), config.topPad() + line.y - config.textSizePx() * 0.8f, dp(12), config.topPad() + line.y, infoPaint);
            }
        }
        String number = (index + 1) + "/" + pages.size();
        canvas.drawText(number, getWidth() - dp(SIDE_PAD_DP) - infoPaint.measureText(number), pageHeight() - dp(10), infoPaint);
        canvas.restore();
    }

    /**
     * Turns one page in the direction (0 springs back), animated from the current drag unless the
     * config turns without animation. Turning past either end opens the next or previous chapter.
     */
    public void turn(int direction) {
        if (pages.isEmpty() || flipping) return;
        if (direction > 0 && currentPage >= pages.size() - 1 || direction < 0 && currentPage <= 0) {
            dragOffset = 0;
            invalidate();
            setPage(currentPage + direction);
            return;
        }
        PageFlipListener end = new PageFlipListener(this, direction);
        if (config.animMode() == NovelConfig.AnimMode.NONE) {
            end.onAnimationEnd(null);
            return;
        }
        float size = config.animMode() == NovelConfig.AnimMode.UPDOWN ? getHeight() : getWidth();
        flipping = true;
        flipOffset = dragOffset;
        ValueAnimator animator = ValueAnimator.ofFloat(dragOffset, -direction * size);
        animator.setDuration(260);
        animator.addUpdateListener(a -> {
            flipOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(end);
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressed = false;
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                downScroll = scrollOffset;
                touchY = (int) event.getY();
                scrollHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    scrollHandler.removeCallbacks(longPressTask);
                }
                if (!dragging || longPressed || flipping) return true;
                if (config.isScrollMode()) {
                    scrollOffset = downScroll - dy;
                    clampScroll();
                } else if (config.animMode() != NovelConfig.AnimMode.NONE) {
                    dragOffset = config.animMode() == NovelConfig.AnimMode.UPDOWN ? dy : dx;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                pressed = false;
                scrollHandler.removeCallbacks(longPressTask);
                if (longPressed || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    longPressed = false;
                    dragOffset = 0;
                    invalidate();
                    return true;
                }
                if (dragging) {
                    if (config.isScrollMode()) return true;
                    float size = config.animMode() == NovelConfig.AnimMode.UPDOWN ? getHeight() : getWidth();
                    float moved = config.animMode() == NovelConfig.AnimMode.UPDOWN ? event.getY() - downY : event.getX() - downX;
                    turn(Math.abs(moved) < size / 6 ? 0 : moved < 0 ? 1 : -1);
                    return true;
                }
                performClick();
                if (downX < getWidth() / 3f) turn(-1);
                else if (downX > getWidth() * 2 / 3f) turn(1);
                else if (listener != null) listener.onCenterClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_PAGE_UP:
                if (config.isScrollMode() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    scrollOffset -= getHeight() / 3f;
                    clampScroll();
                    invalidate();
                } else {
                    turn(-1);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_PAGE_DOWN:
                if (config.isScrollMode() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    scrollOffset += getHeight() / 3f;
                    clampScroll();
                    invalidate();
                } else {
                    turn(1);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getRepeatCount() == 0) {
                    // Holding the key marks the line at the upper third of the page.
                    held = true;
                    longPressed = false;
                    touchY = getHeight() / 3;
                    scrollHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            held = false;
            scrollHandler.removeCallbacks(longPressTask);
            if (!longPressed && listener != null) listener.onCenterClick();
            longPressed = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeCallbacksAndMessages(null);
    }
}
