/*
 * Turns per-stream fragments into whole samples for each stream's TrackOutput. onFragment writes a
 * self-contained object at once. Otherwise it gathers fragments in order into a FragmentBuffer
 * kept in pendingFragments until totalSize bytes arrive. The bytes then go through descramble,
 * which transposes fixed-size blocks when the stream has CodecParams. readBox parses a sample
 * header into a SampleTiming and may push a new pixel-ratio format using the cached per-stream
 * width and height. toPresentationTimeUs turns that timing into microseconds.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

/**
 * 分段流解封装：按流收集分片，整帧收齐后解扰并写入对应轨道。
 */
public final class FragmentedStreamDemuxer {

    /**
     * offset is used as the row count, length as bytes per row and count as block size; a stream
     * listed here also gets flag 1 on each of its samples in onFragment.
     */
    public final SparseArray<CodecParams> descramblers;
    public final SparseArray<VideoStreamInfo> formats;
    /**
     * Per-stream extension fields read in list order by readBox; a length of 65535 means the real
     * length comes from a two-byte prefix.
     */
    public final SparseArray<List<ScriptCommand>> boxHandlers;
    public final SparseArray<TrackOutput> tracks;
    public final int bufferSize;
    public final byte[] scratchBuffer;
    public final long timeScale;
    public final long duration;
    public final long startTimestamp;

    // 跨分片累积的帧状态：streamId -> 累积中的帧
    public final SparseArray<FragmentBuffer> pendingFragments = new SparseArray<>();
    /**
     * Last width and height seen per stream id, so readBox pushes a format only on change; ids of
     * 128 or more are never tracked.
     */
    public final int[] videoWidths = new int[128];
    public final int[] videoHeights = new int[128];
    public int sequence = 0;

    public FragmentedStreamDemuxer(
            SparseArray<CodecParams> descramblers,
            SparseArray<VideoStreamInfo> formats,
            SparseArray<List<ScriptCommand>> boxHandlers,
            SparseArray<TrackOutput> tracks,
            int bufferSize,
            long timeScale,
            long duration,
            long startTimestamp) {
        this.descramblers = descramblers;
        this.formats = formats;
        this.boxHandlers = boxHandlers;
        this.tracks = tracks;
        this.bufferSize = bufferSize;
        this.timeScale = timeScale;
        this.duration = duration;
        this.startTimestamp = startTimestamp;
        this.scratchBuffer = new byte[bufferSize];
    }

    /**
     * Called whenever a new object starts, so bytes of an unfinished object never merge into the
     * next one.
     */
    public final void discardFragment(int streamId) {
        if (pendingFragments.get(streamId) != null) {
            pendingFragments.delete(streamId);
            Log.w("id", "Stream #" + streamId + ": discarding incomplete fragment");
        }
    }

    public final void onFragment(ByteReader2 reader, int streamId,
                            int fragmentSize,
                            long totalSize, long pts,
                            boolean firstFragment, int objectOffset) {
        // The fragment is still skipped, which keeps the reader aligned for the next one.
        TrackOutput trackOutput = tracks.get(streamId);
        if (trackOutput == null) {
            reader.skip(fragmentSize);
            return;
        }
        // The flag is fixed by an object's first fragment and reused for the assembled sample.
        boolean releaseEvent = firstFragment || descramblers.indexOfKey(streamId) >= 0;
        // Starts at offset 0 and has no declared total or fits this fragment, e.g. fragmentSize
        // 900 with totalSize 900, so it is written without buffering.
        if (objectOffset == 0 && (totalSize <= 0 || fragmentSize >= totalSize)) {
            discardFragment(streamId);
            byte[] data = ThemeUtil.readBytes(fragmentSize, reader);
            byte[] descrambled = descramble(streamId, data);
            ByteReader2 bb = new ByteReader2(descrambled);
            trackOutput.sampleData(descrambled.length, bb);
            trackOutput.sampleMetadata(pts, releaseEvent ? 1 : 0, descrambled.length, 0, null);
            return;
        }

        if (objectOffset == 0) {
            discardFragment(streamId);
            FragmentBuffer accumulator = new FragmentBuffer();
            accumulator.data = new byte[Math.max(fragmentSize, 1024)];
            accumulator.timeUs = pts;
            accumulator.flags = releaseEvent ? 1 : 0;
            pendingFragments.put(streamId, accumulator);
        }

        FragmentBuffer accumulator = pendingFragments.get(streamId);
        if (accumulator == null) {
            Log.w("id", "Stream #" + streamId + ": continuation fragment without first fragment at objectOffset="
                    + objectOffset + "; dropping");
            reader.skip(fragmentSize);
            return;
        }

        // Read before the order check so the reader passes the chunk even when it is dropped; the
        // accumulator stays, so a fragment at the expected offset can still finish it.
        byte[] chunk = ThemeUtil.readBytes(fragmentSize, reader);
        if (objectOffset != accumulator.nextOffset) {
            Log.w("id", "Stream #" + streamId + ": out-of-order fragment expected="
                    + accumulator.nextOffset + " got=" + objectOffset + "; dropping");
            return;
        }

        int neededSize = objectOffset + fragmentSize;
        if (neededSize > accumulator.data.length) {
            // Capacity at least doubles: 1024 bytes needing 1500 grow to 2048, while needing 5000
            // grows to 5000.
            accumulator.data = Arrays.copyOf(accumulator.data, Math.max(neededSize, accumulator.data.length * 2));
        }
        System.arraycopy(chunk, 0, accumulator.data, objectOffset, fragmentSize);
        accumulator.size = neededSize;
        accumulator.nextOffset = neededSize;

        // With totalSize 3000 and 1024-byte fragments, the third one (offset 2048, size 952)
        // brings neededSize to 3000 and completes the object; a non-positive total keeps
        // buffering.
        if (totalSize <= 0 || neededSize < (int) totalSize) return;

        pendingFragments.delete(streamId);

        // Trimmed so descramble's size check sees only the object's bytes.
        byte[] frameData = Arrays.copyOf(accumulator.data, accumulator.size);
        byte[] descrambledFrame = descramble(streamId, frameData);

        long pts2 = accumulator.timeUs;
        int releaseEvent2 = accumulator.flags;
        ByteReader2 bb = new ByteReader2(descrambledFrame);
        trackOutput.sampleData(descrambledFrame.length, bb);
        trackOutput.sampleMetadata(pts2, releaseEvent2, descrambledFrame.length, 0, null);
    }

    /**
     * 对发送前的帧数据按块做行交错重排解扰。
     * 无解扰参数、行数不大于 1 或数据大小不符时原样返回。
     */
    public final byte[] descramble(int streamId, byte[] data) {
        CodecParams cp = this.descramblers.get(streamId);
        if (cp == null || cp.offset <= 1) {
            return data;
        }

        int rowCount = cp.offset;
        int divisionSize = cp.length;
        int blockSize = cp.count;

        if (data.length != divisionSize * rowCount) {
            Log.e("id", "Stream #" + streamId + ": descramble size mismatch "
                    + data.length + " != " + divisionSize + " * " + rowCount + "; skipping");
            return data;
        }

        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i += blockSize) {
            int blockIndex = i / blockSize;
            int page = blockIndex / rowCount;
            int x = blockIndex % rowCount;
            // Output block page*rowCount + x takes source block x*(divisionSize/blockSize) + page,
            // a grid transpose. Example: rowCount 2, divisionSize 4, blockSize 2 gives 4 blocks;
            // sources are offsets 0, 4, 2, 6, so blocks come out as 0, 2, 1, 3.
            int srcOffset = (divisionSize / blockSize * x + page) * blockSize;
            System.arraycopy(data, srcOffset, result, i, blockSize);
        }
        return result;
    }

    /**
     * Reads a length, two 32-bit times, then the stream's extension fields. Length 1 means one
     * byte follows, returned in the third slot with no times; other lengths below 8 skip that many
     * bytes (none if 0 or less) and return all -1.
     */
    public final SampleTiming readBox(ByteReader2 reader2,
                           int remaining,
                           int streamId) {
        int size = (int) ThemeUtil.readLength(remaining, reader2);
        if (size == 1) {
            int value = reader2.readUnsignedByte();
            return new SampleTiming(-1L, -1L, value, false);
        }
        if (size < 8) {
            if (size > 0) {
                reader2.skip(size);
            }
            return new SampleTiming(-1L, -1L, -1L, false);
        }

        long decodeTime = reader2.readUnsignedInt();
        long presentationTime = reader2.readUnsignedInt();
        remaining = size - 8;

        boolean hasPresentationTime = false;
        List<ScriptCommand> boxes = boxHandlers.get(streamId);
        if (boxes != null) {
            for (ScriptCommand handler : boxes) {
                if (remaining <= 0) {
                    break;
                }
                int length = handler.length;
                if (length == 65535) {
                    if (remaining < 2) {
                        break;
                    }
                    length = reader2.readUnsignedShort();
                    remaining -= 2;
                }
                // A negative or oversized length ends the loop; the bytes left are skipped after
                // it.
                if (length < 0 || length > remaining) {
                    break;
                }

                int before = reader2.position;
                if (handler.type == 0x54 && length >= 2) {
                    int width = reader2.readUnsignedByte();
                    int height = reader2.readUnsignedByte();
                    // e.g. width 16 and height 9 give a pixel ratio of about 1.78.
                    if (streamId < videoWidths.length && width > 0 && height > 0
                            && (width != videoWidths[streamId] || height != videoHeights[streamId])) {
                        videoWidths[streamId] = width;
                        videoHeights[streamId] = height;
                        TrackOutput output = tracks.get(streamId);
                        VideoStreamInfo format = formats.get(streamId);
                        if (output != null && format != null) {
                            float pixelWidthHeightRatio = (float) width / height;
                            output.format(FourCcCodes.withPixelRatio(format, pixelWidthHeightRatio));
                        }
                    }
                } else if (handler.type == 0x2A && length >= 24) {
                    reader2.skip(8);
                    long senTimeOffset100Ns = reader2.readLong();
                    // The 64-bit value 8 bytes into the field is in 100 ns units; dividing by
                    // 10,000 gives milliseconds, so 50,000,000 becomes 5000, while -1 stays -1.
                    presentationTime = senTimeOffset100Ns != -1 ? senTimeOffset100Ns / 10_000 : -1;
                    hasPresentationTime = true;
                }

                // Unread bytes of the field are skipped so the next field starts at its declared
                // boundary.
                int consumed = reader2.position - before;
                if (consumed < length) {
                    reader2.skip(length - consumed);
                }
                remaining -= length;
            }
        }

        if (remaining > 0) {
            reader2.skip(remaining);
        }
        return new SampleTiming(decodeTime, presentationTime, -1L, hasPresentationTime);
    }

    /**
     * Microseconds after startTimestamp, clamped at 0: 5000 ms with startTimestamp 1000 gives
     * 4,000,000. An explicit -1 offset returns Long.MIN_VALUE + 1 as the unset marker; otherwise a
     * -1 presentation time falls back to decodeTime.
     */
    public final long toPresentationTimeUs(SampleTiming info, long decodeTime) {
        long presentationTime = info.presentationTime;
        if (info.hasPresentationTime) {
            if (presentationTime == -1) {
                return -9223372036854775807L;
            }
        } else if (presentationTime == -1) {
            presentationTime = decodeTime;
        }
        return Math.max(0, (presentationTime - startTimestamp) * 1_000);
    }
}
