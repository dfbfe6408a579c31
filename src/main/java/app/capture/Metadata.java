package app.capture;

import android.location.Location;

/**
 * Metadata to be stored along with output file/{@link android.net.Uri}.
 */

public abstract class Metadata {
    /**
     * Package-private, so subclasses can exist only in app.capture.
     */
    Metadata() {
    }

    public abstract Location getLocation();

    public abstract static class MetadataBuilder {
        MetadataBuilder() {
        }

        public abstract Metadata build();
    }

    /**
     * Always returns a LocationMetadataBuilder.
     */
    public static MetadataBuilder builder() {
        return new LocationMetadata.LocationMetadataBuilder();
    }
}
