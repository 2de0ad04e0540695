/*
 * Serves many unrelated callback interfaces from one class, with kind selecting the behaviour and
 * firstArg and secondArg holding two captured objects whose types depend on that kind. It covers
 * media3 analytics and session events, codec matching, track selection and surface binding, a JGit
 * config parser and pack bitmap writer, fragment animator cancellation, settings dialogs, and Git
 * cloud file reads and deletes. Several methods ignore kind and assume a fixed pair of argument
 * types, so each task must be built with the kind and arguments meant for the interface it is
 * passed as. The constructors differ in which parameter lands in firstArg.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProvider;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.eclipse.jgit.internal.storage.dfs.DfsObjDatabase;
import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription;
import org.eclipse.jgit.internal.storage.file.PackBitmapIndexBuilder;
import org.eclipse.jgit.internal.storage.pack.PackBitmapIndexWriter;
import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.transport.DaemonService;

public final class MultiActionTask implements MultiChoiceListener, SingleChoiceListener, Config.SectionParser, ResultCallback2, CodecSelector, IndexedEventHandler, PackBitmapIndexWriter, ValueCallback2, FileListCheck, CloudJob, ListenerEvent, ControllerAction, RemoteSessionTask, CancelHandler {
    /**
     * Selects the branch inside the multi-branch methods; the values handled here are 1, 4 to 7,
     * 11, 12, 18 to 20, 22, 24, 27 and 28, and each method falls to its default branch for any
     * other value.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind 11 captures the base path and the file list that noneMatch checks; the fragment
     * argument is not stored.
     */
    public MultiActionTask(CloudFragment fragment, String basePath, ArrayList files) {
        this.kind = 11;
        this.firstArg = basePath;
        this.secondArg = files;
    }

    @Override
    public void dispatch(int index, Object payload) {
        // Ignores kind: secondArg must be the DiscMediaSource and firstArg the item whose index
        // names the edition to switch to.
        DiscMediaSource sourceInstance = (DiscMediaSource) this.secondArg;
        TimestampedItem2 chunkSourceHolder = (TimestampedItem2) this.firstArg;

        ParsedDisc discMediaReader = sourceInstance.parsedDisc;
        // Skips silently when the disc is not parsed yet or lacks the requested edition.
        if (discMediaReader != null && discMediaReader.hasEdition(chunkSourceHolder.index)) {
            int batchIndex = chunkSourceHolder.index;

            try {
                sourceInstance.prepareEdition(batchIndex, discMediaReader);
            } catch (IOException exception) {
                // A failed prepare is kept in loadError and leaves the current edition and track
                // lists unchanged.
                sourceInstance.loadError = exception;
                return;
            }

            sourceInstance.loadError = null;

            // Falls back to the disc's default edition if the requested one is gone after
            // prepareEdition; for example, index 3 missing after the prepare selects
            // defaultEdition.
            int newTargetPeriod = !discMediaReader.hasEdition(batchIndex) ? discMediaReader.defaultEdition : batchIndex;
            sourceInstance.currentEdition = newTargetPeriod;

            sourceInstance.primaryList = discMediaReader.audioTracksFor(newTargetPeriod);
            sourceInstance.secondaryList = discMediaReader.videoTracksFor(newTargetPeriod);

            // Only a timeline already cached for the new edition is published; with no cached
            // entry nothing is published here.
            ExpiryPolicy cachedTimeline = (ExpiryPolicy) sourceInstance.timelines.get(sourceInstance.currentEdition);
            if (cachedTimeline != null) {
                sourceInstance.publishTimeline(cachedTimeline);
            }
        }
    }

    @Override
    public void applyState(SessionControllerImpl containerState) {
        // Kind 24 forwards a playback info update; every other kind treats the pair as new session
        // commands in firstArg and player commands from the session in secondArg.
        int stateManager = this.kind;
        Object newRequest = this.firstArg;
        Object storedArg = this.secondArg;

        switch (stateManager) {
            case 24:
                containerState.applyPlaybackInfo((PlaybackInfo) storedArg, (PlaybackInfoUpdate) newRequest);
                break;
            default: {
                androidx.media3.session.SessionCommands controllerState = (androidx.media3.session.SessionCommands) storedArg;
                androidx.media3.common.Player.Commands sessionCommands = (androidx.media3.common.Player.Commands) newRequest;

                SessionController playbackController = containerState.owner;
                boolean hasActiveSession = containerState.isConnected();
                // Updates are dropped while disconnected, and nothing happens when both values
                // equal the stored ones.
                if (hasActiveSession) {
                    boolean requestsMatches = Objects.equals(containerState.sessionCommands, sessionCommands);
                    boolean statesMatches = Objects.equals(containerState.playerCommandsFromSession, controllerState);

                    if (!requestsMatches || !statesMatches) {
                        // Stored even when only the session commands differ.
                        containerState.playerCommandsFromSession = controllerState;

                        boolean commandsChanged = false;
                        boolean buttonsChanged = false;
                        boolean resolvedButtonsChanged = false;

                        if (!requestsMatches) {
                            containerState.sessionCommands = sessionCommands;
                            androidx.media3.common.Player.Commands oldCommands = containerState.intersectedCommands;
                            // The usable commands are the intersection of what the session allows
                            // and what the player reports, and listeners hear about it only if
                            // that intersection actually changes.
                            androidx.media3.common.Player.Commands newCommands = containerState.intersectCommands(sessionCommands, containerState.playerCommandsFromPlayer);
                            containerState.intersectedCommands = newCommands;
                            commandsChanged = !newCommands.equals(oldCommands);
                        }

                        // Buttons depend on both the session value and the intersected commands,
                        // so a change in either rebuilds both the raw and the resolved button
                        // lists.
                        if (!statesMatches || commandsChanged) {
                            List oldButtons = containerState.commandButtons;
                            List oldResolvedButtons = containerState.resolvedButtons;

                            containerState.commandButtons = SessionControllerImpl.buildCommandButtons(containerState.declaredButtons, containerState.customButtons, controllerState, containerState.intersectedCommands, containerState.buttonExtras);
                            containerState.resolvedButtons = SessionControllerImpl.resolveButtons(containerState.commandButtons, containerState.customButtons, containerState.buttonExtras, controllerState, containerState.intersectedCommands, containerState.sessionInterfaceVersion());

                            buttonsChanged = !containerState.commandButtons.equals(oldButtons);
                            resolvedButtonsChanged = !containerState.resolvedButtons.equals(oldResolvedButtons);
                        }

                        // Notification order is player listeners first, then the controller's
                        // commands, resolved buttons and buttons callbacks.
                        if (commandsChanged) {
                            containerState.listeners.sendEvent(13, new CommandsChangedEvent(containerState, 0));
                        }

                        if (!statesMatches) {
                            playbackController.getClass();
                            // Controller listener callbacks must run on the application handler's
                            // looper; checkState throws otherwise.
                            Preconditions.checkState(Looper.myLooper() == playbackController.applicationHandler.getLooper());
                            playbackController.listener.onCommandsChanged();
                        }

                        if (resolvedButtonsChanged) {
                            playbackController.getClass();
                            Preconditions.checkState(Looper.myLooper() == playbackController.applicationHandler.getLooper());
                            playbackController.listener.getClass();
                        }

                        if (buttonsChanged) {
                            playbackController.getClass();
                            Preconditions.checkState(Looper.myLooper() == playbackController.applicationHandler.getLooper());
                            playbackController.listener.onButtonsChanged();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object trackScope) {
        // For every kind, secondArg must be a CommandFactory and the argument a Player.
        int kind = this.kind;
        Object boundSurface = this.firstArg;
        CommandFactory trackFactory = (CommandFactory) this.secondArg;
        Player controller = (Player) trackScope;

        switch (kind) {
            case 27: {
                TrackSelectionParameters bindPlayerReference = (TrackSelectionParameters) boundSurface;

                // Overrides name track groups by id; each one is rebound to the currently known
                // group with that id, so its track indices apply to the live group.
                ImmutableMap overridesMap = bindPlayerReference.overrides;
                if (!overridesMap.isEmpty()) {
                    TrackSelectionBuilder builderScope = bindPlayerReference.buildUpon().clearOverrides();
                    Iterator values = overridesMap.getValues().iterator();

                    while (values.hasNext()) {
                        TrackOverride pendingOverride = (TrackOverride) values.next();
                        TrackGroup pendingGroup = pendingOverride.group;
                        TrackGroup cachedGroup = (TrackGroup) trackFactory.trackState.groupsById.get(pendingGroup.id);

                        // An override is kept unchanged when no current group has its id or that
                        // group's type differs, for example an audio override whose id now names a
                        // video group.
                        if (cachedGroup == null || pendingOverride.group.type != cachedGroup.type) {
                            builderScope.putOverride(pendingOverride);
                        } else {
                            builderScope.putOverride(new TrackOverride(cachedGroup, pendingOverride.trackIndices));
                        }
                    }

                    bindPlayerReference = builderScope.build();
                }

                // With no overrides, the parameters are applied exactly as given.
                controller.setSelectionParameters(bindPlayerReference);
                break;
            }
            case 28: {
                Surface surface = (Surface) boundSurface;

                ((PlaybackController2) trackFactory.playerRef.get()).getClass();

                // A null surface clears the output and drops the stored SurfaceOutput; otherwise a
                // new wrapper is created, stored and set on the player.
                if (surface == null) {
                    controller.setOutputSurface(null);
                    trackFactory.videoOutput = null;
                } else {
                    controller.setOutputSurface(trackFactory.videoOutput = new SurfaceOutput(surface));
                }
                break;
            }
            default: {
                Callback6 callbackBuilder = (Callback6) boundSurface;

                PlaybackController2 playbackController2 = (PlaybackController2) trackFactory.playerRef.get();
                // The callback is skipped when the controller reference is null or already
                // released.
                if (playbackController2 != null && !playbackController2.isReleased()) {
                    playbackController2.perform(callbackBuilder, false);
                }
                break;
            }
        }
    }

    /**
     * Kind 6: invoke reads secondArg as the LoadEvent and firstArg as the MediaLoadData; the event
     * time is not stored.
     */
    public MultiActionTask(EventTime eventTime, LoadEvent mediaLoadData, androidx.media3.exoplayer.source.MediaLoadData loadEventInfo) {
        this.kind = 6;
        this.secondArg = mediaLoadData;
        this.firstArg = loadEventInfo;
    }

    /**
     * General constructor, where action becomes kind and target goes into firstArg.
     */
    public MultiActionTask(int action, Object target, ArrayList entries) {
        this.kind = action;
        this.firstArg = target;
        this.secondArg = entries;
    }

    /**
     * Kind 7, for input format changes: eventTime goes into secondArg and format into firstArg;
     * the reuse evaluation is not stored.
     */
    public MultiActionTask(EventTime eventTime, Format format, androidx.media3.exoplayer.DecoderReuseEvaluation mediaLoadData) {
        this.kind = 7;
        this.secondArg = eventTime;
        this.firstArg = format;
    }

    /**
     * Parameter order is swapped here: the first parameter becomes secondArg, the second becomes
     * firstArg, and the int becomes kind.
     */
    public MultiActionTask(Object timeline, Object format, int discLoadData) {
        this.kind = discLoadData;
        this.secondArg = timeline;
        this.firstArg = format;
    }

    /**
     * Ignores kind: forwards the combined event flags to an analytics listener, paired with the
     * collector's stored event times.
     */
    @Override
    public void onResult(Object exoPlayerListener, EventFlags targetList) {
        AnalyticsCollector eventWithTime = (AnalyticsCollector) this.secondArg;
        MediaPlayer eventListener = (MediaPlayer) this.firstArg;
        AnalyticsListener centralListener = (AnalyticsListener) exoPlayerListener;

        centralListener.onEvents(eventListener, new ListenerHolder(targetList, eventWithTime.eventTimes));
    }

    /**
     * Scores a codec 1 when its MIME type equals the format's or is one of the format's
     * alternative MIME types and it passes both support checks, otherwise 0; a codec matching
     * neither MIME type scores 0 without running the checks.
     */
    @Override
    public int matchScore(Object codecWrapper) {
        Format requiredFormat = (Format) this.firstArg;
        Context serviceContext = (Context) this.secondArg;
        CodecInfo mediaInfo = (CodecInfo) codecWrapper;

        String activeSessionId = mediaInfo.mimeType;
        boolean isMatching = activeSessionId.equals(requiredFormat.mimeType);
        if (!isMatching) {
            isMatching = MediaCodecUtil.alternativeMimeTypes(requiredFormat).contains(activeSessionId);
        }

        if (isMatching) {
            boolean isValid = mediaInfo.checkSupport(serviceContext, requiredFormat, false) && mediaInfo.checkCompatibility(requiredFormat);
            return isValid ? 1 : 0;
        }
        return 0;
    }

    /**
     * Kind 1 picks a mode from a string list; other kinds pick a LUT preset, where position 0
     * means no preset.
     */
    @Override
    public void onSelected(int selectedIndex) {
        int kind = this.kind;
        Object rollbackHost = this.firstArg;
        Object shortcutHolder = this.secondArg;

        switch (kind) {
            case 1:
                SettingsFormBinder formBinder = (SettingsFormBinder) rollbackHost;
                String modeToSelect = (String) ((ArrayList) shortcutHolder).get(selectedIndex);

                // Choosing the mode that is already selected does nothing, so the form is not
                // refilled needlessly.
                if (!TextUtils.equals(formBinder.profile.getSelection(), modeToSelect)) {
                    String code = SelectionCodes.codeOf(modeToSelect);
                    formBinder.profile.setSelection(code, modeToSelect);
                    formBinder.populateForm();
                    formBinder.updateActivated();
                }
                break;
            default:
                int position = selectedIndex;
                ArrayList allShortcuts = (ArrayList) shortcutHolder;
                ChangeListener2 selectedAction = (ChangeListener2) rollbackHost;

                // The list has no entry for the no-preset option, so position 2 maps to
                // allShortcuts index 1.
                LutPreset targetShortcut = position == 0 ? null : (LutPreset) allShortcuts.get(position - 1);
                LutSettings.select(targetShortcut);
                selectedAction.run();
                break;
        }
    }

    /**
     * Returns false as soon as any file path, resolved against the base path, matches a rule.
     * Empty resolved paths are never tested, and null entries are resolved from an empty path.
     */
    @Override
    public boolean noneMatch(List rules) {
        String basePath = (String) this.firstArg;
        Iterator iterator = ((ArrayList) this.secondArg).iterator();

        while (iterator.hasNext()) {
            GitFile entry = (GitFile) iterator.next();
            String relativePath = CloudFragment.resolveRelative(basePath, entry == null ? "" : entry.path);
            if (!TextUtils.isEmpty(relativePath) && CloudFragment.matchesAny(relativePath, rules)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onChoicesConfirmed(boolean[] checked) {
        ArrayList sites = (ArrayList) this.secondArg;
        Runnable callback = (Runnable) this.firstArg;
        ArrayList keys = new ArrayList<>();
        HashSet seen = new HashSet<>();
        // Walks the checked flags and the sites in parallel up to the shorter length, so extra
        // flags or sites are ignored.
        for (int index = 0; index < checked.length && index < sites.size(); index++) {
            Site site = (Site) sites.get(index);
            // Sites with the same identity are counted once, and the first checked one wins.
            if (checked[index] && seen.add(SiteIdentity.of(site))) {
                keys.add(site.getKey());
            }
        }
        // With nothing picked, a toast asks for a selection, and nothing is saved and the callback
        // is not run.
        if (keys.isEmpty()) {
            PlaybackHelper.showToastResource(R.string.setting_csp_warmup_select_required);
            return;
        }
        Type siteListType = WarmupSettings.SITE_LIST_TYPE;
        // A LinkedHashSet keeps selection order while dropping blank keys and duplicates after
        // trimming, so "a " and "a" are stored once.
        AbstractCollection collection = new LinkedHashSet<>();
        for (String key : (ArrayList<String>) keys) {
            if (key != null && !key.trim().isEmpty()) {
                collection.add(key.trim());
            }
        }
        // Saved as a JSON array under csp_warmup_sites before the settings refresh and the
        // callback.
        Prefs.put(App.instance.gson.toJson(collection), "csp_warmup_sites");
        WarmupSettings.refresh(2);
        callback.run();
    }

    /**
     * Delivers one stored event to a listener. Kinds 4 to 7 call analytics callbacks with
     * secondArg as the event and firstArg as the payload, while kind 22 and the default notify a
     * player event listener.
     */
    @Override
    public void invoke(Object listenerObj) {
        int kind = this.kind;
        Object mediaTrackGroups = this.firstArg;
        Object searchedTarget = this.secondArg;

        switch (kind) {
            case 4:
                EventTime sizeEventTime = (EventTime) searchedTarget;
                androidx.media3.common.VideoSize dimensions = (androidx.media3.common.VideoSize) mediaTrackGroups;
                ((AnalyticsListener) listenerObj).onSizeChanged(sizeEventTime, dimensions);
                break;
            case 5:
                EventTime parserEvent = (EventTime) searchedTarget;
                androidx.media3.exoplayer.source.MediaLoadData parseInfo = (androidx.media3.exoplayer.source.MediaLoadData) mediaTrackGroups;
                ((AnalyticsListener) listenerObj).onLoadDataChanged(parserEvent, parseInfo);
                break;
            case 6:
                LoadEvent parseEvent = (LoadEvent) searchedTarget;
                androidx.media3.exoplayer.source.MediaLoadData parsedPlaylist = (androidx.media3.exoplayer.source.MediaLoadData) mediaTrackGroups;
                ((AnalyticsListener) listenerObj).onLoadEvent(parseEvent, parsedPlaylist);
                break;
            case 7:
                EventTime metricsMediaPeriodId = (EventTime) searchedTarget;
                Format parsedResponse = (Format) mediaTrackGroups;
                ((AnalyticsListener) listenerObj).onInputFormatChanged(metricsMediaPeriodId, parsedResponse);
                break;
            case 22:
                Item playbackState = (Item) searchedTarget;
                Integer eventId = (Integer) mediaTrackGroups;
                ((PlayerEventListener) listenerObj).onItemChanged(eventId, playbackState);
                break;
            default:
                DanmakuSettingsBinding bindHandler = (DanmakuSettingsBinding) searchedTarget;
                Integer eventTime = (Integer) mediaTrackGroups;
                PlayerEventListener eventListener = (PlayerEventListener) listenerObj;

                // The default branch reads the current item when it runs instead of using a
                // captured item.
                Item databaseRecord = ((PlaybackInfo) bindHandler.info).currentItem();
                eventListener.onItemChanged(eventTime, databaseRecord);
                break;
        }
    }

    /**
     * Sends one controller command over the session binder, tagged with the caller's sequence
     * number and using the controller stub from secondArg.
     */
    @Override
    public void dispatchCommand(SessionBinder commandDispatcher, int sequenceNumber) throws RemoteException {
        int kind = this.kind;
        Object trackRef = this.firstArg;
        SessionControllerImpl trackList = (SessionControllerImpl) this.secondArg;

        switch (kind) {
            case 18:
                Surface surface = (Surface) trackRef;
                commandDispatcher.setVideoSurface(trackList.controllerStub, sequenceNumber, surface);
                break;
            case 19:
                PlaySpec timeReference = (PlaySpec) trackRef;
                // Media items and track parameters are converted to Bundles before crossing the
                // binder, and media items use the session interface version.
                commandDispatcher.setMediaItem(trackList.controllerStub, sequenceNumber, timeReference.toBundle(trackList.sessionInterfaceVersion()));
                break;
            case 20:
                TrackSelectionParameters selectionParameters = (TrackSelectionParameters) trackRef;
                commandDispatcher.setTrackSelectionParameters(trackList.controllerStub, sequenceNumber, selectionParameters.toBundle());
                break;
            default:
                PlaybackParams playbackParams = (PlaybackParams) trackRef;
                ControllerStub playerReference = trackList.controllerStub;
                // Playback parameters are sent as a bundle holding only the speed and pitch
                // floats.
                Bundle bundle = new Bundle();
                bundle.putFloat(PlaybackParams.KEY_SPEED, playbackParams.speed);
                bundle.putFloat(PlaybackParams.KEY_PITCH, playbackParams.pitch);
                commandDispatcher.setPlaybackParameters(playerReference, sequenceNumber, bundle);
                break;
        }
    }

    /**
     * Ends the animator at once, which jumps it to its end values, then logs at verbose level when
     * FragmentManager logging allows it.
     */
    @Override
    public void onCancel() {
        Animator animator = (Animator) this.secondArg;
        androidx.fragment.app.SpecialEffectsController.Operation operation = (androidx.fragment.app.SpecialEffectsController.Operation) this.firstArg;
        animator.end();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    /**
     * Reads the daemon service's settings from the JGit config, passing firstArg through as the
     * string argument.
     */
    @Override
    public Object parse(Config config) {
        return DaemonServiceConfig.read((DaemonService) this.secondArg, config, (String) this.firstArg);
    }

    /**
     * Kind 12 reads one file for editing, and every other kind deletes the selected files and
     * refreshes the affected folders; results reach the UI through App.post.
     */
    @Override
    public void run() {
        int kind = this.kind;
        Object storedSecond = this.secondArg;
        Object storedFirst = this.firstArg;
        int index = 0;
        switch (kind) {
            case 12: {
                CloudFragment fragment = (CloudFragment) storedSecond;
                GitFile file = (GitFile) storedFirst;
                GitCloudProvider provider = GitCloudProviders.get(fragment.providerId);
                GitAccount account = fragment.account;
                String owner = fragment.repoOwner();
                GitRepo repo = fragment.repo;
                // The file is always read from the repository's default branch.
                GitFileContent content = provider.readFile(account, owner, repo, repo.defaultBranch, file.path);
                byte[] data = content.data;
                if (data != null) {
                    int length = data.length;
                    int controlCount = 0;
                    // A zero byte or at least 2% control characters marks the file as binary
                    while (true) {
                        if (index < length) {
                            int value = data[index] & 0xff;
                            if (value != 0) {
                                // Tab, line feed and carriage return are not counted; 3 other
                                // control bytes in 100 gives 3% and rejects the file, while 1 in
                                // 100 gives 1% and passes.
                                if (value < 32 && value != 10 && value != 13 && value != 9) {
                                    controlCount++;
                                }
                                index++;
                                continue;
                            }
                        } else if (data.length == 0 || controlCount * 100 / data.length < 2) {
                            break;
                        }
                        ToastUtil.showText("\u8be5\u6587\u4ef6\u4e0d\u662f\u53ef\u7f16\u8f91\u6587\u672c");
                        return;
                    }
                }
                // Content with null data skips the check and is posted as well.
                App.post(new CloudTask(12, fragment, file, content));
                return;
            }
            default: {
                CloudFragment fragment = (CloudFragment) storedFirst;
                ArrayList files = (ArrayList) storedSecond;
                HashSet directories = new HashSet<>();
                // Collects the parent folder of each deleted path for refresh, plus the current
                // folder when it is not itself deleted; a/b/c.txt adds a/b, and top-level x.txt
                // adds the empty root path.
                if (!CloudFragment.containsPath(files, fragment.currentPath)) {
                    String currentPath = fragment.currentPath;
                    directories.add(currentPath == null ? "" : currentPath);
                }
                for (GitFile file : (ArrayList<GitFile>) files) {
                    if (file != null && !TextUtils.isEmpty(file.path)) {
                        String path = file.path;
                        directories.add(!TextUtils.isEmpty(path) && path.contains("/")
                                ? path.substring(0, path.lastIndexOf(47)) : "");
                    }
                }
                ArrayList directoryList = new ArrayList<>(directories);
                // Providers with content write access delete remotely one file per call; other
                // providers collect local deletions and push a single commit.
                if (GitCloudProviders.get(fragment.providerId).capabilities().contentsWrite) {
                    ArrayList targets = new ArrayList<>();
                    HashSet visited = new HashSet<>();
                    for (GitFile file : (ArrayList<GitFile>) files) {
                        fragment.collectRemoteDeletes(file, targets, visited);
                    }
                    if (targets.isEmpty()) {
                        ToastUtil.showText("\u6ca1\u6709\u53ef\u5220\u9664\u7684\u6587\u4ef6");
                        return;
                    }
                    int done = 0;
                    while (done < targets.size()) {
                        GitFile file = (GitFile) targets.get(done);
                        int next = done + 1;
                        String status = "\u5220\u9664 " + next + "/" + targets.size() + " \u00b7 " + file.path;
                        // Progress is shown before and after each delete; with 4 targets, the
                        // third step shows progressPercent(2, 4) and then progressPercent(3, 4).
                        fragment.showProgress(CloudFragment.progressPercent(done, targets.size()), status, false);
                        GitCloudProvider provider = GitCloudProviders.get(fragment.providerId);
                        done = next;
                        GitAccount account = fragment.account;
                        String owner = fragment.repoOwner();
                        GitRepo repo = fragment.repo;
                        provider.deleteFile(account, owner, repo, repo.defaultBranch, file, "delete: " + file.path);
                        String progress = StringUtil.builderOf(done, "\u5df2\u5220\u9664 ", "/").append(targets.size()).toString();
                        fragment.showProgress(CloudFragment.progressPercent(done, targets.size()), progress, false);
                    }
                } else {
                    ArrayList targets = new ArrayList<>();
                    HashSet visited = new HashSet<>();
                    for (GitFile file : (ArrayList<GitFile>) files) {
                        fragment.collectLocalDeletes(file, targets, visited);
                    }
                    if (targets.isEmpty()) {
                        ToastUtil.showText("\u6ca1\u6709\u53ef\u5220\u9664\u7684\u6587\u4ef6");
                        return;
                    }
                    // The commit is a single step, so progress is set straight to 80.
                    fragment.showProgress(80, "\u63d0\u4ea4\u5220\u9664 " + targets.size() + " \u4e2a\u6587\u4ef6", true);
                    fragment.gitClient.commitAndPush(fragment.commitMessage(), targets);
                }
                // Posted before the folder listings are fetched.
                App.post(new DispatchRunnable3(fragment, files, 17));
                // With no folders to refresh, the root folder is opened instead.
                if (directoryList.isEmpty()) {
                    fragment.openFolder("", null);
                } else {
                    fragment.showProgress(100, "\u5237\u65b0\u76ee\u5f55", true);
                    HashMap listings = new HashMap<>();
                    for (String directory : (ArrayList<String>) directoryList) {
                        if (directory == null) {
                            directory = "";
                        }
                        // Each folder is listed with a kind 11 task holding that folder and the
                        // deleted files, whose noneMatch tests those paths against rules.
                        listings.put(directory, fragment.listDirectory(directory, new MultiActionTask(fragment, directory, files)));
                    }
                    // All listings are handed to the UI in one post.
                    App.post(new DispatchTask4(1, fragment, listings, files, directoryList));
                }
                return;
            }
        }
    }

    /**
     * Writes the bitmap index through the writer that the object database gives for the pack
     * description in firstArg.
     */
    @Override
    public void write(PackBitmapIndexBuilder builder, byte[] bs) throws IOException {
        ((DfsObjDatabase) this.secondArg).getPackBitmapIndexWriter((DfsPackDescription) this.firstArg).write(builder, bs);
    }
}
