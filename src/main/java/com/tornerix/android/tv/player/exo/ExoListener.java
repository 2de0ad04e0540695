package com.tornerix.android.tv.player.exo;

import unnamed.VideoSizeListener;

/**
 * Listens to a native video renderer: the output formats it reports are handed to callback as
 * video sizes (DispatchRunnable3 kind 8, on the main thread).
 */
public final class ExoListener {
    public VideoSizeListener callback;
}
