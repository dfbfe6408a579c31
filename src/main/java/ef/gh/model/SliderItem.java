/*
 * One slide: an id, title, description and two int resource values for the before and after
 * images, plus references to the preview and slide views that show it. The data comes from the
 * five-argument constructor or setters; the view references start null and are filled only by
 * their setters.
 */
package ef.gh.model;

import app.preview.PreviewImageView;
import app.preview.SlideBeforeAfterView;

public class SliderItem {
    private int id;
    private int imageBeforeResource;
    private int imageAfterResource;

    private PreviewImageView imageBeforeAfterSlider;

    /**
     * The accessors for this field are named getBeforeAfterSlider and setBeforeAfterSlider.
     */
    private SlideBeforeAfterView itemBeforeAfterSlide;


    private String description;
    private String title;

    /**
     * Leaves the ints at 0 and the strings and view references null.
     */
    public SliderItem(){
    }

    /**
     * Argument order puts title second, before the two image values, unlike the field order.
     */
    public SliderItem(int id, String title, int imageBeforeResource, int imageAfterResource , String description) {
        this.imageBeforeResource = imageBeforeResource;
        this.id = id;
        this.imageAfterResource = imageAfterResource;
        this.description = description;
        this.title = title;
    }

    public SlideBeforeAfterView getBeforeAfterSlider() {
        return itemBeforeAfterSlide;
    }



    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getImageAfterResource() {
        return imageAfterResource;
    }

    public PreviewImageView getImageBeforeAfterSlider() {
        return imageBeforeAfterSlider;
    }

    public int getImageBeforeResource() {
        return imageBeforeResource;
    }

    public String getTitle() {
        return title;
    }

    public void setBeforeAfterSlider(SlideBeforeAfterView itemBeforeAfterSlide) {
        this.itemBeforeAfterSlide = itemBeforeAfterSlide;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageAfterResource(int imageAfterResource) {
        this.imageAfterResource = imageAfterResource;
    }

    public void setImageBeforeAfterSlider(PreviewImageView imageBeforeAfterSlider) {
        this.imageBeforeAfterSlider = imageBeforeAfterSlider;
    }

    public void setImageBeforeResource(int imageBeforeResource) {
        this.imageBeforeResource = imageBeforeResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
