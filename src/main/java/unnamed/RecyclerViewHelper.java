/*
 * Wrapper whose single wrapped object has a different type depending on the interface method
 * called: a header multimap, a RecyclerView, a Matcher, a byte array pool, a video activity, a
 * layout or a toolbar host. Each method casts wrapped to the type it needs, so an instance may
 * only be used through the methods that match what it was built with. The RecyclerView methods
 * shift or mark the positions of attached and cached view holders, then request layout or mark
 * state. The header methods build a request header set with normalized names and trimmed values.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewInternals;
import androidx.appcompat.view.menu.MenuBuilder;

import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

public final class RecyclerViewHelper
        implements
        ControllerProvider,
        FileSaver,
        MenuBuilder.Callback,
        TitleProvider,
        OnScrollChangedBridge, ViewBinding {

    public final Object wrapped;

    /**
     * Value 7 wraps a SparseArray; every other value, including the 4 used by the header
     * constructor, wraps a MultimapBuilder created with 25 and false.
     */
    public RecyclerViewHelper(int i) {
        switch (i) {
            case 7:
                this.wrapped = new SparseArray<>();
                return;
            default:
                this.wrapped = new MultimapBuilder(25, false);
                return;
        }
    }

    public RecyclerViewHelper(Object obj) {
        this.wrapped = obj;
    }

    /**
     * Builds request headers: a fixed User-Agent, CSeq set to the given sequence number, and
     * Session only when a session string is given.
     */
    public RecyclerViewHelper(String str, int i) {
        this(4);
        putHeader("User-Agent", "AndroidXMedia3/1.11.0-alpha01");
        putHeader("CSeq", String.valueOf(i));
        if (str != null) {
            putHeader("Session", str);
        }
    }

    public void putHeader(String name, String value) {
        ((MultimapBuilder) this.wrapped).put(HeaderNames.normalize(name.trim()), value.trim());
    }

    // Each line has the form "name: value".
    public void putHeaderLines(List lines) {
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            String deviceInfo = BundleUtil.DEVICE_DEBUG_INFO;
            // Split at the first colon plus at most one space. "CSeq: 3" gives "CSeq" and "3",
            // "Date:12:00" keeps "12:00" whole because of the limit 2, and a line with no colon is
            // skipped.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                putHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Only commands 1, 2, 4 and 8 reach the layout manager, each with the RecyclerView and the
     * update's start and count. Any other command is ignored.
     */
    public void dispatchUpdate(AdapterUpdate update) {
        RecyclerView recycler = (RecyclerView) this.wrapped;
        int i = update.cmd;
        if (i == 1) {
            recycler.getLayoutManager().onItemsAdded(recycler, update.positionStart, update.itemCount);
            return;
        }
        if (i == 2) {
            recycler.getLayoutManager().onItemsRemoved(recycler, update.positionStart, update.itemCount);
            return;
        }
        if (i != 4) {
            if (i != 8) {
                return;
            }
            // For a move, positionStart is the source, itemCount carries the target position, and
            // one item moves.
            recycler.getLayoutManager().onItemsMoved(recycler, update.positionStart, update.itemCount, 1);
        } else {
            recycler.getLayoutManager().onItemsUpdated(recycler, update.positionStart, update.itemCount);
        }
    }

    public RecyclerView.ViewHolder findViewHolder(int position) {
        RecyclerView recycler = (RecyclerView) this.wrapped;
        RecyclerView.ViewHolder viewHolder = RecyclerViewInternals.findViewHolderForPosition(recycler, position, true);
        // A holder whose view is among the hidden views counts as not found, so null is returned
        // just as for a missing holder.
        if (viewHolder != null) {
            List hiddenViews = RecyclerViewInternals.hiddenViews(recycler);
            View view = viewHolder.itemView;
            if (!hiddenViews.contains(view)) {
                return viewHolder;
            }
            if (RecyclerViewInternals.verboseLogging()) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
            }
        }
        return null;
    }

    public void markRangeChanged(int startIndex, Object data, int payload) {
        RecyclerView recycler = (RecyclerView) this.wrapped;
        int childCount = RecyclerViewInternals.childCount(recycler);
        // The range is [startIndex, startIndex + payload), so payload acts as the item count; for
        // example, start 3 with count 2 touches positions 3 and 4.
        int endIndex = startIndex + payload;
        for (int i = 0; i < childCount; i++) {
            View view = RecyclerViewInternals.childAt(recycler, i);
            RecyclerView.ViewHolder vh = RecyclerViewInternals.holderOf(view);
            if (vh != null && !RecyclerViewInternals.shouldIgnore(vh) && RecyclerViewInternals.position(vh) >= startIndex && RecyclerViewInternals.position(vh) < endIndex) {
                RecyclerViewInternals.addFlags(vh, 2);
                // Null data adds flag 1024 to the holder. Otherwise the data is appended to its
                // payload list only while flag 1024 is absent, and the list and its unmodifiable
                // view are created on first use.
                if (data == null) {
                    RecyclerViewInternals.addFlags(vh, 1024);
                } else if ((1024 & RecyclerViewInternals.flags(vh)) == 0) {
                    if (RecyclerViewInternals.payloads(vh) == null) {
                        ArrayList arrayList = new ArrayList();
                        RecyclerViewInternals.setPayloads(vh, arrayList);
                        RecyclerViewInternals.setUnmodifiablePayloads(vh, Collections.unmodifiableList(arrayList));
                    }
                    RecyclerViewInternals.payloads(vh).add(data);
                }
                RecyclerViewInternals.markInsetsDirty(view);
            }
        }
        RecyclerView.Recycler recycler2 = RecyclerViewInternals.recycler(recycler);
        ArrayList cachedViews = RecyclerViewInternals.cachedViews(recycler2);
        // Cached holders in the range get flag 2 and are recycled; walking from the end keeps the
        // unvisited indices valid if recycling drops the entry.
        for (int i2 = cachedViews.size() - 1; i2 >= 0; i2--) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) cachedViews.get(i2);
            if (viewHolder != null) {
                int position = RecyclerViewInternals.position(viewHolder);
                if (position >= startIndex && position < endIndex) {
                    RecyclerViewInternals.addFlags(viewHolder, 2);
                    RecyclerViewInternals.recycleCachedViewAt(recycler2, i2);
                }
            }
        }
        RecyclerViewInternals.markItemsChanged(recycler);
    }

    @Override
    public boolean find() {
        return ((Matcher) this.wrapped).find();
    }

    // Copies the stream into the file through a pooled buffer.
    @Override
    public boolean save(Object data, File file, DecodeOptions options) {
        InputStream inputStream = (InputStream) data;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.wrapped;
        // A 65,536-byte buffer is borrowed from the pool and returned on every path, including
        // when a Throwable propagates.
        byte[] obtainedBuf = (byte[]) byteArrayPool.get(65536, byte[].class);
        OutputStream byteArrayOutputStream = null;
        boolean isAllDataWritten = false;
        try {
            try {
                byteArrayOutputStream = new FileOutputStream(file);
                while (true) {
                    int readBytes = inputStream.read(obtainedBuf);
                    if (readBytes == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(obtainedBuf, 0, readBytes);
                }
                // Closing is part of success: true is returned only when every byte was copied and
                // the close succeeded. An IOException is logged at debug level when loggable and
                // yields false, and the input stream is left open.
                byteArrayOutputStream.close();
                isAllDataWritten = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                }
            }
            byteArrayPool.put(obtainedBuf);
            throw th;
        }
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e2) {
            }
        }
        byteArrayPool.put(obtainedBuf);
        return isAllDataWritten;
    }

    @Override
    public PlayerController getSession() {
        // Null when the activity has no playback service.
        PlaybackService playerService = ((VideoActivity) this.wrapped).playbackService;
        return playerService == null ? null : playerService.player;
    }

    public void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recycler = (RecyclerView) this.wrapped;
        int childCount = RecyclerViewInternals.childCount(recycler);
        for (int i = 0; i < childCount; i++) {
            View child = RecyclerViewInternals.childAt(recycler, i);
            RecyclerView.ViewHolder holder = RecyclerViewInternals.holderOf(child);
            // Attached holders at or after positionStart move up by itemCount, and ignored holders
            // are skipped; for example, inserting 2 items at position 5 moves 5 to 7 and leaves 4
            // alone.
            if (holder != null && !RecyclerViewInternals.shouldIgnore(holder) && RecyclerViewInternals.position(holder) >= positionStart) {
                if (RecyclerViewInternals.verboseLogging()) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (RecyclerViewInternals.position(holder) + itemCount));
                }
                RecyclerViewInternals.offsetPosition(holder, itemCount, false);
                RecyclerViewInternals.markStructureChanged(recycler);
            }
        }
        RecyclerView.Recycler recycler2 = RecyclerViewInternals.recycler(recycler);
        ArrayList cachedViews = RecyclerViewInternals.cachedViews(recycler2);
        int cachedViewSize = cachedViews.size();
        for (int i2 = 0; i2 < cachedViewSize; i2++) {
            RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) cachedViews.get(i2);
            // Cached holders are shifted the same way, but without the ignore check or the
            // structure-changed mark.
            if (holder2 != null && RecyclerViewInternals.position(holder2) >= positionStart) {
                if (RecyclerViewInternals.verboseLogging()) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i2 + " holder " + holder2 + " now at position " + (RecyclerViewInternals.position(holder2) + itemCount));
                }
                RecyclerViewInternals.offsetPosition(holder2, itemCount, false);
            }
        }
        recycler.requestLayout();
        RecyclerViewInternals.markItemsAddedOrRemoved(recycler);
    }

    public void offsetPositionsForMove(int from, int to) {
        RecyclerView recycler = (RecyclerView) this.wrapped;
        int childCount = RecyclerViewInternals.childCount(recycler);
        int start;
        int end;
        int inBetweenOffset;
        // Example from 2 to 5: start 2, end 5, offset -1, so the holder at 2 moves by 3 to 5 and
        // holders at 3, 4, 5 move to 2, 3, 4. From 5 to 2, the holder at 5 moves to 2 and holders
        // at 2, 3, 4 move to 3, 4, 5. Holders outside [start, end] are not touched.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            start = to;
            end = from;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            View child = RecyclerViewInternals.childAt(recycler, i);
            RecyclerView.ViewHolder holder = RecyclerViewInternals.holderOf(child);
            if (holder != null) {
                int position = RecyclerViewInternals.position(holder);
                if (position < start || position > end) {
                    continue;
                } else {
                    if (RecyclerViewInternals.verboseLogging()) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder);
                    }
                    if (RecyclerViewInternals.position(holder) == from) {
                        RecyclerViewInternals.offsetPosition(holder, to - from, false);
                    } else {
                        RecyclerViewInternals.offsetPosition(holder, inBetweenOffset, false);
                    }
                    RecyclerViewInternals.markStructureChanged(recycler);
                }
            }
        }
        RecyclerView.Recycler recycler2 = RecyclerViewInternals.recycler(recycler);
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            start = to;
            end = from;
            inBetweenOffset = 1;
        }
        ArrayList cachedViews = RecyclerViewInternals.cachedViews(recycler2);
        int cachedViewSize = cachedViews.size();
        // Cached holders get the same shift as attached ones, using the same start, end and
        // offset.
        for (int i2 = 0; i2 < cachedViewSize; i2++) {
            RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) cachedViews.get(i2);
            if (holder2 != null) {
                int position2 = RecyclerViewInternals.position(holder2);
                if (position2 < start || position2 > end) {
                    continue;
                } else {
                    if (position2 == from) {
                        RecyclerViewInternals.offsetPosition(holder2, to - from, false);
                    } else {
                        RecyclerViewInternals.offsetPosition(holder2, inBetweenOffset, false);
                    }
                    if (RecyclerViewInternals.verboseLogging()) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i2 + " holder " + holder2);
                    }
                }
            }
        }
        recycler.requestLayout();
        RecyclerViewInternals.markItemsAddedOrRemoved(recycler);
    }

    @Override
    public View getRoot() {
        return (LinearLayoutCompat) this.wrapped;
    }

    // Video name, followed by the current episode name when it differs.
    @Override
    public String getTitle() {
        VideoActivity activity = (VideoActivity) this.wrapped;
        List tabs = VideoActivity.sharedList;
        String videoName = activity.getVideoName();
        AdapterHolder history = activity.adapterHolder;
        if (history != null) {
            // An empty episode list falls back to the video name, as does a missing adapter
            // holder.
            if (((ArrayList) history.items).size() == 0) {
                return videoName;
            }
            String episodeName = Objects.toString(activity.getCurrentEpisode().getName(), "");
            // Example: "Show" and "Ep 3" give "Show Ep 3", an empty video name gives "Ep 3", and
            // an episode also named "Show" gives just "Show".
            if (!TextUtils.isEmpty(episodeName) && !TextUtils.equals(videoName, episodeName)) {
                return TextUtils.isEmpty(videoName) ? episodeName : HashUtils.concat(videoName, " ", episodeName);
            }
        }
        return videoName;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false, leaving the item selection unhandled here.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarHost host = (ToolbarHost) this.wrapped;
        boolean overflowMenuShowing = host.toolbarWrapper.toolbar.isOverflowMenuShowing();
        Window.Callback callback = host.windowCallback;
        // If the overflow menu is showing, the callback is told that panel 108 closed; otherwise
        // it is told the menu opened only when onPreparePanel returns true.
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }
}
