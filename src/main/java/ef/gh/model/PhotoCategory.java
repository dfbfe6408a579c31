/*
 * Groups PhotoLibrary items under a name. The getter returns the stored list itself, so changes
 * made through it show up in the category.
 */
package ef.gh.model;

import java.util.concurrent.CopyOnWriteArrayList;

public class PhotoCategory extends Representation {
    private String name;
    /**
     * Iterators over a CopyOnWriteArrayList see a snapshot and never throw
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<PhotoLibrary> photos;

    public PhotoCategory(String name, CopyOnWriteArrayList<PhotoLibrary> photos) {
        this.name = name;
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CopyOnWriteArrayList<PhotoLibrary> getPhotos() {
        return photos;
    }

    public void setPhotos(CopyOnWriteArrayList<PhotoLibrary> photos) {
        this.photos = photos;
    }


}
