/*
 * Pairs a target object with a case number in a Runnable so that small actions can be queued. The
 * constructor used decides which path run takes: a worker built with a LimitedDispatcher drains
 * that dispatcher's queue, a task with load data reports a finished load, and every other task
 * switches on caseId. Each case casts target to the type it expects, so a target of another type
 * fails with a ClassCastException when run.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.LyricsOverlayView;
import com.tornerix.android.tv.ui.novel.ReaderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;

import org.jupnp.QueueingThreadPoolExecutor;
import org.jupnp.protocol.sync.SendingRenewal;

/** Runs one of several small actions on {@code target}, chosen by {@code caseId}. */
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run; any value other than 0 to 28 goes to the default branch.
     */
    public final int caseId;
    /**
     * This is the object each case acts on; it must be of the type that its caseId casts to.
     */
    public final Object target;

    public DispatchTask(final Object target, final int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Set only for a worker of a LimitedDispatcher; target is then the first task it runs.
    public LimitedDispatcher limited;

    /**
     * Builds a worker whose first task is task; runWorker then pulls further tasks from limited.
     */
    public DispatchTask(final int caseId, final LimitedDispatcher limited, final Runnable task, final boolean unused) {
        this.caseId = caseId;
        this.target = task;
        this.limited = limited;
    }

    /**
     * Runs tasks of the limited dispatcher while this worker holds its slot. After 16 tasks it
     * dispatches itself again, so other work on the thread gets a turn.
     */
    private void runWorker() {
        Runnable task = (Runnable) this.target;
        int fairness = 0;
        while (true) {
            try {
                task.run();
            } catch (Throwable t) {
                // A failing task is handed to the coroutine exception handler instead of being
                // thrown, so the worker keeps draining the queue.
                CoroutineErrors.handleException(EmptyCoroutineContext.INSTANCE, t);
            }
            // A null result means the dispatcher's queue is empty, so this worker ends.
            task = this.limited.takeTask();
            if (task == null) {
                return;
            }
            // Counts the tasks run after the first one. When the dispatcher does not need a
            // dispatch, the loop simply continues past 16.
            if (++fairness >= 16 && this.limited.dispatcher.isDispatchNeeded(this.limited)) {
                // The new worker gets the task already taken as its first task, so that task still
                // runs after this worker returns.
                this.limited.dispatcher.dispatch(this.limited, new DispatchTask(this.caseId, this.limited, task, false));
                return;
            }
        }
    }

    // Set only for a load-completed event; target is then its LoadEventDispatcher.
    public PeriodId periodId;
    public LoadData loadData;

    /**
     * Builds a load-completed event; run hands periodId and loadData to the dispatcher's
     * loadCompleted.
     */
    public DispatchTask(final int caseId, final LoadEventDispatcher dispatcher, final PeriodId periodId, final LoadData loadData) {
        this.caseId = caseId;
        this.target = dispatcher;
        this.periodId = periodId;
        this.loadData = loadData;
    }

    @Override
    public void run() {
        // A non-null limited or loadData takes precedence over caseId, so those tasks never reach
        // the switch.
        if (this.limited != null) {
            runWorker();
            return;
        }
        if (this.loadData != null) {
            ((LoadEventDispatcher) this.target).loadCompleted(this.periodId, this.loadData);
            return;
        }
        switch (this.caseId) {
            default: {
                // Every caseId without its own branch lands here and treats target as a
                // SendingRenewal.
                UpnpTasks.renewalFailed((SendingRenewal)this.target);
                return;
            }
            case 28: {
                ((HandlerThread)this.target).quit();
                return;
            }
            case 27: {
                ((LabFormViews)this.target).scrollView.scrollTo(0, 0);
                return;
            }
            case 26: {
                ConfigUtils.restore((ConfigState)this.target);
                return;
            }
            case 25: {
                // The target is a progress listener, and its own target field holds the reader
                // activity.
                final ReaderActivity r = (ReaderActivity)((SpeechProgressListener)this.target).target;
                // Turns the page only before the last page. For example, with 10 pages and current
                // page 9, reading aloud stops.
                if (r.ttsSpeaking && r.readView.currentPage < r.readView.getTotalPage() - 1) {
                    r.readView.setPage(r.readView.currentPage + 1);
                    r.speakCurrentPage();
                    return;
                }
                r.ttsSpeaking = false;
                r.updateTtsButton();
                return;
            }
            case 24: {
                UpnpTasks.drainQueue((QueueingThreadPoolExecutor)this.target);
                return;
            }
            case 23: {
                final ProcessLifecycleTracker tracker = (ProcessLifecycleTracker)this.target;
                final Context2 registry = tracker.registry;
                // Pause is sent only when nothing is resumed, and pauseSent records it so that the
                // stop below may follow.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                // Stop needs both a started count of 0 and a pause sent earlier, either in this
                // run or a previous one; stopSent records that it went out.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            }
            case 22: {
                ((PlayerView)this.target).invalidate();
                return;
            }
            case 21: {
                final OsdController osdController = (OsdController)this.target;
                // While the controller is active, its update task is posted again with a 1000 ms
                // delay; when it is inactive, nothing is posted.
                if (osdController.isActive()) {
                    App.post(osdController.updateTask, 1000L);
                    return;
                }
                return;
            }
            case 20: {
                ((RefreshTask)this.target).refresh();
                return;
            }
            case 19: {
                final PlayerButtonConfigDialog playerButtonConfigDialog = (PlayerButtonConfigDialog)this.target;
                final FragmentHolder adapter = playerButtonConfigDialog.adapter;
                // With an adapter, the first item is scrolled to and focused; without one, focus
                // goes to the recycler view itself.
                if (adapter != null) {
                    adapter.scrollAndFocus(0, R.id.visible);
                    return;
                }
                ((RecyclerView)playerButtonConfigDialog.binding.recycler).requestFocus();
                return;
            }
            case 18: {
                final PendingDialogAction action = (PendingDialogAction)this.target;
                // The acceptance flag is stored before the action runs, so the action already sees
                // it set.
                Prefs.put(Boolean.TRUE, "playback_webhook_privacy_accepted");
                action.run();
                return;
            }
            case 17: {
                --((RequestTracker)this.target).pendingCount;
                return;
            }
            case 16: {
                ((ThermalMonitor)this.target).evaluate(TriggerSource.THERMAL_CALLBACK);
                return;
            }
            case 15: {
                final ParseController parseController = (ParseController)this.target;
                final EventSink sink = parseController.sink;
                // Flushing, when a sink exists, happens before the controller is stopped.
                if (sink != null) {
                    sink.flush();
                }
                parseController.stop();
                return;
            }
            case 14: {
                final CloudClient client = ((RequestCallback)this.target).client;
                client.setSyncing(false);
                PlaybackHelper.showToastResource(R.string.sync_canceled);
                return;
            }
            case 13: {
                final WeakListenerHolder weakListenerHolder = (WeakListenerHolder)this.target;
                // The listener is held weakly; once it has been collected, this case does nothing.
                final NetworkTypeListener listener = (NetworkTypeListener)weakListenerHolder.listenerRef.get();
                if (listener != null) {
                    final int networkType = weakListenerHolder.config.getNetworkType();
                    final BandwidthEstimator meter = listener.meter;
                    // All meter fields below are read and written under the meter's monitor.
                    synchronized (meter) {
                        final int previousType = meter.networkType;
                        // Acts only when no type is stored yet or reset-on-change is enabled, and
                        // then only if the type differs or no country is known. For example,
                        // previous 0 and new 2 proceeds; previous 2 and new 2 with a known country
                        // is skipped.
                        if ((previousType == 0 || meter.resetOnNetworkTypeChange)
                                && (previousType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType;
                            // For types 0, 1 and 8, only the stored type changes; the country,
                            // estimate and counters keep their values.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.countryCode == null) {
                                    // Country from the mobile network, else from the default locale.
                                    final Context context = meter.context;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = Prefs.toUpperInvariant(networkCountryIso);
                                    }
                                    else {
                                        countryCode = Prefs.toUpperInvariant(Locale.getDefault().getCountry());
                                    }
                                    meter.countryCode = countryCode;
                                }
                                // The estimate restarts from the value chosen for the new network
                                // type.
                                meter.bitrateEstimate = meter.initialBitrateEstimate(networkType);
                                meter.clock.getClass();
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                int n2;
                                // Elapsed time for the open sample counts only while streams are
                                // active; otherwise it is reported as 0.
                                if (meter.streamCount > 0) {
                                    n2 = (int)(elapsedRealtime - meter.sampleStartTimeMs);
                                }
                                else {
                                    n2 = 0;
                                }
                                final long j = meter.sampleBytesTransferred;
                                final long m = meter.bitrateEstimate;
                                // A sample is reported unless elapsed time and bytes are both 0
                                // and the estimate equals the last reported one. For example, 0
                                // ms, 0 bytes and an unchanged estimate send nothing.
                                if (n2 != 0 || j != 0L || m != meter.lastReportedBitrateEstimate) {
                                    meter.lastReportedBitrateEstimate = m;
                                    meter.events.bandwidthSample(j, n2, m);
                                }
                                // A fresh sample starts here, and the totals and weighted samples
                                // are cleared, so figures from the previous network type are not
                                // mixed into later estimates.
                                meter.sampleStartTimeMs = elapsedRealtime;
                                meter.sampleBytesTransferred = 0L;
                                meter.totalBytesTransferred = 0L;
                                meter.totalElapsedTimeMs = 0L;
                                final WeightedSamples g = meter.percentile;
                                // Resetting sortOrder, nextIndex and totalWeight along with the
                                // list leaves the sample set as if newly created.
                                g.samples.clear();
                                g.sortOrder = -1;
                                g.nextIndex = 0;
                                g.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 12: {
                final ControlPanel panel = (ControlPanel)this.target;
                // The timer is cancelled before the panel is hidden.
                panel.timer.cancel();
                panel.setVisible(false);
                return;
            }
            case 11: {
                final LinearLayout linearLayout = (LinearLayout)this.target;
                // An empty layout gets no focus change.
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.getChildAt(0).requestFocus();
                    return;
                }
                return;
            }
            case 10: {
                ((TextInputEditText)((MpvConfigCreateDialog)this.target).binding.object5).requestFocus();
                return;
            }
            case 9: {
                // Takes and releases the lock at once, so this returns only after any thread
                // holding it lets go.
                synchronized (((SyncState)this.target).lock) {}
                return;
            }
            case 8: {
                ((PlaybackController)this.target).refreshState();
                return;
            }
            case 7: {
                ((ResultCallback)this.target).onResult(null);
                return;
            }
            case 6: {
                final LyricsOverlayView lyricsOverlayView = (LyricsOverlayView)this.target;
                // Nothing happens unless playing is set, lines exist and currentLine is a valid
                // index; a currentLine of -1, for example, skips the update.
                if (lyricsOverlayView.playing && !lyricsOverlayView.lines.isEmpty()) {
                    final int r = lyricsOverlayView.currentLine;
                    if (r >= 0 && r < lyricsOverlayView.lines.size()) {
                        final long i = lyricsOverlayView.getPlaybackPosition();
                        // Recomputes the line index for the current playback position; a different
                        // index notifies listeners, scrolls and updates the highlight.
                        final int a3 = LyricsSearch.findLineIndex(i, lyricsOverlayView.lines);
                        final int r2 = lyricsOverlayView.currentLine;
                        if (a3 != r2) {
                            lyricsOverlayView.currentLine = a3;
                            lyricsOverlayView.notifyLineChanged(r2, a3, i, "line");
                            final boolean q = lyricsOverlayView.dragging;
                            boolean b4 = false;
                            // The last scroll argument is true only when not dragging and both
                            // indices are valid and differ. Integer.compare gives the direction;
                            // for example, new 3 after old 2 gives 1.
                            if (!q && r2 >= 0 && a3 >= 0 && r2 != a3) {
                                b4 = true;
                            }
                            lyricsOverlayView.scrollToLine(i, Integer.compare(a3, r2), b4);
                            lyricsOverlayView.updateHighlight(i);
                            return;
                        }
                        // When the line is unchanged, a line with words is refreshed before the
                        // highlight is updated.
                        if (((LyricLine)lyricsOverlayView.lines.get(r2)).hasWords()) {
                            lyricsOverlayView.refreshLine(i);
                        }
                        lyricsOverlayView.updateHighlight(i);
                        return;
                    }
                }
                return;
            }
            case 5: {
                final PlayView playView = (PlayView)this.target;
                final RecyclerView recyclerView = playView.recyclerView;
                final ArrayList items = (ArrayList)playView.adapter.items;
                // First checked item, or 0 if none.
                int index = 0;
                while (true) {
                    if (index >= items.size()) {
                        index = 0;
                        break;
                    }
                    if (((FocusArgument)items.get(index)).isChecked()) {
                        break;
                    }
                    index++;
                }
                recyclerView.scrollToPosition(Math.max(0, index));
                return;
            }
            case 4: {
                ((PendingAction)this.target).execute();
                return;
            }
            case 3: {
                StreamUtils.process((ByteArrayInputStream)this.target);
                return;
            }
            case 2: {
                final LiveProgramDialog liveProgramDialog = (LiveProgramDialog)this.target;
                final RecyclerView recyclerView = (CustomRecyclerView)liveProgramDialog.binding.third;
                final ArrayList items = (ArrayList)liveProgramDialog.programAdapter.items;
                // First selected program, or -1 if none.
                int index = 0;
                while (true) {
                    if (index >= items.size()) {
                        index = -1;
                        break;
                    }
                    if (((EpgData)items.get(index)).isSelected()) {
                        break;
                    }
                    index++;
                }
                // Math.max turns -1 into 0, so with nothing selected the list scrolls to the top.
                final int position = Math.max(index, 0);
                // Without a layout manager, no scroll takes place.
                if (recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                }
                return;
            }
            case 1: {
                final IndexedListDialog dialog = (IndexedListDialog)this.target;
                ((CustomRecyclerView)dialog.binding.recycler).scrollToPosition(Math.max(dialog.selection.getIndex(), 0));
                return;
            }
            case 0: {
                // Scrolls to the position of the factory's selected item within the factory's item
                // list.
                final LiveDialogFragment liveDialogFragment = (LiveDialogFragment)this.target;
                ((CustomRecyclerView)liveDialogFragment.binding.recycler).scrollToPosition(LiveConfigFactory.INSTANCE.getItems().indexOf(LiveConfigFactory.INSTANCE.getSelected()));
            }
        }
    }
}
