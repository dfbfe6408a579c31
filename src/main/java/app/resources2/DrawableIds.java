/*
 * Holds a fixed table of named int identifiers as static final fields, with no methods and no
 * mutable state. Most fields get their value in the declaration, so each is a compile-time
 * constant that the Java compiler copies into every class that reads it. Eight fields are blank
 * finals whose values come from the static initializer at the end, so readers get those values
 * only once this class is initialized. Values rise strictly from the top of the file to the
 * bottom, so every identifier here is distinct, and the names follow the same alphabetical order.
 */
package app.resources2;

/**
 * The final modifier blocks subclassing. No constructor is declared, so Java supplies a default
 * one, but nothing needs an instance because every member is static.
 */
public final class DrawableIds {

    /**
     * This is the lowest value in the table. The abc_ entries that follow climb by exactly one
     * each, up to 2131165254 for abc_spinner_textfield_background_material.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;

    public static final int abc_action_bar_item_background_material = 2131165193;

    public static final int abc_btn_borderless_material = 2131165194;

    public static final int abc_btn_check_material = 2131165195;

    public static final int abc_btn_check_material_anim = 2131165196;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;

    public static final int abc_btn_colored_material = 2131165199;

    public static final int abc_btn_default_mtrl_shape = 2131165200;

    public static final int abc_btn_radio_material = 2131165201;

    public static final int abc_btn_radio_material_anim = 2131165202;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;

    public static final int abc_cab_background_internal_bg = 2131165207;

    public static final int abc_cab_background_top_material = 2131165208;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165209;

    public static final int abc_control_background_material = 2131165210;

    public static final int abc_dialog_material_background = 2131165211;

    public static final int abc_edit_text_material = 2131165212;

    public static final int abc_ic_ab_back_material = 2131165213;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;

    public static final int abc_ic_clear_material = 2131165215;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;

    public static final int abc_ic_go_search_api_material = 2131165217;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;

    public static final int abc_ic_menu_overflow_material = 2131165220;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;

    public static final int abc_ic_search_api_material = 2131165224;

    public static final int abc_ic_voice_search_api_material = 2131165225;

    public static final int abc_item_background_holo_dark = 2131165226;

    public static final int abc_item_background_holo_light = 2131165227;

    public static final int abc_list_divider_material = 2131165228;

    public static final int abc_list_divider_mtrl_alpha = 2131165229;

    public static final int abc_list_focused_holo = 2131165230;

    public static final int abc_list_longpressed_holo = 2131165231;

    public static final int abc_list_pressed_holo_dark = 2131165232;

    public static final int abc_list_pressed_holo_light = 2131165233;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165234;

    public static final int abc_list_selector_background_transition_holo_light = 2131165235;

    public static final int abc_list_selector_disabled_holo_dark = 2131165236;

    public static final int abc_list_selector_disabled_holo_light = 2131165237;

    public static final int abc_list_selector_holo_dark = 2131165238;

    public static final int abc_list_selector_holo_light = 2131165239;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165240;

    public static final int abc_popup_background_mtrl_mult = 2131165241;

    public static final int abc_ratingbar_indicator_material = 2131165242;

    public static final int abc_ratingbar_material = 2131165243;

    public static final int abc_ratingbar_small_material = 2131165244;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165245;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165246;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165247;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165248;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165249;

    public static final int abc_seekbar_thumb_material = 2131165250;

    public static final int abc_seekbar_tick_mark_material = 2131165251;

    public static final int abc_seekbar_track_material = 2131165252;

    public static final int abc_spinner_mtrl_am_alpha = 2131165253;

    public static final int abc_spinner_textfield_background_material = 2131165254;

    /**
     * No field here holds 2131165255 or 2131165256, so the sequence jumps by three. A new entry
     * placed between these names must still take a value no other field uses.
     */
    public static final int abc_switch_thumb_material = 2131165257;

    public static final int abc_switch_track_mtrl_alpha = 2131165258;

    public static final int abc_tab_indicator_material = 2131165259;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;

    public static final int abc_text_cursor_material = 2131165261;

    /**
     * The values 2131165262 through 2131165264 are skipped, so this run restarts three above
     * abc_text_cursor_material.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165265;

    public static final int abc_textfield_default_mtrl_alpha = 2131165266;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165267;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165268;

    public static final int abc_textfield_search_material = 2131165269;

    public static final int abc_vector_test = 2131165270;

    /**
     * The sequence jumps from 2131165270 to 2131165274, skipping three values.
     */
    public static final int avd_hide_password = 2131165274;

    public static final int avd_show_password = 2131165275;

    /**
     * A wide range from 2131165276 to 2131165360 has no field, and the eight btn_ entries then
     * climb by one each.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165361;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165362;

    public static final int btn_checkbox_unchecked_mtrl = 2131165363;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165364;

    public static final int btn_radio_off_mtrl = 2131165365;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165366;

    public static final int btn_radio_on_mtrl = 2131165367;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165368;

    public static final int design_fab_background = 2131165398;

    public static final int design_ic_visibility = 2131165399;

    public static final int design_ic_visibility_off = 2131165400;

    /**
     * This is a blank final with no initializer, so Java requires the static block to assign it
     * exactly once, and it fails to compile without that assignment. Because it is not a constant
     * expression, it cannot be a switch case label and is not copied into callers. It receives
     * 2131165401, which sits between 2131165400 above and 2131165402 below and keeps the ascending
     * order.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 2131165402;

    /**
     * Gaps of varying size separate the ic_ entries: 2131165439, then 2131165460, then a run
     * starting at 2131165466.
     */
    public static final int ic_clock_black_24dp = 2131165439;

    public static final int ic_keyboard_black_24dp = 2131165460;

    public static final int ic_m3_chip_check = 2131165466;

    public static final int ic_m3_chip_checked_circle = 2131165467;

    public static final int ic_m3_chip_close = 2131165468;

    public static final int ic_mtrl_checked_circle = 2131165475;

    public static final int ic_mtrl_chip_checked_black = 2131165476;

    public static final int ic_mtrl_chip_checked_circle = 2131165477;

    public static final int ic_mtrl_chip_close_circle = 2131165478;

    public static final int m3_appbar_background = 2131165515;

    public static final int m3_popupmenu_background_overlay = 2131165516;

    public static final int m3_radiobutton_ripple = 2131165517;

    public static final int m3_selection_control_ripple = 2131165518;

    public static final int m3_tabs_background = 2131165519;

    public static final int m3_tabs_line_indicator = 2131165520;

    public static final int m3_tabs_rounded_line_indicator = 2131165521;

    public static final int m3_tabs_transparent_background = 2131165522;

    public static final int material_cursor_drawable = 2131165523;

    /**
     * This blank final is set to 2131165524 in the static block, filling the slot between
     * 2131165523 and 2131165525.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 2131165525;

    /**
     * This blank final is set to 2131165526 in the static block, between its neighbours 2131165525
     * and 2131165527.
     */
    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165527;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165528;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165529;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165530;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165531;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165532;

    public static final int mtrl_dialog_background = 2131165533;

    /**
     * Together with the next field, this blank final fills 2131165534 and 2131165535 from the
     * static block, so the mtrl_ run stays consecutive.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = 2131165536;

    /**
     * This blank final takes 2131165537 from the static block, between 2131165536 and 2131165538.
     */
    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_error = 2131165538;

    /**
     * This blank final takes 2131165539 from the static block, between 2131165538 and 2131165540.
     */
    public static final int mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = 2131165540;

    public static final int mtrl_popupmenu_background_overlay = 2131165541;

    public static final int mtrl_tabs_default_indicator = 2131165542;

    /**
     * This blank final takes 2131165543 from the static block, between 2131165542 and 2131165544.
     */
    public static final int navigation_empty_icon;

    /**
     * The notification_ and notify_ entries climb by one each from 2131165544 to 2131165555.
     */
    public static final int notification_action_background = 2131165544;

    public static final int notification_bg = 2131165545;

    public static final int notification_bg_low = 2131165546;

    public static final int notification_bg_low_normal = 2131165547;

    public static final int notification_bg_low_pressed = 2131165548;

    public static final int notification_bg_normal = 2131165549;

    public static final int notification_bg_normal_pressed = 2131165550;

    public static final int notification_icon_background = 2131165551;

    public static final int notification_template_icon_bg = 2131165552;

    public static final int notification_template_icon_low_bg = 2131165553;

    public static final int notification_tile_bg = 2131165554;

    public static final int notify_panel_notification_icon_bg = 2131165555;

    /**
     * The sequence jumps from 2131165555 to 2131165706, the largest gap in the table.
     */
    public static final int test_custom_background = 2131165706;

    /**
     * No field holds 2131165707, and the tooltip pair ends the table at 2131165709.
     */
    public static final int tooltip_frame_dark = 2131165708;

    public static final int tooltip_frame_light = 2131165709;

    static {
        // This block runs once, during class initialization, which the first read of any of these
        // eight fields triggers. Reading a field that has a constant initializer does not trigger
        // it, because that value is already copied into the reader. Each statement assigns a
        // different field from a literal, so their order does not change any result.
        design_password_eye = 2131165401;
        material_ic_calendar_black_24dp = 2131165524;
        material_ic_edit_black_24dp = 2131165526;
        mtrl_dropdown_arrow = 2131165534;
        mtrl_ic_arrow_drop_down = 2131165535;
        mtrl_ic_cancel = 2131165537;
        mtrl_navigation_bar_item_background = 2131165539;
        navigation_empty_icon = 2131165543;
    }
}
