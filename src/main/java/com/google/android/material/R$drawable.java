/*
 * Maps each drawable name to a fixed int in 131 public constants that are never instantiated or
 * changed. The names run in alphabetical order and their values rise strictly with that order, so
 * no two names share a value. The numbers are not consecutive, so a value can only be found
 * through its name, never by counting from another. Every field is a static final int set to a
 * literal, so each one is a compile-time constant.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so its fields are reached only as static names such as
 * R$drawable.abc_btn_check_material.
 */
public final class R$drawable {
    /**
     * Because each field is a constant variable, it can serve as a case label in a switch on an
     * int. Code built against these fields may hold its own copy of the value. Changing a number
     * here therefore takes effect elsewhere only once that code is rebuilt too, and until then the
     * two sides disagree.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;
    public static final int abc_action_bar_item_background_material = 2131230838;
    public static final int abc_btn_borderless_material = 2131230839;
    public static final int abc_btn_check_material = 2131230840;
    public static final int abc_btn_check_material_anim = 2131230841;
    /**
     * Names that differ only in a numeric suffix, such as _000 and _015 here, are separate entries
     * with adjacent values (2131230842 and 2131230843). The suffix is part of the name and is
     * never derived from the value or the other way round.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;
    public static final int abc_btn_colored_material = 2131230844;
    public static final int abc_btn_default_mtrl_shape = 2131230845;
    public static final int abc_btn_radio_material = 2131230846;
    public static final int abc_btn_radio_material_anim = 2131230847;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;
    /**
     * The suffixes 00001 and 00012 are text in the name, not numbers to compute with. Their
     * values, 2131230850 and 2131230851, sit next to each other, while the suffixes are eleven
     * apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;
    public static final int abc_cab_background_internal_bg = 2131230852;
    public static final int abc_cab_background_top_material = 2131230853;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230854;
    public static final int abc_control_background_material = 2131230855;
    public static final int abc_dialog_material_background = 2131230856;
    public static final int abc_edit_text_material = 2131230857;
    public static final int abc_ic_ab_back_material = 2131230858;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;
    public static final int abc_ic_clear_material = 2131230860;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;
    public static final int abc_ic_go_search_api_material = 2131230862;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;
    public static final int abc_ic_menu_overflow_material = 2131230865;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;
    public static final int abc_ic_search_api_material = 2131230869;
    public static final int abc_ic_voice_search_api_material = 2131230870;
    public static final int abc_item_background_holo_dark = 2131230871;
    public static final int abc_item_background_holo_light = 2131230872;
    public static final int abc_list_divider_material = 2131230873;
    public static final int abc_list_divider_mtrl_alpha = 2131230874;
    public static final int abc_list_focused_holo = 2131230875;
    public static final int abc_list_longpressed_holo = 2131230876;
    public static final int abc_list_pressed_holo_dark = 2131230877;
    public static final int abc_list_pressed_holo_light = 2131230878;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230879;
    public static final int abc_list_selector_background_transition_holo_light = 2131230880;
    public static final int abc_list_selector_disabled_holo_dark = 2131230881;
    public static final int abc_list_selector_disabled_holo_light = 2131230882;
    public static final int abc_list_selector_holo_dark = 2131230883;
    public static final int abc_list_selector_holo_light = 2131230884;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230885;
    public static final int abc_popup_background_mtrl_mult = 2131230886;
    public static final int abc_ratingbar_indicator_material = 2131230887;
    public static final int abc_ratingbar_material = 2131230888;
    public static final int abc_ratingbar_small_material = 2131230889;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230890;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230891;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230892;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230893;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230894;
    public static final int abc_seekbar_thumb_material = 2131230895;
    public static final int abc_seekbar_tick_mark_material = 2131230896;
    public static final int abc_seekbar_track_material = 2131230897;
    public static final int abc_spinner_mtrl_am_alpha = 2131230898;
    /**
     * The next entry jumps from 2131230899 to 2131230902, so 2131230900 and 2131230901 belong to
     * no name in this class. Code that steps to a neighbouring entry by adding 1 would land on an
     * unused value.
     */
    public static final int abc_spinner_textfield_background_material = 2131230899;
    public static final int abc_switch_thumb_material = 2131230902;
    public static final int abc_switch_track_mtrl_alpha = 2131230903;
    public static final int abc_tab_indicator_material = 2131230904;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230905;
    /**
     * Another gap follows: 2131230906 to 2131230910 leaves three values unassigned here. The value
     * order matches the name order, but neighbouring names are not always neighbouring numbers.
     */
    public static final int abc_text_cursor_material = 2131230906;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230910;
    public static final int abc_textfield_default_mtrl_alpha = 2131230911;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230912;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230913;
    public static final int abc_textfield_search_material = 2131230914;
    /**
     * This name, like test_custom_background further down, is an ordinary constant. Nothing in
     * this class treats it differently from the other entries.
     */
    public static final int abc_vector_test = 2131230915;
    /**
     * After a gap of five values (2131230915 to 2131230921), the entries beginning with avd_ start
     * here, and the alphabetical rise of the values carries on.
     */
    public static final int avd_hide_password = 2131230921;
    public static final int avd_show_password = 2131230922;
    public static final int btn_checkbox_checked_mtrl = 2131230930;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230931;
    public static final int btn_checkbox_unchecked_mtrl = 2131230932;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230933;
    public static final int btn_radio_off_mtrl = 2131230937;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230938;
    public static final int btn_radio_on_mtrl = 2131230939;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230940;
    public static final int design_fab_background = 2131230971;
    public static final int design_ic_visibility = 2131230972;
    public static final int design_ic_visibility_off = 2131230973;
    public static final int design_password_eye = 2131230974;
    public static final int design_snackbar_background = 2131230975;
    /**
     * From here the gaps widen. This entry is 2131231027 and the next is 2131231073, 46 apart, so
     * ranges cannot be used to tell which names lie between two values.
     */
    public static final int ic_clock_black_24dp = 2131231027;
    public static final int ic_keyboard_black_24dp = 2131231073;
    public static final int ic_mtrl_checked_circle = 2131231079;
    public static final int ic_mtrl_chip_checked_black = 2131231080;
    public static final int ic_mtrl_chip_checked_circle = 2131231081;
    public static final int ic_mtrl_chip_close_circle = 2131231082;
    /**
     * The material_ entries take the ten consecutive values 2131231116 through 2131231125, but
     * that run happens to hold for this group and is not a rule the class keeps.
     */
    public static final int material_cursor_drawable = 2131231116;
    public static final int material_ic_calendar_black_24dp = 2131231117;
    public static final int material_ic_clear_black_24dp = 2131231118;
    public static final int material_ic_edit_black_24dp = 2131231119;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231120;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231121;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231122;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231123;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231124;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231125;
    /**
     * The mtrl_ and notification entries that follow run without a break from 2131231138 to
     * 2131231160. Adding a name anywhere in the middle would keep the rising order only if later
     * values were renumbered.
     */
    public static final int mtrl_dialog_background = 2131231138;
    public static final int mtrl_dropdown_arrow = 2131231139;
    public static final int mtrl_ic_arrow_drop_down = 2131231140;
    public static final int mtrl_ic_arrow_drop_up = 2131231141;
    public static final int mtrl_ic_cancel = 2131231142;
    public static final int mtrl_ic_error = 2131231143;
    public static final int mtrl_navigation_bar_item_background = 2131231144;
    public static final int mtrl_popupmenu_background = 2131231145;
    public static final int mtrl_popupmenu_background_dark = 2131231146;
    public static final int mtrl_tabs_default_indicator = 2131231147;
    public static final int navigation_empty_icon = 2131231148;
    public static final int notification_action_background = 2131231149;
    public static final int notification_bg = 2131231150;
    public static final int notification_bg_low = 2131231151;
    public static final int notification_bg_low_normal = 2131231152;
    public static final int notification_bg_low_pressed = 2131231153;
    public static final int notification_bg_normal = 2131231154;
    public static final int notification_bg_normal_pressed = 2131231155;
    public static final int notification_icon_background = 2131231156;
    public static final int notification_template_icon_bg = 2131231157;
    public static final int notification_template_icon_low_bg = 2131231158;
    public static final int notification_tile_bg = 2131231159;
    public static final int notify_panel_notification_icon_bg = 2131231160;
    /**
     * This value, 2131231207, follows a gap of 47 after notify_panel_notification_icon_bg.
     */
    public static final int test_custom_background = 2131231207;
    public static final int tooltip_frame_dark = 2131231210;
    /**
     * This is the last and highest constant at 2131231211. Any new name placed after it
     * alphabetically needs a larger value if the rising order is to hold.
     */
    public static final int tooltip_frame_light = 2131231211;

    /**
     * Being private and empty, this constructor stops code outside the class from creating
     * instances, so the class serves only as a holder for its static constants.
     */
    private R$drawable() {
    }
}
