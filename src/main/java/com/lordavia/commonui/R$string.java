/*
 * Holds a fixed table of named int constants and does nothing beyond setting them. Most fields get
 * their value where they are declared and are constant variables in the Java sense. The last 130
 * are blank finals, and the static initializer assigns them once, when the class is first
 * initialized. The two groups behave differently for code that reads them: the first can be copied
 * into a caller's own class file and used in switch labels, while the second is read from this
 * class at run time. Being final with a private constructor, the class is reached only through its
 * static fields.
 */
package com.lordavia.commonui;

/**
 * Final and non-instantiable, so the only way to use it is the static fields. Every field is
 * public static final int. Callers treat each value as an opaque identifier: compare it for
 * equality or pass it on, but never do arithmetic on it. The values are not consecutive, so adding
 * or subtracting from one field does not reliably give another.
 */
public final class R$string {
    /**
     * The smallest value in the class, 2131820544. The leading underscore is part of the name as
     * written and must be kept by any code that refers to it. Like every field in this first
     * group, it has a constant initializer. Other classes may therefore fold 2131820544 directly
     * into their own compiled code, and changing the number here only takes effect in those
     * classes once they are rebuilt too.
     */
    public static final int _skip = 2131820544;
    /**
     * The abc_ fields from here down to abc_toolbar_collapse_description hold the unbroken run
     * 2131820545 to 2131820571, one apart. That is 27 fields on 27 consecutive values, directly
     * after _skip at 2131820544. The run is a property of these particular numbers, not a rule
     * callers can rely on elsewhere, as the gaps further down show.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * The sequence skips from 2131820571 to 2131820573 here. The missing 2131820572 is held by
     * abnormity_order, which the static initializer assigns. The two groups therefore interleave
     * in value even though they are declared in separate blocks. When checking a value for
     * duplicates, search both the declarations and the static block.
     */
    public static final int accepted = 2131820573;
    public static final int account = 2131820574;
    /**
     * The values keep rising but are not consecutive: account is 2131820574 and ad_load_faild is
     * 2131820576. Names such as faild are identifiers and must be spelled exactly as declared;
     * correcting the spelling here would break every reference to the old name.
     */
    public static final int ad_load_faild = 2131820576;
    public static final int ad_plus = 2131820578;
    /**
     * A jump from 2131820578 to 2131820638. The static-block field advice_problem, at 2131820579,
     * is the only value in the class that falls inside this range.
     */
    public static final int agree_login = 2131820638;
    public static final int alipay_no = 2131820640;
    public static final int already_permanent_vip = 2131820642;
    public static final int app_name = 2131820659;
    public static final int appbar_scrolling_view_behavior = 2131820672;
    public static final int become_vip = 2131820673;
    public static final int bind_immediately = 2131820675;
    public static final int binding_email = 2131820676;
    public static final int birthday = 2131820677;
    public static final int bottom_sheet_behavior = 2131820678;
    public static final int business_email = 2131820680;
    public static final int buy_failed = 2131820682;
    public static final int buy_now = 2131820684;
    public static final int camera_error = 2131820686;
    public static final int cancel_subscribe = 2131820688;
    public static final int character_counter_content_description = 2131820695;
    public static final int character_counter_overflowed_content_description = 2131820696;
    public static final int character_counter_pattern = 2131820697;
    public static final int check_new_version = 2131820699;
    public static final int chip_text = 2131820700;
    public static final int choose = 2131820701;
    public static final int clear_text_end_icon_content_description = 2131820702;
    public static final int click_copy = 2131820703;
    public static final int click_join = 2131820704;
    public static final int click_long_save = 2131820705;
    public static final int close = 2131820706;
    public static final int close_app = 2131820707;
    public static final int close_conset = 2131820708;
    public static final int close_conset_cancle = 2131820709;
    public static final int close_conset_tip = 2131820710;
    public static final int cloud_storage = 2131820712;
    public static final int congratulation = 2131820720;
    public static final int consent_Provider_list = 2131820721;
    public static final int consent_content = 2131820722;
    public static final int consent_label_agree = 2131820723;
    public static final int consent_label_back = 2131820724;
    public static final int consent_label_skip = 2131820725;
    public static final int consent_more = 2131820726;
    public static final int consent_title = 2131820727;
    public static final int contact = 2131820728;
    public static final int contact_customer_service = 2131820729;
    public static final int copyed = 2131820731;
    public static final int creat_note_pad = 2131820737;
    public static final int crop = 2131820738;
    public static final int cruel_refusal = 2131820739;
    public static final int default_link_no_ad_provider = 2131820743;
    public static final int deleteing_account = 2131820744;
    public static final int desc_access_fine_location = 2131820745;
    public static final int desc_read_external_storage = 2131820749;
    public static final int desc_read_phone_state = 2131820751;
    public static final int desc_write_external_storage = 2131820752;
    public static final int dialog_remove_ad_btn = 2131820756;
    public static final int dialog_remove_ad_tip_1 = 2131820757;
    /**
     * Another large jump, from 2131820757 to 2131820938. The next field assigned in the static
     * block, email at 2131820939, follows it directly. Because of such jumps, code must not assume
     * that neighbouring names hold neighbouring numbers.
     */
    public static final int dlg_rate_notification = 2131820938;
    public static final int email_binding = 2131820940;
    public static final int email_input = 2131820943;
    public static final int email_is_no = 2131820944;
    public static final int email_is_yes = 2131820945;
    public static final int email_login = 2131820946;
    public static final int email_yse = 2131820951;
    public static final int end_feedback = 2131820952;
    public static final int error = 2131820953;
    public static final int error_icon_content_description = 2131820954;
    public static final int error_tip = 2131820955;
    public static final int exposed_dropdown_menu_content_description = 2131820957;
    public static final int fab_transformation_scrim_behavior = 2131820958;
    public static final int fab_transformation_sheet_behavior = 2131820959;
    public static final int feedback = 2131820960;
    public static final int feedback_history_detail = 2131820964;
    public static final int feedback_mail_tips = 2131820965;
    public static final int feedback_new = 2131820966;
    public static final int feedback_record = 2131820967;
    public static final int feedback_type = 2131820968;
    public static final int follow_account = 2131820972;
    public static final int gender = 2131820978;
    public static final int ger_lgin = 2131820979;
    public static final int get_it_right_now = 2131820983;
    public static final int get_more = 2131820984;
    public static final int get_more_download_directly = 2131820985;
    public static final int get_more_gifts = 2131820986;
    public static final int get_more_other_app = 2131820987;
    public static final int get_more_request_coupon = 2131820988;
    public static final int go_to_rate = 2131820993;
    public static final int goto_now = 2131820994;
    public static final int has_abnormity_order = 2131820995;
    public static final int has_subscribe_order = 2131820996;
    public static final int hello_vip = 2131820997;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820998;
    public static final int home = 2131821005;
    public static final int huawei = 2131821007;
    public static final int icon_content_description = 2131821011;
    public static final int icon_head = 2131821012;
    public static final int in_processing = 2131821016;
    public static final int input_code = 2131821017;
    public static final int input_feedback_detail = 2131821019;
    public static final int input_password = 2131821020;
    public static final int input_password_two = 2131821021;
    public static final int input_phone = 2131821022;
    public static final int install_genuine = 2131821025;
    public static final int integral_success_tip_t = 2131821027;
    public static final int into_setting = 2131821028;
    public static final int invalid_package_error = 2131821029;
    public static final int is_email = 2131821030;
    public static final int is_login = 2131821031;
    public static final int item_view_role_description = 2131821033;
    public static final int join_qq = 2131821034;
    public static final int label_about_permission = 2131821036;
    public static final int label_has_read_policy = 2131821038;
    public static final int label_set_permission = 2131821046;
    public static final int limit_count = 2131821053;
    public static final int limit_watch_ad = 2131821054;
    public static final int loading = 2131821057;
    public static final int log_in_immediately = 2131821058;
    public static final int login_after = 2131821060;
    public static final int login_get_gift = 2131821062;
    public static final int login_gift = 2131821063;
    public static final int login_huawei = 2131821064;
    public static final int login_privacy_policy = 2131821067;
    public static final int login_privilege = 2131821068;
    public static final int login_qq = 2131821069;
    public static final int login_wx = 2131821071;
    public static final int login_yes = 2131821072;
    public static final int login_zfb = 2131821073;
    public static final int mail_code = 2131821076;
    /**
     * Fields are ordered by name, not by meaning. material_slider_range_end (2131821078) therefore
     * comes before material_slider_range_start (2131821079), and a caller wanting the start value
     * must name it rather than derive it from the end value.
     */
    public static final int material_slider_range_end = 2131821078;
    public static final int material_slider_range_start = 2131821079;
    public static final int months = 2131821083;
    public static final int more_asked_questions = 2131821084;
    public static final int more_frequently_asked_questions = 2131821085;
    /**
     * The mtrl_ fields from here through mtrl_picker_toggle_to_year_selection form another
     * gap-free run, 2131821087 to 2131821121: 35 fields on 35 consecutive values. The next value,
     * 2131821122, belongs to name_too_long in the static block. After it come network_error,
     * new_user and the new_versiong ones up to 2131821128, before nick_name resumes this group at
     * 2131821129.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821087;
    public static final int mtrl_chip_close_icon_content_description = 2131821088;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821089;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821090;
    public static final int mtrl_picker_a11y_next_month = 2131821091;
    public static final int mtrl_picker_a11y_prev_month = 2131821092;
    public static final int mtrl_picker_announce_current_selection = 2131821093;
    public static final int mtrl_picker_cancel = 2131821094;
    public static final int mtrl_picker_confirm = 2131821095;
    public static final int mtrl_picker_date_header_selected = 2131821096;
    public static final int mtrl_picker_date_header_title = 2131821097;
    public static final int mtrl_picker_date_header_unselected = 2131821098;
    public static final int mtrl_picker_day_of_week_column_header = 2131821099;
    public static final int mtrl_picker_invalid_format = 2131821100;
    public static final int mtrl_picker_invalid_format_example = 2131821101;
    public static final int mtrl_picker_invalid_format_use = 2131821102;
    public static final int mtrl_picker_invalid_range = 2131821103;
    public static final int mtrl_picker_navigate_to_year_description = 2131821104;
    public static final int mtrl_picker_out_of_range = 2131821105;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821106;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821107;
    public static final int mtrl_picker_range_header_selected = 2131821108;
    public static final int mtrl_picker_range_header_title = 2131821109;
    public static final int mtrl_picker_range_header_unselected = 2131821110;
    public static final int mtrl_picker_save = 2131821111;
    public static final int mtrl_picker_text_input_date_hint = 2131821112;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821113;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821114;
    public static final int mtrl_picker_text_input_day_abbr = 2131821115;
    public static final int mtrl_picker_text_input_month_abbr = 2131821116;
    public static final int mtrl_picker_text_input_year_abbr = 2131821117;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821118;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821119;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821120;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821121;
    public static final int nick_name = 2131821129;
    public static final int no_Random_ad = 2131821130;
    public static final int no_email = 2131821132;
    public static final int no_feedback_record = 2131821133;
    public static final int no_install_qq = 2131821134;
    public static final int no_limit = 2131821135;
    public static final int no_more_question_now = 2131821138;
    public static final int no_support = 2131821140;
    public static final int no_thanks = 2131821143;
    public static final int no_wx = 2131821144;
    public static final int not_init_login_mode = 2131821145;
    public static final int not_init_paymode = 2131821146;
    public static final int not_support = 2131821147;
    public static final int not_support_pay_huawei = 2131821148;
    public static final int not_vip = 2131821150;
    public static final int novel = 2131821154;
    public static final int now_renew = 2131821155;
    public static final int only_mainland_china = 2131821157;
    public static final int open_edit_subscribe_faild = 2131821158;
    public static final int order_error = 2131821160;
    public static final int out = 2131821161;
    public static final int passowrd = 2131821162;
    public static final int password_toggle_content_description = 2131821163;
    public static final int path_password_eye = 2131821165;
    public static final int path_password_eye_mask_strike_through = 2131821166;
    public static final int path_password_eye_mask_visible = 2131821167;
    public static final int path_password_strike_through = 2131821168;
    public static final int pay_error = 2131821169;
    public static final int pay_error_has_sub = 2131821170;
    public static final int permission_access_location = 2131821172;
    public static final int phone_bind_tip = 2131821177;
    public static final int phone_bind_tip_title = 2131821178;
    public static final int phone_for = 2131821180;
    public static final int pick_photo = 2131821183;
    /**
     * The pickerview_ fields hold 2131821184 to 2131821191 with no gap, eight in a row. The order
     * within the run again follows the names: cancel, day, hours, minutes, month, seconds, submit,
     * year.
     */
    public static final int pickerview_cancel = 2131821184;
    public static final int pickerview_day = 2131821185;
    public static final int pickerview_hours = 2131821186;
    public static final int pickerview_minutes = 2131821187;
    public static final int pickerview_month = 2131821188;
    public static final int pickerview_seconds = 2131821189;
    public static final int pickerview_submit = 2131821190;
    public static final int pickerview_year = 2131821191;
    public static final int plus_generic_error = 2131821194;
    public static final int privacy_policy = 2131821199;
    public static final int privacypolicy_link = 2131821200;
    public static final int privilege = 2131821201;
    public static final int privilege_comparison = 2131821202;
    public static final int qr_saved = 2131821208;
    public static final int question_fb = 2131821209;
    public static final int question_t = 2131821210;
    public static final int quick_login = 2131821211;
    public static final int reduce_count = 2131821213;
    public static final int reg_login_away = 2131821215;
    public static final int reg_login_phone = 2131821216;
    public static final int reg_yes = 2131821218;
    public static final int register_login = 2131821220;
    public static final int remove_ad = 2131821223;
    public static final int remove_ad_success_tip_desc = 2131821225;
    public static final int remove_ad_success_tip_t = 2131821226;
    public static final int renew_vip = 2131821227;
    public static final int reply = 2131821228;
    public static final int request_permissions = 2131821231;
    public static final int reward_login_tip = 2131821236;
    public static final int reward_to_vip_tip = 2131821237;
    public static final int reward_vip_tip_msg1 = 2131821238;
    public static final int reward_vip_tip_title = 2131821239;
    public static final int reward_vip_watchad_tip = 2131821240;
    public static final int search_menu_title = 2131821248;
    public static final int select_feedback = 2131821249;
    public static final int select_pay = 2131821250;
    public static final int send_mail = 2131821253;
    public static final int set_name = 2131821254;
    public static final int setting_consent_close_label = 2131821256;
    public static final int setting_consent_open_label = 2131821257;
    public static final int share = 2131821258;
    public static final int share_content = 2131821259;
    public static final int share_failed = 2131821260;
    public static final int share_start = 2131821261;
    public static final int share_success = 2131821262;
    public static final int share_to_wechat = 2131821263;
    public static final int skip = 2131821264;
    public static final int sound_success_tip_desc = 2131821267;
    public static final int sound_success_tip_t = 2131821268;
    public static final int status_bar_notification_info_overflow = 2131821269;
    public static final int submit_pay_abnormity = 2131821273;
    public static final int submit_time = 2131821275;
    public static final int subscribe_doc = 2131821276;
    public static final int subscribe_doc_vip = 2131821277;
    public static final int subscribe_ing_tip = 2131821278;
    public static final int subscribe_ing_tip_not_bug = 2131821279;
    public static final int sure_exit_app = 2131821280;
    public static final int take_photo = 2131821284;
    public static final int tip_request_permission = 2131821293;
    public static final int title_goto_comment = 2131821300;
    public static final int token_email = 2131821306;
    /**
     * From ucrop_crop at 2131821478 through udc_user_agreement_url at 2131821530, the values run
     * without a gap. That is 53 fields on 53 consecutive numbers, the longest such run in the
     * class. The udc_ part begins at 2131821486, directly after ucrop_scale at 2131821485.
     */
    public static final int ucrop_crop = 2131821478;
    public static final int ucrop_error_input_data_is_absent = 2131821479;
    public static final int ucrop_label_edit_photo = 2131821480;
    public static final int ucrop_label_original = 2131821481;
    public static final int ucrop_menu_crop = 2131821482;
    public static final int ucrop_mutate_exception_hint = 2131821483;
    public static final int ucrop_rotate = 2131821484;
    public static final int ucrop_scale = 2131821485;
    public static final int udc_compliance_title = 2131821486;
    public static final int udc_consent_content = 2131821487;
    public static final int udc_consent_label_agree = 2131821488;
    public static final int udc_consent_label_skip = 2131821489;
    public static final int udc_consent_title = 2131821490;
    public static final int udc_desc_access_fine_location = 2131821491;
    public static final int udc_desc_access_network_state = 2131821492;
    public static final int udc_desc_camera = 2131821493;
    public static final int udc_desc_internet = 2131821494;
    public static final int udc_desc_query_install_packages = 2131821495;
    public static final int udc_desc_read_external_storage = 2131821496;
    public static final int udc_desc_read_media_audio = 2131821497;
    public static final int udc_desc_read_media_photo = 2131821498;
    public static final int udc_desc_read_media_video = 2131821499;
    public static final int udc_desc_read_phone_state = 2131821500;
    public static final int udc_desc_record_audio = 2131821501;
    public static final int udc_desc_wake_lock = 2131821502;
    public static final int udc_desc_write_external_storage = 2131821503;
    public static final int udc_label_about_permission = 2131821504;
    public static final int udc_label_access_fine_location = 2131821505;
    public static final int udc_label_access_network_state = 2131821506;
    public static final int udc_label_camera = 2131821507;
    public static final int udc_label_cancel = 2131821508;
    public static final int udc_label_confirm = 2131821509;
    public static final int udc_label_internet = 2131821510;
    public static final int udc_label_permission_tip_title = 2131821511;
    public static final int udc_label_query_install_packages = 2131821512;
    public static final int udc_label_read_external_storage = 2131821513;
    public static final int udc_label_read_phone_state = 2131821514;
    public static final int udc_label_record_audio = 2131821515;
    public static final int udc_label_request_permission = 2131821516;
    public static final int udc_label_set_permission = 2131821517;
    public static final int udc_label_wake_lock = 2131821518;
    public static final int udc_label_write_external_storage = 2131821519;
    public static final int udc_note_attention = 2131821520;
    public static final int udc_note_check_agree = 2131821521;
    public static final int udc_note_compliance = 2131821522;
    public static final int udc_note_compliance_1 = 2131821523;
    public static final int udc_note_compliance_2 = 2131821524;
    public static final int udc_note_compliance_3 = 2131821525;
    public static final int udc_note_request_permission = 2131821526;
    public static final int udc_note_welcome = 2131821527;
    public static final int udc_privacy_policy_url = 2131821528;
    public static final int udc_tip_request_permission = 2131821529;
    public static final int udc_user_agreement_url = 2131821530;
    /**
     * After un_find_email at 2131821531, the static-block fields unknown and unknown_error take
     * 2131821532 and 2131821533. unlock_vip_rmove_ad then continues this group at 2131821535.
     */
    public static final int un_find_email = 2131821531;
    public static final int unlock_vip_rmove_ad = 2131821535;
    public static final int upgrade_vip = 2131821539;
    public static final int user_agreement = 2131821562;
    public static final int user_f_3 = 2131821564;
    public static final int user_img_url = 2131821565;
    public static final int user_real_evaluation = 2131821568;
    public static final int video = 2131821571;
    public static final int vip = 2131821572;
    public static final int vip_agreement_check = 2131821576;
    public static final int vip_buy_succ_tip = 2131821580;
    public static final int vip_current_expire_time = 2131821581;
    public static final int vip_exclusive = 2131821582;
    public static final int vip_expire_renew_button = 2131821584;
    public static final int vip_expire_renew_tip_2 = 2131821586;
    public static final int vip_expire_renew_tip_3 = 2131821587;
    public static final int vip_expire_tip = 2131821589;
    public static final int vip_expire_tip_buy = 2131821590;
    public static final int vip_has_expired_button = 2131821593;
    public static final int vip_has_expired_tip_2 = 2131821595;
    public static final int vip_has_expired_tip_3 = 2131821596;
    public static final int vip_has_expired_tip_today = 2131821597;
    public static final int vip_past_due_tip = 2131821598;
    public static final int vip_presenter = 2131821601;
    public static final int vip_privilege_comparison = 2131821602;
    public static final int vip_remove_ad = 2131821605;
    public static final int vip_right = 2131821607;
    public static final int vip_rights = 2131821608;
    public static final int vip_send_count_integral = 2131821609;
    public static final int vip_send_integral = 2131821610;
    public static final int vip_sound = 2131821611;
    public static final int vip_success_tip = 2131821617;
    public static final int vip_success_tip_1 = 2131821618;
    public static final int vip_three_rights = 2131821621;
    public static final int vip_unlimit_use = 2131821622;
    public static final int vip_vip = 2131821624;
    public static final int warn_request_permission = 2131821625;
    public static final int watch_ad_unlock = 2131821628;
    public static final int weixin = 2131821629;
    public static final int work_no = 2131821634;
    public static final int write_off = 2131821635;
    public static final int yes_email = 2131821638;
    public static final int yes_user_agreement = 2131821639;
    public static final int you_are_not_logged_in = 2131821640;
    public static final int you_login_not = 2131821641;
    /**
     * The largest value in the class, 2131821642, ends the constant-initializer group. The group
     * runs from here back to _skip and has 390 fields. Every value assigned in the static block is
     * smaller than this one, the largest there being write_off_yes at 2131821637.
     */
    public static final int zhifubao = 2131821642;
    /**
     * From here to write_off_yes there are 130 blank finals with no initializer. Java requires
     * each to be assigned exactly once in the static block below, or the class does not compile.
     * Because their values are not constant expressions, these fields cannot be used as switch
     * case labels or in annotation values; only the fields above can. Callers read them from this
     * class at run time. Reading one triggers this class's initialization, whereas reading one of
     * the constant fields above does not.
     */
    public static final int abnormity_order;
    public static final int advice_problem;
    public static final int bind_email_send;
    public static final int buy;
    public static final int buy_failed_error_msg;
    /**
     * cancel is assigned 2131820687, between buy_failed_error_msg at 2131820683 and
     * cancel_subscribe_description at 2131820689. In this group, as in the first, the order of
     * declaration and the order of values agree.
     */
    public static final int cancel;
    public static final int cancel_subscribe_description;
    public static final int cancel_subscribe_failed;
    public static final int cancel_subscribe_success;
    public static final int cancel_subscribe_tip;
    public static final int cancel_subscribe_title;
    public static final int change_account_picture_tip;
    public static final int code_correct;
    public static final int code_no;
    public static final int code_no_email;
    public static final int code_past;
    public static final int confirm;
    public static final int content_too_long;
    public static final int correct_num;
    public static final int correct_phone;
    public static final int countdown;
    public static final int countdown_tip;
    public static final int currency_unit;
    public static final int day_after;
    public static final int desc_camera_photo_heard;
    public static final int desc_read_media_image;
    public static final int email;
    public static final int email_error;
    public static final int email_feedback;
    public static final int email_no;
    public static final int email_registered;
    public static final int email_send;
    public static final int email_yes;
    public static final int error_upload_img;
    public static final int feedback_contact_not_null;
    public static final int feedback_content_not_null;
    public static final int feedback_detail;
    public static final int feedback_type_not_select;
    public static final int flash_sales;
    public static final int forget;
    public static final int forget_break;
    public static final int forget_yes;
    public static final int frequently_asked_questions;
    public static final int get_code;
    public static final int get_product_fail;
    public static final int go_new_version;
    public static final int img_uploading;
    public static final int input_email;
    public static final int input_phone_email;
    public static final int input_phone_email_tip;
    public static final int integral_success_tip_desc;
    public static final int is_write_off;
    public static final int keep_secret;
    public static final int later_again;
    /**
     * login gets 2131821059 in the static block. That fills the single gap between
     * log_in_immediately (2131821058) and login_after (2131821060) in the first group.
     */
    public static final int login;
    public static final int login_cancle;
    public static final int login_no;
    public static final int login_now;
    public static final int login_send;
    public static final int man;
    public static final int name_too_long;
    public static final int network_error;
    public static final int new_user;
    public static final int new_versiong_msg;
    public static final int new_versiong_msg_forces;
    public static final int new_versiong_tip;
    public static final int next_time;
    public static final int no_abnormity_order;
    public static final int no_login;
    public static final int no_subscribe;
    /**
     * ok is assigned 2131821156, the value between now_renew (2131821155) and only_mainland_china
     * (2131821157). Lookups keyed by the number alone cannot tell which group a field came from.
     */
    public static final int ok;
    public static final int password_two_no;
    public static final int pay_error_reason;
    public static final int phone;
    public static final int phone_bind;
    public static final int phone_feedback;
    public static final int phone_not_register;
    public static final int phone_registered;
    public static final int please_log_in;
    public static final int please_login_first;
    public static final int prease_describe_adviceandproblem;
    public static final int price_org;
    public static final int process_progress_end;
    public static final int process_progress_ing;
    public static final int process_progress_wait;
    public static final int reg_break;
    public static final int reg_no;
    public static final int register;
    public static final int register_send;
    public static final int request_network_error;
    public static final int send_in;
    public static final int submit;
    public static final int submit_feedback_success;
    public static final int submit_ing;
    public static final int submit_send;
    public static final int today;
    public static final int unknown;
    public static final int unknown_error;
    public static final int up_tip;
    public static final int update_pwd_success;
    public static final int user_err;
    public static final int user_info;
    public static final int user_no;
    public static final int user_security;
    public static final int user_yes;
    public static final int vip_about;
    public static final int vip_agree_tip;
    public static final int vip_agreement;
    public static final int vip_agreement_title;
    public static final int vip_agreement_title_tip;
    public static final int vip_buy_expire_time;
    public static final int vip_expire;
    public static final int vip_expire_renew_tip;
    public static final int vip_expire_time;
    public static final int vip_has_expired_tip;
    public static final int vip_permanent;
    public static final int vip_permanent_expire;
    public static final int vip_renew_success;
    public static final int vip_subscription_agreement;
    /**
     * The mixed-case suffixes aliPay and huaweiPay are part of these identifiers. References must
     * match the case exactly, since Java names are case-sensitive.
     */
    public static final int vip_subscription_describe_aliPay;
    public static final int vip_subscription_describe_huaweiPay;
    public static final int vip_subscription_title;
    public static final int vip_success;
    public static final int vip_success_tip_2;
    public static final int vip_success_tip_3;
    public static final int warning;
    public static final int warning_write_off;
    public static final int women;
    public static final int write_off_no;
    /**
     * The last blank final declared. The static block's final assignment, write_off_yes =
     * 2131821637, sets it, so the declaration list and the assignment list have the same 130
     * entries in the same order.
     */
    public static final int write_off_yes;

    static {
        // The static initializer runs once, when the class is initialized, and performs these
        // assignments in textual order. Until it has run, none of the 130 blank finals can be seen
        // by other classes. Adding a new blank final above means adding exactly one assignment
        // here. Assigning the same field twice, or leaving one out, is a compile error.
        // abnormity_order takes 2131820572, which falls between abc_toolbar_collapse_description
        // (2131820571) and accepted (2131820573).
        abnormity_order = 2131820572;
        advice_problem = 2131820579;
        bind_email_send = 2131820674;
        buy = 2131820681;
        buy_failed_error_msg = 2131820683;
        cancel = 2131820687;
        cancel_subscribe_description = 2131820689;
        cancel_subscribe_failed = 2131820690;
        cancel_subscribe_success = 2131820691;
        cancel_subscribe_tip = 2131820692;
        cancel_subscribe_title = 2131820693;
        change_account_picture_tip = 2131820694;
        code_correct = 2131820713;
        code_no = 2131820714;
        code_no_email = 2131820715;
        code_past = 2131820716;
        confirm = 2131820719;
        content_too_long = 2131820730;
        correct_num = 2131820732;
        correct_phone = 2131820733;
        countdown = 2131820734;
        countdown_tip = 2131820735;
        currency_unit = 2131820741;
        day_after = 2131820742;
        desc_camera_photo_heard = 2131820746;
        desc_read_media_image = 2131820750;
        // email = 2131820939 sits directly after dlg_rate_notification (2131820938) and before
        // email_binding (2131820940). Every one of the 130 values here lies inside the range of
        // the first group, from 2131820544 to 2131821642.
        email = 2131820939;
        email_error = 2131820941;
        email_feedback = 2131820942;
        email_no = 2131820947;
        email_registered = 2131820948;
        email_send = 2131820949;
        email_yes = 2131820950;
        error_upload_img = 2131820956;
        feedback_contact_not_null = 2131820961;
        feedback_content_not_null = 2131820962;
        feedback_detail = 2131820963;
        feedback_type_not_select = 2131820969;
        flash_sales = 2131820971;
        forget = 2131820974;
        forget_break = 2131820975;
        forget_yes = 2131820976;
        frequently_asked_questions = 2131820977;
        get_code = 2131820980;
        get_product_fail = 2131820989;
        go_new_version = 2131820991;
        img_uploading = 2131821015;
        input_email = 2131821018;
        input_phone_email = 2131821023;
        input_phone_email_tip = 2131821024;
        integral_success_tip_desc = 2131821026;
        is_write_off = 2131821032;
        keep_secret = 2131821035;
        later_again = 2131821049;
        // login = 2131821059. This is the example traced above: the value closes the gap between
        // log_in_immediately and login_after, so the first group and this block together give
        // consecutive numbers 2131821058, 2131821059 and 2131821060.
        login = 2131821059;
        login_cancle = 2131821061;
        login_no = 2131821065;
        login_now = 2131821066;
        login_send = 2131821070;
        man = 2131821077;
        name_too_long = 2131821122;
        network_error = 2131821123;
        new_user = 2131821124;
        new_versiong_msg = 2131821125;
        new_versiong_msg_forces = 2131821126;
        new_versiong_tip = 2131821127;
        next_time = 2131821128;
        no_abnormity_order = 2131821131;
        no_login = 2131821137;
        no_subscribe = 2131821139;
        ok = 2131821156;
        password_two_no = 2131821164;
        pay_error_reason = 2131821171;
        // phone = 2131821175, while phone_bind = 2131821176 follows on the next line.
        // phone_bind_tip in the first group holds 2131821177, so this block and the declared
        // constants meet without a break here.
        phone = 2131821175;
        phone_bind = 2131821176;
        phone_feedback = 2131821179;
        phone_not_register = 2131821181;
        phone_registered = 2131821182;
        please_log_in = 2131821192;
        please_login_first = 2131821193;
        prease_describe_adviceandproblem = 2131821195;
        price_org = 2131821198;
        process_progress_end = 2131821205;
        process_progress_ing = 2131821206;
        process_progress_wait = 2131821207;
        reg_break = 2131821214;
        reg_no = 2131821217;
        register = 2131821219;
        register_send = 2131821221;
        request_network_error = 2131821230;
        send_in = 2131821251;
        submit = 2131821270;
        submit_feedback_success = 2131821271;
        submit_ing = 2131821272;
        submit_send = 2131821274;
        // today = 2131821305, immediately below token_email (2131821306) in the first group. The
        // next value assigned here, unknown at 2131821532, jumps past the ucrop_ and udc_ run.
        today = 2131821305;
        // unknown and unknown_error take 2131821532 and 2131821533, the two values right after
        // un_find_email.
        unknown = 2131821532;
        unknown_error = 2131821533;
        up_tip = 2131821536;
        update_pwd_success = 2131821538;
        user_err = 2131821563;
        user_info = 2131821566;
        user_no = 2131821567;
        user_security = 2131821569;
        user_yes = 2131821570;
        vip_about = 2131821573;
        vip_agree_tip = 2131821574;
        vip_agreement = 2131821575;
        vip_agreement_title = 2131821577;
        vip_agreement_title_tip = 2131821578;
        vip_buy_expire_time = 2131821579;
        vip_expire = 2131821583;
        vip_expire_renew_tip = 2131821585;
        vip_expire_time = 2131821588;
        vip_has_expired_tip = 2131821594;
        vip_permanent = 2131821599;
        vip_permanent_expire = 2131821600;
        vip_renew_success = 2131821606;
        vip_subscription_agreement = 2131821612;
        vip_subscription_describe_aliPay = 2131821613;
        vip_subscription_describe_huaweiPay = 2131821614;
        vip_subscription_title = 2131821615;
        vip_success = 2131821616;
        vip_success_tip_2 = 2131821619;
        vip_success_tip_3 = 2131821620;
        warning = 2131821626;
        warning_write_off = 2131821627;
        women = 2131821633;
        write_off_no = 2131821636;
        // The last assignment and the largest value in the static block, 2131821637. It sits
        // between write_off_no (2131821636, assigned just above) and yes_email (2131821638) in the
        // first group. After this line, all 130 blank finals hold their values for the rest of the
        // program's run.
        write_off_yes = 2131821637;
    }

    /**
     * The private constructor, together with the final modifier on the class, keeps callers from
     * creating or extending instances. No code in the class calls it, so the class serves only as
     * a holder for its static fields.
     */
    private R$string() {}
}
