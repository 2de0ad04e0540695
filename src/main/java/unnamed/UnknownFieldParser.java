/*
 * Reads protocol buffer fields that the message schema does not know and keeps them, keyed by wire
 * tag, in an UnknownFields store. getMutableUnknownFields gives the message its own store before
 * anything is added. parseUnknownField reads one field from input and recurses for groups.
 */
package unnamed;

public final class UnknownFieldParser {
    public static UnknownFields getMutableUnknownFields(Object containingMessage) {
        LiteMessage message = (LiteMessage) containingMessage;
        UnknownFields unknownFields = message.unknownFields;
        // DEFAULT is a shared instance. A message still pointing at it gets a fresh store, so
        // stores never change the shared one.
        if (unknownFields != UnknownFields.DEFAULT) {
            return unknownFields;
        }
        UnknownFields created = new UnknownFields();
        message.unknownFields = created;
        return created;
    }

    public static boolean parseUnknownField(int currentDepth, ObjectInfo input, Object unknownFieldSetBuilder) {
        try {
            int tag = input.tag;
            CodedReader reader = (CodedReader) input.reader;
            // A tag packs the field number above three wire-type bits. For example, tag 26 is
            // field 3 with wire type 2 (length-delimited), and each branch stores the value under
            // (field << 3) | type.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType != 4) {
                                if (wireType == 5) {
                                    input.requireWireType(5);
                                    int n = reader.readFixed32();
                                    ((UnknownFields) unknownFieldSetBuilder).store((fieldNumber << 3) | 5, Integer.valueOf(n));
                                    return true;
                                }
                                throw InvalidMessageException.invalidWireType();
                            }
                            // An end-group tag is legal only inside a group. There, returning
                            // false stops the enclosing group loop; at depth 0 it is an error.
                            if (currentDepth == 0) {
                                throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                            }
                            return false;
                        }
                        UnknownFields message = new UnknownFields();
                        int endTag = (fieldNumber << 3) | 4;
                        // Nesting is capped at 100 levels, so deeply nested groups throw instead
                        // of exhausting the stack.
                        int depth = currentDepth + 1;
                        if (depth >= 100) {
                            throw new InvalidMessageException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                        }
                        // Reads fields into the nested store until input ends (Integer.MAX_VALUE)
                        // or a recursive call returns false on an end-group. The last tag read
                        // must then equal this group's end tag; for example, field 3 expects 28.
                        while (input.readFieldNumber() != Integer.MAX_VALUE && parseUnknownField(depth, input, message)) {
                        }
                        if (endTag != input.tag) {
                            throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                        }
                        message.mutable = false;
                        ((UnknownFields) unknownFieldSetBuilder).store((fieldNumber << 3) | 3, message);
                        return true;
                    }
                    ByteSequence bytes = input.readBytes();
                    ((UnknownFields) unknownFieldSetBuilder).store((fieldNumber << 3) | 2, bytes);
                    return true;
                }
                input.requireWireType(1);
                long fixed64 = reader.readFixed64();
                ((UnknownFields) unknownFieldSetBuilder).store((fieldNumber << 3) | 1, Long.valueOf(fixed64));
                return true;
            }
            input.requireWireType(0);
            long varint = reader.readInt64();
            ((UnknownFields) unknownFieldSetBuilder).store(fieldNumber << 3, Long.valueOf(varint));
            return true;
        } catch (Throwable thrown) {
            // Any exception, including checked ones from the reader, is rethrown unchanged and not
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
