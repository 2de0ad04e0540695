/*
 * Decodes a bit-packed header from a type-1 record into the flags and counts held in its fields.
 * The payload is copied through a read-only view, so reading leaves the record buffer's own
 * position unchanged. Decoding is a single pass: first an object type, then either a short-header
 * branch with fixed defaults or a long branch whose bits decide which later fields are present,
 * and finally channel and mixing fields whose layout depends on flags already read.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Reads header flags from the payload of a {@link HeaderInput} of type 1. */
public final class StreamHeader {
  public final int extraChannels;
  public final boolean hasLongFrame;
  public final boolean hasMidSide;
  public final boolean hasStereo;
  public final int objectType;
  public final boolean hasSbrData;
  public final boolean hasCrcCheck;
  public final boolean isShortHeader;

  public StreamHeader(HeaderInput record) {
    // Any other record type throws before any bits are read.
    Checks.checkArgument(record.type == 1);
    ByteBuffer buf = record.payload;

    int len = buf.remaining();
    byte[] data = new byte[len];
    ByteBuffer duplicate = buf.asReadOnlyBuffer();
    duplicate.get(data);
    BitBuffer2 bits = new BitBuffer2(data, len);

    int objType = bits.readBits(3);
    this.objectType = objType;
    bits.advanceBit();
    chooseProfile:
    {
      // A set bit here selects the short header: five bits are read and dropped, and the CRC and
      // SBR flags are false.
      if (bits.readBit()) {
        bits.readBits(5);
        this.isShortHeader = true;
        this.hasCrcCheck = false;
        this.hasSbrData = false;
        break chooseProfile;
      }

      int sbrVersion;
      if (bits.readBit()) {
        bits.skipBits(64);

        if (bits.readBit()) {
          // Variable-length value: count leading zero bits, then skip that many bits.
          sbrVersion = 0;
          while (!bits.readBit()) sbrVersion++;
          // For example, the bits 0001 give sbrVersion 3 and skip 3 bits; a count of 32 or more
          // skips nothing.
          if (sbrVersion < 32) bits.skipBits(sbrVersion);
        }

        this.hasCrcCheck = bits.readBit();
        if (this.hasCrcCheck) bits.skipBits(47);
      } else {
        this.hasCrcCheck = false;
      }

      this.hasSbrData = bits.readBit();
      sbrVersion = bits.readBits(5);

      // Runs one more time than the 5-bit count, so a value of 2 means 3 passes and 31 means 32.
      for (int i = 0; i <= sbrVersion; i++) {
        bits.skipBits(12);
        int j = bits.readBits(5);
        if (i == 0) {
          if (j > 7) {
            bits.readBit();
          }
        } else {
          if (j > 7) {
            bits.advanceBit();
          }
        }

        if (this.hasCrcCheck) {
          bits.advanceBit();
        }

        if (this.hasSbrData && bits.readBit()) {
          if (i == 0) {
            bits.readBits(4);
          } else {
            bits.skipBits(4);
          }
        }
      }

      this.isShortHeader = false;
    }

    int firstBits = bits.readBits(4);
    int secondBits = bits.readBits(4);
    // Each 4-bit field holds a length minus one: a value of 0 skips 1 bit and 15 skips 16.
    bits.skipBits(firstBits + 1);
    bits.skipBits(secondBits + 1);
    // A short header never has the long-frame fields, and the && keeps its bit from being read.
    this.hasLongFrame = !this.isShortHeader && bits.readBit();
    if (this.hasLongFrame) {
      bits.skipBits(4);
      bits.skipBits(3);
    }

    bits.skipBits(3);
    boolean midSide;
    boolean hasLbr;
    // A short header sets stereo and mid/side and no extra channels without reading any of these
    // bits.
    if (this.isShortHeader) {
      this.hasStereo = true;
      this.hasMidSide = true;
      this.extraChannels = 0;
    } else {
      bits.skipBits(4);
      hasLbr = bits.readBit();
      if (hasLbr) {
        bits.skipBits(2);
      }

      if (bits.readBit()) {
        midSide = true;
        this.hasMidSide = true;
      } else {
        midSide = bits.readBit();
        this.hasMidSide = midSide;
      }

      // The stereo bits are read only when mid/side is on; otherwise stereo is true.
      if (midSide) {
        if (bits.readBit()) {
          this.hasStereo = true;
        } else {
          this.hasStereo = bits.readBit();
        }
      } else {
        this.hasStereo = true;
      }

      if (hasLbr) {
        // Three bits plus one give 1 to 8 extra channels.
        this.extraChannels = bits.readBits(3) + 1;
      } else {
        this.extraChannels = 0;
      }
    }

    bits.skipBits(3);
    boolean hasExtSubstreams = bits.readBit();
    boolean hasCorePacking;
    if (objType == 2 && hasExtSubstreams) {
      hasCorePacking = bits.readBit();
    } else {
      hasCorePacking = false;
    }

    boolean mixingMetadata;
    if (objType != 1) {
      mixingMetadata = bits.readBit();
    } else {
      mixingMetadata = false;
    }

    byte revision;
    byte maxChannels;
    byte channelMask;
    // A set bit carries three bytes; otherwise all three are 0.
    if (bits.readBit()) {
      revision = (byte) bits.readBits(8);
      maxChannels = (byte) bits.readBits(8);
      channelMask = (byte) bits.readBits(8);
    } else {
      channelMask = 0;
      maxChannels = 0;
      revision = 0;
    }

    if (mixingMetadata) {
      bits.advanceBit();
    } else if (revision != 1 || maxChannels != 13 || channelMask != 0) {
      bits.advanceBit();

      boolean dialogNorm;
      boolean hasPerChannelNorm;
      // Type 0 always reads the final 2 bits and type 1 never does; other types read them only
      // when the core packing flag and both read bits are set.
      if (objType == 0) {
        dialogNorm = true;
        hasPerChannelNorm = true;
      } else if (objType == 1) {
        dialogNorm = false;
        hasPerChannelNorm = false;
      } else if (hasCorePacking) {
        dialogNorm = bits.readBit();
        if (dialogNorm) {
          hasPerChannelNorm = bits.readBit();
        } else {
          hasPerChannelNorm = false;
        }
      } else {
        dialogNorm = true;
        hasPerChannelNorm = false;
      }

      if (dialogNorm && hasPerChannelNorm) {
        bits.readBits(2);
      }
    }

    bits.advanceBit();
  }
}
