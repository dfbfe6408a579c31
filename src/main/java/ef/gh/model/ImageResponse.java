/*
 * Describes one image by id, name, optional temporary name, url, earlier url and size, plus a
 * loaded flag. Callers build it with one of three constructors or with setters, then update its
 * fields in place.
 */
package ef.gh.model;

import java.io.Serializable;

public class ImageResponse extends Representation implements Serializable {
    private String id;
    private String name;
    private String tempName;
    private String url;
    private String urlBefore;
    private SizeImage size;
    /**
     * Starts false in every constructor, since none of them sets it.
     */
    private boolean loaded = false;

    public ImageResponse() {
    }

    /**
     * Leaves tempName and urlBefore null.
     */
    public ImageResponse(String id, String name, String url, SizeImage size) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.size = size;
    }

    /**
     * Works like the four-argument form but also sets tempName, while urlBefore stays null.
     */
    public ImageResponse(String id, String name, String url, SizeImage size, String tempName) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.size = size;
        this.tempName = tempName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SizeImage getSize() {
        return size;
    }

    public void setSize(SizeImage size) {
        this.size = size;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getUrlBefore() {
        return urlBefore;
    }

    public void setUrlBefore(String urlBefore) {
        this.urlBefore = urlBefore;
    }
}
