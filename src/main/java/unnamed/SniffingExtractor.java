/*
 * Reads Ogg audio by probing a stream's first page to pick a FLAC, Vorbis or Opus packet reader,
 * then driving that reader one step per read call. init must run before read, and the first read
 * creates the single track. read dispatches on the reader's state: 0 parses header packets and
 * picks a seeker, 1 hands an offset to the input, 2 follows a seek or writes timed audio samples,
 * and 3 reports end of input. seek clears page state and, past the start, re-enters state 2 with a
 * target.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class SniffingExtractor implements Extractor {
    public ExtractorOutput extractorOutput;
    public StreamReader reader;
    public boolean initialized;

    public final boolean detectType(ExtractorInput extractorInput) throws EOFException, ParserException {
        OggPageHeader header = new OggPageHeader();
        // Only a page with bit 0x02 set in its flag value, the Ogg first-page bit, is probed; any
        // other page is rejected.
        if (header.a(extractorInput, true) && (header.a & 2) == 2) {
            // At most 8 payload bytes are examined: a header.e of 30 gives 8, while 3 gives 3,
            // which then fails the FLAC branch's 5-byte length test.
            int size = Math.min(header.e, 8);
            ParsableByteArray parsableByteArray = new ParsableByteArray(size);
            extractorInput.b(0, size, parsableByteArray.data);
            parsableByteArray.setPosition(0);
            if (parsableByteArray.bytesLeft() >= 5 && parsableByteArray.readUnsignedByte() == 127 && parsableByteArray.readUnsignedInt() == 1179402563L) {
                this.reader = new FlacReader();
            } else {
                // Each probe consumes buffer bytes, so the position is rewound before the next
                // probe.
                parsableByteArray.setPosition(0);
                boolean vorbis = false;
                try {
                    vorbis = im1.e0(1, parsableByteArray, true);
                } catch (ParserException ignored) {
                    // not a Vorbis header, Opus is checked next
                }
                if (vorbis) {
                    this.reader = new VorbisReader();
                } else {
                    parsableByteArray.setPosition(0);
                    if (!OpusReader.e(parsableByteArray, OpusReader.o)) {
                        return false;
                    }
                    this.reader = new OpusReader();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws EOFException {
        try {
            return detectType(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    /**
     * Clears page and packet state so the next read starts on a fresh page; before a reader is
     * chosen the call does nothing.
     */
    @Override
    public final void seek(long position, long timeUs) {
        StreamReader streamReader = this.reader;
        if (streamReader != null) {
            OggPacket oggPacket = streamReader.a;
            OggPageHeader header = oggPacket.a;
            header.a = 0;
            header.b = 0L;
            header.c = 0;
            header.d = 0;
            header.e = 0;
            oggPacket.b.reset(0);
            oggPacket.c = -1;
            oggPacket.e = false;
            if (position == 0) {
                streamReader.d(!streamReader.l);
                return;
            }
            // Once read has left state 0, the target granule is timeUs scaled by i, the sample
            // rate stored in read: 48000 and 2,000,000 µs give 96,000, and state 2 then resumes
            // reading.
            if (streamReader.h != 0) {
                long targetGranule = (streamReader.i * timeUs) / 1000000;
                streamReader.e = targetGranule;
                OggSeeker oggSeeker = streamReader.d;
                oggSeeker.l(targetGranule);
                streamReader.h = 2;
            }
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws EOFException, ParserException {
        // getClass() acts as a null check, so calling read before init throws here.
        this.extractorOutput.getClass();
        if (this.reader == null) {
            if (detectType(extractorInput)) {
                extractorInput.w();
            } else {
                throw ParserException.a("Failed to determine bitstream type", null);
            }
        }
        if (!this.initialized) {
            TrackOutput trackOutput = this.extractorOutput.z(0, 1);
            this.extractorOutput.u();
            StreamReader streamReader = this.reader;
            streamReader.c = this.extractorOutput;
            streamReader.b = trackOutput;
            streamReader.d(true);
            this.initialized = true;
        }
        StreamReader activeReader = this.reader;
        OggPacket oggPacket = activeReader.a;
        ParsableByteArray packetData = oggPacket.b;
        activeReader.b.getClass();
        int state = activeReader.h;
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    long seekPosition = activeReader.d.c(extractorInput);
                    // A non-negative result is a byte offset; returning 1 asks the caller to
                    // reposition there and call again.
                    if (seekPosition >= 0) {
                        positionHolder.position = seekPosition;
                        return 1;
                    }
                    // Below -1 the result carries -(result + 2); for example -7 gives 5.
                    if (seekPosition < -1) {
                        activeReader.a(-(seekPosition + 2));
                    }
                    if (!activeReader.l) {
                        SeekMap seekMap = activeReader.d.i();
                        seekMap.getClass();
                        activeReader.c.C(seekMap);
                        activeReader.b.durationUs(seekMap.getDurationUs());
                        activeReader.l = true;
                    }
                    // A positive k means the header pass left a packet in packetData, which is
                    // used without reading another; when no packet can be read the stream ends.
                    if (activeReader.k <= 0 && !oggPacket.b(extractorInput)) {
                        activeReader.h = 3;
                        return -1;
                    }
                    activeReader.k = 0L;
                    long granules = activeReader.b(packetData);
                    // A packet is written only once it reaches the seek target e, which is then
                    // set to -1 so all later packets pass; its timestamp is g × 1,000,000 / i, so
                    // g = 96,000 at 48,000 gives 2,000,000 µs.
                    if (granules >= 0) {
                        long currentGranule = activeReader.g;
                        if (currentGranule + granules >= activeReader.e) {
                            long sampleTimeUs = (currentGranule * 1000000) / activeReader.i;
                            activeReader.b.sampleData(packetData.limit, packetData);
                            activeReader.b.sampleMetadata(sampleTimeUs, 1, packetData.limit, 0, null);
                            activeReader.e = -1L;
                        }
                    }
                    activeReader.g += granules;
                    return 0;
                }
                if (state == 3) {
                    return -1;
                }
                ExoAssert.fail();
                return 0;
            }
            // State 1 passes f, narrowed to int, to the input and then moves to state 2 without
            // reading a packet.
            extractorInput.x((int) activeReader.f);
            activeReader.h = 2;
            return 0;
        }
        // Header packets are read until c returns false; k records the distance moved past f
        // before c is called, and each accepted header moves f to the current position.
        while (oggPacket.b(extractorInput)) {
            long position = extractorInput.getPosition();
            long payloadStart = activeReader.f;
            activeReader.k = position - payloadStart;
            if (activeReader.c(packetData, payloadStart, activeReader.j)) {
                activeReader.f = extractorInput.getPosition();
            } else {
                Format format = (Format) activeReader.j.c;
                activeReader.i = format.sampleRate;
                if (!activeReader.m) {
                    activeReader.b.format(format);
                    activeReader.m = true;
                }
                // A seeker produced during header parsing wins; an input of unknown length (-1)
                // gets qv3, and a known length gets a DefaultOggSeeker built from the current
                // page, including its Ogg end-of-stream bit 0x04.
                nq setupSeeker = (nq) activeReader.j.f;
                if (setupSeeker != null) {
                    activeReader.d = setupSeeker;
                } else if (extractorInput.getLength() == -1) {
                    activeReader.d = new qv3(18);
                } else {
                    OggPageHeader header = oggPacket.a;
                    activeReader.d = new DefaultOggSeeker(activeReader, activeReader.f, extractorInput.getLength(), header.d + header.e, header.b, (header.a & 4) != 0);
                }
                activeReader.h = 2;
                // make room for the largest possible page payload
                byte[] data = packetData.data;
                // 65025 is 255 × 255; an array of exactly that size is kept, otherwise it is
                // copied to max(65025, limit) and reset keeps the limit, so the loaded content
                // survives.
                if (data.length == 65025) {
                    return 0;
                }
                byte[] grown = Arrays.copyOf(data, Math.max(65025, packetData.limit));
                packetData.reset(packetData.limit, grown);
                return 0;
            }
        }
        activeReader.h = 3;
        return -1;
    }

    @Override
    public final void release() {}
}
