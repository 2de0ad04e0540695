/*
 * Holds one JsonBody in a final field named source.
 */
package unnamed;

public final class SourceHolder {
    public final JsonBody source;

    public SourceHolder(JsonBody jsonBody) {
        this.source = jsonBody;
    }
}
