package ef.gh.model;

import java.io.Serializable;

/**
 * A face the server found in the photo; nothing reads its contents.
 */
public class ImageFace implements Serializable {
}
