/*
 * Holds an optional Location as Metadata and is built only through the nested
 * LocationMetadataBuilder, which Metadata.builder returns. Equality compares the location against
 * any Metadata, not just this class, with two null locations counting as equal.
 */
package app.capture;

import android.location.Location;

/**
 * Metadata to be stored along with output file/{@link android.net.Uri}.
 */

final class LocationMetadata extends Metadata {

    private final Location location;

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Metadata) {
            Metadata that = (Metadata) o;

            return location == null ? that.getLocation() == null : location.equals(that.getLocation());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // The hash is 1000003 XOR the location hash, so a null location hashes to exactly 1000003.
        h ^= location == null ? 0 : location.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Metadata{"
                + "location=" + location
                + "}";
    }

    private LocationMetadata(Location location) {
        this.location = location;
    }

    static final class LocationMetadataBuilder extends MetadataBuilder {
        private Location location;
        @Override
        public Metadata build() {
            return new LocationMetadata(this.location);
        }
    }
}
