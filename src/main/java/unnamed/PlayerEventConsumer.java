/*
 * Single Consumer type whose type field picks one of many actions to run on the consumed object.
 * The argument is cast to the class each branch expects, so a mismatch throws ClassCastException.
 * Branches cover saving playback performance flags, notifying playback observers, updating a
 * player activity's renderer, controls and views, failing a JGit receive command, converting
 * beans, cancelling tasks, stopping loaders, and adding flags to a tag. Player activity branches
 * do nothing when the activity is not attached.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Sub;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.PlaybackService;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.eclipse.jgit.transport.ReceiveCommand;

public final class PlayerEventConsumer implements Consumer
{
    public final int type;
    
    public PlayerEventConsumer(final int type) {
        this.type = type;
    }
    
    @Override
    public final void accept(final Object o) {
        final int type = this.type;
        switch (type) {
            case 0: {
                // Types 0 and 1 store the consumed boolean under a fixed preference key pair
                // through FragmentHost.
                FragmentHost.savePerfFlag("perf_late_drop_input", "late_drop", (Boolean)o);
                return;
            }
            case 1: {
                FragmentHost.savePerfFlag("perf_dynamic_scheduling", "dynamic_scheduling", (Boolean)o);
                return;
            }
            case 2: {
                ((PlaybackObserver)o).onIdle();
                return;
            }
            case 3: {
                final PlayerActivity a = ((PlayerActivityHolder)o).activity;
                if (a.isAttached()) {
                    // The renderer is rebuilt only when the resolved render mode differs from the
                    // current one; an equal mode is a no-op.
                    final int target = a.resolveRenderMode();
                    if (a.renderMode != target) {
                        if (SpiderDebug.isEnabled()) {
                            SpiderDebug.log("playback-flow", "LUT switch render from=%d to=%d", a.renderMode, target);
                        }
                        // renderMode is set to -1 and the player is removed from the view before
                        // the old renderer is released.
                        a.renderMode = -1;
                        a.getPlayerView().setPlayer(null);
                        final PlaybackService service = a.service;
                        if (service != null) {
                            // The service may be absent; when present its player is marked
                            // DETACHED before the renderer changes.
                            service.player.setState(PlayerState.DETACHED);
                        }
                        a.releaseRenderer();
                        // The new renderer is built from the stored rendererConfig.
                        a.setupRenderer(a.rendererConfig);
                    }
                }
                return;
            }
            case 4: {
                final PlayerActivity a2 = ((PlayerActivityHolder)o).activity;
                if (a2.isAttached()) {
                    // Types 4 and 10 differ only in the value of controlsHidden written before
                    // updateControls.
                    a2.controlsHidden = false;
                    a2.updateControls(false);
                }
                return;
            }
            case 5: {
                final PlayerActivity a3 = ((PlayerActivityHolder)o).activity;
                // Runs only after the first frame is rendered; service is read without a null
                // check here.
                if (a3.isAttached() && a3.service.player.isFirstFrameRendered()) {
                    final View viewById = a3.getPlayerView().findViewById(R.id.exo_shutter);
                    if (viewById != null) {
                        // 4 is View.INVISIBLE, so the shutter keeps its layout space while hidden.
                        viewById.setVisibility(4);
                    }
                    // A shutter background of 0 is fully transparent.
                    a3.getPlayerView().setShutterBackgroundColor(0);
                    final View viewById2 = a3.getPlayerView().getRootView().findViewById(R.id.progress);
                    if (viewById2 != null) {
                        // 8 is View.GONE, removing the progress view from layout.
                        viewById2.setVisibility(8);
                    }
                }
                return;
            }
            case 6: {
                ((PlaybackObserver)o).onReady();
                return;
            }
            case 7: {
                final PlayerActivity a4 = ((PlayerActivityHolder)o).activity;
                if (a4.isAttached()) {
                    // Types 7, 8 and 13 each run one refresh on the attached activity.
                    a4.refreshPlayback();
                }
                return;
            }
            case 8: {
                final PlayerActivity a5 = ((PlayerActivityHolder)o).activity;
                if (a5.isAttached()) {
                    a5.refreshTracks();
                }
                return;
            }
            case 9: {
                ((PlaybackObserver)o).onBuffering();
                return;
            }
            case 10: {
                final PlayerActivity a6 = ((PlayerActivityHolder)o).activity;
                if (a6.isAttached()) {
                    a6.controlsHidden = true;
                    a6.updateControls(false);
                }
                return;
            }
            case 11: {
                ((PlaybackObserver)o).onEnded();
                return;
            }
            case 12: {
                ((PlaybackObserver)o).onError();
                return;
            }
            case 13: {
                final PlayerActivity a7 = ((PlayerActivityHolder)o).activity;
                if (a7.isAttached()) {
                    a7.refreshProgress();
                }
                return;
            }
            case 14: {
                ((ReceiveCommand)o).setResult(ReceiveCommand.Result.LOCK_FAILURE);
                return;
            }
            case 15: {
                ((com.tornerix.android.tv.bean.Class)o).trans();
                return;
            }
            case 16: {
                ((Vod)o).trans();
                return;
            }
            case 17: {
                ((Sub)o).trans();
                return;
            }
            case 18: {
                ((Future)o).cancel(true);
                return;
            }
            case 19: {
                ((Future)o).cancel(true);
                return;
            }
            case 20: {
                ((Future2)o).cancel(true);
                return;
            }
            case 21: {
                ((ResultLoader)o).stop();
                return;
            }
            case 22: {
                ((ResultLoader)o).release();
                return;
            }
            case 23: {
                ((StartTag)o).addFlag(128);
                return;
            }
            case 24: {
                ((StartTag)o).addFlag(256);
                return;
            }
            case 25: {
                ((StartTag)o).addFlag(512);
                return;
            }
            case 26: {
                ((StartTag)o).addFlag(1024);
                return;
            }
            case 27: {
                ((StartTag)o).addFlag(4);
                return;
            }
            case 28: {
                ((StartTag)o).addFlag(4);
                return;
            }
            default: {
                ((StartTag)o).addFlag(0);
                return;
            }
        }
    }
}
