/*
 * Three decoder kinds, each carrying a lowercase string form in value.
 */
package unnamed;

public enum DecoderType{
    HARDWARE("hardware"),
    SOFTWARE("software"),
    UNKNOWN("unknown");

    public final String value;

    DecoderType(String str) {
        this.value = str;
    }
}
