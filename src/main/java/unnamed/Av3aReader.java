/*
 * Splits a byte stream of audio/av3a frames into samples, using a three-state machine. It finds a
 * sync pattern, fills and checks a fixed 9-byte header, derives channel count, bitrate, frame size
 * and duration from that header, then copies the frame body to the track output. State persists
 * between consume calls, so a sync pair, a header or a frame may straddle input chunks. init must
 * run before consume because it supplies output. The track format is announced once, from the
 * first header that passes every check.
 */
package unnamed;

public final class Av3aReader implements ElementaryStreamReader {

  public final String trackId;
  public final int trackIndex;
  /**
   * Exactly 9 bytes, the fixed header length. Case 1 fills it and headerBits reads it.
   */
  public final byte[] headerBuf;
  public final BitBuffer2 headerBits;

  public String language;
  public TrackOutput output;
  /**
   * 0 means searching for sync, 1 means filling the header, 2 means copying the frame body. Any
   * other value makes consume log and return.
   */
  public int state;
  public int headerFill;
  public int frameFill;

  public int frameSize;
  public long frameDurationUs;
  public long timeUs;
  public boolean trackAdded;
  /**
   * True when the last scanned byte was 0xFF. This lets a 0xFF at the end of one chunk pair with
   * the first byte of the next chunk.
   */
  public boolean pendingSync;

  public Av3aReader(String trackId, int trackIndex) {
    this.trackId = trackId;
    this.trackIndex = trackIndex;
    this.headerBuf = new byte[9];
    this.headerBits = new BitBuffer2(headerBuf, headerBuf.length);
    this.state = 0;
    // reset restores this same starting value.
    this.timeUs = -9223372036854775807L;
  }

  @Override
  public final void reset() {
    state = 0;
    headerFill = 0;
    frameFill = 0;
    pendingSync = false;
    timeUs = -9223372036854775807L;
  }

  @Override
  public final void consume(ByteReader2 vf) {
    // Each pass of a state either consumes bytes or changes state, so the loop ends once the input
    // is exhausted.
    while (vf.bytesLeft() > 0) {
      switch (state) {
        case 0: 
          // Look for a 0xFF byte followed by a byte whose high nibble is 0xF (sync word).
          byte[] data = vf.data;
          int pos = vf.position;
          int limit = vf.limit;
          while (pos < limit) {
            // A 0xFF byte can itself complete a pending sync, because its high nibble is also 0xF.
            if (pendingSync && (data[pos] & 0xF0) == 0xF0) {
              headerBuf[0] = (byte) 0xFF;
              headerBuf[1] = data[pos];
              headerFill = 2;
              pendingSync = false;
              pos++;
              vf.setPosition(pos);
              state = 1;
              break;
            }
            pendingSync = (data[pos] == (byte) 0xFF);
            pos++;
          }
          // On a match the position was already set past the second sync byte, so it is only
          // written here when the whole chunk was scanned without a match.
          if (state == 0) vf.setPosition(pos);
          break;

        case 1:
          // The header may arrive over several calls. Each call adds at most what is missing, and
          // breaks out only when the input is used up.
          int avail = Math.min(9 - headerFill, vf.bytesLeft());
          vf.readBytes(headerFill, avail, headerBuf);
          headerFill += avail;
          if (headerFill < 9) break;

          BitBuffer2 bits = headerBits;
          bits.reset(9, headerBuf);
          // The first 17 bits must be twelve 1 bits, then the 4-bit value 2, then a 0 bit.
          // Otherwise the scan starts over at state 0.
          if (bits.readBits(12) != 0xFFF || bits.readBits(4) != 2 || bits.readBits(1) != 0) {
            headerFill = 0;
            pendingSync = false;
            state = 0;
            break;
          }
          bits.skipBits(3);
          // This 3-bit value selects one of three header layouts (0, 1 or 2). Values 3 to 7 are
          // rejected below. The longest layout, 1 with modeBits 1, reads 69 of the 72 header bits.
          int endianFlag = bits.readBits(3);
          int sampleRateIdx = bits.readBits(4);
          // The 4-bit index can reach 15, but only indices 0 to 8 are looked up in sampleRates.
          if (sampleRateIdx >= 9) {
            headerFill = 0;
            pendingSync = false;
            state = 0;
            break;
          }
          int sampleRate = DialogUtils.sampleRates[sampleRateIdx];
          bits.skipBits(8);

          int modeCombo = 0;
          int modeBits = 0;
          int contentType = 0;
          int contentBitTail = 0;
          int contentDuration = 0;
          int contentBitHead = 0;

          if (endianFlag == 0) {
            modeCombo = bits.readBits(7);
          } else if (endianFlag == 1) {
            modeBits = bits.readBits(2);
            if (modeBits == 0) {
              contentDuration = bits.readBits(7) + 1;
              contentBitHead = bits.readBits(4);
            } else if (modeBits == 1) {
              contentType = bits.readBits(7);
              contentBitTail = bits.readBits(4);
              contentDuration = bits.readBits(7) + 1;
              contentBitHead = bits.readBits(4);
            } else {
              headerFill = 0;
              pendingSync = false;
              state = 0;
              break;
            }
          } else if (endianFlag == 2) {
            contentDuration = bits.readBits(4) + 1;
          } else {
            headerFill = 0;
            pendingSync = false;
            state = 0;
            break;
          }
          bits.skipBits(2);

          int contentBits = 0;
          // Layout 1 has no contentBits field. Its table indices come from contentBitHead and
          // contentBitTail instead.
          if (endianFlag != 1) {
            contentBits = bits.readBits(4);
          }
          bits.skipBits(8);

          int[] channelMap = DialogUtils.channelCounts;
          int[][] bitrateTable = DialogUtils.frameSizes;

          int channelCount = 0;
          int bitrateKbps = 0;
          int totalChannels = 0;

          if (endianFlag == 0) {
            // The 7-bit index can reach 127, so it is bounded to 0..13 before it indexes either
            // table.
            if (modeCombo < 0 || modeCombo >= 14
                || channelMap[modeCombo] <= 0
                || bitrateTable[modeCombo].length == 0
                || DialogUtils.isReserved(modeCombo, contentBits)) {
              headerFill = 0;
              pendingSync = false;
              state = 0;
              break;
            }
            channelCount = channelMap[modeCombo];
            bitrateKbps = bitrateTable[modeCombo][contentBits];
          } else if (endianFlag == 1) {
            if (modeBits == 0) {
              if (DialogUtils.isReserved(0, contentBitHead)) {
                headerFill = 0;
                pendingSync = false;
                state = 0;
                break;
              }
              // Example: a raw 7-bit value of 3 gives contentDuration 4, so the channel count is 4
              // and the bitrate is 4 times bitrateTable[0][contentBitHead].
              channelCount = contentDuration;
              bitrateKbps = contentDuration * bitrateTable[0][contentBitHead];
            } else if (modeBits == 1) {
              if (contentType < 0 || contentType >= 14
                  || channelMap[contentType] <= 0
                  || bitrateTable[contentType].length == 0
                  || DialogUtils.isReserved(contentType, contentBitTail)
                  || DialogUtils.isReserved(0, contentBitHead)) {
                headerFill = 0;
                pendingSync = false;
                state = 0;
                break;
              }
              // Both parts add up. The channel count is contentDuration plus the mapped count, and
              // the bitrate is the scaled row-0 entry plus the contentType entry.
              totalChannels = contentDuration + channelMap[contentType];
              channelCount = totalChannels;
              bitrateKbps = contentDuration * bitrateTable[0][contentBitHead]
                  + bitrateTable[contentType][contentBitTail];
            }
          } else if (endianFlag == 2) {
            int baseCtxType;
            // contentDuration here is 1..16. Only 1, 2 and 3 map to table rows 11, 12 and 13;
            // every larger value maps to 14 and is rejected.
            switch (contentDuration) {
              case 1:
                baseCtxType = 11;
                break;
              case 2:
                baseCtxType = 12;
                break;
              case 3:
                baseCtxType = 13;
                break;
              default:
                baseCtxType = 14;
                break;
            }
            if (baseCtxType == 14 || DialogUtils.isReserved(baseCtxType, contentBits)) {
              headerFill = 0;
              pendingSync = false;
              state = 0;
              break;
            }
            // Example: contentDuration 2 gives (2+1)*(2+1) = 9 channels.
            channelCount = (contentDuration + 1) * (contentDuration + 1);
            bitrateKbps = bitrateTable[baseCtxType][contentBits];
          }

          // Example: a table value of 6000 at a sample rate of 48000 gives 1024*6000/48000/8 = 16
          // bytes. The size counts the 9 header bytes.
          frameSize = (int) Math.ceil(1024.0 * bitrateKbps / sampleRate / 8.0);
          // A frame shorter than its own 9-byte header is rejected.
          if (frameSize < 9) {
            headerFill = 0;
            pendingSync = false;
            state = 0;
            break;
          }
          // Integer division of 1024 * 1,000,000 by the sample rate. Example: 48000 gives 21333
          // microseconds.
          frameDurationUs = 1024000000L / sampleRate;

          // Only the first valid header sets the format. Later headers with other rates or channel
          // counts still set the frame size, but they never update the format.
          if (!trackAdded) {
            TrackOutput out = output;
            FormatBuilder fb = new FormatBuilder();
            fb.id = language;
            fb.sampleMimeTypeNormalized = MimeTypes.normalize("audio/av3a");
            fb.maxInputSize = 262144;
            fb.channelCount = channelCount;
            fb.sampleRate = sampleRate;
            fb.codecs = trackId;
            fb.selectionFlags = trackIndex;
            fb.averageBitrate = bitrateKbps;
            fb.bitrate = bitrateKbps;
            TextUtil.addFormat(fb, out);
            trackAdded = true;
          }

          // The header is written out as the first 9 bytes of the sample, and frameFill starts at
          // 9 to count them.
          output.appendData(9, new ByteReader2(headerBuf, 9));
          frameFill = 9;
          state = 2;
          break;

        case 2:
          // This never reads beyond the current frame, so bytes after it stay in the reader for
          // the next sync search.
          int toRead = Math.min(vf.bytesLeft(), frameSize - frameFill);
          output.appendData(toRead, vf);
          frameFill += toRead;
          if (frameFill < frameSize) break;
          // The sample covers the whole frame, with an offset of 0, and is stamped with the time
          // before the duration is added.
          output.sampleMetadata(timeUs, 1, frameSize, 0, null);
          timeUs += frameDurationUs;
          frameFill = 0;
          state = 0;
          pendingSync = false;
          break;
          
        default:
          // The remaining input is left unconsumed.
          Logger3.logState(state, "Unexpected state: ");
          return;
      }
    }
  }

  @Override
  public final void seek(int rateBytes, long timeUs) {
    // Only the next timestamp changes. Parse state and a partly copied frame are kept, and reset
    // is what clears them.
    this.timeUs = timeUs;
  }

  @Override
  public final void init(ExtractorHost host, TrackSpec idGen) {
    // The order matters: language is read after the first advance, and trackId after the second.
    idGen.reset();
    idGen.advance();
    this.language = (String) idGen.language;
    idGen.advance();
    this.output = host.track(idGen.trackId, 1);
  }
}
