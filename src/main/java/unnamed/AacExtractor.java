/*
 * Forwards each 192-byte packet's payload to the reader registered for its pid, so extraction
 * grows from one reader into many. init sets up the output and registers a PAT reader at pid 0.
 * Each PAT registers a PMT reader per program, and each PMT registers the stream readers the
 * payload reader factory creates. Every reader shares the readers map, the output and one
 * adjuster, so init must run before read.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Extracts MPEG transport streams in 192-byte packets (a 4-byte time code before each 188-byte TS
 * packet, as on Blu-ray). The program tables are read first; each elementary stream then gets a
 * reader from the payload reader factory. The stream cannot be sought by time.
 */
public final class AacExtractor implements Extractor {
    private static final int PACKET_SIZE = 192;

    public final int mode;
    public final int subtype;
    public final FallbackSelector subtitleParsers;
    public final TimestampAdjuster timestampAdjuster;
    public final yy4 adjuster;
    public final TsPayloadReaderFactory payloadReaderFactory;
    public final int bufferSize;
    public final int timestampSearchBytes;
    /**
     * Keyed by pid (0 to 8191 after masking): pid 0 holds the PAT reader, and table and stream
     * pids are added as sections arrive; a pid with no entry has its packets dropped.
     */
    public final SparseArray<StreamHolder> readers = new SparseArray<>();
    public final vf3 packet = new vf3(PACKET_SIZE);
    public c81 output;
    public boolean tracksEnded;
    // Handed to the section readers of the program tables; PMTs named by a PAT are counted.
    public boolean parserConfig;
    public int pmtCount;

    public AacExtractor(int mode, int subtype, FallbackSelector subtitleParsers, TimestampAdjuster timestampAdjuster, TsPayloadReaderFactory payloadReaderFactory, int bufferSize, int timestampSearchBytes) {
        this.mode = mode;
        this.subtype = subtype;
        this.subtitleParsers = subtitleParsers;
        this.timestampAdjuster = timestampAdjuster;
        this.adjuster = new yy4(0L);
        this.payloadReaderFactory = payloadReaderFactory;
        this.bufferSize = bufferSize;
        this.timestampSearchBytes = timestampSearchBytes;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Three whole packets are needed, with the sync byte 0x47 at offset 4 of each: bytes 4,
        // 196 and 388.
        byte[] data = new byte[PACKET_SIZE * 3];
        if (!input.peekFully(data, 0, data.length, true)) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            if (data[i * PACKET_SIZE + 4] != 0x47) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        output = new c81() {
            @Override
            public TrackOutput track(int id, int type) {
                return extractorOutput.track(id, type);
            }

            @Override
            public void endTracks() {
                extractorOutput.endTracks();
            }

            @Override
            public void seekMap(SeekMap seekMap) {
                extractorOutput.seekMap(seekMap);
            }
        };
        output.seekMap(new qv3(0).i());
        // output must be set first, because resetReaders hands it to the PAT reader.
        resetReaders();
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        if (!input.readFully(packet.a, 0, PACKET_SIZE, true)) {
            // With no full packet left, every registered reader, including the table readers, gets
            // a() before -1 is returned.
            for (int i = 0; i < readers.size(); i++) {
                readers.valueAt(i).a();
            }
            return -1;
        }
        packet.M(PACKET_SIZE);
        packet.N(4);
        // The TS packet starts after the 4-byte time code and must open with the sync byte 0x47; a
        // packet without it is dropped, and the next read takes the next 192 bytes.
        if (packet.A() != 0x47) {
            return 0;
        }
        // Bit 0x4000 is the unit start flag and the low 13 bits are the pid; e.g. bytes 0x41 0x00
        // give 0x4100, so unit start is set and the pid is 0x100.
        int header = packet.A() << 8 | packet.A();
        boolean unitStart = (header & 0x4000) != 0;
        int pid = header & 0x1FFF;
        // Flag 0x20 marks an adaptation field, whose length byte is read and that many bytes
        // skipped; flag 0x10 marks a payload, and 0x30 means both are present.
        int flags = packet.A();
        boolean hasPayload = (flags & 0x10) != 0;
        if ((flags & 0x20) != 0) {
            packet.O(packet.A());
        }
        StreamHolder reader = readers.get(pid);
        // Packets with only an adaptation field, or whose pid has no reader yet (a stream before
        // its PMT is read), are skipped.
        if (hasPayload && reader != null) {
            reader.b(unitStart ? 1 : 0, packet);
        }
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        // The byte position is ignored: readers get a() and timestamps restart from timeUs.
        for (int i = 0; i < readers.size(); i++) {
            readers.valueAt(i).a();
        }
        resetTimestamps(timeUs);
    }

    /** Timestamps start again from timeUs. */
    public void resetTimestamps(long timeUs) {
        adjuster.adjuster.reset(timeUs);
    }

    @Override
    public void release() {
    }

    private void resetReaders() {
        readers.clear();
        readers.put(0, new ChunkParser(new ProgramTableReader(true), false));
        readers.get(0).d(adjuster, output, new b75(Integer.MIN_VALUE, 0, 8192));
    }

    /** Reads the PAT (which names the PMT pids) or a PMT (which names the elementary streams). */
    final class ProgramTableReader implements od4 {
        public final boolean pat;

        ProgramTableReader(boolean pat) {
            this.pat = pat;
        }

        @Override
        public void d(yy4 timestampAdjuster, c81 output, b75 trackIds) {
        }

        @Override
        public void c(vf3 section) {
            int tableId = section.A();
            // PAT sections carry table id 0 and PMT sections id 2; any other table arriving here
            // is ignored.
            if (pat ? tableId != 0 : tableId != 2) {
                return;
            }
            section.O(2);
            // The table id extension after the section length: the program number in a PMT; the
            // PAT branch does not use it.
            int programNumber = section.A() << 8 | section.A();
            section.O(3);
            if (pat) {
                // Program loops of 4 bytes each; the 4-byte CRC is already cut off.
                while (section.a() >= 4) {
                    int number = section.A() << 8 | section.A();
                    int pid = (section.A() << 8 | section.A()) & 0x1FFF;
                    // Program number 0 is the network pid entry, and a pid that already has a
                    // reader keeps it, so a repeated PAT adds no second PMT reader.
                    if (number != 0 && readers.get(pid) == null) {
                        readers.put(pid, new ChunkParser(new ProgramTableReader(false), false));
                        readers.get(pid).d(adjuster, output, new b75(number, pid, 8192));
                    }
                }
                return;
            }
            section.O(2);
            int programInfoLength = (section.A() << 8 | section.A()) & 0x0FFF;
            section.O(programInfoLength);
            List<StreamHolder> created = new ArrayList<>();
            while (section.a() >= 5) {
                int streamType = section.A();
                int pid = (section.A() << 8 | section.A()) & 0x1FFF;
                int infoLength = (section.A() << 8 | section.A()) & 0x0FFF;
                // Descriptors are read before the pid check so the loop reaches the next entry
                // even when this stream is skipped; the copy is clipped to the bytes left.
                byte[] descriptors = new byte[Math.min(infoLength, section.a())];
                section.k(0, descriptors.length, descriptors);
                if (readers.get(pid) != null) {
                    continue;
                }
                StreamHolder reader = payloadReaderFactory.createHolderAt(streamType, new ByteArrayPool(language(descriptors), 0, subtitleInfos(descriptors), descriptors, null));
                // A null from the factory leaves the pid without a reader, so its packets are
                // dropped.
                if (reader != null) {
                    reader.d(adjuster, output, new b75(programNumber, pid, 8192));
                    readers.put(pid, reader);
                    created.add(reader);
                }
            }
            // endTracks is sent once, after the first PMT that creates at least one reader.
            if (!tracksEnded && !created.isEmpty()) {
                tracksEnded = true;
                output.endTracks();
            }
        }

        // The DVB subtitle descriptors (tag 89): language, type and the two page ids as data.
        private List subtitleInfos(byte[] descriptors) {
            List infos = new ArrayList();
            for (int i = 0; i + 2 <= descriptors.length; i += 2 + (descriptors[i + 1] & 0xFF)) {
                int end = Math.min(descriptors.length, i + 2 + (descriptors[i + 1] & 0xFF));
                if ((descriptors[i] & 0xFF) != 89) {
                    continue;
                }
                // Entries are 8 bytes each: 3 language bytes, a type byte and 4 page bytes; e.g. a
                // tag-89 descriptor of length 16 yields two entries, at body offsets 0 and 8.
                for (int j = i + 2; j + 8 <= end; j += 8) {
                    String language = new String(descriptors, j, 3).trim();
                    int type = descriptors[j + 3] & 0xFF;
                    byte[] pages = java.util.Arrays.copyOfRange(descriptors, j + 4, j + 8);
                    infos.add(new androidx.media3.extractor.ts.TsPayloadReader.DvbSubtitleInfo(language, type, pages));
                }
            }
            return infos;
        }

        // The language of an ISO 639 descriptor (tag 10), or null.
        private String language(byte[] descriptors) {
            for (int i = 0; i + 2 <= descriptors.length; i += 2 + (descriptors[i + 1] & 0xFF)) {
                // The i + 5 check ensures the 3 language bytes after tag and length exist; the
                // first tag-10 descriptor wins.
                if ((descriptors[i] & 0xFF) == 10 && i + 5 <= descriptors.length) {
                    return new String(descriptors, i + 2, 3).trim();
                }
            }
            return null;
        }
    }
}
