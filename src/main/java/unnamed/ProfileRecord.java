/*
 * Parses and holds a record of the form "<header> <label>/<count>[/<extra>]", with equality and
 * hashing over all four fields.
 */
package unnamed;

public final class ProfileRecord {
    public final int headerValue;
    public final String label;
    public final int count;
    public final int extra;

    public ProfileRecord(int headerValue, String label, int count, int extra) {
        this.headerValue = headerValue;
        this.label = label;
        this.count = count;
        this.extra = extra;
    }

    public static ProfileRecord parse(String s) throws BitstreamException {
        // The extra value is -1 when no third part is given.
        int i = -1;

        String[] sourceHeaderParts = s.split(" ", 2);
        Checks.checkArgument(sourceHeaderParts.length == 2);
        String headerValue = sourceHeaderParts[0];
        try {
            int age = Integer.parseInt(headerValue);
            // The limit of -1 keeps trailing empty parts, so "3 a/5/" has an empty third part that
            // fails to parse.
            sourceHeaderParts = sourceHeaderParts[1].trim().split("/", -1);
            Checks.checkArgument(sourceHeaderParts.length >= 2);

            String count = sourceHeaderParts[1];
            try {
                int maxAge = Integer.parseInt(count);

                // Exactly three parts set extra; with more than three, extra stays -1 and the rest
                // is ignored. For example, "3 main/12/5" gives 3, "main", 12, 5.
                if(sourceHeaderParts.length == 3) {
                    s = sourceHeaderParts[2];
                    try {
                        i = Integer.parseInt(s);
                    }
                    catch(NumberFormatException e) {
                        // Each number failure is wrapped together with the exact text that failed
                        // to parse.
                        throw BitstreamException.create(s, e);
                    }
                }

                return new ProfileRecord(age, sourceHeaderParts[0], maxAge, i);
            }
            catch(NumberFormatException e) {
                throw BitstreamException.create(count, e);
            }
        }
        catch(NumberFormatException e) {
            throw BitstreamException.create(headerValue, e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || ProfileRecord.class != o.getClass()) {
            return false;
        }

        ProfileRecord other = (ProfileRecord)o;
        return headerValue == other.headerValue && label.equals((Object)other.label) && count == other.count && extra == other.extra;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal records hash alike.
        return (HashUtils.mixString((217 + headerValue) * 31, 31, label) + count) * 31 + extra;
    }
}
