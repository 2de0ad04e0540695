/*
 * Adapts PositionListener2 events to an ExtractCallback: onSeekComplete becomes onFileProgress and
 * onBufferUpdate becomes onByteProgress, with done and total passed on unchanged.
 */
package com.tornerix.android.tv.lab;

import unnamed.ExtractCallback;
import unnamed.PositionListener2;

/**
 * 把 PositionListener2 的进度事件转发给 ExtractCallback。
 */
public final class ProgressEventForwarder implements PositionListener2 {
    public final ExtractCallback listener;

    public ProgressEventForwarder(ExtractCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSeekComplete(long done, long total) {
        // A null listener is allowed; events are then dropped.
        if (listener != null) listener.onFileProgress(done, total);
    }

    @Override
    public final void onBufferUpdate(long bytes, long totalBytes) {
        if (listener != null) listener.onByteProgress(bytes, totalBytes);
    }
}
