package cropfactory;

import java.util.ArrayList;

import cropitem.CropItem;

/**
 * The rectangle ratios: free, 1:1, 4:3, 3:4, 16:9 and 9:16.
 */
public class RectangleUtils implements CropItemSource {
    @Override
    public ArrayList<CropItem> createItems() {
        ArrayList<CropItem> items = new ArrayList<>();
        items.add(new CropItem("Free", 0, 0));
        items.add(new CropItem("1:1", 1, 1));
        items.add(new CropItem("4:3", 4, 3));
        items.add(new CropItem("3:4", 3, 4));
        items.add(new CropItem("16:9", 16, 9));
        items.add(new CropItem("9:16", 9, 16));
        return items;
    }
}
