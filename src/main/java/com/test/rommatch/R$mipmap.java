/*
 * Maps each mipmap image name to a fixed int handle for Android resource lookups, with values from
 * 0x7f0d0001 to 0x7f0d0096 that rise with the alphabetical order of the names. The 0x7f0d prefix
 * keeps these values apart from the drawable handles, which all begin with 0x7f07, so an ID from
 * one class never equals an ID from the other. Many images come in numbered style variants, and
 * which style numbers exist differs from group to group. The class holds no state and no logic.
 */
package com.test.rommatch;

/**
 * All fields are literal static final ints, which javac inlines into the code that reads them, so
 * a changed value reaches a caller only once that caller is compiled again.
 */
public final class R$mipmap {
    /**
     * The plain and small close buttons take consecutive values, 0x7f0d0001 and 0x7f0d0002, but
     * they are separate images, and each must be chosen by name.
     */
    public static final int dialog_btn_close = 0x7f0d0001;

    public static final int dialog_btn_close_small = 0x7f0d0002;

    public static final int dialog_permissiontps_top_image = 0x7f0d0003;

    public static final int hand_icon = 0x7f0d0004;

    /**
     * hand_icon is 0x7f0d0004 and this field is 0x7f0d0007, skipping two values, so the IDs here
     * are not dense either.
     */
    public static final int ic_dialog_permissiontps_close = 0x7f0d0007;

    public static final int ic_floating_window_permission_tips = 0x7f0d0008;

    public static final int ic_fragment_permission_list_back = 0x7f0d0009;

    public static final int ic_fragment_permission_list_back_style1 = 0x7f0d000a;

    public static final int ic_fragment_permission_list_image = 0x7f0d000b;

    public static final int ic_loading_circle = 0x7f0d000e;

    public static final int ic_lockscreen = 0x7f0d000f;

    public static final int ic_permission_blue_dot_style1 = 0x7f0d0010;

    public static final int ic_permission_list_audio = 0x7f0d0011;

    public static final int ic_permission_list_background_jump = 0x7f0d0012;

    public static final int ic_permission_list_float = 0x7f0d0013;

    public static final int ic_permission_list_launch = 0x7f0d0014;

    public static final int ic_permission_list_notification = 0x7f0d0015;

    /**
     * This group has a base image plus styles 1 to 9, with consecutive values 0x7f0d0016 through
     * 0x7f0d001f; the accsess spelling is the field name itself and must be copied exactly.
     */
    public static final int ic_permission_need_accsess = 0x7f0d0016;

    public static final int ic_permission_need_accsess_style1 = 0x7f0d0017;

    public static final int ic_permission_need_accsess_style2 = 0x7f0d0018;

    public static final int ic_permission_need_accsess_style3 = 0x7f0d0019;

    public static final int ic_permission_need_accsess_style4 = 0x7f0d001a;

    public static final int ic_permission_need_accsess_style5 = 0x7f0d001b;

    public static final int ic_permission_need_accsess_style6 = 0x7f0d001c;

    public static final int ic_permission_need_accsess_style7 = 0x7f0d001d;

    public static final int ic_permission_need_accsess_style8 = 0x7f0d001e;

    public static final int ic_permission_need_accsess_style9 = 0x7f0d001f;

    public static final int ic_permission_open = 0x7f0d0020;

    /**
     * This button exists in styles 1 to 5 and 7 to 9 but has no style6; style5 is 0x7f0d0026 and
     * style7 is 0x7f0d0027, so a style number cannot be turned into an ID by arithmetic.
     */
    public static final int ic_permission_open_btn = 0x7f0d0021;

    public static final int ic_permission_open_btn_style1 = 0x7f0d0022;

    public static final int ic_permission_open_btn_style2 = 0x7f0d0023;

    public static final int ic_permission_open_btn_style3 = 0x7f0d0024;

    public static final int ic_permission_open_btn_style4 = 0x7f0d0025;

    public static final int ic_permission_open_btn_style5 = 0x7f0d0026;

    public static final int ic_permission_open_btn_style7 = 0x7f0d0027;

    public static final int ic_permission_open_btn_style8 = 0x7f0d0028;

    public static final int ic_permission_open_btn_style9 = 0x7f0d0029;

    /**
     * The ic_permission_open_style group stops at style8, while need_accsess, progress_foreground
     * and progress_logo go up to style9, so a style 9 caller has no field in this group.
     */
    public static final int ic_permission_open_style1 = 0x7f0d002a;

    public static final int ic_permission_open_style2 = 0x7f0d002b;

    public static final int ic_permission_open_style3 = 0x7f0d002c;

    public static final int ic_permission_open_style4 = 0x7f0d002d;

    public static final int ic_permission_open_style5 = 0x7f0d002e;

    public static final int ic_permission_open_style6 = 0x7f0d002f;

    public static final int ic_permission_open_style7 = 0x7f0d0030;

    public static final int ic_permission_open_style8 = 0x7f0d0031;

    /**
     * The progress backgrounds exist only for styles 1 to 5, whereas the foregrounds and logos
     * below go up to style9; a style between 6 and 9 has a foreground and a logo but no background
     * field.
     */
    public static final int ic_permission_progress_background = 0x7f0d0032;

    public static final int ic_permission_progress_background_style1 = 0x7f0d0033;

    public static final int ic_permission_progress_background_style2 = 0x7f0d0034;

    public static final int ic_permission_progress_background_style3 = 0x7f0d0035;

    public static final int ic_permission_progress_background_style4 = 0x7f0d0036;

    public static final int ic_permission_progress_background_style5 = 0x7f0d0037;

    public static final int ic_permission_progress_foreground = 0x7f0d0038;

    public static final int ic_permission_progress_foreground_style1 = 0x7f0d0039;

    public static final int ic_permission_progress_foreground_style2 = 0x7f0d003a;

    public static final int ic_permission_progress_foreground_style3 = 0x7f0d003b;

    public static final int ic_permission_progress_foreground_style4 = 0x7f0d003c;

    public static final int ic_permission_progress_foreground_style5 = 0x7f0d003d;

    public static final int ic_permission_progress_foreground_style6 = 0x7f0d003e;

    public static final int ic_permission_progress_foreground_style7 = 0x7f0d003f;

    public static final int ic_permission_progress_foreground_style8 = 0x7f0d0040;

    public static final int ic_permission_progress_foreground_style9 = 0x7f0d0041;

    public static final int ic_permission_progress_logo = 0x7f0d0042;

    public static final int ic_permission_progress_logo_style1 = 0x7f0d0043;

    public static final int ic_permission_progress_logo_style2 = 0x7f0d0044;

    public static final int ic_permission_progress_logo_style3 = 0x7f0d0045;

    public static final int ic_permission_progress_logo_style4 = 0x7f0d0046;

    public static final int ic_permission_progress_logo_style5 = 0x7f0d0047;

    public static final int ic_permission_progress_logo_style6 = 0x7f0d0048;

    public static final int ic_permission_progress_logo_style7 = 0x7f0d0049;

    public static final int ic_permission_progress_logo_style8 = 0x7f0d004a;

    public static final int ic_permission_progress_logo_style9 = 0x7f0d004b;

    public static final int ic_permission_tips = 0x7f0d004c;

    public static final int ic_permission_tips_btn = 0x7f0d004d;

    public static final int ic_radiobutton_check = 0x7f0d004e;

    public static final int ic_radiobutton_uncheck = 0x7f0d004f;

    /**
     * Each permission state has its own set of styles: authorized has 1 to 5, checking has 1 to 6
     * plus 9, and unauthorized has 1 to 6 plus 8, so only styles 1 to 5 have an image for all
     * three states.
     */
    public static final int ic_state_authorized = 0x7f0d0052;

    public static final int ic_state_authorized_style1 = 0x7f0d0053;

    public static final int ic_state_authorized_style2 = 0x7f0d0054;

    public static final int ic_state_authorized_style3 = 0x7f0d0055;

    public static final int ic_state_authorized_style4 = 0x7f0d0056;

    public static final int ic_state_authorized_style5 = 0x7f0d0057;

    public static final int ic_state_checking = 0x7f0d0058;

    public static final int ic_state_checking_style1 = 0x7f0d0059;

    public static final int ic_state_checking_style2 = 0x7f0d005a;

    public static final int ic_state_checking_style3 = 0x7f0d005b;

    public static final int ic_state_checking_style4 = 0x7f0d005c;

    public static final int ic_state_checking_style5 = 0x7f0d005d;

    public static final int ic_state_checking_style6 = 0x7f0d005e;

    /**
     * style9 directly follows style6 in value (0x7f0d005e, then 0x7f0d005f), with no style7 or
     * style8 between them for the checking state.
     */
    public static final int ic_state_checking_style9 = 0x7f0d005f;

    public static final int ic_state_unauthorized = 0x7f0d0060;

    public static final int ic_state_unauthorized_style1 = 0x7f0d0061;

    public static final int ic_state_unauthorized_style2 = 0x7f0d0062;

    public static final int ic_state_unauthorized_style3 = 0x7f0d0063;

    public static final int ic_state_unauthorized_style4 = 0x7f0d0064;

    public static final int ic_state_unauthorized_style5 = 0x7f0d0065;

    public static final int ic_state_unauthorized_style6 = 0x7f0d0066;

    /**
     * unauthorized has style8 but no style7, the mirror of checking, which has style9 but no
     * style7 or style8.
     */
    public static final int ic_state_unauthorized_style8 = 0x7f0d0067;

    public static final int ic_vivo_toast_permission = 0x7f0d0069;

    public static final int ic_vivo_toast_software = 0x7f0d006a;

    public static final int ic_vivo_toast_switch = 0x7f0d006b;

    public static final int ic_vivo_toast_tips_bg = 0x7f0d006c;

    public static final int icon_dash = 0x7f0d0071;

    public static final int permission_guide_blurry = 0x7f0d0073;

    /**
     * The guide button exists in styles 1, 2, 4 and 5, and the finger below in 1, 2, 4, 5 and 7,
     * so style 3 has neither, and style7 has a finger but no button.
     */
    public static final int permission_guide_button_style = 0x7f0d0074;

    public static final int permission_guide_button_style1 = 0x7f0d0075;

    public static final int permission_guide_button_style2 = 0x7f0d0076;

    public static final int permission_guide_button_style4 = 0x7f0d0077;

    public static final int permission_guide_button_style5 = 0x7f0d0078;

    public static final int permission_guide_finger = 0x7f0d0079;

    public static final int permission_guide_finger_style1 = 0x7f0d007a;

    public static final int permission_guide_finger_style2 = 0x7f0d007b;

    public static final int permission_guide_finger_style4 = 0x7f0d007c;

    public static final int permission_guide_finger_style5 = 0x7f0d007d;

    public static final int permission_guide_finger_style7 = 0x7f0d007e;

    public static final int permission_setting_tips_bg = 0x7f0d007f;

    public static final int text_dash = 0x7f0d0092;

    public static final int vivo_guide_app_manager = 0x7f0d0093;

    public static final int vivo_guide_permission_bg = 0x7f0d0094;

    public static final int vivo_guide_permission_manager = 0x7f0d0095;

    public static final int vivo_guide_right_arrow = 0x7f0d0096;

    /**
     * Private and empty, so the class cannot be instantiated, and its fields are read only as
     * static constants.
     */
    private R$mipmap() {}
}
