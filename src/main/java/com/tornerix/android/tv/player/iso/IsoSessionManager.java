package com.tornerix.android.tv.player.iso;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The ISO playback sessions. SESSION_COUNTER is their shared counter; the ISO worker threads read
 * it so that this class is loaded before they start.
 */
public final class IsoSessionManager {
    public static final AtomicLong SESSION_COUNTER = new AtomicLong();
}
