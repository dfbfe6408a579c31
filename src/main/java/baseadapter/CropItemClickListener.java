package baseadapter;

/**
 * Called when an item of a crop ratio list is tapped.
 */
public interface CropItemClickListener<T> {
    void click(T item, int position);
}
