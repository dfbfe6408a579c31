package cropfactory;

import java.util.ArrayList;

import cropitem.CropItem;

/**
 * The oval ratios: free and 1:1 (a circle).
 */
public class OvalUtils implements CropItemSource {
    @Override
    public ArrayList<CropItem> createItems() {
        ArrayList<CropItem> items = new ArrayList<>();
        items.add(new CropItem("Free", 0, 0));
        items.add(new CropItem("1:1", 1, 1));
        return items;
    }
}
