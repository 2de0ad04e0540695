/*
 * Immutable value holding five CacheEntry fields, with equality, hashing and text all built from
 * those five fields in the same order. createDefault builds one in which four fields wrap an
 * UNKNOWN constant.
 */
package unnamed;

public final class PlayerState3 extends ValueObject {
    public final CacheEntry status;
    public final CacheEntry quality;
    public final CacheEntry tracks;
    public final CacheEntry network;
    public final CacheEntry storage;

    public PlayerState3(CacheEntry status, CacheEntry quality, CacheEntry tracks, CacheEntry network, CacheEntry storage) {
        this.status = status;
        this.quality = quality;
        this.tracks = tracks;
        this.network = network;
        this.storage = storage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlayerState3 other) {
            return this.status.equals(other.status) && this.quality.equals(other.quality) && this.tracks.equals(other.tracks) && this.network.equals(other.network) && this.storage.equals(other.storage);
        } else {
            return false;
        }
    }

    /**
     * The storage entry wraps the result of DefaultFactory.create() instead of an UNKNOWN constant
     * like the other four.
     */
    public static PlayerState3 createDefault() {
        return new PlayerState3(CacheEntry.of(ContainerType.UNKNOWN), CacheEntry.of(Level2.UNKNOWN), CacheEntry.of(TrackType2.UNKNOWN), CacheEntry.of(NetworkType.UNKNOWN), CacheEntry.of(DefaultFactory.create()));
    }

    @Override
    public int hashCode() {
        // Seeds the hash with status times 31, then folds quality, tracks and network in through
        // combineHash with multiplier 31, and adds storage last without a further multiply.
        int hash = this.status.hashCode() * 31;
        int hash1 = ValueObject.combineHash(this.quality, hash, 31);
        int hash2 = ValueObject.combineHash(this.tracks, hash1, 31);
        int hash3 = ValueObject.combineHash(this.network, hash2, 31);
        return this.storage.hashCode() + hash3;
    }

    @Override
    public String toString() {
        Object[] values = new Object[]{this.status, this.quality, this.tracks, this.network, this.storage};
        // The literal is never empty, so this always yields the five names c, f, i, k and l, which
        // are matched by index to the five values.
        String[] names = "c;f;i;k;l".length() == 0 ? new String[0] : "c;f;i;k;l".split(";");
        StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
        builder.append("[");

        for(int index = 0; index < names.length; ++index) {
            String name = names[index];
            builder.append(name);
            builder.append("=");
            builder.append(values[index]);
            // Skips the separator after the last pair, giving text like PlayerState3[c=..., f=...,
            // i=..., k=..., l=...].
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
