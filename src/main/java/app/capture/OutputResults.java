package app.capture;

import android.net.Uri;

/**
 * Final results of a capture.
 *
 * <p>
 * Includes a {@link Uri} of saved file
 */

public abstract class OutputResults {

    OutputResults() {}

    public abstract Uri getSavedUri();

    /**
     * The only public way to create results, since the constructors are package-private.
     */
    public static OutputResults of(Uri savedUri) {
        return new SavedUriOutputResults(savedUri);
    }
}
