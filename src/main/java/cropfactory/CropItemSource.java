package cropfactory;

import java.util.ArrayList;

import cropitem.CropItem;

/**
 * Supplies the ratio items of one crop shape.
 */
public interface CropItemSource {
    ArrayList<CropItem> createItems();
}
