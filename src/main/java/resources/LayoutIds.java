/*
 * Holds two layout id constants, set once in a static initializer.
 */
package resources;

public final class LayoutIds {

    public static final int layout_showcase;

    public static final int layout_tooltip;

    static {
        layout_showcase = 2131492992;
        layout_tooltip = 2131492993;
    }
}
