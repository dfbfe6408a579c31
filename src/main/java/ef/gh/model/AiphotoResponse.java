/*
 * Holds a response body with a code, a data string, a message, lists of images and faces, and a
 * size, each with a plain getter and setter. The getters return the stored objects themselves, so
 * changes made to a returned list show up in this response.
 */
package ef.gh.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiphotoResponse extends Representation implements Serializable {
    private Integer code;
    private String data;
    private String msg;
    /**
     * Both lists start empty, so their getters return non-null values until a setter stores null.
     */
    private List<ImageResponse> images = new ArrayList<>();
    private List<ImageFace> faces = new ArrayList<>();
    private SizeImage size;

    public AiphotoResponse() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ImageResponse> getImages() {
        return images;
    }

    public void setImages(List<ImageResponse> images) {
        this.images = images;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ImageFace> getFaces() {
        return faces;
    }

    public void setFaces(List<ImageFace> faces) {
        this.faces = faces;
    }

    public SizeImage getSize() {
        return size;
    }

    public void setSize(SizeImage size) {
        this.size = size;
    }
}
