/*
 * Holds one int constant per drawable resource, each a fixed handle of the kind Android resource
 * lookups accept in place of a name. All values share the high bits 0x7f07 and rise in step with
 * the alphabetical order of the names, from 0x7f070006 up to 0x7f070140, so no two fields hold the
 * same number. The class has no state and runs no code, and the private constructor keeps it a
 * plain holder of static final fields read through the class name.
 */
package com.test.rommatch;

/**
 * Every field is a static final int initialised with a literal, which makes it a compile-time
 * constant that javac copies into each class that reads it; after changing a value here, every
 * class that uses it has to be recompiled as well, or it keeps using the old number.
 */
public final class R$drawable {
    /**
     * 0x7f070006 is the lowest value in the class, and every later field is larger than the one
     * before it, so each field can serve as a map key or a switch case label without clashing with
     * another field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    public static final int abc_action_bar_item_background_material = 0x7f070007;

    public static final int abc_btn_borderless_material = 0x7f070008;

    public static final int abc_btn_check_material = 0x7f070009;

    /**
     * This value is 0x7f07000b, while abc_btn_check_material just above is 0x7f070009, so
     * 0x7f07000a is skipped; the IDs are not dense, and a field must always be referenced by name
     * rather than computed by adding an offset to a neighbour.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public static final int abc_btn_colored_material = 0x7f07000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

    public static final int abc_btn_radio_material = 0x7f07000f;

    /**
     * abc_btn_radio_material is 0x7f07000f and this field is 0x7f070011, another skipped value;
     * the _000 and _015 suffixes belong to the names only, since this pair differs by 1 in value
     * and not by 15.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    /**
     * The suffixes 00001 and 00012 differ by 11, but the two values, 0x7f070013 and 0x7f070014,
     * differ by 1, so a number embedded in a name can never be turned into its ID.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public static final int abc_cab_background_internal_bg = 0x7f070015;

    public static final int abc_cab_background_top_material = 0x7f070016;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public static final int abc_control_background_material = 0x7f070018;

    public static final int abc_dialog_material_background = 0x7f070019;

    public static final int abc_edit_text_material = 0x7f07001a;

    public static final int abc_ic_ab_back_material = 0x7f07001b;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    public static final int abc_ic_clear_material = 0x7f07001d;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    public static final int abc_ic_go_search_api_material = 0x7f07001f;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    public static final int abc_ic_menu_overflow_material = 0x7f070022;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    public static final int abc_ic_search_api_material = 0x7f070026;

    public static final int abc_ic_star_black_16dp = 0x7f070027;

    public static final int abc_ic_star_black_36dp = 0x7f070028;

    public static final int abc_ic_star_black_48dp = 0x7f070029;

    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

    public static final int abc_ic_voice_search_api_material = 0x7f07002d;

    public static final int abc_item_background_holo_dark = 0x7f07002e;

    public static final int abc_item_background_holo_light = 0x7f07002f;

    public static final int abc_list_divider_material = 0x7f070030;

    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

    public static final int abc_list_focused_holo = 0x7f070032;

    public static final int abc_list_longpressed_holo = 0x7f070033;

    public static final int abc_list_pressed_holo_dark = 0x7f070034;

    public static final int abc_list_pressed_holo_light = 0x7f070035;

    /**
     * The dark and light forms sit next to each other, at 0x7f070036 and 0x7f070037, only because
     * the values follow the alphabetical order of the names; code that follows a theme has to pick
     * each variant by its own field.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

    public static final int abc_list_selector_holo_dark = 0x7f07003a;

    public static final int abc_list_selector_holo_light = 0x7f07003b;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

    public static final int abc_ratingbar_indicator_material = 0x7f07003e;

    public static final int abc_ratingbar_material = 0x7f07003f;

    public static final int abc_ratingbar_small_material = 0x7f070040;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

    public static final int abc_seekbar_thumb_material = 0x7f070046;

    public static final int abc_seekbar_tick_mark_material = 0x7f070047;

    public static final int abc_seekbar_track_material = 0x7f070048;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

    public static final int abc_spinner_textfield_background_material = 0x7f07004a;

    public static final int abc_switch_thumb_material = 0x7f07004b;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

    public static final int abc_tab_indicator_material = 0x7f07004d;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

    public static final int abc_text_cursor_material = 0x7f07004f;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

    public static final int abc_textfield_search_material = 0x7f07005a;

    /**
     * The abc_ entries run from 0x7f070006 to this value, 0x7f07005b, and the next field is
     * 0x7f07005d; fields with other prefixes carry on the same rising sequence instead of starting
     * a range of their own.
     */
    public static final int abc_vector_test = 0x7f07005b;

    public static final int avd_hide_password = 0x7f07005d;

    public static final int avd_show_password = 0x7f07005e;

    /**
     * The value jumps from 0x7f07005e for avd_show_password to 0x7f070069 here, a gap of 11, so a
     * field's position in this class says nothing about how far its value lies from its
     * neighbour's.
     */
    public static final int bg_dialog_floating_window_permission_tips = 0x7f070069;

    public static final int bg_dialog_permissiontps = 0x7f07006c;

    public static final int bg_dialog_permissiontps_88000000 = 0x7f07006d;

    public static final int bg_dialog_permissiontps_repair = 0x7f07006e;

    public static final int bg_fragment_permission_list_repair = 0x7f070070;

    public static final int bg_fragment_permission_list_repair6 = 0x7f070071;

    /**
     * bg_toast (0x7f070074) and toast_bg (0x7f070139) are separate fields with different values;
     * using one in place of the other loads a different resource, even though both names hold the
     * same words.
     */
    public static final int bg_toast = 0x7f070074;

    public static final int bg_vivo_toast = 0x7f070077;

    public static final int brvah_sample_footer_loading = 0x7f07007a;

    public static final int brvah_sample_footer_loading_progress = 0x7f07007b;

    public static final int color_app_bg = 0x7f070087;

    public static final int complete = 0x7f070089;

    public static final int design_bottom_navigation_item_background = 0x7f07008e;

    public static final int design_fab_background = 0x7f07008f;

    public static final int design_ic_visibility = 0x7f070090;

    public static final int design_ic_visibility_off = 0x7f070091;

    public static final int design_password_eye = 0x7f070092;

    public static final int design_snackbar_background = 0x7f070093;

    public static final int guide_toast_bg = 0x7f070094;

    public static final int ic_mtrl_chip_checked_black = 0x7f0700a0;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0700a1;

    public static final int ic_mtrl_chip_close_circle = 0x7f0700a2;

    public static final int main_bg = 0x7f0700bc;

    public static final int mi_style_btn_bg = 0x7f0700bd;

    public static final int mtrl_tabs_default_indicator = 0x7f0700c6;

    public static final int nav_close_bg = 0x7f0700cd;

    public static final int nav_close_black = 0x7f0700ce;

    public static final int nav_close_white = 0x7f0700cf;

    public static final int navigation_empty_icon = 0x7f0700d0;

    public static final int notification_action_background = 0x7f0700d1;

    public static final int notification_bg = 0x7f0700d2;

    public static final int notification_bg_low = 0x7f0700d3;

    public static final int notification_bg_low_normal = 0x7f0700d4;

    public static final int notification_bg_low_pressed = 0x7f0700d5;

    public static final int notification_bg_normal = 0x7f0700d6;

    public static final int notification_bg_normal_pressed = 0x7f0700d7;

    public static final int notification_icon_background = 0x7f0700d8;

    public static final int notification_template_icon_bg = 0x7f0700d9;

    public static final int notification_template_icon_low_bg = 0x7f0700da;

    public static final int notification_tile_bg = 0x7f0700db;

    public static final int notify_panel_notification_icon_bg = 0x7f0700dc;

    /**
     * This field opens an unbroken run of 69 values, from 0x7f0700de through repair_start_btn_bg
     * at 0x7f070122, with nothing skipped; each entry in the run is still reached by its name and
     * never by an offset from this one.
     */
    public static final int qmui_dialog_bg = 0x7f0700de;

    public static final int qmui_divider = 0x7f0700df;

    public static final int qmui_divider_bottom_bitmap = 0x7f0700e0;

    public static final int qmui_divider_top_bitmap = 0x7f0700e1;

    public static final int qmui_edittext_bg_border_bottom = 0x7f0700e2;

    public static final int qmui_icon_checkbox_checked = 0x7f0700e3;

    public static final int qmui_icon_checkbox_normal = 0x7f0700e4;

    public static final int qmui_icon_checkmark = 0x7f0700e5;

    public static final int qmui_icon_chevron = 0x7f0700e6;

    public static final int qmui_icon_notify_done = 0x7f0700e7;

    public static final int qmui_icon_notify_error = 0x7f0700e8;

    public static final int qmui_icon_notify_info = 0x7f0700e9;

    public static final int qmui_icon_scroll_bar = 0x7f0700ea;

    public static final int qmui_icon_switch_checked = 0x7f0700eb;

    public static final int qmui_icon_switch_normal = 0x7f0700ec;

    public static final int qmui_icon_tip_new = 0x7f0700ed;

    public static final int qmui_icon_topbar_back = 0x7f0700ee;

    public static final int qmui_list_item_bg_with_border_bottom = 0x7f0700ef;

    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f0700f0;

    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f0700f1;

    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f0700f2;

    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f0700f3;

    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f0700f4;

    public static final int qmui_list_item_bg_with_border_top = 0x7f0700f5;

    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f0700f6;

    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f0700f7;

    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f0700f8;

    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f0700f9;

    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f0700fa;

    public static final int qmui_list_item_bg_with_double_border = 0x7f0700fb;

    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f0700fc;

    public static final int qmui_popup_arrow_down = 0x7f0700fd;

    public static final int qmui_popup_arrow_up = 0x7f0700fe;

    public static final int qmui_popup_bg = 0x7f0700ff;

    /**
     * The s_ infix is part of the names in this group, so qmui_s_switch_thumb (0x7f07010b) and
     * qmui_switch_thumb (0x7f07010e) are distinct fields, and dropping the infix refers to a
     * different resource.
     */
    public static final int qmui_s_checkbox = 0x7f070100;

    public static final int qmui_s_dialog_check_mark = 0x7f070101;

    public static final int qmui_s_icon_switch = 0x7f070102;

    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070103;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070104;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070105;

    public static final int qmui_s_list_item_bg_with_border_double = 0x7f070106;

    public static final int qmui_s_list_item_bg_with_border_none = 0x7f070107;

    public static final int qmui_s_list_item_bg_with_border_top = 0x7f070108;

    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070109;

    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f07010a;

    public static final int qmui_s_switch_thumb = 0x7f07010b;

    public static final int qmui_s_switch_track = 0x7f07010c;

    public static final int qmui_sign_count_view_bg = 0x7f07010d;

    /**
     * The plain and checked forms have separate IDs, 0x7f07010e and 0x7f07010f, so code that draws
     * a switch in a given state must choose the field for that state itself, as the value does not
     * carry the state.
     */
    public static final int qmui_switch_thumb = 0x7f07010e;

    public static final int qmui_switch_thumb_checked = 0x7f07010f;

    public static final int qmui_switch_track = 0x7f070110;

    public static final int qmui_switch_track_checked = 0x7f070111;

    public static final int qmui_tip_dialog_bg = 0x7f070112;

    public static final int qmui_tips_point = 0x7f070113;

    /**
     * Six repair_ names (call, exchange, keep, locking, notice, ring) have a _done partner holding
     * the next value, e.g. 0x7f070114 here and 0x7f070115 for repair_call_done; repair_caution,
     * repair_loading and repair_start_btn_bg have no partner, so appending _done to those three
     * names matches no field.
     */
    public static final int repair_call = 0x7f070114;

    public static final int repair_call_done = 0x7f070115;

    public static final int repair_caution = 0x7f070116;

    public static final int repair_exchange = 0x7f070117;

    public static final int repair_exchange_done = 0x7f070118;

    public static final int repair_keep = 0x7f070119;

    public static final int repair_keep_done = 0x7f07011a;

    public static final int repair_loading = 0x7f07011b;

    public static final int repair_locking = 0x7f07011c;

    public static final int repair_locking_done = 0x7f07011d;

    public static final int repair_notice = 0x7f07011e;

    public static final int repair_notice_done = 0x7f07011f;

    public static final int repair_ring = 0x7f070120;

    public static final int repair_ring_done = 0x7f070121;

    public static final int repair_start_btn_bg = 0x7f070122;

    /**
     * After the gapless run ending at 0x7f070122, this value is 0x7f070138, a jump of 22, which is
     * one more reason never to count positions within the class to find an ID.
     */
    public static final int tips_item_circle_bg = 0x7f070138;

    public static final int toast_bg = 0x7f070139;

    /**
     * The dark and light frames take consecutive values, 0x7f07013d and 0x7f07013e, and, like the
     * other paired fields here, are two separate constants that the caller chooses between.
     */
    public static final int tooltip_frame_dark = 0x7f07013d;

    public static final int tooltip_frame_light = 0x7f07013e;

    /**
     * 0x7f070140 is the largest value in the class, so every drawable handle declared here lies
     * between 0x7f070006 and this number.
     */
    public static final int vivo_guide_count_down_bg = 0x7f070140;

    /**
     * Private and empty, so no code outside the class can create an instance; the fields are used
     * only in static form, such as R$drawable.toast_bg.
     */
    private R$drawable() {}
}
