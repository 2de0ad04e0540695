/*
 * Finds the byte position of a target time by shrinking a byte range whose lower and upper bounds
 * each carry a timestamp. setTargetPosition must run before searchTarget, because searchTarget
 * reads the SearchState it creates from the SeekTableHolder bounds. Each pass of searchTarget does
 * one of three things: it skips forward to the estimate, reads a timestamp there and moves one
 * bound, or hands a byte position back through the PositionHolder. It returns 1 when the caller
 * must seek and 0 when reading can go on from where the input stands.
 */
package unnamed;

// Binary search seeker that narrows a byte range until the target time is found
public final class BinarySeeker {

    /**
     * Once the bounds are this many bytes apart or fewer, the search stops at the lower bound.
     */
    public final int thresholdBytes;
    public final SeekTableHolder seekMap;
    public final SearchReader reader;

    public SearchState searchState;

    public BinarySeeker(SeekSourceInfo source, SearchReader reader, long start, long end, long duration, long floorTime, long ceilingTime, int minBytes) {
        this.reader = reader;
        this.thresholdBytes = minBytes;
        this.seekMap = new SeekTableHolder(source, start, end, duration, floorTime, ceilingTime);
    }

    /**
     * Reads four bytes from offset as one big-endian int. Masking with 0xFF stops sign extension,
     * so the bytes 01 02 03 FF give 0x010203FF. offset + 3 must be inside the array.
     */
    public static int readBigEndianInt(int offset, byte[] b) {
        return (b[offset] & 0xFF) << 24 | (b[offset + 1] & 0xFF) << 16 | (b[offset + 2] & 0xFF) << 8 | b[offset + 3] & 0xFF;
    }

    public final void setTargetPosition(long timeUs) {
        if (searchState != null) {
            // Asking again for the same time keeps the bounds already narrowed instead of starting
            // over.
            if (searchState.targetTimeUs == timeUs) return;
        }
        SeekTableHolder holder = this.seekMap;
        this.searchState = new SearchState(timeUs, holder.source.getSeekPosition(timeUs), holder.lowerTimeUs, holder.lowerPosition, holder.upperTimeUs, holder.upperPosition);
    }

    public final int searchTarget(ExtractorInput input, PositionHolder positionHolder) {
        while (true) {
            SearchState state = this.searchState;
            long lowerPos = state.lowerPosition;
            long upperPos = state.upperPosition;
            long estimatedPos = state.estimatedPosition;
            // Stopping clears the state and finishes the reader, so the next target starts a fresh
            // search.
            if (upperPos - lowerPos <= thresholdBytes) {
                this.searchState = null;
                reader.finish();
                return setSeekPosition(input, lowerPos, positionHolder);
            }
            long skipBytes = estimatedPos - input.getPosition();
            // The input cannot skip backward, and forward gaps over 0x40000 bytes (262,144) are
            // not skipped either; both cases go back as a seek request to the estimate. This also
            // keeps the int cast below in range.
            if (skipBytes < 0L || skipBytes > 0x40000L) {
                return setSeekPosition(input, estimatedPos, positionHolder);
            }
            input.skipFully((int) skipBytes);
            input.resetPeekPosition();

            // read a timestamp near the estimated position and narrow the range with it
            SearchResult2 result = reader.read(input, state.seekSource);
            int type = result.type;
            long timeUs = result.timeUs;
            long pos = result.position;
            // A result of -3 ends the search at the current estimate. -2 and -1 move the lower or
            // the upper bound to the read position and recompute the estimate. 0 means the target
            // was found at pos.
            if (type == -3) {
                this.searchState = null;
                reader.finish();
                return setSeekPosition(input, estimatedPos, positionHolder);
            }
            switch (type) {
                case -2 -> {
                    state.lowerTimeUs = timeUs;
                    state.lowerPosition = pos;
                    state.estimatedPosition = SearchState.create(state.seekSource, timeUs, state.upperTimeUs, pos, state.upperPosition, state.duration);
                }
                case -1 -> {
                    state.upperTimeUs = timeUs;
                    state.upperPosition = pos;
                    state.estimatedPosition = SearchState.create(state.seekSource, state.lowerTimeUs, timeUs, state.lowerPosition, pos, state.duration);
                }
                case 0 -> {
                    long distToTarget = pos - input.getPosition();
                    // A short forward gap is skipped so that the position check returns 0;
                    // otherwise a seek to pos is requested.
                    if (distToTarget >= 0L && distToTarget <= 0x40000L) {
                        input.skipFully((int) distToTarget);
                    }
                    this.searchState = null;
                    reader.finish();
                    return setSeekPosition(input, pos, positionHolder);
                }
                default -> {
                    Logger2.warn("Invalid case");
                    return 0;
                }
            }
        }

    }

    // Requests a seek to the given position unless the input is already there
    public static int setSeekPosition(ExtractorInput input, long position, PositionHolder seekTarget) {
        if (position == input.getPosition()) {
            return 0;
        }
        seekTarget.position = position;
        return 1;
    }
}
