/*
 * Answers a media session's play request. Variant 0 handles the Boolean from the play-request
 * callback. When the player has no current item but can take new ones, it starts playback
 * resumption and hands that future to a variant 1 listener. Variant 1 handles the resumption
 * outcome. On success it applies the returned items, on failure it logs, and both then notify the
 * player and play if startPlayback is set.
 */
package unnamed;

import androidx.media3.common.util.Log;
import androidx.media3.session.MediaSession;

public final class PlayRequestListener implements Callback2 {
    public final int variant;
    public final PlaybackController2 session;
    public final Callback6 mediaItem;
    public final boolean startPlayback;

    public PlayRequestListener(PlaybackController2 playbackController2, Callback6 callback6, boolean startPlayback) {
        this.variant = 0;
        this.session = playbackController2;
        this.mediaItem = callback6;
        this.startPlayback = startPlayback;
    }

    /**
     * The commands argument is not stored. It only selects variant 1.
     */
    public PlayRequestListener(PlaybackController2 playbackController2, Callback6 callback6, boolean startPlayback, Commands commands) {
        this.variant = 1;
        this.session = playbackController2;
        this.mediaItem = callback6;
        this.startPlayback = startPlayback;
    }

    @Override // unnamed.Callback2
    public final void onError(Throwable th) {
        switch (this.variant) {
            case 0:
                Log.e("MediaSessionImpl", "Failed calling onPlayRequested", th);
                return;
            default:
                if (th instanceof UnsupportedOperationException) {
                    Log.w("MediaSessionImpl", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
                } else {
                    Log.e("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
                }
                PlaybackController2 playbackController2 = this.session;
                // Even after a failed resumption the player is notified and, when startPlayback is
                // set, the item is played, so the request still goes ahead.
                BundleUtil.notifyPlayer(playbackController2.player);
                if (this.startPlayback) {
                    playbackController2.playItem(this.mediaItem);
                }
                return;
        }
    }

    @Override // unnamed.Callback2
    public final void onSuccess(Object obj) {
        switch (this.variant) {
            case 0:
                boolean bReady;
                boolean canResume;
                // False means the request was refused, and nothing further happens.
                if (((Boolean) obj).booleanValue()) {
                    // bReady needs command 16 and a current item. canResume needs command 31 or
                    // command 20.
                    if (this.session.player.isCommandAvailable(16) && this.session.player.getCurrentMediaItem() != null) {
                        bReady = true;
                    } else {
                        bReady = false;
                    }
                    if (!this.session.player.isCommandAvailable(31)) {
                        if (this.session.player.isCommandAvailable(20)) {
                            canResume = true;
                        } else {
                            canResume = false;
                        }
                    } else {
                        canResume = true;
                    }
                    Callback6 callbackResolveMediaItem = this.session.resolveMediaItem(this.mediaItem);
                    CommandsBuilder commandsBuilder = new CommandsBuilder();
                    // The Commands built here are used only to pick the variant 1 constructor.
                    commandsBuilder.flags.add(1);
                    Commands commands = commandsBuilder.build();
                    // With a current item, playback goes straight ahead. Without one and without
                    // commands 31 or 20, it warns and goes ahead anyway. Only without an item but
                    // with 31 or 20 does it take the resumption path below.
                    if (bReady || !canResume) {
                        if (!bReady) {
                            Log.w("MediaSessionImpl", "Play requested without current MediaItem, but playback resumption prevented by missing available commands");
                        }
                        BundleUtil.notifyPlayer(this.session.player);
                        if (this.startPlayback) {
                            this.session.playItem(callbackResolveMediaItem);
                            return;
                        }
                        return;
                    }
                    // getClass() here only throws if handler is null.
                    this.session.handler.getClass();
                    // Resumption is represented by a future created with an
                    // UnsupportedOperationException. Its listener runs the variant 1 callback
                    // through a DispatchingExecutor.
                    FutureResult futureResultImmediateFailure = Clamp.immediateFailure(new UnsupportedOperationException());
                    PlayRequestListener playRequestListener = new PlayRequestListener(this.session, callbackResolveMediaItem, this.startPlayback, commands);
                    futureResultImmediateFailure.addListener(new FutureCallbackRunner(futureResultImmediateFailure, playRequestListener, 0), new DispatchingExecutor(this.session, 2));
                    return;
                }
                return;
            default:
                MediaSession.MediaItemsWithStartPosition playbackResult = (MediaSession.MediaItemsWithStartPosition) obj;
                // The returned items and start position are applied to the player before it is
                // notified and playback starts.
                SessionResults.apply(this.session.player, playbackResult);
                BundleUtil.notifyPlayer(this.session.player);
                if (this.startPlayback) {
                    this.session.playItem(this.mediaItem);
                    return;
                }
                return;
        }
    }
}
