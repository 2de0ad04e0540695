package unnamed;

/**
 * Walks the fields of a protocol message: tag is the tag of the field last read (field number
 * above the three wire-type bits), reader the CodedReader the bytes come from.
 */
public final class ObjectInfo {
    public final Object reader;
    public int tag;

    public ObjectInfo(CodedReader reader) {
        this.reader = reader;
    }

    // Reads the next tag; Integer.MAX_VALUE when the message has no more fields.
    public int readFieldNumber() throws InvalidMessageException {
        CodedReader input = (CodedReader) this.reader;
        if (input.isAtEnd()) {
            this.tag = 0;
            return Integer.MAX_VALUE;
        }
        this.tag = (int) input.readRawVarint64();
        if (this.tag == 0) {
            throw new InvalidMessageException("Protocol message contained an invalid tag (zero).");
        }
        return this.tag >>> 3;
    }

    public void requireWireType(int wireType) throws InvalidMessageException {
        if ((this.tag & 7) != wireType) {
            throw InvalidMessageException.invalidWireType();
        }
    }

    // A length-delimited field: its length as a varint, then that many bytes.
    public ByteSequence readBytes() throws InvalidMessageException {
        requireWireType(2);
        CodedReader input = (CodedReader) this.reader;
        int length = (int) input.readRawVarint64();
        return new ByteSequence(input.readRawBytes(length));
    }
}
