/*
 * Holds fixed integer identifiers for dimension entries as public static final int compile-time
 * constants, which Java inlines into every class that reads them. A changed value therefore
 * reaches callers only when they are recompiled. The class is final and holds only these fields.
 */
package ui.resources;

public final class DimenIds {
    /**
     * Entries prefixed compat_ come before those prefixed notification_, and each value is
     * distinct, so no two names share an identifier.
     */
    public static final int compat_button_inset_horizontal_material = 2131099745;
    public static final int compat_button_inset_vertical_material = 2131099746;
    public static final int compat_button_padding_horizontal_material = 2131099747;
    public static final int compat_button_padding_vertical_material = 2131099748;
    public static final int compat_control_corner_material = 2131099749;
    public static final int compat_notification_large_icon_max_height = 2131099750;
    public static final int compat_notification_large_icon_max_width = 2131099751;
    public static final int notification_action_icon_size = 2131100239;
    public static final int notification_action_text_size = 2131100240;
    public static final int notification_big_circle_margin = 2131100241;
    public static final int notification_content_margin_start = 2131100242;
    public static final int notification_large_icon_height = 2131100243;
    public static final int notification_large_icon_width = 2131100244;
    public static final int notification_main_column_padding_top = 2131100245;
    public static final int notification_media_narrow_margin = 2131100246;
    public static final int notification_right_icon_size = 2131100247;
    public static final int notification_right_side_padding_top = 2131100248;
    public static final int notification_small_icon_background_padding = 2131100249;
    public static final int notification_small_icon_size_as_large = 2131100250;
    public static final int notification_subtext_size = 2131100251;
    public static final int notification_top_pad = 2131100252;
    public static final int notification_top_pad_large_text = 2131100253;
}
