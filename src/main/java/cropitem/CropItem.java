package cropitem;

import android.graphics.Point;

/**
 * One entry of a crop ratio list: its label and ratio (x:y; 0:0 is free).
 */
public class CropItem {
    private final String label;
    private final Point aspectRatio;
    private boolean selected;

    public CropItem(String label, int x, int y) {
        this.label = label;
        this.aspectRatio = new Point(x, y);
    }

    public String getLabel() {
        return label;
    }

    public Point getAspectRatio() {
        return aspectRatio;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
