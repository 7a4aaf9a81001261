/*
 * Maps drawable resource names to the int identifiers that Android uses to look up each drawable,
 * held as static constants in one class that cannot be instantiated. Callers read a field such as
 * `back` and hand the int to a platform call that takes a drawable ID, such as
 * `Resources.getDrawable` or `ImageView.setImageResource`. No state is shared and no call order
 * matters. Every value has the upper half 0x7f08. The lower half rises by one per field in
 * alphabetical name order, from 0x0008 to 0x037f, which gives 888 distinct IDs. Because each field
 * is a static final int with a constant initializer, javac copies the value into every class that
 * reads it.
 */
package com.lordavia.thermometerhygrometer;

/**
 * Being final, the class cannot be subclassed. With every member static, callers only ever refer
 * to `R$drawable.name` and never to an instance. The IDs follow the Android resource-ID layout
 * 0xPPTTEEEE: the top byte is the package ID, the next byte the resource type, and the low 16 bits
 * the entry index. All 888 fields here share PP=0x7f and TT=0x08 and differ only in the entry
 * index. Two fields never compare equal, so an ID can key a map or a switch without collisions.
 */
public final class R$drawable {
    /**
     * The entry index is 0x0008 for the first field and climbs by exactly one per following field.
     * Any field's value is therefore 0x7f080008 plus its zero-based position in this list. For
     * example, the tenth field, `abc_btn_colored_material`, sits at position 7 and holds
     * 0x7f080008 + 7 = 0x7f08000f. Inserting a name shifts every later value by one. Any place
     * that stored a raw number instead of the field name would then point at a different drawable.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    /**
     * The `_000` and `_015` suffixes sort next to each other, so these two IDs are adjacent:
     * 0x7f08000d and 0x7f08000e. Only two members exist in this suffix family. Code stepping past
     * `_015` lands on `abc_btn_colored_material`, which belongs to no frame set.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    /**
     * `abc_btn_radio_material` and `abc_btn_radio_material_anim` are separate IDs, 0x7f080011 and
     * 0x7f080012. Nothing here links the plain and animated forms. A caller that wants one or the
     * other must name the field it means.
     */
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    /**
     * These two switch IDs are consecutive, 0x7f080015 and 0x7f080016. Their numeric suffixes are
     * five digits wide, while the check and radio pairs above use three-digit suffixes. The widths
     * differ, but the IDs still follow plain string order of the whole name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    public static final int abc_ic_voice_search_api_material = 0x7f080029;
    public static final int abc_item_background_holo_dark = 0x7f08002a;
    public static final int abc_item_background_holo_light = 0x7f08002b;
    public static final int abc_list_divider_material = 0x7f08002c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
    public static final int abc_list_focused_holo = 0x7f08002e;
    public static final int abc_list_longpressed_holo = 0x7f08002f;
    public static final int abc_list_pressed_holo_dark = 0x7f080030;
    public static final int abc_list_pressed_holo_light = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
    public static final int abc_list_selector_holo_dark = 0x7f080036;
    public static final int abc_list_selector_holo_light = 0x7f080037;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
    public static final int abc_popup_background_mtrl_mult = 0x7f080039;
    public static final int abc_ratingbar_indicator_material = 0x7f08003a;
    public static final int abc_ratingbar_material = 0x7f08003b;
    public static final int abc_ratingbar_small_material = 0x7f08003c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
    /**
     * The scrubber pair `_000` and `_005` follows `abc_scrubber_control_off_mtrl_alpha` directly,
     * as 0x7f08003e and 0x7f08003f. The suffix digits do not appear in the ID arithmetic. The gap
     * of five in the names maps to a gap of one in the values.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
    public static final int abc_seekbar_thumb_material = 0x7f080042;
    public static final int abc_seekbar_tick_mark_material = 0x7f080043;
    public static final int abc_seekbar_track_material = 0x7f080044;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
    public static final int abc_spinner_textfield_background_material = 0x7f080046;
    public static final int abc_star_black_48dp = 0x7f080047;
    public static final int abc_star_half_black_48dp = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004f;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080050;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_search_material = 0x7f080055;
    /**
     * This is the last `abc_` field, at 0x7f080056. Every field before it carries the `abc_`
     * prefix, so that prefix occupies the contiguous range 0x7f080008 through 0x7f080056, which is
     * 79 IDs.
     */
    public static final int abc_vector_test = 0x7f080056;
    /**
     * From here on, names without a shared prefix mix with prefixed groups. Alphabetical order
     * alone places each one, so an ID says nothing about which group a drawable belongs to. Only
     * the field name does.
     */
    public static final int actionbat_bg = 0x7f080057;
    public static final int ad = 0x7f080058;
    public static final int airp_button_bg = 0x7f080059;
    public static final int app_air_quality_world = 0x7f08005a;
    public static final int app_dj_mixer_player = 0x7f08005b;
    public static final int app_electro_drum_pad = 0x7f08005c;
    public static final int app_face_warp = 0x7f08005d;
    public static final int app_maps_ruler = 0x7f08005e;
    public static final int app_quick_toucher = 0x7f08005f;
    public static final int app_rate_exchange = 0x7f080060;
    public static final int app_reverse_video_maker = 0x7f080061;
    public static final int app_ringtone_cutter = 0x7f080062;
    public static final int app_screen_catcher = 0x7f080063;
    public static final int app_video_to_mp3 = 0x7f080064;
    public static final int app_wegite = 0x7f080065;
    public static final int arrow_down = 0x7f080066;
    public static final int arrow_go_out = 0x7f080067;
    public static final int arrow_right = 0x7f080068;
    public static final int arrow_up = 0x7f080069;
    public static final int avd_hide_password = 0x7f08006a;
    public static final int avd_show_password = 0x7f08006b;
    public static final int back = 0x7f08006c;
    /**
     * The `bd_` names run as one contiguous block from 0x7f08006d through 0x7f0800c3. Their
     * placement comes purely from sorting: `back` precedes them and `become_vip_scrollview`
     * follows them, because "bd" sorts between "ba" and "be".
     */
    public static final int bd_bg_app_icon = 0x7f08006d;
    public static final int bd_bg_black_round_rectangle = 0x7f08006e;
    public static final int bd_bg_blur_white = 0x7f08006f;
    public static final int bd_bg_hot_recommendation = 0x7f080070;
    public static final int bd_bg_red_circle = 0x7f080071;
    public static final int bd_bg_red_rect = 0x7f080072;
    public static final int bd_bg_red_ribbon_circle = 0x7f080073;
    public static final int bd_bg_red_ribbon_rect = 0x7f080074;
    public static final int bd_bg_round_corner_blue = 0x7f080075;
    public static final int bd_bg_square_round_corner_blue = 0x7f080076;
    public static final int bd_ic_arrow_up = 0x7f080077;
    public static final int bd_ic_black_arrow_left = 0x7f080078;
    public static final int bd_ic_black_cross = 0x7f080079;
    public static final int bd_ic_black_three_points = 0x7f08007a;
    public static final int bd_ic_blue_no_ad = 0x7f08007b;
    public static final int bd_ic_fallback = 0x7f08007c;
    public static final int bd_ic_fallback_gray = 0x7f08007d;
    public static final int bd_ic_gift_box = 0x7f08007e;
    public static final int bd_ic_gift_ribbon = 0x7f08007f;
    public static final int bd_ic_gold_star = 0x7f080080;
    public static final int bd_ic_gray_ad = 0x7f080081;
    public static final int bd_ic_gray_ad_logo = 0x7f080082;
    public static final int bd_ic_gray_bqt_logo = 0x7f080083;
    public static final int bd_ic_gray_complaints = 0x7f080084;
    public static final int bd_ic_gray_cross = 0x7f080085;
    public static final int bd_ic_gray_cross_black_round = 0x7f080086;
    public static final int bd_ic_gray_cross_white_oval = 0x7f080087;
    public static final int bd_ic_gray_left_quot = 0x7f080088;
    public static final int bd_ic_gray_logo = 0x7f080089;
    public static final int bd_ic_gray_low_quality = 0x7f08008a;
    public static final int bd_ic_gray_repeat = 0x7f08008b;
    public static final int bd_ic_gray_right_quot = 0x7f08008c;
    public static final int bd_ic_gray_star = 0x7f08008d;
    public static final int bd_ic_gray_unlike = 0x7f08008e;
    public static final int bd_ic_guide_circle = 0x7f08008f;
    public static final int bd_ic_guide_finger = 0x7f080090;
    public static final int bd_ic_half_gold_star = 0x7f080091;
    public static final int bd_ic_light_gray_cross = 0x7f080092;
    public static final int bd_ic_orange_cross = 0x7f080093;
    public static final int bd_ic_slide_arrow_duplicate = 0x7f080094;
    public static final int bd_ic_slide_arrow_point = 0x7f080095;
    public static final int bd_ic_stars = 0x7f080096;
    public static final int bd_ic_twist_phone = 0x7f080097;
    public static final int bd_ic_video_play = 0x7f080098;
    public static final int bd_ic_white_ad_gray_bg = 0x7f080099;
    public static final int bd_ic_white_ad_logo = 0x7f08009a;
    public static final int bd_ic_white_ad_logo_gray_bg = 0x7f08009b;
    public static final int bd_ic_white_answer_error = 0x7f08009c;
    public static final int bd_ic_white_answer_right = 0x7f08009d;
    public static final int bd_ic_white_apo = 0x7f08009e;
    public static final int bd_ic_white_arrow_left = 0x7f08009f;
    public static final int bd_ic_white_arrow_right = 0x7f0800a0;
    public static final int bd_ic_white_bqt_gray_bg = 0x7f0800a1;
    public static final int bd_ic_white_bqt_logo = 0x7f0800a2;
    public static final int bd_ic_white_bqt_logo_gray_bg = 0x7f0800a3;
    public static final int bd_ic_white_comments = 0x7f0800a4;
    public static final int bd_ic_white_cross = 0x7f0800a5;
    public static final int bd_ic_white_cross_circle_shadow = 0x7f0800a6;
    public static final int bd_ic_white_cross_dark_round = 0x7f0800a7;
    public static final int bd_ic_white_cross_in_circle = 0x7f0800a8;
    public static final int bd_ic_white_dl = 0x7f0800a9;
    public static final int bd_ic_white_finger_shadow = 0x7f0800aa;
    public static final int bd_ic_white_fullscreen_shrink = 0x7f0800ab;
    public static final int bd_ic_white_fullscreen_stretch = 0x7f0800ac;
    public static final int bd_ic_white_link = 0x7f0800ad;
    public static final int bd_ic_white_logo = 0x7f0800ae;
    public static final int bd_ic_white_logo_gray_bg = 0x7f0800af;
    public static final int bd_ic_white_pause = 0x7f0800b0;
    public static final int bd_ic_white_pause_gray_round = 0x7f0800b1;
    public static final int bd_ic_white_play = 0x7f0800b2;
    public static final int bd_ic_white_replay = 0x7f0800b3;
    public static final int bd_ic_white_replay_gray_round = 0x7f0800b4;
    public static final int bd_ic_white_shake_gesture = 0x7f0800b5;
    /**
     * The six speed icons are consecutive because their suffixes are zero-padded to three digits:
     * 075, 100, 125, 150, 175 and 200. An ID can therefore be derived from a speed in hundredths
     * as 0x7f0800b6 + (speed − 75) / 25. For 150 that gives 0x7f0800b6 + 3 = 0x7f0800b9, which
     * matches `bd_ic_white_speed150`. Without the leading zero, "75" would sort after "200" and
     * the formula would fail.
     */
    public static final int bd_ic_white_speed075 = 0x7f0800b6;
    public static final int bd_ic_white_speed100 = 0x7f0800b7;
    public static final int bd_ic_white_speed125 = 0x7f0800b8;
    public static final int bd_ic_white_speed150 = 0x7f0800b9;
    public static final int bd_ic_white_speed175 = 0x7f0800ba;
    public static final int bd_ic_white_speed200 = 0x7f0800bb;
    public static final int bd_ic_white_three_points = 0x7f0800bc;
    public static final int bd_ic_white_voice = 0x7f0800bd;
    public static final int bd_ic_white_voice_mute = 0x7f0800be;
    public static final int bd_ic_yellow_dl_black_bg = 0x7f0800bf;
    public static final int bd_ic_yellow_lp_black_bg = 0x7f0800c0;
    /**
     * `bd_progress_bar_horizontal_blue` sorts after every `bd_ic_` name, because "p" follows "i".
     * It therefore sits at 0x7f0800c1, between the icon block and the two heart drawables.
     */
    public static final int bd_progress_bar_horizontal_blue = 0x7f0800c1;
    public static final int bd_rsp_big_red_heart = 0x7f0800c2;
    public static final int bd_rsp_small_red_heart = 0x7f0800c3;
    /**
     * `become_vip_scrollview`, `become_vip_user` and `become_vip_user_bg` take three adjacent IDs
     * from 0x7f0800c4. The suffix `_bg` makes the third name longer than the second, so it follows
     * it in sort order.
     */
    public static final int become_vip_scrollview = 0x7f0800c4;
    public static final int become_vip_user = 0x7f0800c5;
    public static final int become_vip_user_bg = 0x7f0800c6;
    public static final int bg_et = 0x7f0800c7;
    public static final int bg_round_blue = 0x7f0800c8;
    public static final int bg_round_white = 0x7f0800c9;
    public static final int bg_vip_buy_top = 0x7f0800ca;
    public static final int bigwheel = 0x7f0800cb;
    public static final int bigwheelbg = 0x7f0800cc;
    public static final int bkgnd_content_menu_selector = 0x7f0800cd;
    public static final int blue_corner_bg = 0x7f0800ce;
    public static final int blue_pop_background = 0x7f0800cf;
    public static final int bottom_dialog_bg = 0x7f0800d0;
    public static final int bottom_dialog_window_bg = 0x7f0800d1;
    public static final int btn_ad_normal_sharp = 0x7f0800d2;
    public static final int btn_ad_pressed_sharp = 0x7f0800d3;
    public static final int btn_ad_selector = 0x7f0800d4;
    public static final int btn_bg_light_selector = 0x7f0800d5;
    /**
     * Light and night forms of a selector are distinct IDs, for example 0x7f0800d5 and 0x7f0800d6
     * here. Choosing the night form is therefore up to the caller; no mechanism in this class
     * picks it. The same holds for every other `_night` field below, such as `dialog_bg_night`.
     */
    public static final int btn_bg_light_selector_night = 0x7f0800d6;
    public static final int btn_bg_selector = 0x7f0800d7;
    public static final int btn_bg_selector_light = 0x7f0800d8;
    public static final int btn_bg_selector_night = 0x7f0800d9;
    public static final int btn_bg_vip_price = 0x7f0800da;
    /**
     * The four checkbox IDs run from 0x7f0800db to 0x7f0800de. The checked state, the
     * checked-to-unchecked animation, the unchecked state and the unchecked-to-checked animation
     * each get their own ID, so a caller needs all four names to cover both transitions.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800db;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800dc;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800dd;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800de;
    public static final int btn_default_selector = 0x7f0800df;
    public static final int btn_get_data = 0x7f0800e0;
    public static final int btn_normal_sharp = 0x7f0800e1;
    public static final int btn_pressed_sharp = 0x7f0800e2;
    /**
     * The radio button fields mirror the checkbox set: off, off-to-on, on and on-to-off take
     * 0x7f0800e3 through 0x7f0800e6, in that order because "off" sorts before "on".
     */
    public static final int btn_radio_off_mtrl = 0x7f0800e3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e4;
    public static final int btn_radio_on_mtrl = 0x7f0800e5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e6;
    public static final int btn_selector = 0x7f0800e7;
    public static final int button_text_color_selector = 0x7f0800e8;
    public static final int button_text_color_selector_night = 0x7f0800e9;
    public static final int buy_button_shape = 0x7f0800ea;
    /**
     * `circle`, `circle_1`, `circle_2` and `circle_red` are 0x7f0800eb through 0x7f0800ee. The
     * bare name comes first because a shorter prefix sorts before any extension of it. The
     * numbered forms then come before `_red` because digits sort before letters.
     */
    public static final int circle = 0x7f0800eb;
    public static final int circle_1 = 0x7f0800ec;
    public static final int circle_2 = 0x7f0800ed;
    public static final int circle_red = 0x7f0800ee;
    public static final int clear_button_bg = 0x7f0800ef;
    public static final int clear_button_bg_enable = 0x7f0800f0;
    public static final int clear_button_bg_selector = 0x7f0800f1;
    public static final int clear_button_text_selector = 0x7f0800f2;
    public static final int close_white = 0x7f0800f3;
    public static final int cmcc_banner_ad_tips_bg = 0x7f0800f4;
    public static final int cmcc_banner_button_bg = 0x7f0800f5;
    public static final int countdown_close = 0x7f0800f6;
    public static final int csetting = 0x7f0800f7;
    public static final int csetting_select = 0x7f0800f8;
    public static final int csetting_selector = 0x7f0800f9;
    public static final int custom_dialog_bg = 0x7f0800fa;
    public static final int del_reg = 0x7f0800fb;
    public static final int delete = 0x7f0800fc;
    public static final int design_bottom_navigation_item_background = 0x7f0800fd;
    public static final int design_fab_background = 0x7f0800fe;
    public static final int design_ic_visibility = 0x7f0800ff;
    public static final int design_ic_visibility_off = 0x7f080100;
    public static final int design_password_eye = 0x7f080101;
    public static final int design_snackbar_background = 0x7f080102;
    /**
     * `dialog_bg` and `dialog_bg_night` are 0x7f080103 and 0x7f080104. The variant suffix
     * lengthens the name, so it always lands right after its base name here.
     */
    public static final int dialog_bg = 0x7f080103;
    public static final int dialog_bg_night = 0x7f080104;
    public static final int dialog_btn_bg = 0x7f080105;
    /**
     * `dialog_discount_land` directly follows `dialog_discount` as 0x7f080107. Like the night
     * forms, the landscape form is a separate ID and not a configuration qualifier. Code must
     * select it explicitly when it wants the landscape layout.
     */
    public static final int dialog_discount = 0x7f080106;
    public static final int dialog_discount_land = 0x7f080107;
    public static final int dialog_login_bg = 0x7f080108;
    public static final int dialog_login_center_bg = 0x7f080109;
    public static final int dialog_login_center_bg_night = 0x7f08010a;
    public static final int dialog_login_icon_bg = 0x7f08010b;
    public static final int dialog_login_icon_bg_s = 0x7f08010c;
    public static final int dialog_remove_ad_bg = 0x7f08010d;
    public static final int dialog_remove_ad_btn_bg = 0x7f08010e;
    public static final int dialog_remove_ad_tip = 0x7f08010f;
    public static final int dialog_remove_ad_tip_bg = 0x7f080110;
    public static final int dialog_vip_expire_bg = 0x7f080111;
    public static final int dialog_vip_expire_button_bg = 0x7f080112;
    public static final int dialog_vip_expire_icon = 0x7f080113;
    public static final int dialog_vip_rights_bg = 0x7f080114;
    public static final int dialog_vip_rights_icon_1 = 0x7f080115;
    public static final int dialog_vip_rights_line = 0x7f080116;
    public static final int dialog_vip_rights_purchase_bg = 0x7f080117;
    public static final int dialog_vip_rights_tip_1_bg = 0x7f080118;
    public static final int discount = 0x7f080119;
    /**
     * The six percentage fields from `discount_40` to `discount_90` are adjacent, 0x7f08011a
     * through 0x7f08011f, because every suffix has two digits. A percent p from this set maps to
     * 0x7f08011a + (p − 40) / 10. For 70 that gives 0x7f08011d. Values outside 40 to 90 fall on
     * `discount` below or `discount_bg` above rather than on a percentage drawable.
     */
    public static final int discount_40 = 0x7f08011a;
    public static final int discount_50 = 0x7f08011b;
    public static final int discount_60 = 0x7f08011c;
    public static final int discount_70 = 0x7f08011d;
    public static final int discount_80 = 0x7f08011e;
    public static final int discount_90 = 0x7f08011f;
    public static final int discount_bg = 0x7f080120;
    public static final int discount_equity = 0x7f080121;
    public static final int discount_price = 0x7f080122;
    public static final int discount_shape = 0x7f080123;
    public static final int discount_title_discount = 0x7f080124;
    public static final int discount_title_original = 0x7f080125;
    public static final int discount_to_vip = 0x7f080126;
    public static final int dj_note = 0x7f080127;
    /**
     * The `djx_` fields form one contiguous block from 0x7f080128 (`djx_ad_close`) to 0x7f0801ba
     * (`djx_write_icon`), which is 147 IDs. `dj_note` sits just before it, because "dj_" sorts
     * before "djx".
     */
    public static final int djx_ad_close = 0x7f080128;
    public static final int djx_ad_logo = 0x7f080129;
    public static final int djx_ad_play = 0x7f08012a;
    public static final int djx_arrow_circle_icon = 0x7f08012b;
    public static final int djx_avatar_live_pendant = 0x7f08012c;
    public static final int djx_back = 0x7f08012d;
    /**
     * `djx_back` and `djx_back1` are distinct IDs, 0x7f08012d and 0x7f08012e. The `djx_close`,
     * `djx_close1` pair later follows the same pattern. The trailing digit is simply part of the
     * name and carries no order beyond sorting.
     */
    public static final int djx_back1 = 0x7f08012e;
    public static final int djx_backgraoud_drama_home = 0x7f08012f;
    public static final int djx_background_author_draw_mix_item = 0x7f080130;
    public static final int djx_background_banner_title = 0x7f080131;
    public static final int djx_background_bubble = 0x7f080132;
    public static final int djx_background_comment_count = 0x7f080133;
    public static final int djx_background_comment_view = 0x7f080134;
    public static final int djx_background_cps_grid_card = 0x7f080135;
    public static final int djx_background_dialog_scrollbar = 0x7f080136;
    public static final int djx_background_drama_btn = 0x7f080137;
    public static final int djx_background_drama_card = 0x7f080138;
    public static final int djx_background_drama_leave_reward_btn = 0x7f080139;
    public static final int djx_background_drama_reward_dialog = 0x7f08013a;
    public static final int djx_background_drama_show_reward_btn = 0x7f08013b;
    public static final int djx_background_drama_title = 0x7f08013c;
    public static final int djx_background_empty_card = 0x7f08013d;
    public static final int djx_background_enter_live_btn = 0x7f08013e;
    public static final int djx_background_enter_live_btn_inner = 0x7f08013f;
    public static final int djx_background_expand_text = 0x7f080140;
    public static final int djx_background_grid_card = 0x7f080141;
    public static final int djx_background_linear_gradient_white = 0x7f080142;
    public static final int djx_background_privacy_dialog = 0x7f080143;
    public static final int djx_background_search = 0x7f080144;
    public static final int djx_background_search_word = 0x7f080145;
    public static final int djx_background_shake_btn = 0x7f080146;
    public static final int djx_background_survey_option = 0x7f080147;
    public static final int djx_background_survey_option_checked = 0x7f080148;
    public static final int djx_background_tab = 0x7f080149;
    public static final int djx_banner_default_indicator = 0x7f08014a;
    public static final int djx_banner_select_indicator = 0x7f08014b;
    public static final int djx_browser_progress_style = 0x7f08014c;
    public static final int djx_button_arrow_right = 0x7f08014d;
    public static final int djx_close = 0x7f08014e;
    public static final int djx_close1 = 0x7f08014f;
    public static final int djx_close_black = 0x7f080150;
    public static final int djx_comment = 0x7f080151;
    public static final int djx_comment_icon = 0x7f080152;
    public static final int djx_comment_input_icon = 0x7f080153;
    public static final int djx_dialog_close = 0x7f080154;
    public static final int djx_drama_close = 0x7f080155;
    public static final int djx_drama_default_cover = 0x7f080156;
    public static final int djx_drama_grid_title = 0x7f080157;
    public static final int djx_drama_grip_icon = 0x7f080158;
    public static final int djx_drama_hot_icon = 0x7f080159;
    public static final int djx_drama_hot_title = 0x7f08015a;
    public static final int djx_drama_lock = 0x7f08015b;
    /**
     * The ten playing frames use two-digit zero-padded suffixes 01 to 10, so they occupy
     * consecutive IDs. Frame n is 0x7f08015b + n: frame 05 is 0x7f080160 and frame 10 is
     * 0x7f080165. Dropping the padding would move "10" between "1" and "2" and break that formula.
     */
    public static final int djx_drama_playing_01 = 0x7f08015c;
    public static final int djx_drama_playing_02 = 0x7f08015d;
    public static final int djx_drama_playing_03 = 0x7f08015e;
    public static final int djx_drama_playing_04 = 0x7f08015f;
    public static final int djx_drama_playing_05 = 0x7f080160;
    public static final int djx_drama_playing_06 = 0x7f080161;
    public static final int djx_drama_playing_07 = 0x7f080162;
    public static final int djx_drama_playing_08 = 0x7f080163;
    public static final int djx_drama_playing_09 = 0x7f080164;
    public static final int djx_drama_playing_10 = 0x7f080165;
    /**
     * `djx_drama_playing_anim` comes right after the last frame, at 0x7f080166, because "a" sorts
     * after every digit. A loop that steps from frame 01 by one ID must stop at 10, or it will
     * reach this field.
     */
    public static final int djx_drama_playing_anim = 0x7f080166;
    public static final int djx_draw_ad_coupon_bg = 0x7f080167;
    public static final int djx_draw_ad_coupon_divider = 0x7f080168;
    public static final int djx_draw_ad_coupon_rmb = 0x7f080169;
    public static final int djx_draw_ad_permission_dialog_bg = 0x7f08016a;
    public static final int djx_draw_item_video_ad_big_card_bg = 0x7f08016b;
    public static final int djx_draw_item_video_ad_btn_bg = 0x7f08016c;
    public static final int djx_draw_item_video_ad_btn_bg_blue = 0x7f08016d;
    public static final int djx_draw_item_video_ad_btn_bg_dark = 0x7f08016e;
    public static final int djx_draw_item_video_ad_small_card_bg = 0x7f08016f;
    public static final int djx_draw_mix_icon = 0x7f080170;
    public static final int djx_draw_progress = 0x7f080171;
    public static final int djx_draw_progress_blue = 0x7f080172;
    public static final int djx_draw_progress_drag = 0x7f080173;
    public static final int djx_draw_progress_drag_blue = 0x7f080174;
    public static final int djx_draw_share_layout_bg = 0x7f080175;
    public static final int djx_draw_thumb_dragged = 0x7f080176;
    public static final int djx_draw_thumb_normal = 0x7f080177;
    public static final int djx_enter_live = 0x7f080178;
    /**
     * Selected and unselected pairs such as these two favor IDs, 0x7f080179 and 0x7f08017a, are
     * separate constants. A toggle must switch between the two names itself.
     */
    public static final int djx_favor_selected = 0x7f080179;
    public static final int djx_favor_unselected = 0x7f08017a;
    public static final int djx_feed_bg_follow_sky_live_tag = 0x7f08017b;
    public static final int djx_gird_divider = 0x7f08017c;
    public static final int djx_go_to_watch_video_background = 0x7f08017d;
    public static final int djx_goto_watch_arrow_left = 0x7f08017e;
    public static final int djx_goto_watch_arrow_right = 0x7f08017f;
    public static final int djx_grid_item_bg = 0x7f080180;
    public static final int djx_guide_arrow = 0x7f080181;
    public static final int djx_guide_function_demo = 0x7f080182;
    public static final int djx_guide_hand = 0x7f080183;
    public static final int djx_head = 0x7f080184;
    public static final int djx_icon_drama = 0x7f080185;
    public static final int djx_icon_empty_drama_history = 0x7f080186;
    public static final int djx_icon_enter_live_room_arrow_right = 0x7f080187;
    public static final int djx_icon_enter_live_room_btn = 0x7f080188;
    public static final int djx_icon_speaker_slash = 0x7f080189;
    public static final int djx_icon_speaker_wavetwo = 0x7f08018a;
    /**
     * The seven `djx_like` names take 0x7f08018b through 0x7f080191. The bare name sorts first,
     * and the suffixed forms follow alphabetically by their suffix: `_big`, `_finger`, `_gesture`,
     * `_selected`, `_unselected`, `_yes`.
     */
    public static final int djx_like = 0x7f08018b;
    public static final int djx_like_big = 0x7f08018c;
    public static final int djx_like_finger = 0x7f08018d;
    public static final int djx_like_gesture = 0x7f08018e;
    public static final int djx_like_selected = 0x7f08018f;
    public static final int djx_like_unselected = 0x7f080190;
    public static final int djx_like_yes = 0x7f080191;
    public static final int djx_live_sale_tag = 0x7f080192;
    public static final int djx_loading_light = 0x7f080193;
    public static final int djx_logo_pangle = 0x7f080194;
    public static final int djx_more = 0x7f080195;
    public static final int djx_music_avatar_default = 0x7f080196;
    public static final int djx_music_bk = 0x7f080197;
    public static final int djx_music_note1 = 0x7f080198;
    public static final int djx_music_note2 = 0x7f080199;
    public static final int djx_music_note3 = 0x7f08019a;
    public static final int djx_play = 0x7f08019b;
    public static final int djx_progress = 0x7f08019c;
    public static final int djx_recent_icon = 0x7f08019d;
    public static final int djx_refresh_icon = 0x7f08019e;
    public static final int djx_report_btn_background_selector = 0x7f08019f;
    public static final int djx_report_item_radio_btn = 0x7f0801a0;
    public static final int djx_report_radio = 0x7f0801a1;
    public static final int djx_report_radio_select = 0x7f0801a2;
    public static final int djx_shape_draw_bottom_bg = 0x7f0801a3;
    public static final int djx_shape_draw_box_tab_bg = 0x7f0801a4;
    public static final int djx_shape_draw_comment_bg = 0x7f0801a5;
    public static final int djx_shape_draw_error_btn = 0x7f0801a6;
    public static final int djx_shape_enter_live_room_btn = 0x7f0801a7;
    public static final int djx_shape_guide_step = 0x7f0801a8;
    /**
     * Shape names that embed numbers, like this one and the three after it, are ordinary
     * identifiers. The resource system assigns no meaning to those digits. Their IDs, 0x7f0801a9
     * through 0x7f0801ac, come only from where the names sort.
     */
    public static final int djx_shape_radius_2_solid_80161823 = 0x7f0801a9;
    public static final int djx_shape_radius_37_solid_33f = 0x7f0801aa;
    public static final int djx_shape_radius_4_solid_80000000 = 0x7f0801ab;
    public static final int djx_shape_radius_4_stroke_57f = 0x7f0801ac;
    public static final int djx_shape_toast = 0x7f0801ad;
    public static final int djx_shape_toast_draw = 0x7f0801ae;
    public static final int djx_share = 0x7f0801af;
    public static final int djx_share_privacy_setting = 0x7f0801b0;
    public static final int djx_share_report = 0x7f0801b1;
    public static final int djx_speaker_selector = 0x7f0801b2;
    public static final int djx_speed_icon = 0x7f0801b3;
    public static final int djx_swipe_shadow_bottom = 0x7f0801b4;
    public static final int djx_swipe_shadow_left = 0x7f0801b5;
    public static final int djx_swipe_shadow_right = 0x7f0801b6;
    public static final int djx_video_card_item_ad_bg = 0x7f0801b7;
    public static final int djx_video_progress = 0x7f0801b8;
    public static final int djx_white_back_icon = 0x7f0801b9;
    public static final int djx_write_icon = 0x7f0801ba;
    /**
     * `email` starts the run of names after the `djx_` block, at 0x7f0801bb. It sorts after every
     * "dj" name because "e" follows "d".
     */
    public static final int email = 0x7f0801bb;
    public static final int ensure_button_bg = 0x7f0801bc;
    public static final int equity_ok = 0x7f0801bd;
    public static final int example_appwidget_preview = 0x7f0801be;
    public static final int facebook_ad_bg = 0x7f0801bf;
    public static final int feedback_detail_et = 0x7f0801c0;
    public static final int feedback_detail_et_night = 0x7f0801c1;
    public static final int feedback_edittext_bg = 0x7f0801c2;
    public static final int feedback_edittext_bg_night = 0x7f0801c3;
    public static final int feedback_head = 0x7f0801c4;
    public static final int feedback_iv_defalut = 0x7f0801c5;
    public static final int five_star = 0x7f0801c6;
    /**
     * The two `gdt_` fields are 0x7f0801c7 and 0x7f0801c8, in the order pause then play. That is
     * alphabetical order; nothing in the IDs reflects a play or pause state.
     */
    public static final int gdt_ic_express_pause = 0x7f0801c7;
    public static final int gdt_ic_express_play = 0x7f0801c8;
    public static final int genuine_btn_bg_selector = 0x7f0801c9;
    public static final int head_portrait = 0x7f0801ca;
    public static final int help = 0x7f0801cb;
    /**
     * `home`, `home_selected` and `home_slector` are three separate IDs from 0x7f0801cc.
     * `home_slector` is spelled as shown, and code must use that exact name. The same spelling
     * appears in `novel_slector` and `video_slector`.
     */
    public static final int home = 0x7f0801cc;
    public static final int home_selected = 0x7f0801cd;
    public static final int home_slector = 0x7f0801ce;
    public static final int home_text_bg = 0x7f0801cf;
    public static final int hum_button_bg = 0x7f0801d0;
    /**
     * The six `hwid_` fields are 0x7f0801d1 through 0x7f0801d6, sorted by their trailing words:
     * background, normal, round_black, round_normal, round_white, white.
     */
    public static final int hwid_auth_button_background = 0x7f0801d1;
    public static final int hwid_auth_button_normal = 0x7f0801d2;
    public static final int hwid_auth_button_round_black = 0x7f0801d3;
    public static final int hwid_auth_button_round_normal = 0x7f0801d4;
    public static final int hwid_auth_button_round_white = 0x7f0801d5;
    public static final int hwid_auth_button_white = 0x7f0801d6;
    /**
     * The `ic_` fields form a contiguous block from 0x7f0801d7 to 0x7f08020f. After that the
     * `icon_` names begin, because "ic_" sorts before "ico" ("_" has a lower code than "o").
     */
    public static final int ic_action_achievement = 0x7f0801d7;
    public static final int ic_action_copy = 0x7f0801d8;
    public static final int ic_ad = 0x7f0801d9;
    public static final int ic_air_rain = 0x7f0801da;
    public static final int ic_air_sky = 0x7f0801db;
    public static final int ic_air_well = 0x7f0801dc;
    /**
     * These four brightness icons run 4, 5, 6, 7 with consecutive IDs 0x7f0801dd to 0x7f0801e0,
     * because single digits sort numerically. The black and white colour words in the names do not
     * affect the order; the digit before them decides it.
     */
    public static final int ic_brightness_4_black_24dp = 0x7f0801dd;
    public static final int ic_brightness_5_black_24dp = 0x7f0801de;
    public static final int ic_brightness_6_white_24dp = 0x7f0801df;
    public static final int ic_brightness_7_white_24dp = 0x7f0801e0;
    public static final int ic_feedback_img_add = 0x7f0801e1;
    /**
     * The humidity backgrounds are not in numeric order by suffix. String sorting puts `ic_hum_bg`
     * first, then `bg0` (0x7f0801e3), `bg10`, and then `bg100` (0x7f0801e5) before `bg20`
     * (0x7f0801e6). So `bg0` + n/10 gives the right ID only for 0 and 10. For n = 20 it yields
     * 0x7f0801e5, which is `bg100`, not `bg20`. A lookup from a humidity percentage needs an
     * explicit table over these field names.
     */
    public static final int ic_hum_bg = 0x7f0801e2;
    public static final int ic_hum_bg0 = 0x7f0801e3;
    public static final int ic_hum_bg10 = 0x7f0801e4;
    /**
     * `ic_hum_bg100` sits in third place of the numbered set because "100" and "10" share the
     * prefix "10" and the longer string sorts after the shorter one. That still places it before
     * "20".
     */
    public static final int ic_hum_bg100 = 0x7f0801e5;
    public static final int ic_hum_bg20 = 0x7f0801e6;
    public static final int ic_hum_bg30 = 0x7f0801e7;
    public static final int ic_hum_bg40 = 0x7f0801e8;
    public static final int ic_hum_bg50 = 0x7f0801e9;
    public static final int ic_hum_bg60 = 0x7f0801ea;
    public static final int ic_hum_bg70 = 0x7f0801eb;
    /**
     * Past `bg100`, the IDs for `bg20` through `bg90` are consecutive again, 0x7f0801e6 to
     * 0x7f0801ed. Within this subrange, n maps to 0x7f0801e6 + (n − 20) / 10. For 50 that gives
     * 0x7f0801e9.
     */
    public static final int ic_hum_bg80 = 0x7f0801ec;
    public static final int ic_hum_bg90 = 0x7f0801ed;
    public static final int ic_hum_gray = 0x7f0801ee;
    public static final int ic_hum_light = 0x7f0801ef;
    public static final int ic_hum_tips = 0x7f0801f0;
    public static final int ic_location = 0x7f0801f1;
    public static final int ic_login_head = 0x7f0801f2;
    public static final int ic_more_apps_dark = 0x7f0801f3;
    public static final int ic_more_apps_light = 0x7f0801f4;
    public static final int ic_more_buy_pro_dark = 0x7f0801f5;
    public static final int ic_more_comment_dark = 0x7f0801f6;
    public static final int ic_more_comment_light = 0x7f0801f7;
    public static final int ic_more_discount_dark = 0x7f0801f8;
    public static final int ic_more_discount_light = 0x7f0801f9;
    public static final int ic_more_gray = 0x7f0801fa;
    public static final int ic_more_into_dark = 0x7f0801fb;
    public static final int ic_more_light = 0x7f0801fc;
    public static final int ic_more_pro_light = 0x7f0801fd;
    public static final int ic_mtrl_checked_circle = 0x7f0801fe;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801ff;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080200;
    public static final int ic_mtrl_chip_close_circle = 0x7f080201;
    public static final int ic_pressure_bg = 0x7f080202;
    public static final int ic_pressure_gray = 0x7f080203;
    public static final int ic_pressure_light = 0x7f080204;
    public static final int ic_pressure_tips = 0x7f080205;
    public static final int ic_refresh = 0x7f080206;
    public static final int ic_send_info = 0x7f080207;
    public static final int ic_share = 0x7f080208;
    public static final int ic_stat_bd_notif_download = 0x7f080209;
    public static final int ic_surprise = 0x7f08020a;
    /**
     * `ic_temp_bg` and `ic_temp_bg2` are adjacent at 0x7f08020b and 0x7f08020c. Unlike the
     * humidity set, only two members exist, so their order follows directly from the shorter name
     * sorting first.
     */
    public static final int ic_temp_bg = 0x7f08020b;
    public static final int ic_temp_bg2 = 0x7f08020c;
    public static final int ic_temp_gray = 0x7f08020d;
    public static final int ic_temp_light = 0x7f08020e;
    public static final int ic_temp_tips = 0x7f08020f;
    /**
     * The `icon_` names run from 0x7f080210 to 0x7f08022c. Their order is strictly alphabetical,
     * so `icon_huawei` and `icon_huawei_r` are neighbours, as are `icon_vip` and its three
     * suffixed forms.
     */
    public static final int icon_code = 0x7f080210;
    public static final int icon_eye_no = 0x7f080211;
    public static final int icon_eye_yes = 0x7f080212;
    public static final int icon_facebook = 0x7f080213;
    public static final int icon_google = 0x7f080214;
    public static final int icon_gou = 0x7f080215;
    public static final int icon_huawei = 0x7f080216;
    public static final int icon_huawei_r = 0x7f080217;
    public static final int icon_instagram = 0x7f080218;
    public static final int icon_lock = 0x7f080219;
    public static final int icon_no_ad = 0x7f08021a;
    public static final int icon_ok = 0x7f08021b;
    public static final int icon_other = 0x7f08021c;
    public static final int icon_password = 0x7f08021d;
    public static final int icon_phone = 0x7f08021e;
    public static final int icon_purchase_failed = 0x7f08021f;
    public static final int icon_qa = 0x7f080220;
    public static final int icon_qq_login = 0x7f080221;
    public static final int icon_temp = 0x7f080222;
    public static final int icon_to_up = 0x7f080223;
    public static final int icon_twitter = 0x7f080224;
    public static final int icon_vip = 0x7f080225;
    public static final int icon_vip_remove_ad_with_bg = 0x7f080226;
    public static final int icon_vip_success = 0x7f080227;
    public static final int icon_vip_to_right = 0x7f080228;
    public static final int icon_weixin = 0x7f080229;
    public static final int icon_wx = 0x7f08022a;
    public static final int icon_youtube = 0x7f08022b;
    public static final int icon_zfb = 0x7f08022c;
    /**
     * The normal and pressed backgrounds `_n` and `_p` follow their base name in that order, both
     * here (0x7f08022e, 0x7f08022f) and in the `ios_button_bg` trio just after. The base selector
     * name always comes first.
     */
    public static final int install_button_bg = 0x7f08022d;
    public static final int install_button_bg_n = 0x7f08022e;
    public static final int install_button_bg_p = 0x7f08022f;
    public static final int ios_button_bg = 0x7f080230;
    public static final int ios_button_bg_n = 0x7f080231;
    public static final int ios_button_bg_p = 0x7f080232;
    public static final int item_default_selector = 0x7f080233;
    public static final int item_head = 0x7f080234;
    public static final int item_into = 0x7f080235;
    public static final int item_round_corner_selector = 0x7f080236;
    public static final int item_select = 0x7f080237;
    public static final int item_unselect = 0x7f080238;
    public static final int light = 0x7f080239;
    public static final int live_loading_anim = 0x7f08023a;
    public static final int live_loading_background = 0x7f08023b;
    public static final int locky_dialog_bg = 0x7f08023c;
    public static final int login_vip_btn_bg = 0x7f08023d;
    public static final int logo_bg = 0x7f08023e;
    public static final int luckyroller_bg = 0x7f08023f;
    /**
     * The seven `material_ic_` fields are consecutive from 0x7f080240. They precede the `mtrl_`
     * names because "ma" sorts before "mt", so related groups can end up apart with other names in
     * between.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080240;
    public static final int material_ic_clear_black_24dp = 0x7f080241;
    public static final int material_ic_edit_black_24dp = 0x7f080242;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080243;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080244;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080245;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080246;
    public static final int more_button_bg = 0x7f080247;
    public static final int mtrl_dialog_background = 0x7f080248;
    public static final int mtrl_dropdown_arrow = 0x7f080249;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08024a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08024b;
    public static final int mtrl_ic_cancel = 0x7f08024c;
    public static final int mtrl_ic_error = 0x7f08024d;
    public static final int mtrl_popupmenu_background = 0x7f08024e;
    public static final int mtrl_popupmenu_background_dark = 0x7f08024f;
    public static final int mtrl_tabs_default_indicator = 0x7f080250;
    public static final int navigation_empty_icon = 0x7f080251;
    public static final int new_feedback_types = 0x7f080252;
    public static final int new_feedback_types_night = 0x7f080253;
    /**
     * The `notification_` names fill 0x7f080254 to 0x7f08025e. `notify_panel_notification_icon_bg`
     * comes after them at 0x7f08025f because "notify" sorts after "notification" at the sixth
     * letter.
     */
    public static final int notification_action_background = 0x7f080254;
    public static final int notification_bg = 0x7f080255;
    public static final int notification_bg_low = 0x7f080256;
    public static final int notification_bg_low_normal = 0x7f080257;
    public static final int notification_bg_low_pressed = 0x7f080258;
    public static final int notification_bg_normal = 0x7f080259;
    public static final int notification_bg_normal_pressed = 0x7f08025a;
    public static final int notification_icon_background = 0x7f08025b;
    public static final int notification_template_icon_bg = 0x7f08025c;
    public static final int notification_template_icon_low_bg = 0x7f08025d;
    public static final int notification_tile_bg = 0x7f08025e;
    public static final int notify_panel_notification_icon_bg = 0x7f08025f;
    public static final int novel = 0x7f080260;
    public static final int novel_selected = 0x7f080261;
    public static final int novel_slector = 0x7f080262;
    public static final int off_50 = 0x7f080263;
    public static final int other_btn_bg = 0x7f080264;
    public static final int page_back = 0x7f080265;
    public static final int permissions_tip_pop_bg = 0x7f080266;
    public static final int point = 0x7f080267;
    public static final int preview_dialog_header_bg = 0x7f080268;
    public static final int primary_btn_bg_selector = 0x7f080269;
    public static final int primary_btn_bg_selector_no_corner = 0x7f08026a;
    /**
     * The progress bar drawables pair a base name with a `2` form: `_ct` and `_ct2`, then
     * `_drawable` and `_drawable2`. Each `2` form directly follows its base, at 0x7f08026c and
     * 0x7f08026e.
     */
    public static final int progress_bar_ct = 0x7f08026b;
    public static final int progress_bar_ct2 = 0x7f08026c;
    public static final int progress_bar_drawable = 0x7f08026d;
    public static final int progress_bar_drawable2 = 0x7f08026e;
    public static final int quit = 0x7f08026f;
    public static final int radio_checked = 0x7f080270;
    public static final int radio_selector = 0x7f080271;
    public static final int radio_unchecked = 0x7f080272;
    public static final int rect = 0x7f080273;
    public static final int red_packet = 0x7f080274;
    public static final int reduce = 0x7f080275;
    public static final int sel_def_gray_left = 0x7f080276;
    public static final int selector_pickerview_btn = 0x7f080277;
    /**
     * `sex_false` precedes `sex_true` (0x7f080278, 0x7f080279) only because "f" sorts before "t".
     * No boolean meaning is encoded in the IDs.
     */
    public static final int sex_false = 0x7f080278;
    public static final int sex_true = 0x7f080279;
    public static final int shape_change_vip = 0x7f08027a;
    public static final int shape_dialog_header_bg = 0x7f08027b;
    public static final int shape_left_bottom = 0x7f08027c;
    public static final int shape_left_bottom_normal = 0x7f08027d;
    public static final int shape_top = 0x7f08027e;
    public static final int share_facebook_icon = 0x7f08027f;
    public static final int share_google_plus_icon = 0x7f080280;
    public static final int share_twitter_icon = 0x7f080281;
    public static final int splash_ad_background = 0x7f080282;
    public static final int splash_ic_launcher = 0x7f080283;
    public static final int splash_ic_launcher_pro = 0x7f080284;
    public static final int star = 0x7f080285;
    public static final int stat_sys_third_app_notify = 0x7f080286;
    public static final int switch_thumb_selector = 0x7f080287;
    public static final int switch_track_selector = 0x7f080288;
    /**
     * The four `tab_` icons sort by their suffix: airp, hum, more, temp, from 0x7f080289.
     * `tab_title_color` follows them at 0x7f08028d.
     */
    public static final int tab_airp = 0x7f080289;
    public static final int tab_hum = 0x7f08028a;
    public static final int tab_more = 0x7f08028b;
    public static final int tab_temp = 0x7f08028c;
    public static final int tab_title_color = 0x7f08028d;
    public static final int temp_button_bg = 0x7f08028e;
    public static final int test_custom_background = 0x7f08028f;
    /**
     * The thumb off/on pair here and the track off/on pair below are each adjacent, with off
     * before on. They are separated by the `time` and tooltip fields, because "th" and "tr" sort
     * apart.
     */
    public static final int thumb_off = 0x7f080290;
    public static final int thumb_on = 0x7f080291;
    /**
     * `time1` to `time3` are consecutive, 0x7f080292 to 0x7f080294. Index k in 1..3 maps to
     * 0x7f080291 + k. A fourth index would land on `tips_bg`.
     */
    public static final int time1 = 0x7f080292;
    public static final int time2 = 0x7f080293;
    public static final int time3 = 0x7f080294;
    public static final int tips_bg = 0x7f080295;
    public static final int tooltip_frame_dark = 0x7f080296;
    public static final int tooltip_frame_light = 0x7f080297;
    public static final int track_off = 0x7f080298;
    public static final int track_on = 0x7f080299;
    /**
     * The `tt_` block runs from 0x7f08029a to 0x7f08032d, which is 148 IDs. The `ttdownloader_`
     * names come next because "ttd" sorts after "tt_". The `ttt_` names sort last, because "ttt"
     * follows "ttd".
     */
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f08029a;
    public static final int tt_ad_logo = 0x7f08029b;
    public static final int tt_ad_logo_backup = 0x7f08029c;
    public static final int tt_ad_logo_new = 0x7f08029d;
    public static final int tt_ad_logo_small = 0x7f08029e;
    public static final int tt_ad_skip_btn_bg = 0x7f08029f;
    /**
     * The three `tt_adapter_` logos, at 0x7f0802a0 to 0x7f0802a2, are separate constants from
     * `tt_baidu_logo` and `tt_gdt_logo` further down. Similar names in different groups never
     * share an ID.
     */
    public static final int tt_adapter_baidu_logo = 0x7f0802a0;
    public static final int tt_adapter_gdt_logo = 0x7f0802a1;
    public static final int tt_adapter_ks_logo = 0x7f0802a2;
    public static final int tt_adl_action_bg = 0x7f0802a3;
    public static final int tt_adl_action_new_bg = 0x7f0802a4;
    public static final int tt_adl_download_progress_bar_horizontal = 0x7f0802a5;
    public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f0802a6;
    public static final int tt_adl_install_action_bg = 0x7f0802a7;
    public static final int tt_app_detail_back_btn = 0x7f0802a8;
    public static final int tt_app_detail_black = 0x7f0802a9;
    public static final int tt_app_detail_info = 0x7f0802aa;
    public static final int tt_appdownloader_action_bg = 0x7f0802ab;
    public static final int tt_appdownloader_action_new_bg = 0x7f0802ac;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0802ad;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0802ae;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0802af;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0802b0;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0802b1;
    public static final int tt_arrow_down = 0x7f0802b2;
    public static final int tt_arrow_left = 0x7f0802b3;
    public static final int tt_arrow_right = 0x7f0802b4;
    public static final int tt_arrow_up = 0x7f0802b5;
    public static final int tt_back_video = 0x7f0802b6;
    public static final int tt_baidu_logo = 0x7f0802b7;
    public static final int tt_blue_hand = 0x7f0802b8;
    public static final int tt_browser_progress_style = 0x7f0802b9;
    public static final int tt_close_btn = 0x7f0802ba;
    public static final int tt_close_move_details_normal = 0x7f0802bb;
    public static final int tt_copy_privacy_url_btn = 0x7f0802bc;
    public static final int tt_coupon_bg = 0x7f0802bd;
    public static final int tt_dislike_icon = 0x7f0802be;
    public static final int tt_dislike_icon2 = 0x7f0802bf;
    public static final int tt_dislike_icon_inter_night = 0x7f0802c0;
    public static final int tt_dislike_icon_night = 0x7f0802c1;
    public static final int tt_download_btn_bg = 0x7f0802c2;
    public static final int tt_download_dialog_btn_bg = 0x7f0802c3;
    public static final int tt_ecomm_page_backup_img = 0x7f0802c4;
    public static final int tt_ecomm_page_btn_bg = 0x7f0802c5;
    public static final int tt_ecomm_page_line = 0x7f0802c6;
    public static final int tt_enlarge_video = 0x7f0802c7;
    public static final int tt_forward_video = 0x7f0802c8;
    public static final int tt_gdt_logo = 0x7f0802c9;
    public static final int tt_ic_back_light = 0x7f0802ca;
    public static final int tt_ic_top_again_bg = 0x7f0802cb;
    public static final int tt_ic_top_arrow_right = 0x7f0802cc;
    public static final int tt_icon_live_video = 0x7f0802cd;
    public static final int tt_im_fs_handle = 0x7f0802ce;
    public static final int tt_im_fs_tip = 0x7f0802cf;
    public static final int tt_live_ad_loading_btn_status = 0x7f0802d0;
    public static final int tt_live_ad_status_icon = 0x7f0802d1;
    public static final int tt_live_avatar_bg = 0x7f0802d2;
    public static final int tt_live_feed_status_icon = 0x7f0802d3;
    public static final int tt_live_icon_red = 0x7f0802d4;
    public static final int tt_live_loading = 0x7f0802d5;
    public static final int tt_live_video_loading_progress = 0x7f0802d6;
    public static final int tt_lu_backup_img = 0x7f0802d7;
    public static final int tt_mute = 0x7f0802d8;
    public static final int tt_new_pause_video = 0x7f0802d9;
    public static final int tt_new_play_video = 0x7f0802da;
    public static final int tt_normalscreen_loading = 0x7f0802db;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f0802dc;
    public static final int tt_open_app_detail_list_item = 0x7f0802dd;
    public static final int tt_play_movebar_textpage = 0x7f0802de;
    public static final int tt_playable_btn_bk = 0x7f0802df;
    public static final int tt_playable_game_icon = 0x7f0802e0;
    public static final int tt_ratingbar_empty_star2 = 0x7f0802e1;
    public static final int tt_ratingbar_full_star2 = 0x7f0802e2;
    public static final int tt_refreshing_video_textpage = 0x7f0802e3;
    public static final int tt_refreshing_video_textpage_normal = 0x7f0802e4;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0802e5;
    public static final int tt_retain_gift = 0x7f0802e6;
    public static final int tt_reward_again_gift = 0x7f0802e7;
    public static final int tt_reward_auth_gold_icon = 0x7f0802e8;
    public static final int tt_reward_box_time_bg = 0x7f0802e9;
    public static final int tt_reward_browse_multi_icon = 0x7f0802ea;
    public static final int tt_reward_chest_box = 0x7f0802eb;
    /**
     * The `tt_reward_` fields from 0x7f0802e8 to 0x7f0802f4 sort by their trailing words. That is
     * why `tt_reward_full_mute` and `tt_reward_full_unmute` are adjacent while `tt_mute` and
     * `tt_unmute` are far apart.
     */
    public static final int tt_reward_chest_btn_bg = 0x7f0802ec;
    public static final int tt_reward_chest_gift2 = 0x7f0802ed;
    public static final int tt_reward_chest_gift_open2 = 0x7f0802ee;
    public static final int tt_reward_chest_tip = 0x7f0802ef;
    public static final int tt_reward_coin = 0x7f0802f0;
    public static final int tt_reward_dislike_icon = 0x7f0802f1;
    public static final int tt_reward_full_feedback = 0x7f0802f2;
    public static final int tt_reward_full_mute = 0x7f0802f3;
    public static final int tt_reward_full_unmute = 0x7f0802f4;
    public static final int tt_right_arrow = 0x7f0802f5;
    public static final int tt_saas_close = 0x7f0802f6;
    public static final int tt_shadow_fullscreen_top = 0x7f0802f7;
    public static final int tt_shop_page_red_bag = 0x7f0802f8;
    public static final int tt_shop_page_return = 0x7f0802f9;
    public static final int tt_shrink_fullscreen = 0x7f0802fa;
    public static final int tt_shrink_video = 0x7f0802fb;
    public static final int tt_skip_btn = 0x7f0802fc;
    public static final int tt_splash_ad_backup_bg = 0x7f0802fd;
    public static final int tt_splash_ad_backup_btn_bg = 0x7f0802fe;
    public static final int tt_splash_arrow = 0x7f0802ff;
    public static final int tt_splash_card_btn_bg = 0x7f080300;
    public static final int tt_splash_card_close = 0x7f080301;
    public static final int tt_splash_card_feedback_bg = 0x7f080302;
    public static final int tt_splash_card_shake = 0x7f080303;
    public static final int tt_splash_click_bar_go = 0x7f080304;
    public static final int tt_splash_hand = 0x7f080305;
    public static final int tt_splash_hand2 = 0x7f080306;
    public static final int tt_splash_hand3 = 0x7f080307;
    public static final int tt_splash_mute = 0x7f080308;
    public static final int tt_splash_rock = 0x7f080309;
    public static final int tt_splash_shake_hand = 0x7f08030a;
    public static final int tt_splash_slide_right_bg = 0x7f08030b;
    public static final int tt_splash_slide_right_circle = 0x7f08030c;
    /**
     * `tt_splash_slide_up_10` sorts before `tt_splash_slide_up_arrow` because digits precede
     * letters. It is the only numbered member of its group, at 0x7f08030d.
     */
    public static final int tt_splash_slide_up_10 = 0x7f08030d;
    public static final int tt_splash_slide_up_arrow = 0x7f08030e;
    public static final int tt_splash_slide_up_bg = 0x7f08030f;
    public static final int tt_splash_slide_up_circle = 0x7f080310;
    public static final int tt_splash_slide_up_finger = 0x7f080311;
    public static final int tt_splash_twist = 0x7f080312;
    public static final int tt_splash_unlock_btn_bg = 0x7f080313;
    public static final int tt_splash_unlock_icon_empty = 0x7f080314;
    public static final int tt_splash_unlock_image_arrow = 0x7f080315;
    public static final int tt_splash_unlock_image_go = 0x7f080316;
    public static final int tt_splash_unmute = 0x7f080317;
    public static final int tt_star = 0x7f080318;
    public static final int tt_star_empty_bg = 0x7f080319;
    public static final int tt_star_full_bg = 0x7f08031a;
    public static final int tt_star_thick = 0x7f08031b;
    public static final int tt_stop_movebar_textpage = 0x7f08031c;
    public static final int tt_suggestion_logo = 0x7f08031d;
    public static final int tt_tooltip_people = 0x7f08031e;
    public static final int tt_ugen_back = 0x7f08031f;
    public static final int tt_ugen_close = 0x7f080320;
    public static final int tt_ugen_logo = 0x7f080321;
    public static final int tt_ugen_muted = 0x7f080322;
    public static final int tt_ugen_rating_star = 0x7f080323;
    public static final int tt_ugen_unmuted = 0x7f080324;
    public static final int tt_unmute = 0x7f080325;
    public static final int tt_user = 0x7f080326;
    public static final int tt_video_close_drawable = 0x7f080327;
    public static final int tt_video_loading_progress_bar = 0x7f080328;
    public static final int tt_white_hand = 0x7f080329;
    public static final int tt_white_righterbackicon_titlebar = 0x7f08032a;
    public static final int tt_white_slide_up = 0x7f08032b;
    public static final int tt_wriggle_union = 0x7f08032c;
    public static final int tt_wriggle_union_white = 0x7f08032d;
    /**
     * The `ttdownloader_` block runs from 0x7f08032e to 0x7f080338, and the `ttt_` block from
     * 0x7f080339 to 0x7f08034a. The two blocks meet with no other names between them.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f08032e;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f08032f;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f080330;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f080331;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f080332;
    public static final int ttdownloader_bg_transparent = 0x7f080333;
    public static final int ttdownloader_bg_white_corner = 0x7f080334;
    public static final int ttdownloader_dash_line = 0x7f080335;
    public static final int ttdownloader_icon_back_arrow = 0x7f080336;
    public static final int ttdownloader_icon_download = 0x7f080337;
    public static final int ttdownloader_icon_yes = 0x7f080338;
    public static final int ttt_ad_cover_btn_begin_bg = 0x7f080339;
    public static final int ttt_ad_load_bg_selector = 0x7f08033a;
    public static final int ttt_ad_load_btn_bg_shape = 0x7f08033b;
    public static final int ttt_ad_load_fail_bg_shape = 0x7f08033c;
    public static final int ttt_ad_load_success_bg_shape = 0x7f08033d;
    public static final int ttt_ad_unload_bg_shape = 0x7f08033e;
    public static final int ttt_alert_selector = 0x7f08033f;
    public static final int ttt_arrow_selector = 0x7f080340;
    public static final int ttt_btn_bg_blue = 0x7f080341;
    public static final int ttt_btn_bg_creative = 0x7f080342;
    public static final int ttt_btn_bg_red = 0x7f080343;
    public static final int ttt_card_bg = 0x7f080344;
    public static final int ttt_dialog_bg_shape = 0x7f080345;
    public static final int ttt_dislike_icon = 0x7f080346;
    public static final int ttt_feedback = 0x7f080347;
    public static final int ttt_mediation_card_bg = 0x7f080348;
    public static final int ttt_mute = 0x7f080349;
    public static final int ttt_rit_bidding_bg_shape = 0x7f08034a;
    /**
     * The `ucrop_` fields span 0x7f08034b to 0x7f08035d. The `_unselected` variants follow their
     * base names directly, for example crop at 0x7f08034d and crop_unselected at 0x7f08034e, so
     * each pair is adjacent.
     */
    public static final int ucrop_crop = 0x7f08034b;
    public static final int ucrop_ic_angle = 0x7f08034c;
    public static final int ucrop_ic_crop = 0x7f08034d;
    public static final int ucrop_ic_crop_unselected = 0x7f08034e;
    public static final int ucrop_ic_cross = 0x7f08034f;
    public static final int ucrop_ic_done = 0x7f080350;
    public static final int ucrop_ic_next = 0x7f080351;
    public static final int ucrop_ic_reset = 0x7f080352;
    public static final int ucrop_ic_rotate = 0x7f080353;
    public static final int ucrop_ic_rotate_unselected = 0x7f080354;
    public static final int ucrop_ic_scale = 0x7f080355;
    public static final int ucrop_ic_scale_unselected = 0x7f080356;
    public static final int ucrop_rotate = 0x7f080357;
    public static final int ucrop_scale = 0x7f080358;
    public static final int ucrop_shadow_upside = 0x7f080359;
    public static final int ucrop_vector_ic_crop = 0x7f08035a;
    public static final int ucrop_vector_loader = 0x7f08035b;
    public static final int ucrop_vector_loader_animated = 0x7f08035c;
    public static final int ucrop_wrapper_controls_shape = 0x7f08035d;
    /**
     * The six `udc_` IDs, 0x7f08035e to 0x7f080363, pair base and `_hl` forms. The `_p` suffix
     * follows each base name, giving `round_rect`, `round_rect_hl`, `round_rect_hl_p`,
     * `round_rect_p`.
     */
    public static final int udc_btn_bg = 0x7f08035e;
    public static final int udc_btn_bg_hl = 0x7f08035f;
    public static final int udc_round_rect = 0x7f080360;
    public static final int udc_round_rect_hl = 0x7f080361;
    public static final int udc_round_rect_hl_p = 0x7f080362;
    public static final int udc_round_rect_p = 0x7f080363;
    public static final int uikit_close = 0x7f080364;
    /**
     * The four `upsdk_` fields occupy 0x7f080365 to 0x7f080368. `uikit_close` sits just before
     * them at 0x7f080364, because "ui" sorts before "up".
     */
    public static final int upsdk_cancel_bg = 0x7f080365;
    public static final int upsdk_cancel_normal = 0x7f080366;
    public static final int upsdk_cancel_pressed_bg = 0x7f080367;
    public static final int upsdk_third_download_bg = 0x7f080368;
    public static final int user_real_evaluation = 0x7f080369;
    public static final int video = 0x7f08036a;
    public static final int video_select = 0x7f08036b;
    public static final int video_slector = 0x7f08036c;
    /**
     * The `vip_` names from `vip_close` at 0x7f08036d to `vip_v_icon` at 0x7f08037c are
     * contiguous. Other VIP-related names such as `dialog_vip_expire_bg` and `icon_vip` sort under
     * their own first word, so they sit elsewhere.
     */
    public static final int vip_close = 0x7f08036d;
    public static final int vip_comparison_bg = 0x7f08036e;
    public static final int vip_count_down = 0x7f08036f;
    public static final int vip_description_bg = 0x7f080370;
    public static final int vip_dialog_bg = 0x7f080371;
    public static final int vip_exclusive = 0x7f080372;
    public static final int vip_image = 0x7f080373;
    public static final int vip_login_image = 0x7f080374;
    public static final int vip_price_bg = 0x7f080375;
    public static final int vip_privilege = 0x7f080376;
    public static final int vip_right_bg = 0x7f080377;
    public static final int vip_success_priviege_bg = 0x7f080378;
    public static final int vip_success_top_bg = 0x7f080379;
    public static final int vip_to_right = 0x7f08037a;
    public static final int vip_top_bg = 0x7f08037b;
    public static final int vip_v_icon = 0x7f08037c;
    public static final int warning = 0x7f08037d;
    public static final int wheel_divider = 0x7f08037e;
    /**
     * This last field has the highest ID, 0x7f08037f. No field value exceeds it, and entry indices
     * 0x0008 through 0x037f are each used once. Since 0x7f08037f is below 0x80000000, every ID in
     * the class is a positive int.
     */
    public static final int zhizheng = 0x7f08037f;

    /**
     * The private constructor means no code outside the class can create an instance. Combined
     * with the final class and static fields, the type acts only as a namespace for the constants
     * above.
     */
    private R$drawable() {
    }
}
