package unnamed;

import java.io.IOException;

/**
 * Hears how a load of its owner ended; kind tells which load. Kind 1: the probe of a disc image
 * (MediaProbeLoader) for a DiscMediaSource: the disc it found is kept and its first edition (the
 * one asked for, else the default) is prepared; a failure is kept for maybeThrowError.
 */
public final class CallbackAdapter {
    public final LoadListener owner;
    public final int kind;

    public CallbackAdapter(LoadListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onLoadCompleted(LoadableTask loadable) {
        DiscMediaSource source = (DiscMediaSource) owner;
        ParsedDisc disc = ((MediaProbeLoader) loadable).result;
        // A cancelled probe leaves no result.
        if (disc == null) return;
        source.parsedDisc = disc;
        int edition = disc.hasEdition(source.initialEdition) ? source.initialEdition : disc.defaultEdition;
        // Set before preparing, so the edition's first timeline is published when it arrives.
        source.currentEdition = edition;
        source.primaryList = disc.audioTracksFor(edition);
        source.secondaryList = disc.videoTracksFor(edition);
        try {
            source.prepareEdition(edition, disc);
        } catch (IOException e) {
            source.loadError = e;
        }
    }

    public void onLoadCanceled(LoadableTask loadable) {
    }

    public void onLoadError(LoadableTask loadable, IOException error) {
        ((DiscMediaSource) owner).loadError = error;
    }
}
