/*
 * Maps MPEG-TS stream type numbers to payload readers. createHolderAt switches on the type and
 * builds a reader from the descriptor's language, flags and bytes. It returns null for unknown
 * types and for types a flag bit disables. Several readers receive caption formats from
 * captionFormats, which keeps the configured descriptor list unless the descriptor bytes hold a
 * tag 134 entry. In that case it parses the entry's caption services into CEA-608 or CEA-708
 * formats. getHolders always returns a new empty SparseArray.
 */
package unnamed;

import android.util.SparseArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TsPayloadReaderFactory implements HolderFactory {
    /**
     * Bit set read through hasFlag. Bits 1 and 8 are passed to the reader for types 27 and 219.
     * Bit 2 drops types 15, 207 and 17, bit 4 drops 27 and 219, and bit 16 drops 134. Bit 32 keeps
     * the configured descriptors, and bit 64 enables type 130.
     */
    public final int flags;
    public final List descriptors;

    public TsPayloadReaderFactory() {
        this.flags = 1;
        // Default: flag bit 1 set and a descriptor list holding one null.
        this.descriptors = Collections.singletonList(null);
    }

    public TsPayloadReaderFactory(int i) {
        this(i, ErrorType.EMPTY);
    }

    public TsPayloadReaderFactory(int i, List list) {
        this.flags = i;
        this.descriptors = list;
    }

    @Override // unnamed.HolderFactory
    public SparseArray getHolders() {
        return new SparseArray<>();
    }

    public List captionFormats(ByteArrayPool pool) {
        List list;
        String str;
        FormatBuilder builder;
        if (hasFlag(32)) {
            return this.descriptors;
        }
        ParsableByteArray parsableByteArray = new ParsableByteArray((byte[]) pool.descriptorBytes);
        List list2 = this.descriptors;
        // Each descriptor is a tag byte, a length byte and a body. Jumping to i2 skips any unread
        // body, e.g. tag 10 of length 4 read at position 2 moves on to 6.
        while (parsableByteArray.bytesLeft() > 0) {
            int tag = parsableByteArray.readUnsignedByte();
            int length = parsableByteArray.readUnsignedByte();
            int i2 = parsableByteArray.position + length;
            // Each tag 134 replaces the result with its own services, so the last one wins; other
            // tags leave the result as it is.
            if (tag == 134) {
                ArrayList arrayList = new ArrayList();
                list2 = arrayList;
                // The low five bits give the service count, and each service then takes six bytes.
                int count = parsableByteArray.readUnsignedByte() & 31;
                for (int i3 = 0; i3 < count; i3++) {
                    String language = parsableByteArray.readString(StandardCharsets.UTF_8, 3);
                    int flagsByte = parsableByteArray.readUnsignedByte();
                    // The high bit selects CEA-708 with the channel in the low six bits, e.g. 0x85
                    // gives channel 5; otherwise it is CEA-608 on channel 1.
                    boolean z = (flagsByte & 0x80) != 0;
                    int channel;
                    if (z) {
                        channel = flagsByte & 63;
                        str = "application/cea-708";
                    } else {
                        str = "application/cea-608";
                        channel = 1;
                    }
                    // For 708 services, bit 0x40 of this byte becomes a one-byte initialization
                    // value of 1 or 0; the byte after it is skipped.
                    byte b = (byte) parsableByteArray.readUnsignedByte();
                    parsableByteArray.skipBytes(1);
                    if (z) {
                        byte[] bArr = AvcUtil.DATA;
                        list = Collections.singletonList((b & 64) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        list = null;
                    }
                    builder = new FormatBuilder();
                    builder.sampleMimeType = MimeTypes.normalize(str);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = list;
                    arrayList.add(new Format(builder));
                }
            }
            parsableByteArray.setPosition(i2);
        }
        return list2;
    }

    @Override // unnamed.HolderFactory
    public StreamHolder createHolderAt(int streamType, ByteArrayPool descriptor) {
        String str = (String) descriptor.language;
        switch (streamType) {
            case 2:
            case 128:
                return new ReaderWrapper(new Mpeg2VideoReader(new ListSource(captionFormats(descriptor), 1), "video/mp2t", "video/mpeg2"));
            case 3:
            case 4:
                return new ReaderWrapper(new DtsReader(str, descriptor.flags(), "video/mp2t"));
            case 15:
            case 207:
                // Flag bit 2 turns off this case and type 17 below.
                if (hasFlag(2)) {
                    return null;
                }
                return new ReaderWrapper(new Mp2tAudioReader(descriptor.flags(), str, "video/mp2t", false));
            case 16:
                return new ReaderWrapper(new SectionParser(new ListSource(captionFormats(descriptor), 1)));
            case 17:
                if (hasFlag(2)) {
                    return null;
                }
                return new ReaderWrapper(new Id3Reader(str, descriptor.flags()));
            case 21:
                return new ReaderWrapper(new SpliceInfoReader());
            case 27:
            case 219:
                if (hasFlag(4)) {
                    return null;
                }
                return new ReaderWrapper(new Ac3Reader(new ListSource(captionFormats(descriptor), 0), hasFlag(1), hasFlag(8)));
            case 36: {
                LabWebHelper labWebHelper = (LabWebHelper) descriptor.helper;
                // With a helper, init data comes from the parsed config bytes when they parse,
                // else from the helper's major and minor values; without a helper it stays null.
                ConfigData b = labWebHelper != null ? ConfigData.parse((byte[]) descriptor.descriptorBytes) : null;
                byte[] initData = labWebHelper != null
                        ? b != null
                        ? ConfigData.build(b.profile, b.tier, b.level, b.compatibility, b.constraints, b.chroma,
                        b.bitDepth, b.width, b.height) : AvcUtil.buildData(labWebHelper.major, labWebHelper.minor) : null;
                return new ReaderWrapper(new LatmReader(new ListSource(captionFormats(descriptor), 0), labWebHelper, initData));
            }
            case 45:
                return new ReaderWrapper(new AdpcmReader());
            case 89:
                return new ReaderWrapper(new SpliceInfoReader((List) descriptor.items));
            case 129:
            case 132:
            case 135:
            case 161:
                return new ReaderWrapper(new DvbAudioReader(str, descriptor.flags(), "video/mp2t"));
            case 130:
            case 259:
                // Type 259 always gets a reader; type 130 gets one only with flag bit 64.
                if (!hasFlag(64) && streamType != 259) {
                    return null;
                }
                return new ReaderWrapper(new LatmAudioReader(str, descriptor.flags(), 4096, "video/mp2t"));
            case 131:
                return new ReaderWrapper(new MetadataReader(str));
            case 133:
            case 136:
            case 138:
            case 162:
            case 260:
                return new ReaderWrapper(new LatmAudioReader(str, descriptor.flags(), 4096, "video/mp2t"));
            case 134:
                if (hasFlag(16)) {
                    return null;
                }
                // Type 134 returns a ChunkParser directly rather than a ReaderWrapper, unless flag
                // bit 16 is set.
                return new ChunkParser(new DataSource4("application/x-scte35", 22), false);
            case 139:
                return new ReaderWrapper(new LatmAudioReader(str, descriptor.flags(), 5408, "video/mp2t"));
            case 144:
                return new ReaderWrapper(new DvbSubtitleReader(str));
            case 172:
                return new ReaderWrapper(new Ac4Reader(str, descriptor.flags(), "video/mp2t"));
            case 213:
                return new ReaderWrapper(new Av3aReader(str, descriptor.flags()));
            case 234:
                return new ReaderWrapper(new Scte35Reader());
            case 257:
                return new ChunkParser(new DataSource4("application/vnd.dvb.ait", 22), false);
            case 258:
                return new ReaderWrapper(new Mpeg4Reader(str));
            default:
                return null;
        }
    }

    public boolean hasFlag(int i) {
        // True when any bit of i is set, so a mask of several bits passes if one of them matches.
        return (i & this.flags) != 0;
    }

    /**
     * Flags are all clear: captions come from the descriptor bytes, and type 130 gets no reader.
     */
    public TsPayloadReaderFactory(ArrayList arrayList) {
        this.flags = 0;
        this.descriptors = arrayList;
    }
}
