/*
 * Wraps the saved Uri returned by OutputResults.of. equals accepts any OutputResults whose
 * getSavedUri matches, with two nulls counting as equal. hashCode is 1000003 XOR the uri hash, or
 * exactly 1000003 when the uri is null.
 */
package app.capture;

import android.net.Uri;

final class SavedUriOutputResults extends OutputResults {
    private final Uri savedUri;

    @Override
    public Uri getSavedUri() {
        return savedUri;
    }

    SavedUriOutputResults(Uri savedUri) {
        this.savedUri = savedUri;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutputResults) {
            OutputResults that = (OutputResults) o;

            return savedUri == null ? that.getSavedUri() == null : savedUri.equals(that.getSavedUri());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= savedUri == null ? 0 : savedUri.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "OutputFileResults{"
                + "savedUri=" + savedUri
                + "}";
    }
}
