package cropfactory;

import java.util.ArrayList;

import cropitem.CropItem;

/**
 * Builds the ratio list of one crop shape.
 */
public class CropListItemFactory {
    private final CropItemSource source;

    public CropListItemFactory(CropItemSource source) {
        this.source = source;
    }

    public ArrayList<CropItem> getListCropItem() {
        return source.createItems();
    }
}
