package unnamed;

import android.util.Log;
import android.util.SparseArray;

import androidx.media3.common.C;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses the child objects of an ASF header into stream and timing metadata.
 *
 * <p>Parsing is recursive: header extension objects hold further child objects.
 *
 * <p><b>Robustness:</b> If a declared child object size is negative or larger than the
 * available buffer, parsing aborts at that level rather than reading past the data.
 */
public final class AsfHeaderParser {

  /** Playback duration in µs, or {@link C#TIME_UNSET} if unknown. */
  public long playDuration = C.TIME_UNSET;
  /** Packet size declared in the File Properties object. */
  public int packetSize;
  /** Preroll value in ms from the File Properties object. */
  public long preroll;
  public long dataLength;
  public long dataPosition;
  /** True when bit 0 of the File Properties flags is set. */
  public boolean isBroadcast;

  /**
   * Audio codec parameters for streams with a supported WAVEFORMATEX tag, keyed by stream
   * number.
   */
  public final SparseArray<CodecParams> audioStreams = new SparseArray<>();

  /**
   * Video codec parameters for all video streams with a <em>supported</em> codec.
   * Keyed by stream number. Frame timing comes from the Extended Stream Properties object.
   */
  public final SparseArray<VideoStreamInfo> videoStreams = new SparseArray<>();

  /**
   * Payload-extension entries from Extended Stream Properties, keyed by stream number. Empty lists
   * are never stored.
   */
  public final SparseArray<List<ScriptCommand>> markers = new SparseArray<>();

  /** Timing read before the matching video stream, keyed by stream number. */
  public final SparseArray<long[]> pendingTimes =
      new SparseArray<>();

  /**
   * Parses the child objects of an ASF header.
   *
   * @param r Reader positioned at the first child object.
   */
  public void parseObjects(ByteReader2 r)
  {
    // Each child starts with a 16-byte GUID and an 8-byte size that includes those 24 bytes. Fewer
    // than 24 bytes left ends this level.
    while (r.bytesLeft() >= 24) {
      byte[] guid = new byte[16];
      r.readBytes(0, 16, guid);
      long size = r.readLong();
      // The size counts the 24-byte header, so a size of 104 gives an 80-byte body. Sizes below 24
      // give a negative body and stop parsing.
      int bodySize = (int)(size - 24L);
      if (bodySize < 0 || bodySize > r.bytesLeft()) {
        Log.w("hd",
            "Corrupt child object size=" + size + "; aborting header parse");
        break;
      }

      // End of this child, used below to skip whatever a branch left unread.
      int nextPos = r.position + bodySize;

      if (Arrays.equals(guid, AsfGuids.FILE_PROPERTIES)) {
        // The reads below cover exactly 80 bytes. A shorter body leaves duration, preroll, flags
        // and packet size unchanged.
        if (bodySize >= 80) {
          r.skipBytes(16);
          r.skipBytes(8);
          r.skipBytes(8);
          r.skipBytes(8);
          long playDuration100ns = ThemeUtil.readUnsignedLong(r);
          r.skipBytes(8);
          preroll = r.readUnsignedInt();
          r.skipBytes(4);
          long flags = r.readUnsignedInt();
          r.skipBytes(4);
          packetSize = (int) r.readUnsignedInt();
          r.skipBytes(4);

          isBroadcast = (flags & 0x01L) != 0;
          // Convert 100 ns → ms, then subtract preroll BEFORE converting to µs.
          // If preroll is not below the total duration, the duration stays unset.
          long durationMs = playDuration100ns / 10_000L;
          if (!isBroadcast && durationMs > preroll) {
            playDuration = (durationMs - preroll) * 1000L;
          }
        }
      } else if (Arrays.equals(guid, AsfGuids.STREAM_PROPERTIES)) {
        // The fixed part is 54 bytes: two GUIDs, 8 bytes, two 4-byte lengths, 2-byte flags and 4
        // more bytes.
        if (bodySize >= 54) {
          byte[] streamTypeGuid = new byte[16];
          r.readBytes(0, 16, streamTypeGuid);
          r.skipBytes(16);
          r.skipBytes(8);
          int typeSpecificLen = (int) r.readUnsignedInt();
          int errCorrLen = (int) r.readUnsignedInt();
          // Only the low 7 bits form the stream number, so keys fall in 0..127.
          int streamNumber = r.readUnsignedShort() & 0x7F;
          r.skipBytes(4);

          // Guard against type-specific / error-correction lengths that exceed remaining data.
          int remaining = bodySize - 54;
          // Lengths read as unsigned 32-bit values turn negative when cast to int and are rejected
          // here. The second test uses subtraction, so adding the two lengths cannot overflow.
          if (typeSpecificLen < 0 || errCorrLen < 0
              || typeSpecificLen > remaining
              || errCorrLen > remaining - typeSpecificLen) {
            Log.w("hd",
                "Stream #" + streamNumber + ": invalid type-specific or error-correction length");
          } else {
            byte[] typeSpecific = ThemeUtil.readByteArray(typeSpecificLen, r);

            if (Arrays.equals(streamTypeGuid, AsfGuids.AUDIO_MEDIA)) {
              // The fixed fields read below take 16 bytes: 2+2+4+4+2+2.
              if (typeSpecific.length < 16) {
                // TypeSpecificData is too short for a WAVEFORMATEX; skip storing audio params.
              } else {
              ByteReader2 wfx = new ByteReader2(typeSpecific);
              int codecId = wfx.readUnsignedShort();
              int channels = wfx.readUnsignedShort();
              int sampleRate = (int) wfx.readUnsignedInt();
              int bitRate = (int) wfx.readUnsignedInt();
              int blockAlign = wfx.readUnsignedShort();
              wfx.skipBytes(2);
              // The codec data size is read only if 2 bytes remain. Private data is kept only when
              // it is fully present, otherwise it is null.
              int codecDataSize = wfx.bytesLeft() >= 2 ? wfx.readUnsignedShort() : 0;
              byte[] codecPrivateData =
                  codecDataSize > 0 && wfx.bytesLeft() >= codecDataSize
                      ? ThemeUtil.readByteArray(codecDataSize, wfx)
                      : null;

              // Only these tags are stored. Other tags are logged and get no entry in
              // audioStreams.
              if (codecId == 352 || codecId == 353 || codecId == 354 || codecId == 355
                  || codecId == 10) {
                // Build descrambling params from the Error Correction Data of the stream.
                int descramblingSpan = 0, descramblingSamples = 0, ascSamplesPerSideChunk = 0;
                // This reads from the outer reader, which now sits right after the type-specific
                // bytes, at the error-correction data. It consumes 8 bytes: 1+2+2+3.
                if (errCorrLen >= 8 && r.bytesLeft() >= 8) {
                  int ecLen = r.readUnsignedByte();
                  int sampleCount = r.readUnsignedShort();
                  int samplesPerSideInfo = r.readUnsignedShort();
                  r.skipBytes(3);
                  // A span above 1 needs a non-zero chunk size that divides the packet size
                  // into more than one chunk.
                  if (ecLen > 1
                      && (samplesPerSideInfo == 0
                          || sampleCount / samplesPerSideInfo <= 1
                          || sampleCount % samplesPerSideInfo != 0)) {
                    Log.w("hd",
                        "Stream #" + streamNumber + ": invalid descrambling params; disabling");
                  } else {
                    descramblingSpan = ecLen;
                    descramblingSamples = sampleCount;
                    ascSamplesPerSideChunk = samplesPerSideInfo;
                  }
                }
                audioStreams.put(streamNumber,
                    new CodecParams(streamNumber, codecId, channels, sampleRate, bitRate,
                        blockAlign, codecPrivateData,
                        descramblingSpan, descramblingSamples, ascSamplesPerSideChunk));
              } else {
                Log.w("hd",
                    "Stream #" + streamNumber + ": unsupported WAVEFORMATEX tag 0x"
                        + Integer.toHexString(codecId));
              }
              } // end else (typeSpecific.length >= 16)
            } else if (Arrays.equals(streamTypeGuid, AsfGuids.VIDEO_MEDIA)) {
              // Width and height take 4 bytes each, plus 3 skipped bytes, for 11 bytes.
              if (typeSpecific.length < 11) {
                // Too short; skip video params.
              } else {
              ByteReader2 vih = new ByteReader2(typeSpecific);
              int hcpWidth = (int) vih.readUnsignedInt();
              int hcpHeight = (int) vih.readUnsignedInt();
              vih.skipBytes(3);
              // The reads below cover a 40-byte block: 4+4+4+2+2+4+20.
              if (vih.bytesLeft() >= 40) {
                int vihExtraSize = (int) vih.readUnsignedInt();
                int vihFullWidth = (int) vih.readUnsignedInt();
                int vihFullHeight = (int) vih.readUnsignedInt();
                vih.skipBytes(2);
                int vihBitCount = vih.readUnsignedShort();
                int vihCompression = vih.readInt();
                vih.skipBytes(20);
                // Bytes beyond the 40-byte header are codec private data.
                int vihCodecDataSize = vihExtraSize > 40 ? vihExtraSize - 40 : 0;
                byte[] vihCodecPrivateData =
                    vihCodecDataSize > 0 && vih.bytesLeft() >= vihCodecDataSize
                        ? ThemeUtil.readByteArray(vihCodecDataSize, vih)
                        : null;
                if (!(vihCompression == FourCcCodes.FOURCC_WMV1
                    || vihCompression == FourCcCodes.FOURCC_WMV2
                    || vihCompression == FourCcCodes.FOURCC_WMV3
                    || vihCompression == FourCcCodes.FOURCC_WMVA
                    || vihCompression == FourCcCodes.FOURCC_WVC1
                    || vihCompression == FourCcCodes.FOURCC_MP42
                    || vihCompression == FourCcCodes.FOURCC_MP43)) {
                  // The FOURCC is logged as four characters, low byte first.
                  Log.w("hd",
                      "Stream #" + streamNumber + ": unsupported FOURCC "
                          + new String(new byte[]{
                              (byte) vihCompression,
                              (byte) (vihCompression >> 8),
                              (byte) (vihCompression >> 16),
                              (byte) (vihCompression >> 24)}));
                } else {
                  // Prefer BITMAPINFO dimensions; fall back to hcp dimensions if not positive.
                  int width = vihFullWidth > 0 ? vihFullWidth : hcpWidth;
                  int height = vihFullHeight > 0 ? vihFullHeight : hcpHeight;
                  // Use any fps/frame-count set by an Extended Stream Properties that came earlier.
                  long[] pt = pendingTimes.get(streamNumber);
                  float pt0;
                  int pt1;
                  if (pt == null) {
                    pt0 = -1.0F;
                    pt1 = -1;
                  } else {
                    pendingTimes.remove(streamNumber);
                    long fd100ns = pt[1];
                    // The value is frames per second: a 400,000 × 100 ns duration (40 ms) gives
                    // 25.0. A non-positive duration gives -1.
                    pt0 = fd100ns > 0L ? (float) (1.0E7 / fd100ns) : -1.0F;
                    long fc = pt[0];
                    pt1 = fc > 0L ? (int) (float) fc : -1;
                  }
                  float timePerFrame = pt0;
                  int frameCount = pt1;
                  videoStreams.put(streamNumber,
                      new VideoStreamInfo(streamNumber, width, height, vihCompression,
                          vihBitCount, vihCodecPrivateData, timePerFrame, frameCount));
                }
              }
              } // end else (typeSpecific.length >= 11)
              // Video skips the error-correction bytes here. Audio reads at most 8 of them and
              // leaves the rest to the catch-up skip at the end of the loop.
              r.skipBytes(errCorrLen);
            } else {
              r.skipBytes(errCorrLen); // unknown stream type: skip raw error correction data
            }
          }
        }
      } else if (Arrays.equals(guid, AsfGuids.EXTENDED_STREAM_PROPERTIES)) {
        // The fixed part is 64 bytes: 16+4+28+2+2+8+2+2.
        if (bodySize >= 64) {
          r.skipBytes(16);
          long startTime100ns = r.readUnsignedInt();
          r.skipBytes(28);
          int streamNumber = r.readUnsignedShort() & 0x7F;
          r.skipBytes(2);
          long avgFrameDuration100ns = ThemeUtil.readUnsignedLong(r);
          int streamNameCount = r.readUnsignedShort();
          int payloadExtSysCount = r.readUnsignedShort();
          float timePerFrame = avgFrameDuration100ns > 0
              ? (float) (1.0E7 / avgFrameDuration100ns) : -1.0f;
          int frameCount = startTime100ns > 0 ? (int) startTime100ns : -1;

          // Merge timing into videoStreams; store in pendingTimes if stream hasn't arrived yet.
          VideoStreamInfo vsi = videoStreams.get(streamNumber);
          if (vsi != null) {
            videoStreams.put(streamNumber,
                new VideoStreamInfo(vsi.streamNumber, vsi.width, vsi.height, vsi.fourcc,
                    vsi.bitCount, vsi.codecPrivateData, timePerFrame, frameCount));
          } else {
            pendingTimes.put(streamNumber, new long[]{startTime100ns, avgFrameDuration100ns});
          }

          // Read the rest of the object, then parse stream names and payload extensions from it.
          int extDataSize = bodySize - 64;
          // Reads at most what is left, even if the body declares more.
          byte[] extData = ThemeUtil.readByteArray(Math.min(extDataSize, r.bytesLeft()), r);
          ByteReader2 extReader = new ByteReader2(extData);
          // Skip stream names (not needed)
          boolean parseOk = true;
          // A truncated name list sets parseOk false, and payload extensions are then not parsed.
          for (int i = 0; i < streamNameCount && parseOk; i++) {
            if (extReader.bytesLeft() < 4) { parseOk = false; break; }
            extReader.skipBytes(2); // name language
            int nameLen = extReader.readUnsignedShort();
            if (extReader.bytesLeft() < nameLen) { parseOk = false; break; }
            extReader.skipBytes(nameLen);
          }
          // Each payload extension system: GUID(16) + data size(2) + info length(4) + info.
          if (parseOk) {
            List<ScriptCommand> cmds = new ArrayList<>();
            // Each entry needs 22 fixed bytes. Parsing stops quietly once fewer remain.
            for (int p = 0; p < payloadExtSysCount && extReader.bytesLeft() >= 22; p++) {
              byte[] payExtGuid = new byte[16];
              extReader.readBytes(0, 16, payExtGuid);
              int payExtDataSize = extReader.readUnsignedShort();
              int payDataLen = (int) extReader.readUnsignedInt();
              if (payDataLen < 0 || payDataLen > extReader.bytesLeft()) {
                break;
              }
              extReader.skipBytes(payDataLen);
              {
                // Only the first GUID byte and the declared data size are recorded.
                cmds.add(new ScriptCommand(payExtGuid[0], payExtDataSize));
              }
            }
            if (!cmds.isEmpty()) {
              // A later object for the same stream replaces the earlier list.
              markers.put(streamNumber, cmds);
            }
          }
        }
      } else if (Arrays.equals(guid, AsfGuids.HEADER_EXTENSION)) {
        // The fixed part is a 16-byte GUID, 2 bytes and a 4-byte data size, 22 bytes in all.
        if (bodySize < 22) {
          // Declared size is smaller than the fixed header — skip rather than parse garbage.
          r.skipBytes(bodySize);
        } else {
          r.skipBytes(16 + 2);
          long dataSize = r.readUnsignedInt();
          // The declared data size is capped at the body, so a size of 1,000 in a 100-byte body
          // reads 78 bytes.
          int safeDataSize = (int) Math.min(dataSize, bodySize - 22);
          if (safeDataSize > 0) {
            byte[] extData = ThemeUtil.readByteArray(safeDataSize, r);
            // Recurse on extension child objects.
            parseObjects(new ByteReader2(extData));
          }
        }
      } else {
        r.skipBytes(bodySize);
      }

      // Skip any bytes of the child object that were not consumed above.
      int bytesConsumed = r.position - (nextPos - bodySize);
      if (bytesConsumed < bodySize) {
        r.skipBytes(bodySize - bytesConsumed);
      }
    }
  }
}
