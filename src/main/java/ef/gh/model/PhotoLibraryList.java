/*
 * Holder for a list of photo entries, stored and returned as the same list reference; it is null
 * until set.
 */
package ef.gh.model;

import java.util.List;

public class PhotoLibraryList extends Representation {

    private List<PhotoLibrary> photoLibraryList;

    public void setPhotoLibraryList(List<PhotoLibrary> photoLibraryList) {
        this.photoLibraryList = photoLibraryList;
    }

    public List<PhotoLibrary> getPhotoLibraryList() {
        return photoLibraryList;
    }
}
