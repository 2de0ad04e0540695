/*
 * Probes a media source during a load. It reads eight bytes at a fixed offset and compares them
 * with a known signature. A match leads to one parser; otherwise an entry table is read, and the
 * presence of either of two index names chooses between two further parsers. Each branch derives a
 * track list, which goes into a ProbeResult together with the open input and the parsed
 * structures. cancelLoad only sets a flag, which is polled after each parse step. The input is
 * closed on cancellation or on any thrown error, but stays open inside a successful result.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaProbeLoader implements LoadableTask {
    public final Item factory;
    public final ProcessingContext source;
    public final Uri uri;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public ProbeResult result;

    public MediaProbeLoader(Item factory, ProcessingContext source, Uri uri) {
        this.source = source;
        this.factory = factory;
        this.uri = uri;
    }

    @Override // unnamed.LoadableTask
    public final void cancelLoad() {
        this.cancelled.set(true);
    }

    @Override // unnamed.LoadableTask
    public final void load() throws IOException {
        Item factory = this.factory;
        AtomicBoolean cancelled = this.cancelled;
        ProcessingContext source = this.source;
        Uri uri = this.uri;
        Pinger input = new Pinger(source, uri);
        // A signature at this fixed offset selects the header path; otherwise the entry table is read.
        boolean signatureMatched;
        try {
            byte[] signature = new byte[8];
            // A short read counts as no match. An IOException here is also treated as no match, so
            // the entry-table path runs. Any other throwable closes the input and propagates.
            signatureMatched = input.readAt(1044480L, signature, 0, 8) == 8
                    && Arrays.equals(signature, BaseHandlerSource.signature);
        } catch (IOException e) {
            signatureMatched = false;
        } catch (Throwable t) {
            input.close();
            throw t;
        }
        // Each of these stays null unless its branch fills it; the ProbeResult gets null for the
        // rest.
        boolean wasCancelled = false;
        Owner owner = null;
        EntryTable entries = null;
        DataPresenter variant = null;
        CommentHeader commentHeader = null;
        FrozenList tracks = null;
        try {
            if (signatureMatched) {
                owner = BaseHandlerSource.parse(input);
                // Cancellation is only seen between steps: a cancel that arrives during a parse
                // takes effect once that parse returns, and tracks stays null.
                if (cancelled.get()) {
                    wasCancelled = true;
                } else {
                    tracks = BaseDecoder.decodeTracks(owner);
                }
            } else {
                entries = new EntryTable(1);
                entries.read(input);
                if (cancelled.get()) {
                    wasCancelled = true;
                } else {
                    String[] names = MediaUtils.BLURAY_INDEX_PATHS;
                    boolean found = false;
                    // Only the first two names of BLURAY_INDEX_PATHS are tried. A lookup that
                    // throws IOException is treated like a name that is absent.
                    for (int index = 0; index < 2; index++) {
                        String name = names[index];
                        try {
                            if (entries.find(name) == null) {
                                continue;
                            }
                        } catch (IOException e) {
                            continue;
                        }
                        found = true;
                        break;
                    }
                    // If either name is present, the entry is parsed; otherwise the header is
                    // parsed from the same input and table.
                    if (found) {
                        variant = IjkSettings.parseEntry(input, entries);
                        if (cancelled.get()) {
                            wasCancelled = true;
                        } else {
                            tracks = Preconditions.tracksOf(variant);
                        }
                    } else {
                        commentHeader = FragmentHost.parseHeader(input, entries);
                        if (cancelled.get()) {
                            wasCancelled = true;
                        } else {
                            tracks = Preconditions.tracksFrom(commentHeader);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            input.close();
            throw t;
        }
        // A cancelled load leaves result null and releases the input itself, since no ProbeResult
        // will hold it.
        if (wasCancelled) {
            input.close();
            this.result = null;
            return;
        }
        ProbeResult probeResult;
        // The signature path passes only owner. The other path passes the entry table and
        // whichever of variant or commentHeader was parsed.
        if (signatureMatched) {
            probeResult = new ProbeResult(factory, source, uri, input, tracks, ProbeResult.summarize(tracks), null, null, null, owner);
        } else {
            probeResult = new ProbeResult(factory, source, uri, input, tracks, ProbeResult.summarize(tracks), entries, variant, commentHeader, null);
        }
        // result is set only here, after a complete, uncancelled load.
        this.result = probeResult;
    }
}
