/*
 * Reads samples for one track group from the owner's sample queues. bindSampleQueue runs once
 * first and stores either a queue index or a negative code in boundQueueIndex; every other method
 * branches on that code. An excluded group reports ready and each read sets flag 4 and returns -4,
 * a failed binding raises an error from maybeThrowError, and reads and skips yield nothing while
 * the owner has a pending reset.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A {@link SampleStream} which forwards data to a {@link SampleQueue}.
 */
public final class SampleQueueStream implements SampleStream {

  public final WebViewHost owner;
  public final int trackGroupIndex;

  /**
   * -1 until bound; afterwards an index into owner.sampleQueues, -2 when binding failed, or -3
   * when the track group is excluded.
   */
  public int boundQueueIndex;

  public SampleQueueStream(WebViewHost owner, int trackGroupIndex) {
    this.owner = owner;
    this.trackGroupIndex = trackGroupIndex;
    boundQueueIndex = -1;
  }

  @Override
  public void maybeThrowError() {
    // -3 throws nothing, -1 surfaces only the owner's prepare error, and a real index also
    // surfaces the queue's own error.
    try {
      int boundIndex = boundQueueIndex;
      WebViewHost owner = this.owner;
      if (boundIndex == -2) {
        owner.ensurePrepared();
        throw new BaseException("Unable to bind a sample queue to TrackGroup with MIME type " + owner.trackGroups.get(trackGroupIndex).formats[0].sampleMimeType + ".");
      } else if (boundIndex == -1) {
        owner.maybeThrowPrepareError();
      } else if (boundIndex != -3) {
        owner.maybeThrowPrepareError();
        owner.sampleQueues[boundIndex].throwIfError();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Binds this stream to the sample queue of its track group. */
  public void bindSampleQueue() {
    // A second call fails here, since the first call leaves a value other than -1.
    Assertions.checkState(this.boundQueueIndex == -1);
    WebViewHost owner = this.owner;
    int trackGroup = trackGroupIndex;
    owner.ensurePrepared();
    int queueIndex = owner.sampleQueueIndices[trackGroup];
    if (queueIndex == -1) {
      queueIndex = (owner.excludedTrackGroups.contains(owner.trackGroups.get(trackGroup)) ? -3 : -2);
    } else {
      boolean[] present = owner.queueBound;
      // queueBound marks queues already claimed; a later stream for the same queue gets -2 instead
      // of sharing it.
      if (!present[queueIndex]) {
        present[queueIndex] = true;
      } else {
        queueIndex = -2;
      }
    }
    this.boundQueueIndex = queueIndex;
  }

  public boolean isBound() {
    int index = this.boundQueueIndex;
    return (index != -1 && index != -3 && index != -2);
  }

  @Override
  public final boolean isReady() {
    boolean ready;
    // Excluded groups always report ready; a bound queue is ready only when no reset is pending
    // and its isReady accepts loadingFinished.
    if (this.boundQueueIndex != -3) {
      if (isBound()) {
        int bound = this.boundQueueIndex;
        WebViewHost owner = this.owner;
        if (!owner.hasPendingReset() && owner.sampleQueues[bound].isReady(owner.loadingFinished)) {
          ready = true;
        } else {
          ready = false;
        }
      } else {
        ready = false;
      }
    } else {
      ready = true;
    }
    return ready;
  }

  @Override
  public final int skipData(long positionUs) {
    int skipCount;
    if (isBound()) {
      int boundIndex = this.boundQueueIndex;
      WebViewHost owner = this.owner;
      if (!owner.hasPendingReset()) {
        SampleBuffer queue = owner.sampleQueues[boundIndex];
        int skipped = queue.skipTo(positionUs, owner.loadingFinished);
        ArrayList chunks = owner.pendingChunks;
        Object last = null;
        if (chunks != null) {
          if (!chunks.isEmpty()) {
            last = LatencyMapper.getFromEnd(1, chunks);
          }
        } else {
          Iterator iterator = chunks.iterator();
          if (iterator.hasNext()) {
            do {
              last = iterator.next();
            } while (iterator.hasNext());
          }
        }
        ResourceRequest request = (ResourceRequest) last;
        // When the newest pending request is incomplete, the skip is capped at its end offset for
        // this queue minus the read index: read index 10, offset 15 and 8 skippable samples give
        // 5.
        if (request != null && !request.isComplete()) {
          int readIndex = queue.getReadIndex();
          skipped = Math.min(skipped, request.getEndOffset(boundIndex) - readIndex);
        }
        queue.discardTo(skipped);
        skipCount = skipped;
      } else {
        skipCount = 0;
      }
    } else {
      skipCount = 0;
    }
    return skipCount;
  }

  @Override
  public final int readData(ListenerHolder holder, DecoderInputBuffer buffer, int readFlags) {
    int bufferReadResult;
    if (this.boundQueueIndex == -3) {
      buffer.addFlag(4);
      bufferReadResult = -4;
    } else if (isBound()) {
      int queueIndex = this.boundQueueIndex;
      WebViewHost owner = this.owner;
      ArrayList chunks = owner.pendingChunks;
      if (!owner.hasPendingReset()) {
        if (!chunks.isEmpty()) {
          // Find the first chunk whose track is read by an enabled sample queue.
          int i = 0;
          // The bound is size - 1, so i never passes the last chunk: with three chunks and no
          // match, i ends at 2 and the newest chunk is still used.
          search:
          for (; i < chunks.size() - 1; i++) {
            int trackId = ((ResourceRequest) chunks.get(i)).trackId;
            int length = owner.sampleQueues.length;
            for (int k = 0; k < length; k++) {
              if (owner.queueBound[k] && owner.sampleQueues[k].getTrackId() == trackId) {
                break search;
              }
            }
          }
          LongArrays.removeRange(0, i, chunks);
          ResourceRequest first = (ResourceRequest) chunks.get(0);
          Format format = first.format;
          // The listener hears of a format change only when the front chunk's format differs from
          // the last one sent downstream.
          if (!format.equals(owner.downstreamFormat)) {
            owner.eventListener.onDownstreamFormatChanged(owner.ownerId, format, first.start, first.end, first.flags);
          }
          owner.downstreamFormat = format;
        }
        // Samples are read only when no chunk is pending or the front chunk is complete; otherwise
        // -3 is returned.
        if (chunks.isEmpty() || ((ResourceRequest) chunks.get(0)).isComplete()) {
          int result = owner.sampleQueues[queueIndex].read(holder, buffer, readFlags, owner.loadingFinished);
          // On -5 the holder carries a format; for the primary track it is merged through
          // withOverride with the first chunk of the same source track, or with upstreamFormat
          // when none matches.
          if (result == -5) {
            Format format = (Format) holder.format;
            format.getClass();
            if (queueIndex == owner.primaryTrackIndex) {
              int sourceId = Checks.toTrackId(owner.sampleQueues[queueIndex].getTrackId());
              int idx = 0;
              while (idx < chunks.size() && ((ResourceRequest) chunks.get(idx)).trackId != sourceId) {
                idx++;
              }
              int overrideIndex = idx;
              Format override;
              if (overrideIndex < chunks.size()) {
                override = ((ResourceRequest) chunks.get(overrideIndex)).format;
              } else {
                override = owner.upstreamFormat;
                override.getClass();
              }
              format = format.withOverride(override);
            }
            holder.format = format;
          }
          bufferReadResult = result;
        } else {
          bufferReadResult = -3;
        }
      } else {
        bufferReadResult = -3;
      }
    } else {
      bufferReadResult = -3;
    }
    return bufferReadResult;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
