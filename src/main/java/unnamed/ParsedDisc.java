package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * An optical disc image read for playing (DiscMediaSource): the item and address it came from,
 * what was found on it (SACD areas, Blu-ray titles or DVD titles), how many editions (titles or
 * areas) it offers and which is the default, the audio and video tracks of each edition, and the
 * factory of its data sources. close releases the image.
 */
public class ParsedDisc {
    public final Item item;
    public final Uri uri;
    public final ProcessingContext sourceFactory;
    public Owner sacdInfo;
    public DataPresenter blurayInfo;
    public CommentHeader dvdInfo;
    public int editionCount;
    public int defaultEdition;
    public final Map<Integer, ArrayHelper> audioTracks = new HashMap<>();
    public final Map<Integer, ArrayHelper> videoTracks = new HashMap<>();
    // The reader that holds the image open while it is read, and the image's file system.
    public Pinger clipReader;
    public DiscFileSystem fileSystem;

    public ParsedDisc(Item item, Uri uri, ProcessingContext sourceFactory) {
        this.item = item;
        this.uri = uri;
        this.sourceFactory = sourceFactory;
    }

    public boolean hasEdition(int edition) {
        return edition >= 0 && edition < editionCount;
    }

    public ArrayHelper audioTracksFor(int edition) {
        ArrayHelper tracks = audioTracks.get(edition);
        return tracks == null ? ErrorType.EMPTY : tracks;
    }

    public ArrayHelper videoTracksFor(int edition) {
        ArrayHelper tracks = videoTracks.get(edition);
        return tracks == null ? ErrorType.EMPTY : tracks;
    }

    public void close() {
        if (clipReader == null) return;
        clipReader.close();
        clipReader = null;
    }
}
