package unnamed;

import android.text.Editable;
import android.view.KeyEvent;

import android.os.ParcelFileDescriptor;

import androidx.emoji2.text.EmojiCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A source of a stream section's data with the MIME type it carries, or the owner of a delegate
 * that does the work; kind tells the uses apart. Also deletes a whole emoji at a time.
 */
public final class DataSource4 implements od4 {
    public final int kind;
    public final String mimeType;
    public Object delegate;

    public DataSource4(String mimeType, int kind) {
        this.mimeType = mimeType;
        this.kind = kind;
    }

    // As an image reader: the image data (a ByteBuffer, or a ParcelFileDescriptor for kind 11),
    // the parsers of image headers and the pool of byte arrays used while reading.
    public Object data;
    public List parsers;
    public ArrayPool arrayPool;

    public DataSource4(int kind, ByteBuffer buffer, List parsers, ArrayPool arrayPool) {
        this.kind = kind;
        this.mimeType = null;
        this.data = buffer;
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public DataSource4(ParcelFileDescriptor descriptor, List parsers, ArrayPool arrayPool) {
        this(11, null, parsers, arrayPool);
        this.data = descriptor;
    }

    // As a section reader: each section becomes one sample of a track of this MIME type.
    public yy4 timestampAdjuster;
    public TrackOutput output;
    public Format format;

    @Override
    public void d(yy4 timestampAdjuster, c81 extractorOutput, b75 trackIds) {
        this.timestampAdjuster = timestampAdjuster;
        trackIds.nextId();
        this.output = extractorOutput.track(trackIds.trackId, 5);
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        builder.sampleMimeTypeNormalized = mimeType;
        this.format = new Format(builder);
        this.output.format(this.format);
    }

    @Override
    public void c(vf3 section) {
        long timeUs = timestampAdjuster.adjuster.getLastAdjustedTimestampUs();
        long offsetUs = timestampAdjuster.adjuster.getTimestampOffsetUs();
        // Sections before the first time stamp cannot be placed in time.
        if (timeUs == -9223372036854775807L || offsetUs == -9223372036854775807L) {
            return;
        }
        if (offsetUs != format.subsampleOffsetUs) {
            FormatBuilder builder = format.buildUpon();
            builder.subsampleOffsetUs = offsetUs;
            format = new Format(builder);
            output.format(format);
        }
        int size = section.a();
        ParsableByteArray data = new ParsableByteArray(section.a, section.limit);
        data.setPosition(section.b_2);
        output.sampleData(size, data);
        section.N(section.limit);
        output.sampleMetadata(timeUs, 1, size, 0, null);
    }

    // Deletes the emoji before (or, forward, after) the cursor as one unit; false when there is
    // none and the key should delete as usual.
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }
}
