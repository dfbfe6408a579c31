package ef.gh.model;

import java.util.List;

/**
 * Body of the get-image call: {"images":[...]}, the images to look up again.
 */
public class GetImageRequest {
    private List<ImageResponse> images;

    public GetImageRequest() {
    }

    public void setImages(List<ImageResponse> images) {
        this.images = images;
    }
}
