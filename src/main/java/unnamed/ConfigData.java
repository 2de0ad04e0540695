package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * The video parameters of a stream descriptor: profile (with tier), level, compatibility and
 * constraint flags, chroma format, bit depth and picture size.
 */
public final class ConfigData {
    public final int profile;
    public final int tier;
    public final int level;
    public final int compatibility;
    public final long constraints;
    public final int chroma;
    public final int bitDepth;
    public final int width;
    public final int height;

    public ConfigData(int profile, int tier, int level, int compatibility, long constraints, int chroma, int bitDepth, int width, int height) {
        this.profile = profile;
        this.tier = tier;
        this.level = level;
        this.compatibility = compatibility;
        this.constraints = constraints;
        this.chroma = chroma;
        this.bitDepth = bitDepth;
        this.width = width;
        this.height = height;
    }

    /**
     * Parses the descriptor: a profile byte (tier in bit 5, profile in the low 5 bits), 4 bytes of
     * compatibility flags, 6 bytes of constraint flags, the level, a byte of chroma format and bit
     * depth, then width and height as 16-bit values. Returns null when it is too short.
     */
    public static ConfigData parse(byte[] data) {
        if (data == null || data.length < 17) {
            return null;
        }
        ParsableByteArray reader = new ParsableByteArray(data);
        int first = reader.readUnsignedByte();
        int compatibility = reader.readInt();
        long constraints = 0;
        for (int i = 0; i < 6; i++) {
            constraints = (constraints << 8) | reader.readUnsignedByte();
        }
        int level = reader.readUnsignedByte();
        int format = reader.readUnsignedByte();
        int width = reader.readUnsignedShort();
        int height = reader.readUnsignedShort();
        return new ConfigData(first & 0x1F, (first >> 5) & 1, level, compatibility, constraints, format >> 4, (format & 0x0F) + 8, width, height);
    }

    /** The same values written back in the layout parse reads. */
    public static byte[] build(int profile, int tier, int level, int compatibility, long constraints, int chroma, int bitDepth, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((tier << 5) | (profile & 0x1F));
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write(compatibility >> shift);
        }
        for (int shift = 40; shift >= 0; shift -= 8) {
            out.write((int) (constraints >> shift));
        }
        out.write(level);
        out.write((chroma << 4) | ((bitDepth - 8) & 0x0F));
        out.write(width >> 8);
        out.write(width);
        out.write(height >> 8);
        out.write(height);
        return out.toByteArray();
    }
}
