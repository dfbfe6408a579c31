/*
 * Sets up ViewPager2 carousels in one of two ways. setupCarousel installs a lambda transformer
 * that pulls each page toward the centre by the sum of two dimension resources and shortens it by
 * distance from the centre, then adds a spacing decoration. createPageTransformer installs a
 * CompositePageTransformer with a margin transformer and pads the pager's inner RecyclerView on
 * the scroll axis, so neighbouring pages show. Each method calls setPageTransformer, which
 * replaces whatever transformer the pager had. Repeated setupCarousel calls add one more
 * decoration each time.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class CarouselPageHelper {
    /** Internal: sets translation and scale for each page. */
    private static void transformPage(float offset, View page, float position) {
        // Position is 0 for the centred page and ±1 for its neighbours. With offset 80px and
        // position 1, the right neighbour moves 80px left, into view.
        page.setTranslationX(-offset * position);
        // Height scale falls off linearly: position 0 gives 1.0, ±1 gives 0.75 and ±0.5 gives
        // 0.875. Width is left unchanged.
        page.setScaleY(1 - 0.25f * Math.abs(position));
    }

    /**
     * Applies a carousel transformer that shifts and shrinks neighbouring pages,
     * and adds a spacing decoration to the pager.
     */
    public static void setupCarousel(
            ViewPager2 viewPager,
            int itemGapDimen,
            int itemInsetDimen
    ) {
        // Keeping one page laid out on each side means the neighbours exist to be transformed and
        // shown.
        viewPager.setOffscreenPageLimit(1);
        // Both ints are dimension resource IDs, and getDimension returns pixels as floats. For
        // example, 16dp plus 24dp at density 2 gives 80px.
        float totalMargin =
                viewPager.getResources().getDimension(itemGapDimen) +
                viewPager.getResources().getDimension(itemInsetDimen);

        viewPager.setPageTransformer((page, position) ->
                transformPage(totalMargin, page, position));

        // The decoration gets only the inset resource, not the gap.
        viewPager.addItemDecoration(
                new SpaceItemDecoration(
                        viewPager.getContext(),
                        itemInsetDimen));
    }

    /**
     * Installs a composite transformer with a page margin and pads the inner
     * RecyclerView so neighbouring pages stay visible.
     */
    public static CompositePageTransformer createPageTransformer(
            ViewPager2 viewPager,
            int pageMarginPx,
            int cardMarginPx) {
        CompositePageTransformer transformer = new CompositePageTransformer();
        // The composite is installed while still empty. Transformers added to it afterwards still
        // run, because the pager calls the composite itself.
        viewPager.setPageTransformer(transformer);
        // Clamping negatives to 0 makes the later Math.abs calls leave the value as it is.
        if (cardMarginPx < 0) {
            cardMarginPx = 0;
        }
        transformer.addTransformer(
                new MarginPageTransformer(cardMarginPx));

        // The cast relies on ViewPager2 keeping its RecyclerView as child 0.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);

        // Each end of the scroll axis gets pageMarginPx + cardMarginPx, for example 20 + 8 = 28px.
        // The cross axis keeps the pager's own padding.
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(
                    viewPager.getPaddingLeft(),
                    pageMarginPx + Math.abs(cardMarginPx),
                    viewPager.getPaddingRight(),
                    pageMarginPx + Math.abs(cardMarginPx));
        } else {
            recyclerView.setPadding(
                    pageMarginPx + Math.abs(cardMarginPx),
                    viewPager.getPaddingTop(),
                    pageMarginPx + Math.abs(cardMarginPx),
                    viewPager.getPaddingBottom());
        }

        // Without this, pages would be clipped at the padding and the neighbours would not peek
        // in.
        recyclerView.setClipToPadding(false);

        // The composite is returned so callers can add more transformers to it.
        return transformer;
    }
}
