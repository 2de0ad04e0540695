/*
 * Adapts PositionListener2 events to an ExtractCallback: onSeekComplete maps to onFileProgress and
 * onBufferUpdate to onByteProgress, with both values passed through unchanged.
 */
package com.tornerix.android.tv.lab;

import unnamed.ExtractCallback;
import unnamed.PositionListener2;

/**
 * 与 ProgressEventForwarder 同结构，转发 PositionListener2 事件到 ExtractCallback。
 */
public final class ProgressEventForwarderB implements PositionListener2 {
    public final ExtractCallback listener;

    public ProgressEventForwarderB(ExtractCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSeekComplete(long done, long total) {
        // With a null listener every event is silently dropped instead of throwing.
        if (listener != null) listener.onFileProgress(done, total);
    }

    @Override
    public final void onBufferUpdate(long bytes, long totalBytes) {
        if (listener != null) listener.onByteProgress(bytes, totalBytes);
    }
}
