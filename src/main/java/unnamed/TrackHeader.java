/*
 * Mutable holder for a track's label, codec, width, height, flags and payload bytes.
 */
package unnamed;

public final class TrackHeader {
    
    public String label;
    public String codec;
    
    public short width;
    public short height;
    public short flags;
    
    public byte[] payload;
}
