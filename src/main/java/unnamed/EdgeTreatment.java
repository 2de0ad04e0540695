package unnamed;

import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;

/**
 * kind 1 (DEFAULT) makes metadata decoders for the formats that media3 can decode (ID3, EMSG,
 * SCTE-35, ICY and AIT). Other kinds are the plain edges of a shape model, which decode nothing.
 */
public final class EdgeTreatment {
    public static final EdgeTreatment DEFAULT = new EdgeTreatment(1);

    public final int kind;

    public EdgeTreatment(int kind) {
        this.kind = kind;
    }

    public boolean canDecode(Format format) {
        return kind == 1 && MetadataDecoderFactory.DEFAULT.supportsFormat(Media3Bridge.media3Format(format));
    }

    public FragmentHost createDecoder(Format format) {
        Checks.checkState(kind == 1);
        return new FragmentHost(MetadataDecoderFactory.DEFAULT.createDecoder(Media3Bridge.media3Format(format)));
    }
}
