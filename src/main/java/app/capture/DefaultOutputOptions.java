/*
 * Implements the file variant of OutputOptions and returns null for every other kind of target, so
 * callers can tell which target is set. The nested Builder collects metadata and a file, and build
 * passes both to the private constructor. Neither value is checked, so one that was never set
 * stays null.
 */
package app.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Output options built by {@link OutputOptions#ofFile}: a file target with its metadata. The file
 * descriptor and media store targets stay null.
 */
final class DefaultOutputOptions extends OutputOptions {

    private final Metadata metadata;
    private final File file;

    private DefaultOutputOptions(Metadata metadata, File file) {
        this.metadata = metadata;
        this.file = file;
    }

    @Override
    public Metadata getMetadata() {
        return metadata;
    }

    @Override
    File getFile() {
        return file;
    }

    @Override
    ParcelFileDescriptor getFileDescriptor() {
        return null;
    }

    @Override
    Uri getUri() {
        return null;
    }

    @Override
    ContentResolver getContentResolver() {
        return null;
    }

    @Override
    ContentValues getContentValues() {
        return null;
    }

    static final class Builder extends OutputOptionsBuilder {
        private Metadata metadata;
        private File file;

        Builder setMetadata(Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        @Override
        OutputOptionsBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        @Override
        public OutputOptions build() {
            // Each call makes a new options object from the builder's current values. Setter calls
            // made afterwards do not change options that were already built.
            return new DefaultOutputOptions(metadata, file);
        }
    }
}
