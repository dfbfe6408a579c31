package app.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.ImageCapture;
import androidx.core.util.Preconditions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Options describing where a capture is saved: a file, a file descriptor or a media store entry.
 */
public abstract class OutputOptions {

    /**
     * Built once and shared by every builder made through ofFile.
     */
    private static final Metadata defaultMetadata = Metadata.builder().build();

    OutputOptions() {
    }

    public abstract Metadata getMetadata();

    abstract File getFile();

    public abstract static class OutputOptionsBuilder {
        OutputOptionsBuilder() {
        }

        public abstract OutputOptions build();

        abstract OutputOptionsBuilder setFile(File file);
    }

    /**
     * Returns a option builder that will save media file to given {@link File}.
     *
     * @param file location of the saved file.
     *
     * @return A builder for creating a new FileOption with option fields.
     */
    public static OutputOptionsBuilder ofFile(File file) {
        return new DefaultOutputOptions.Builder().setMetadata(defaultMetadata).setFile(file);
    }

    private boolean hasFile() {
        return getFile() != null;
    }

    private boolean hasFileDescriptor() {
        return getFileDescriptor() != null;
    }

    abstract ParcelFileDescriptor getFileDescriptor();

    private boolean hasMediaStore() {
        return getUri() != null && getContentResolver() != null && getContentValues() != null;
    }

    abstract Uri getUri();
    abstract ContentResolver getContentResolver();
    abstract ContentValues getContentValues();

    /**
     * Uses the file if set, else the file descriptor, else the media store entry. That last case
     * needs uri, resolver and values all non-null.
     */
    public ImageCapture.OutputFileOptions toOutputFileOptions() {
        ImageCapture.OutputFileOptions.Builder optionsBuilder;
        if (hasFile()) {
            optionsBuilder = new ImageCapture.OutputFileOptions.Builder(Preconditions.checkNotNull(getFile()));
        } else if (hasFileDescriptor()) {
            optionsBuilder = new ImageCapture.OutputFileOptions.Builder(new FileOutputStream(Preconditions.checkNotNull(getFileDescriptor()).getFileDescriptor()));
        } else {
            Preconditions.checkState(hasMediaStore());
            optionsBuilder = new ImageCapture.OutputFileOptions.Builder(Preconditions.checkNotNull(getContentResolver()), Preconditions.checkNotNull(getUri()), Preconditions.checkNotNull(getContentValues()));
        }

        // Add metadata
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // getMetadata() must not return null; its location, which may be null, is passed on.
        metadata.setLocation(getMetadata().getLocation());
        optionsBuilder.setMetadata(metadata);
        return optionsBuilder.build();
    }
}
