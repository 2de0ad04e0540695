package unnamed;

/**
 * Seeks in an Ogg stream of known length. It first reads the granule of the last page to learn the
 * duration; a seek then estimates the byte position of the target granule from the payload size,
 * and skips pages from there until the target's page.
 */
public final class DefaultOggSeeker implements OggSeeker {
    // The largest Ogg page: a 27-byte header, 255 lacing values and 255 segments of 255 bytes.
    private static final int MAX_PAGE_SIZE = 27 + 255 + 255 * 255;

    public final StreamReader streamReader;
    public final long payloadStartPosition;
    public final long payloadEndPosition;
    public final OggPageHeader pageHeader = new OggPageHeader();
    public long totalGranules;
    public long positionBeforeSeekToEnd;
    public long targetGranule;
    // 0 reads the last page, 1 is idle, 2 starts a seek, 3 skips to the target page.
    public int state;

    public DefaultOggSeeker(StreamReader streamReader, long payloadStartPosition, long payloadEndPosition, long firstPayloadPageSize, long firstPayloadPageGranulePosition, boolean firstPayloadPageIsLastPage) {
        Checks.checkArgument(payloadStartPosition >= 0 && payloadEndPosition > payloadStartPosition);
        this.streamReader = streamReader;
        this.payloadStartPosition = payloadStartPosition;
        this.payloadEndPosition = payloadEndPosition;
        if (firstPayloadPageSize == payloadEndPosition - payloadStartPosition || firstPayloadPageIsLastPage) {
            totalGranules = firstPayloadPageGranulePosition;
            state = 1;
        } else {
            state = 0;
        }
    }

    @Override
    public long c(ExtractorInput input) {
        try {
            switch (state) {
                case 0:
                    positionBeforeSeekToEnd = input.getPosition();
                    state = 4;
                    long lastPageSearchPosition = payloadEndPosition - MAX_PAGE_SIZE;
                    if (lastPageSearchPosition > positionBeforeSeekToEnd) {
                        return lastPageSearchPosition;
                    }
                    // Fall through: the last page is close enough to be read from here.
                case 4:
                    totalGranules = readGranuleOfLastPage(input);
                    state = 1;
                    return positionBeforeSeekToEnd;
                case 2:
                    state = 3;
                    return estimatePosition(targetGranule);
                case 3:
                    long granule = skipToPageOfTargetGranule(input);
                    state = 1;
                    return -(granule + 2);
                default:
                    return -1;
            }
        } catch (ParserException | java.io.EOFException e) {
            throw Media3Bridge.sneakyThrow(e);
        }
    }

    @Override
    public SeekMap i() {
        if (totalGranules == 0) {
            return null;
        }
        return new SeekMap() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return totalGranules * 1000000L / streamReader.i;
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                TimePosition point = new TimePosition(timeUs, estimatePosition(streamReader.i * timeUs / 1000000L));
                return new SeekPoints(point, point);
            }
        };
    }

    @Override
    public void l(long targetGranule) {
        this.targetGranule = Math.max(0, Math.min(targetGranule, totalGranules - 1));
        state = 2;
    }

    // Linear estimate, started a little early so the target's page is not passed.
    private long estimatePosition(long granule) {
        long payloadSize = payloadEndPosition - payloadStartPosition;
        long estimate = payloadStartPosition + granule * payloadSize / Math.max(1, totalGranules) - 30000L;
        return Math.max(payloadStartPosition, Math.min(estimate, payloadEndPosition - 1));
    }

    // Reads pages up to the target granule; returns the granule of the page before the target's.
    private long skipToPageOfTargetGranule(ExtractorInput input) throws ParserException, java.io.EOFException {
        long previousGranule = 0;
        while (pageHeader.skipToNextPage(input) && pageHeader.a(input, true)) {
            if (pageHeader.b >= targetGranule) {
                input.resetPeekPosition();
                return previousGranule;
            }
            previousGranule = pageHeader.b;
            input.skipFully(pageHeader.d + pageHeader.e);
        }
        input.resetPeekPosition();
        return previousGranule;
    }

    private long readGranuleOfLastPage(ExtractorInput input) throws ParserException, java.io.EOFException {
        long granule = -1;
        while (pageHeader.skipToNextPage(input) && pageHeader.a(input, true)) {
            granule = pageHeader.b;
            if ((pageHeader.a & 4) == 4) {
                break;
            }
            input.skipFully(pageHeader.d + pageHeader.e);
        }
        return granule;
    }
}
