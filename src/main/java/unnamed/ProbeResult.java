package unnamed;

import android.net.Uri;

/**
 * What the probe of a disc image found (MediaProbeLoader): the disc as DiscMediaSource plays it,
 * with the image's reader kept open, the track lists of its editions and, by disc kind, the SACD
 * areas (owner), the Blu-ray titles (variant) or the DVD title sets (commentHeader); the file
 * system (entries) is there for Blu-ray and DVD.
 */
public final class ProbeResult extends ParsedDisc {
    public final FrozenList tracks;

    public ProbeResult(Item item, ProcessingContext sourceFactory, Uri uri, Pinger input, FrozenList tracks, int defaultEdition,
            EntryTable entries, DataPresenter variant, CommentHeader commentHeader, Owner owner) {
        super(item, uri, sourceFactory);
        this.tracks = tracks;
        this.clipReader = input;
        this.fileSystem = entries;
        this.blurayInfo = variant;
        this.dvdInfo = commentHeader;
        this.sacdInfo = owner;
        this.editionCount = tracks.size();
        this.defaultEdition = defaultEdition;
        for (int i = 0; i < tracks.size(); i++) {
            audioTracks.put(i, tracks.get(i)[0]);
            videoTracks.put(i, tracks.get(i)[1]);
        }
    }

    // The edition to play first: the first that has video, else the first that has audio, else 0.
    public static int summarize(FrozenList tracks) {
        for (int i = 0; i < tracks.size(); i++) if (!tracks.get(i)[1].isEmpty()) return i;
        for (int i = 0; i < tracks.size(); i++) if (!tracks.get(i)[0].isEmpty()) return i;
        return 0;
    }
}
