/*
 * Immutable latitude/longitude pair that checks its range on construction and compares by exact
 * float values.
 */
package unnamed;

public final class GeoPoint implements LocationValue {
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        boolean valid = true;
        // Bounds are inclusive: latitude 90 and longitude -180 pass, while latitude 90.5 sets
        // valid to false.
        if (latitude < -90.0f || latitude > 90.0f || longitude < -180.0f || longitude > 180.0f) {
            valid = false;
        }
        im1.k("Invalid latitude or longitude", valid);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj == null || GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        // Both coordinates must match with float ==, so any difference in either one makes the
        // points unequal.
        if (this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude) {
            same = true;
        } else {
            same = false;
        }
        if (!same) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Latitude is passed to ValueObject.combineFloat with seed 527 and 31, then longitude's
        // Float.hashCode is added.
        return Float.hashCode(this.longitude) + ValueObject.combineFloat(527, this.latitude, 31);
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
