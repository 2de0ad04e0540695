/*
 * Holds a tag name with fixed public and system ids and an int of bit flags that take part in
 * equality and choose the content type. addFlag always sets the bit with value 1 along with the
 * given bits. The bit 2 marks self-closing, 16 also counts for isSelfClosingOrFlagged, and 128 or
 * 256 select Rcdata or Rawtext content.
 */
package unnamed;

import java.util.Objects;

public final class StartTag implements Cloneable {
    public int flags = 0;
    public String tagName;
    public final String publicId;
    public final String systemId;

    public StartTag(String str, String str2, String str3) {
        this.tagName = str;
        this.publicId = str2;
        this.systemId = str3;
    }

    @Override
    public final StartTag clone() {
        try {
            // Object.clone gives a shallow copy: flags are copied and the strings are shared.
            return (StartTag) super.clone();
        } catch (CloneNotSupportedException e) {
            ThrowHelper.throwRuntimeException(e);
            return null;
        }
    }

    public final boolean hasFlag(int i) {
        return (this.flags & i) != 0;
    }

    public final boolean isSelfClosing() {
        return (this.flags & 2) != 0;
    }

    public final boolean isSelfClosingOrFlagged() {
        int i = this.flags;
        return (i & 16) != 0 || (i & 2) != 0;
    }

    public final void addFlag(int i) {
        // E.g. flags 0 after addFlag(2) become 3.
        this.flags = i | this.flags | 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartTag)) {
            return false;
        }
        StartTag startTag = (StartTag) obj;
        // Equality also compares flags and publicId, but hashCode uses only tagName and systemId,
        // so equal tags always share a hash.
        return Objects.equals(this.tagName, startTag.tagName) && Objects.equals(this.systemId, startTag.systemId) && Objects.equals(this.publicId, startTag.publicId) && this.flags == startTag.flags;
    }

    public final TextState getContentType() {
        // 128 is checked first, so a tag with both bits reports Rcdata; with neither the result is
        // null.
        if (hasFlag(128)) {
            return TextState.Rcdata;
        }
        if (hasFlag(256)) {
            return TextState.Rawtext;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.tagName, this.systemId);
    }

    @Override
    public final String toString() {
        return this.tagName;
    }
}
