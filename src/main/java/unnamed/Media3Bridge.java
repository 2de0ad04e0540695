/*
 * Adapts between the program's extractor types and media3's, making new wrappers on each call.
 * output wraps a program output and passes each track it returns through track, which converts
 * formats through format; seekMap wraps a media3 seek map for the program side. input goes the
 * other way by unwrapping. The remaining static methods convert formats, metadata entries and byte
 * arrays, and sneakyThrow lets callers pass IOException through methods that don't declare it.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

/**
 * Joins media3's extractor interfaces to the program's: inputs, outputs, tracks, formats and seek
 * maps are handed across in both directions.
 */
public final class Media3Bridge {

    /** The media3 input behind a program input. */
    public static androidx.media3.extractor.ExtractorInput input(ExtractorInput input) {
        // Only a DefaultExtractorInput can be unwrapped; any other input, null included, ends in
        // IllegalArgumentException.
        if (input instanceof DefaultExtractorInput) {
            return ((DefaultExtractorInput) input).input;
        }
        throw new IllegalArgumentException("Unsupported input: " + input);
    }

    public static androidx.media3.extractor.ExtractorOutput output(ExtractorOutput output) {
        // Keeps only the wrapped output; every track call builds a fresh track adapter around what
        // the program output returns.
        return new androidx.media3.extractor.ExtractorOutput() {
            @Override
            public androidx.media3.extractor.TrackOutput track(int id, int type) {
                return Media3Bridge.track(output.track(id, type));
            }

            @Override
            public void endTracks() {
                output.endTracks();
            }

            @Override
            public void seekMap(androidx.media3.extractor.SeekMap seekMap) {
                output.seekMap(Media3Bridge.seekMap(seekMap));
            }
        };
    }

    public static androidx.media3.extractor.TrackOutput track(TrackOutput output) {
        return new androidx.media3.extractor.TrackOutput() {
            @Override
            public void format(androidx.media3.common.Format format) {
                output.format(Media3Bridge.format(format));
            }

            @Override
            public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
                // One read may fill less than length, so only the bytes read are written and their
                // count is returned, and the caller calls again for the rest. For example, length
                // 4096 with 1000 bytes available writes and returns 1000.
                byte[] bytes = new byte[length];
                int read = input.read(bytes, 0, length);
                // -1 marks the end of input: it is passed back when the caller allows it, and
                // otherwise becomes an EOFException.
                if (read == -1) {
                    if (allowEndOfInput) {
                        return -1;
                    }
                    throw new java.io.EOFException();
                }
                output.writeSample(new unnamed.ParsableByteArray(bytes, read), read, sampleDataPart);
                return read;
            }

            @Override
            public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
                byte[] bytes = new byte[length];
                // Reads exactly length bytes, moving data's position past them.
                data.readBytes(bytes, 0, length);
                output.writeSample(new unnamed.ParsableByteArray(bytes, length), length, sampleDataPart);
            }

            @Override
            public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
                output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            }
        };
    }

    public static SeekMap seekMap(androidx.media3.extractor.SeekMap seekMap) {
        // Each call asks the media3 map afresh; nothing is cached.
        return new SeekMap() {
            @Override
            public boolean isSeekable() {
                return seekMap.isSeekable();
            }

            @Override
            public long getDurationUs() {
                return seekMap.getDurationUs();
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                androidx.media3.extractor.SeekMap.SeekPoints points = seekMap.getSeekPoints(timeUs);
                return new SeekPoints(new TimePosition(points.first.timeUs, points.first.position),
                        new TimePosition(points.second.timeUs, points.second.position));
            }
        };
    }

    /** A program format with the values of a media3 format. */
    public static TrackFormat format(androidx.media3.common.Format format) {
        FormatBuilder builder = new FormatBuilder();
        builder.id = format.id;
        builder.label = format.label;
        builder.language = format.language;
        builder.selectionFlags = format.selectionFlags;
        builder.roleFlags = format.roleFlags;
        builder.averageBitrate = format.averageBitrate;
        // The media3 peak bitrate fills bitrate.
        builder.bitrate = format.peakBitrate;
        builder.codecs = format.codecs;
        builder.containerMimeType = format.containerMimeType;
        builder.sampleMimeType = format.sampleMimeType;
        // The normalized MIME type gets the sample MIME type exactly as given.
        builder.sampleMimeTypeNormalized = format.sampleMimeType;
        builder.maxInputSize = format.maxInputSize;
        builder.initializationData = format.initializationData;
        builder.drmInitData = format.drmInitData;
        builder.subsampleOffsetUs = format.subsampleOffsetUs;
        builder.width = format.width;
        builder.height = format.height;
        builder.frameRate = format.frameRate;
        builder.pixelWidthHeightRatio = format.pixelWidthHeightRatio;
        // media3's colour info goes into colorSpace.
        builder.colorSpace = format.colorInfo;
        builder.channelCount = format.channelCount;
        builder.sampleRate = format.sampleRate;
        builder.pcmEncoding = format.pcmEncoding;
        builder.encoderDelay = format.encoderDelay;
        builder.encoderPadding = format.encoderPadding;
        builder.accessibilityChannel = format.accessibilityChannel;
        builder.cryptoType = format.cryptoType;
        // Fields not set above keep whatever FormatBuilder starts with.
        return new TrackFormat(builder);
    }

    /** The media3 forms of caption formats: mime type, language, channel and initialization data. */
    public static java.util.List<androidx.media3.common.Format> media3Formats(java.util.List formats) {
        java.util.List<androidx.media3.common.Format> result = new java.util.ArrayList<>();
        for (Object item : formats) {
            // Null entries are skipped, so the result can be shorter than formats.
            if (item == null) {
                continue;
            }
            Format format = (Format) item;
            // Only the MIME type, language and initialization data are carried; every other field
            // keeps media3's Format.Builder default.
            result.add(new androidx.media3.common.Format.Builder().setSampleMimeType(format.mimeType)
                    .setLanguage(format.language).setInitializationData(format.initializationData).build());
        }
        return result;
    }

    /** The media3 form of a format: its identity, MIME types, codecs and language. */
    public static androidx.media3.common.Format media3Format(Format format) {
        // Carries the id, label, language, both MIME types, codecs and initialization data; all
        // other fields keep their builder defaults.
        return new androidx.media3.common.Format.Builder().setId(format.id).setLabel(format.label)
                .setLanguage(format.language).setContainerMimeType(format.containerMimeType)
                .setSampleMimeType(format.mimeType).setCodecs(format.codecs)
                .setInitializationData(format.initializationData).build();
    }

    /** A decoded media3 metadata entry as the program's entry of the same kind. */
    public static LocationValue entry(androidx.media3.common.Metadata.Entry entry) {
        // Three media3 entry types are rebuilt field by field as the program's own types.
        if (entry instanceof androidx.media3.extractor.metadata.dvbsi.AppInfoTable) {
            androidx.media3.extractor.metadata.dvbsi.AppInfoTable table = (androidx.media3.extractor.metadata.dvbsi.AppInfoTable) entry;
            return new AitInfo(table.controlCode, table.url);
        }
        if (entry instanceof androidx.media3.extractor.metadata.id3.MlltFrame) {
            androidx.media3.extractor.metadata.id3.MlltFrame frame = (androidx.media3.extractor.metadata.id3.MlltFrame) entry;
            return new MpegLocationTableFrame(frame.bytesDeviations, frame.millisecondsDeviations, frame.mpegFramesBetweenReference, frame.bytesBetweenReference, frame.millisecondsBetweenReference);
        }
        if (entry instanceof androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata) {
            androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata photo = (androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata) entry;
            return new MotionPhotoMetadata(photo.photoStartPosition, photo.photoSize, photo.photoPresentationTimestampUs, photo.videoStartPosition, photo.videoSize);
        }
        // Any other entry, null included, is wrapped as it is rather than converted.
        return new Media3MetadataEntry(entry);
    }

    /** A media3 array over the same bytes, at the same position. */
    public static ParsableByteArray bytes(unnamed.ParsableByteArray data) {
        // media3's array holds a reference to data.data, not a copy, so both arrays see the same
        // bytes while their positions move apart. Limit and position are copied only at this
        // moment.
        ParsableByteArray bytes = new ParsableByteArray(data.data, data.limit);
        bytes.setPosition(data.position);
        return bytes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the checked exception leaves unchanged, with T
        // inferred as RuntimeException at call sites. The method never returns; its
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
