package tooltip;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Helper class to customize the style of the tooltips.
 */
public class TooltipStyle {

    //<editor-fold desc="--Private Properties--">
    private ColorDrawable titleBackground;
    /**
     * Sizes start at 0, and drawables and typefaces start at null, until assigned.
     */
    private float titleSize;
    private Typeface titleTypeface;
    /**
     * Colours are Integer, so null can mean unset. Unboxing a null colour to int throws
     * NullPointerException.
     */
    private Integer titleColor;

    private ColorDrawable background;
    private ColorDrawable descriptionBackground;
    private float descriptionSize;
    private Typeface descriptionTypeface;
    private Integer descriptionColor;

    private ColorDrawable buttonBackground;
    private float buttonSize;
    private Typeface buttonTypeface;
    private Integer buttonColor;
    
    private ColorDrawable closeBackground;
    private float closeSize;
    private Typeface closeTypeface;
    private Integer closeColor;
    //</editor-fold>

    //<editor-fold desc="--Public Methods--">

    /**
     * Get the title background color
     *
     * @return the title background
     */
    public ColorDrawable getTitleBackground() {
        // Getters return the stored object, not a copy. Changing a returned ColorDrawable changes
        // this style for everyone holding it.
        return titleBackground;
    }

    /**
     * Get the title text size
     *
     * @return title text size
     */
    public float getTitleSize() {
        return titleSize;
    }

    /**
     * Get the title font family
     *
     * @return title font family
     */
    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    /**
     * Get the title text color
     *
     * @return title text color
     */
    public Integer getTitleColor() {
        // May be null. Check before passing it to an int setter such as setTextColor.
        return titleColor;
    }

    /**
     * Get the tooltip background color
     *
     * @return tooltip background
     */
    public ColorDrawable getBackground() {
        return background;
    }

    /**
     * Get the description background color
     *
     * @return the description background
     */
    public ColorDrawable getDescriptionBackground() {
        return descriptionBackground;
    }

    /**
     * Get the description text size
     *
     * @return description text size
     */
    public float getDescriptionSize() {
        return descriptionSize;
    }

    /**
     * Get the description font family
     *
     * @return description font family
     */
    public Typeface getDescriptionTypeface() {
        return descriptionTypeface;
    }

    /**
     * Get the description text color
     *
     * @return description text color
     */
    public Integer getDescriptionColor() {
        return descriptionColor;
    }

    /**
     * Get the button background color
     *
     * @return the button background
     */
    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    /**
     * Get the button text size
     *
     * @return button text size
     */
    public float getButtonSize() {
        return buttonSize;
    }

    /**
     * Get the button font family
     *
     * @return button font family
     */
    public Typeface getButtonTypeface() {
        return buttonTypeface;
    }

    /**
     * Get the button text color
     *
     * @return button text color
     */
    public Integer getButtonColor() {
        return buttonColor;
    }

    /**
     * Get the close button background color
     *
     * @return the close button background
     */
    public ColorDrawable getCloseBackground() {
        return closeBackground;
    }

    /**
     * Get the close button text size
     *
     * @return close button text size
     */
    public float getCloseSize() {
        return closeSize;
    }

    /**
     * Get the close button font family
     *
     * @return close button font family
     */
    public Typeface getCloseTypeface() {
        return closeTypeface;
    }

    /**
     * Get the close button text color
     *
     * @return close button text color
     */
    public Integer getCloseColor() {
        return closeColor;
    }

    /**
     * Holds a {@link TooltipStyle} instance.
     */
    public static class StyleHolder {

        /**
         * Each holder owns its own style, so styles are not shared between holders.
         */
        private TooltipStyle style;

        /**
         * Default constructor
         */
        public StyleHolder() {
            // A fresh style with every property at its default: null drawables, typefaces and
            // colours, and 0 sizes.
            this.style = new TooltipStyle();
        }

        /**
         * Returns the {@link TooltipStyle} object.
         *
         * @return the style object
         */
        public TooltipStyle getStyle() {
            return style;
        }
    }

    //</editor-fold>
}
