/*
 * Pairs an int icon with a style string; both fields are public and mutable.
 */
package ef.gh.model;

public class SlideHome {
    public SlideHome(int icon, String style) {
        this.icon = icon;
        this.style = style;
    }

    public int icon;
    public String style;
}
