/*
 * Immutable width and height pair with value equality over both fields, extending BaseCacheEntry.
 */
package unnamed;

public final class Dimension extends BaseCacheEntry {
    public final int width;
    public final int height;

    public Dimension(int newWidth, int newHeight) {
        // Negative sizes are clamped to 0, e.g. (-5, 10) stores width 0 and height 10.
        int width = Math.max(0, newWidth);
        int height = Math.max(0, newHeight);
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Dimension)) {
            return false;
        }
        Dimension dimension = (Dimension) o;
        return this.width == dimension.width && this.height == dimension.height;
    }

    @Override
    public final int hashCode() {
        // For example, 2x3 hashes to 2*31+3 = 65; equal dimensions always hash alike.
        return this.width * 31 + this.height;
    }

    @Override
    public final String toString() {
        Object[] objArr = {Integer.valueOf(this.width), Integer.valueOf(this.height)};
        // Labels are paired with objArr by index, so a 4x2 dimension prints as Dimension[c=4,
        // f=2].
        String[] split = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
        StringBuilder sb = new StringBuilder(Dimension.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
