package unnamed;

import java.util.Objects;

/** The key of learnt decode stats: the media spec and the decoder. */
public final class DecodeKey {
    public final MediaSpec spec;
    public final DecoderKind kind;

    public DecodeKey(MediaSpec spec, DecoderKind kind) {
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecodeKey && Objects.equals(((DecodeKey) obj).spec, this.spec) && ((DecodeKey) obj).kind == this.kind;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.spec) * 31 + Objects.hashCode(this.kind);
    }
}
