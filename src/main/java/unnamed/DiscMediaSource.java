/*
 * Turns a probed disc image into one playable source per edition. An SACD audio area, a Blu-ray
 * title or a DVD title set becomes a concatenation of progressive children, one per track, play
 * item or cell, each reading a byte range of the image through an extent-mapped data source.
 * prepareInternal starts the probe load, and prepareEdition builds, caches and prepares the
 * concatenation for one edition. Child timelines are kept per edition, but only the one for
 * currentEdition is published. Periods come from the current edition's source and are remembered
 * by identity, so each is released to the source that made it.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DiscMediaSource extends CompositeSourceBase implements LoadListener {

    public final Item item;
    public final ProcessingContext dataSourceFactory;
    public final int initialEdition;
    /**
     * Prepared concatenation per edition, keyed by the Integer edition. prepareEdition returns
     * early when its key is present, so each edition is built at most once until releaseInternal
     * clears the map.
     */
    public final HashMap sources;
    /**
     * Latest child timeline per edition, stored even for editions that are not current.
     */
    public final HashMap timelines;
    /**
     * Maps each period handed out by createPeriod to the edition whose source created it; identity
     * keys keep two periods that compare equal apart.
     */
    public final IdentityHashMap periodEditions;

    /**
     * Edition whose source serves createPeriod and whose timeline gets published; -1 when the URI
     * named none.
     */
    public volatile int currentEdition;
    public volatile ArrayHelper primaryList;
    public volatile ArrayHelper secondaryList;

    public DataPresenter loader;
    public ParsedDisc parsedDisc;
    /**
     * Stored load failure, rethrown before any other error by maybeThrowError.
     */
    public IOException loadError;

    public DiscMediaSource(Item item, ProcessingContext dataSourceFactory) {
        this.item = item;
        this.dataSourceFactory = dataSourceFactory;
        // -1 stays when there is no local config, no fragment, no edition= prefix or a non-numeric
        // value: a URI ending in #edition=2 yields 2, while #edition=x keeps -1.
        int targetEdition = -1;
        LocalConfig localConfiguration = item.localConfig;
        if (localConfiguration != null) {
            String frag = localConfiguration.uri.getFragment();
            if (frag != null && frag.startsWith("edition=")) {
                try {
                    targetEdition = Integer.parseInt(frag.substring("edition=".length()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        this.initialEdition = targetEdition;
        this.currentEdition = targetEdition;
        this.sources = new HashMap<>();
        this.timelines = new HashMap<>();
        this.periodEditions = new IdentityHashMap<>();
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public void onChildTimeline(Object sourceId, MediaSourceBase source, ExpiryPolicy timeline) {
        // The source id is the edition Integer that prepareEdition passed to prepareChild.
        Integer edition = (Integer) sourceId;
        timelines.put(edition, timeline);
        // Unboxes and compares numerically, so only the current edition's timeline reaches
        // publishTimeline.
        if (edition == currentEdition) {
            publishTimeline(timeline);
        }
    }

    /**
     * An unavailable edition falls back to p.defaultEdition, and in both cases editionIndex ends
     * up equal to requestedEdition. The first non-null of p.sacdInfo, p.blurayInfo and p.dvdInfo
     * picks the disc type; with none of them an IOException is raised. Any path that returns early
     * stores nothing in sources, so a later call for the same edition tries again.
     */
    public void prepareEdition(int requestedEdition, ParsedDisc p) throws IOException {
        boolean available = p.hasEdition(requestedEdition);
        int editionIndex = p.defaultEdition;
        if (!available) {
            requestedEdition = editionIndex;
        }

        Integer key = requestedEdition;
        // An edition already built is neither rebuilt nor prepared again.
        MediaSourceBase cached = (MediaSourceBase) sources.get(key);
        if (cached != null) {
            return;
        }

        DataPresenter sacd = p.blurayInfo;
        ConcatenatingSource plan;
        Item fallbackItem = p.item;
        Uri fallbackUri = p.uri;

        if (p.hasEdition(requestedEdition)) {
            editionIndex = requestedEdition;
        }

        Owner sacdProbe = p.sacdInfo;
        if (sacdProbe != null) {
            SacdArea stereo = (SacdArea) sacdProbe.first;
            SacdArea multi = (SacdArea) sacdProbe.second;
            ProcessingContext extractorFactory = p.sourceFactory;

            SacdArea info;

            // Whichever branch runs, info is null only when both areas are null; for editions 0
            // and 1 that case is turned into an IOException below.
            if (editionIndex == 0) {
                // Edition 0: prefer the second area, else the first
                info = multi != null ? multi : stereo;
            } else if (editionIndex == 1) {
                // Edition 1: prefer the first area, else the second
                info = stereo != null ? stereo : multi;
            } else {
                // Any other edition: first area, else second
                if (stereo != null) {
                    info = stereo;
                } else if (multi != null) {
                    info = multi;
                } else {
                    // Neither area exists here: only a warning is logged, and nothing is stored or
                    // prepared for this edition.
                    Logger2.warn("SACD has no playable area");
                    return;
                }
            }

            // No usable area for this edition
            if (info == null) {
                ThrowHelper.throwIOException("SACD: no audio area found (editionIndex=" + editionIndex + ")");
                return;
            }

            ListBuilder playlist = ArrayHelper.builder();
            int trackIndex = 0;
            boolean anyTrack = false;

            // Each track with a positive duration becomes one progressive child; trackIndex counts
            // only the tracks added.
            for (SacdTrack sacdTrack : (ArrayList<SacdTrack>) info.tracks) {
                // Skip tracks without a duration
                if (sacdTrack.duration <= 0) continue;

                // Sectors are 2048 bytes: startSector 540 gives offset 1,105,920, and sectorCount
                // 1000 gives 2,048,000, which is used as the extent's length rather than as an end
                // position.
                long trackOffset = (long) sacdTrack.startSector * 2048L;
                long trackEndByte = (long) sacdTrack.sectorCount * 2048L;
                long trackDuration = sacdTrack.duration;

                int channelCount = info.channelCount;
                // Coding 1 selects the DST mime type; any other value selects plain DSD.
                String mimeType = (info.coding == 1) ? "audio/vnd.dst" : "audio/vnd.dsd";

                // One extent covering the track, read from its first byte for its full length.
                ExtentSourceFactory source = new ExtentSourceFactory(extractorFactory,
                    new long[]{trackOffset},
                    new long[]{trackEndByte},
                    0,
                    trackEndByte,
                    false
                );

                SacdTrackSpec trackData = new SacdTrackSpec(
                    channelCount,
                    trackDuration,
                    sacdTrack.sectorCount,
                    mimeType
                );

                MultiTypeCallback extractorsFactory = new MultiTypeCallback(trackData, 10);
                DataPresenter sacdObj = new DataPresenter(12 << 1);
                FallbackSelector selector = new FallbackSelector(0x12);

                ClipSettingsBuilder clipping = new ClipSettingsBuilder();
                DrmSettingsBuilder b = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                ErrorType emptyList = ErrorType.EMPTY;
                LiveSettingsBuilder live = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;

                // Fragment unique per track, such as sacd_t3_1105920 for track 3 at byte
                // 1,105,920; it goes into the child's local config beside the shared disc URI.
                String frag = "sacd_t" + sacdTrack.number + "_" + trackOffset;

                // Requires that a license URI never comes without a DRM scheme UUID; DRM settings
                // are built only when a scheme UUID is set.
                Preconditions.checkState((Uri) b.licenseUri == null || (UUID) b.schemeUuid != null);
                LocalConfig localConfig;
                if (fallbackUri != null) {
                    DrmSettings drm = (UUID) b.schemeUuid != null ? new DrmSettings(b) : null;
                    localConfig = new LocalConfig(fallbackUri, null, drm, null, streamKeys, frag, emptyList,
                        -9223372036854775807L);
                } else {
                    localConfig = null;
                }

                Item i = new Item("", new ClipSettings(clipping), localConfig, new LiveSettings(live),
                    ItemMetadata.EMPTY, requestInfo, 0, false);
                // Throws NullPointerException when the probed disc had no URI, because localConfig
                // is then null.
                i.localConfig.getClass();

                DrmManager rawTrack = sacdObj.forItem(i);
                // 1024 << 10 is 1,048,576 bytes, passed as the continue-loading check interval.
                PlayableMediaSource mediaSource = new PlayableMediaSource(i,
                    source,
                    extractorsFactory,
                    rawTrack,
                    selector,
                    1024 << 10,
                    false,
                    true,
                    null,
                    null
                );
                
                // The duration is treated as microseconds and truncated to whole milliseconds
                // before it is converted back: 12,345,678 becomes 12,345 ms and then 12,345,000
                // us. Durations are positive here, so the check against the unset sentinel
                // -9223372036854775807 passes.
                long durationMs = trackDuration / 1000L;
                Preconditions.checkCondition("Progressive media source must define an initial placeholder duration.", durationMs
                        != -9223372036854775807L);
                
                playlist.add(new PlaylistEntry(mediaSource,
                    trackIndex++,
                    BundleUtil.msToUs(durationMs)));
                anyTrack = true;
            }

            if (!anyTrack) {
                // Area kind 0 is reported as stereo, any other kind as multi-channel.
                String areaUsed = info.kind == 0 ? "stereo" : "multi-channel";
                throw new IOException("SACD: no playable tracks found in " + areaUsed + " area");
            }

            Preconditions.checkArgument("Must add at least one source to the concatenation.", trackIndex > 0);
            // The concatenation takes the disc's own item, or an item with an empty URI when the
            // probe produced none.
            Item item = fallbackItem != null ? fallbackItem : Item.fromUri(Uri.EMPTY);
            ErrorType sources = playlist.build();
            plan = new ConcatenatingSource(item, sources);
        } else if (sacd != null) {
            // Blu-ray disc
            TitledList mainTitle = (TitledList) sacd.main;
            List<TitledList> allTitles = (ArrayList<TitledList>) sacd.entries;
            ProcessingContext extractorFactory = p.sourceFactory;
            DiscFileSystem udf = p.fileSystem;
            // Fails with NullPointerException when the disc file system is missing, before any
            // clip is looked up.
            udf.getClass();
            Pinger extractor = p.clipReader;

            // Pick the title for this edition
            TitledList selectedTitle;
            // An edition outside the title list, -1 included, plays the main title.
            if (editionIndex >= 0 && editionIndex < allTitles.size()) {
                selectedTitle = allTitles.get(editionIndex);
            } else {
                selectedTitle = mainTitle;
            }

            Map<String, ClipInfo> clipInfoCache = (HashMap<String, ClipInfo>) sacd.lookup;

            // Clip info for a non-main title is loaded into a copy, so the cached map is never
            // changed.
            if (selectedTitle != mainTitle) {
                Map<String, ClipInfo> merged = new HashMap<>(clipInfoCache);
                merged.putAll(ClipIndex.loadClipInfo(extractor, udf, selectedTitle, merged));
                clipInfoCache = merged;
            }

            ListBuilder operation = ArrayHelper.builder();
            int clipIndex = 0;
            boolean anyClip = false;
            long accumulatedTimeUs = 0;

            for (PlayItem playItem : (ArrayList<PlayItem>) selectedTitle.items) {
                String cn = playItem.clipName;
                ClipInfo parsedClip = clipInfoCache.get(cn);
                // Play items whose M2TS file is not on the disc are skipped without using up a
                // clip index.
                IsoFile m2tsFile = udf.find("BDMV/STREAM/" + cn + ".m2ts");
                if (m2tsFile == null) continue;

                long fileSize = m2tsFile.length;

                // Compute clip duration
                long durationUs = playItem.durationUs();
                // The order is the play item's own duration, then the clip's 45 kHz duration, then
                // an estimate from the file size. For example, 2,700,000 ticks scale down to
                // 60,000,000 us.
                if (durationUs <= 0 && parsedClip != null) {
                    // Fall back to the clip's 45 kHz duration
                    long ticks45k = parsedClip.duration45k;
                    durationUs = BundleUtil.scaleLargeValue(ticks45k, 1000000L, 45000L, RoundingMode.DOWN);
                }
                if (durationUs <= 0) {
                    // Estimate from an average bitrate of 40 Mbit/s
                    durationUs = 8000000L * fileSize / 40000000L;
                    if (durationUs <= 0) continue;
                }

                // Compute byte offsets for this playItem's range
                long startByte = 0;
                // Without entry points the whole file is played.
                long playerEndByte = fileSize;
                if (parsedClip != null && !parsedClip.entryPoints.isEmpty()) {
                    // Set byte offset from timestamp
                    long startTs = playItem.inTime;
                    // The in-time is looked up with the flag true and the out-time with false; an
                    // out offset of Long.MAX_VALUE, or one not past the start, falls back to the
                    // end of the file.
                    startByte = ClipIndex.findByteOffset(parsedClip.entryPoints, startTs, true);
                    long endTs = playItem.outTime;
                    playerEndByte = ClipIndex.findByteOffset(parsedClip.entryPoints, endTs, false);
                    if (playerEndByte == Long.MAX_VALUE || playerEndByte <= startByte) {
                        playerEndByte = fileSize;
                    }
                }

                // Align to 192-byte packets
                startByte = (startByte / 192L) * 192L;
                playerEndByte = ((playerEndByte + 192L - 1) / 192L) * 192L;
                playerEndByte = Math.min(playerEndByte, fileSize);
                long effectiveLength = playerEndByte - startByte;

                // Get extents from the IsoFile
                long[] extentOffsets = m2tsFile.extentLocations;
                long[] extentLengths = m2tsFile.extentLengths;

                // The file's extents map its bytes onto the image; reading starts at startByte and
                // covers effectiveLength bytes.
                ExtentSourceFactory dataSource = new ExtentSourceFactory(extractorFactory,
                    extentOffsets,
                    extentLengths,
                    startByte,
                    effectiveLength,
                    true
                );

                // accumulatedTimeUs is the sum of the untruncated durations of the clips added
                // before this one, which places this clip on the title's timeline.
                ClipSpec clipMeta = new ClipSpec(parsedClip,
                    startByte,
                    playItem.inTime,
                    durationUs,
                    accumulatedTimeUs
                );

                MultiTypeCallback extractorsFactory = new MultiTypeCallback(clipMeta, 10);
                DataPresenter sacdObj = new DataPresenter(12 << 1);
                FallbackSelector selector = new FallbackSelector(0x12);

                ClipSettingsBuilder clipping = new ClipSettingsBuilder();
                DrmSettingsBuilder b = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                ErrorType emptyList = ErrorType.EMPTY;
                LiveSettingsBuilder live = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;

                // Clip name plus start byte, such as 00001_960, tells apart play items that reuse
                // one clip.
                String frag = cn + "_" + startByte;

                Preconditions.checkState((Uri) b.licenseUri == null || (UUID) b.schemeUuid != null);
                LocalConfig localConfig;
                if (fallbackUri != null) {
                    DrmSettings drm;
                    if ((UUID) b.schemeUuid != null) {
                        drm = new DrmSettings(b);
                    } else {
                        drm = null;
                    }
                    localConfig = new LocalConfig(fallbackUri, null, drm, null, streamKeys, frag, emptyList,
                        -9223372036854775807L);
                } else {
                    localConfig = null;
                }

                Item i = new Item("", new ClipSettings(clipping), localConfig, new LiveSettings(live),
                    ItemMetadata.EMPTY, requestInfo, 0, false);
                i.localConfig.getClass();

                DrmManager rawTrack = sacdObj.forItem(i);
                PlayableMediaSource mediaSource = new PlayableMediaSource(i,
                    dataSource,
                    extractorsFactory,
                    rawTrack,
                    selector,
                    1024 << 10,
                    false,
                    true,
                    null,
                    null
                );
                
                // The same millisecond truncation as for SACD tracks applies here, while
                // accumulatedTimeUs keeps the full microsecond value.
                long durationMs = durationUs / 1000L;
                Preconditions.checkCondition("Progressive media source must define an initial placeholder duration.", durationMs
                        != -9223372036854775807L);
                operation.add(new PlaylistEntry(mediaSource,
                    clipIndex,
                    BundleUtil.msToUs(durationMs)));
                accumulatedTimeUs += durationUs;
                clipIndex++;
                anyClip = true;
            }

            if (!anyClip) {
                ThrowHelper.throwIOException("Blu-ray: no playable M2TS clips found");
                return;
            }

            Preconditions.checkArgument("Must add at least one source to the concatenation.", clipIndex > 0);
            Item item = fallbackItem != null ? fallbackItem : Item.fromUri(Uri.EMPTY);
            ErrorType playlist = operation.build();
            plan = new ConcatenatingSource(item, playlist);
        } else {
            CommentHeader parsed = p.dvdInfo;
            if (parsed == null) {
                ThrowHelper.throwIOException("ISO: unsupported parsed media");
                return;
            }

            List allTitles = (ArrayList) parsed.entries;
            ProcessingContext extractorFactory = p.sourceFactory;

            // Select the VTS to play
            DvdTitleSet selectedVts;
            // An edition outside the entries list falls back to the main title set.
            if (editionIndex >= 0 && editionIndex < allTitles.size()) {
                selectedVts = (DvdTitleSet) allTitles.get(editionIndex);
            } else {
                selectedVts = (DvdTitleSet) parsed.main;
            }

            String cpr = selectedVts.descriptor;
            List<DvdCellExtents> cells = (ArrayList<DvdCellExtents>) selectedVts.cells;
            // The descriptor is passed on as UTF-8 bytes, or as null when it is absent.
            byte[] cprll = cpr != null ? cpr.getBytes(StandardCharsets.UTF_8) : null;
            DvdParserConfig parserFactory = new DvdParserConfig(selectedVts.labels,
                selectedVts.altLabels,
                cprll,
                selectedVts.streamIds,
                selectedVts.altStreamIds
            );

            // Build per-cell sector maps for seeking
            long[] cellVobuAdmap = selectedVts.vobuAddresses;
            // Holds one entry per cell, with null where no map can be built, so its index lines up
            // with the cell loop below.
            ArrayList<SectorMap> sectorMaps = new ArrayList<>(cells.size());
            for (DvdCellExtents cell : cells) {
                // A cell gets no map when there are no VOBU addresses, when its sector range is
                // empty or reversed, or when its time is not positive.
                if (cellVobuAdmap.length == 0 || cell.lastCell <= cell.firstCell || cell.cellTime <= 0) {
                    sectorMaps.add(null);
                    continue; // no map data, leave null for this cell
                }
                // Number of sectors from firstCell to lastCell inclusive, used to interpolate
                // times.
                long entryCount = cell.lastCell - cell.firstCell + 1;
                // Binary search for the first address not below the cell's first sector
                int lowerBound = 0;
                int high = cellVobuAdmap.length;
                // Requires cellVobuAdmap to be sorted in ascending order; lowerBound ends at the
                // first index whose address is at least firstCell.
                while (lowerBound < high) {
                    int mid = (lowerBound + high) >>> 1;
                    if (cellVobuAdmap[mid] < cell.firstCell) {
                        lowerBound = mid + 1;
                    } else {
                        high = mid;
                    }
                }
                int upperBound = lowerBound;
                // Extends the range over each following address up to and including lastCell.
                while (upperBound < cellVobuAdmap.length && cellVobuAdmap[upperBound] <= cell.lastCell) {
                    upperBound++;
                }
                int mapLen = upperBound - lowerBound;
                if (mapLen <= 0) {
                    sectorMaps.add(null);
                    continue; // no map data, leave null for this cell
                }

                long[] map = new long[mapLen];
                long[] egss = new long[mapLen];
                for (int i = 0; i < mapLen; i++) {
                    // Each address turns into a byte offset from the cell start and a time
                    // interpolated linearly over the cell. With firstCell 1000, lastCell 1999,
                    // cellTime 10,000,000 and address 1500, the distance of 500 sectors gives
                    // 1,024,000 bytes and a time of 5,000,000.
                    long entryOrgSector = cellVobuAdmap[lowerBound + i] - cell.firstCell;
                    map[i] = entryOrgSector * 2048L;
                    egss[i] = entryOrgSector * cell.cellTime / entryCount;
                }
                sectorMaps.add(new SectorMap(cell.cellTime, map, egss));
            }

            ListBuilder operation = ArrayHelper.builder();
            int cellIndex = 0;
            int clipIndex = 0;
            boolean anyCell = false;

            for (DvdCellExtents cell : cells) {
                long durationMs = cell.cellTime / 1000L;
                // Zero-length cells still advance cellIndex, which keeps the sector map lookup
                // aligned, but they take no clip index.
                if (durationMs <= 0) {
                    cellIndex++;
                    continue; // skip zero-duration cells
                }

                SectorMap sectorMap = cellIndex < sectorMaps.size() ? sectorMaps.get(cellIndex) : null;

                // The cell's extents are read from offset 0 for blockSize bytes.
                ExtentSourceFactory dataSource = new ExtentSourceFactory(extractorFactory,
                    cell.extentStarts,
                    cell.extentSizes,
                    0,
                    cell.blockSize,
                    false
                );

                CellSpec cellData = new CellSpec(parserFactory, sectorMap);

                MultiTypeCallback extractorsFactory = new MultiTypeCallback(cellData, 10);
                DataPresenter sacdObj = new DataPresenter(12 << 1);
                FallbackSelector selector = new FallbackSelector(0x12);

                ClipSettingsBuilder clipping = new ClipSettingsBuilder();
                DrmSettingsBuilder b = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                ErrorType emptyList = ErrorType.EMPTY;
                LiveSettingsBuilder live = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;

                String frag = "cell_" + cell.id;

                Preconditions.checkState((Uri) b.licenseUri == null || (UUID) b.schemeUuid != null);
                LocalConfig localConfig;
                if (fallbackUri != null) {
                    DrmSettings drm = (UUID) b.schemeUuid != null ? new DrmSettings(b) : null;
                    localConfig = new LocalConfig(fallbackUri, null, drm, null, streamKeys, frag, emptyList,
                        -9223372036854775807L);
                } else {
                    localConfig = null;
                }

                Item i = new Item("", new ClipSettings(clipping), localConfig, new LiveSettings(live),
                    ItemMetadata.EMPTY, requestInfo, 0, false);
                i.localConfig.getClass();

                DrmManager rawTrack = sacdObj.forItem(i);
                PlayableMediaSource mediaSource = new PlayableMediaSource(i,
                    dataSource,
                    extractorsFactory,
                    rawTrack,
                    selector,
                    1024 << 10,
                    false,
                    true,
                    null,
                    null
                );
                
                Preconditions.checkCondition("Progressive media source must define an initial placeholder duration.", durationMs
                        != -9223372036854775807L);
                operation.add(new PlaylistEntry(mediaSource,
                    clipIndex++,
                    BundleUtil.msToUs(durationMs)));
                cellIndex++;
                anyCell = true;
            }

            if (!anyCell) {
                ThrowHelper.throwIOException("DVD: no playable cells found");
                return;
            }

            Preconditions.checkArgument("Must add at least one source to the concatenation.", clipIndex > 0);
            Item item = fallbackItem != null ? fallbackItem : Item.fromUri(Uri.EMPTY);
            ErrorType playlist = operation.build();
            plan = new ConcatenatingSource(item, playlist);
        }

        // Stored and prepared under the edition actually built, which may be the default edition
        // rather than the one requested; its timeline comes back through onChildTimeline under
        // this key.
        sources.put(requestedEdition, plan);
        prepareChild(requestedEdition, plan);
    }

    @Override
    public SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPosition) {
        // Requires that sources already holds an entry for currentEdition.
        MediaSourceBase source = (MediaSourceBase) sources.get(currentEdition);
        SourcePeriod mediaPeriod = source.createPeriod(id, allocator, startPosition);
        // Recorded so that releasePeriod reaches this source even if currentEdition changes in the
        // meantime.
        periodEditions.put(mediaPeriod, currentEdition);
        return mediaPeriod;
    }

    @Override
    public void releasePeriod(SourcePeriod mediaPeriod) {
        Integer edition = (Integer) periodEditions.remove(mediaPeriod);
        // A period missing from the map is released through the current edition's source.
        MediaSourceBase source = (MediaSourceBase) (edition != null ? sources.get(edition) : sources.get(currentEdition));
        source.releasePeriod(mediaPeriod);
    }

    @Override
    public void prepareInternal(SessionListener mediaTransferListener) {
        handler = BundleUtil.createHandler(null);
        // Probe loader, released and set to null in releaseInternal.
        DataPresenter o2 = new DataPresenter("IsoMediaSource");
        loader = o2;
        Item localItem = item;
        LocalConfig spec = localItem.localConfig;
        // An item without a local config is probed with Uri.EMPTY.
        Uri selection = spec != null ? spec.uri : Uri.EMPTY;
        MediaProbeLoader probeTask = new MediaProbeLoader(localItem, dataSourceFactory, selection);
        CallbackAdapter callback = new CallbackAdapter(this, 1);
        loader.startLoading(probeTask, callback, 1);
    }

    @Override
    public void maybeThrowError() {
        try {
            // The stored load error is checked first, then a failed probe load, then the children.
            if (loadError != null) throw loadError;
            if (loader != null) loader.throwIfFailed();
            super.maybeThrowError();
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked IOException leave this method, which declares none; the
            // throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void releaseInternal() {
        super.releaseInternal();
        DataPresenter presenter = loader;
        if (presenter != null) {
            presenter.release(null);
            loader = null;
        }
        ParsedDisc p = parsedDisc;
        if (p != null) {
            // Closed once; setting the field to null stops a second release from closing it again.
            p.close();
            parsedDisc = null;
        }
        primaryList = null;
        secondaryList = null;
        loadError = null;
        // Clearing the map means a later prepareEdition builds each edition again rather than
        // returning early.
        sources.clear();
        timelines.clear();
        periodEditions.clear();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
