/*
 * Plain holder for a request input carrying an image as base64 text, an image URL, a prompt, a
 * scale, a strength and a style. It does not extend Representation, so it keeps the default
 * toString; accessors use camel-case names while the fields keep underscores.
 */
package ef.gh.model;

public class RunpodInputRequest {
    private String image_base64;
    private String image_url;
    private String prompt;
    /**
     * scale is a boxed Integer and may be null, while strength is a primitive double that defaults
     * to 0.0.
     */
    private Integer scale;
    private double strength;
    private String style;


    public String getImageBase64() {
        return image_base64;
    }

    public void setImageBase64(String imageBase64) {
        this.image_base64 = imageBase64;
    }





    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }




    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }




    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }




    public double getStrength() {
        return strength;
    }

    public void setStrength(double strength) {
        this.strength = strength;
    }




    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
