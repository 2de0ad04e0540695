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

    // As an image source: true when the image is a JPEG with a multi-picture (MPF) APP2 segment,
    // the place where gain maps are kept. The source's read position is left as it was.
    public boolean hasGainmap() throws java.io.IOException {
        if (data instanceof ByteBuffer) {
            return hasMpfSegment(com.bumptech.glide.util.ByteBufferUtil.toStream(((ByteBuffer) data).duplicate()));
        }
        java.nio.channels.FileChannel channel = new java.io.FileInputStream(((ParcelFileDescriptor) data).getFileDescriptor()).getChannel();
        long position = channel.position();
        try {
            return hasMpfSegment(java.nio.channels.Channels.newInputStream(channel));
        } finally {
            channel.position(position);
        }
    }

    // Walks the JPEG segments up to the start of the image data.
    private static boolean hasMpfSegment(java.io.InputStream in) throws java.io.IOException {
        java.io.DataInputStream input = new java.io.DataInputStream(in);
        if (input.readUnsignedShort() != 0xFFD8) return false;
        while (true) {
            int marker = input.readUnsignedShort();
            // 0xFFDA starts the image data and 0xFFD9 ends the image: no more header segments.
            if ((marker & 0xFF00) != 0xFF00 || marker == 0xFFDA || marker == 0xFFD9) return false;
            int length = input.readUnsignedShort() - 2;
            if (marker == 0xFFE2 && length >= 4) {
                byte[] id = new byte[4];
                input.readFully(id);
                if (id[0] == 'M' && id[1] == 'P' && id[2] == 'F' && id[3] == 0) return true;
                length -= 4;
            }
            input.skipBytes(length);
        }
    }
}
