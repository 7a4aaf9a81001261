/*
 * Gives 1,357 view-related names distinct int constants of the packed Android resource-id form
 * 0x7fTTEEEE, where the top byte is the package id, the next byte the type, and the low 16 bits
 * the entry index. Here every value has type byte 0x09, and the entry indices run from 0x0000 to
 * 0x054c. No code runs: the class holds only static final ints and a private constructor, so it
 * shares no mutable state and needs no call order. Names are sorted in ASCII order, with uppercase
 * before lowercase, and each value is one more than the one above it. As a result, a name's entry
 * index equals its zero-based position in the list.
 */
package com.lordavia.thermometerhygrometer;

/**
 * The class is final, and the private constructor at the bottom stops construction, so the fields
 * are only read statically as R$id.name. Each field is a constant variable of type int, which lets
 * it serve as a switch case label, and no two fields share a value, so a switch over several of
 * them never gets a duplicate-label error. Java copies a constant's value into the bytecode of
 * each class that reads it, so a changed value reaches such a class only when that class is
 * compiled again.
 */
public final class R$id {
  /**
   * First name in ASCII order, so its entry index is 0, and the full value is 0x7f000000 +
   * 0x00090000 + 0 = 2131296256. It is positive because the top bit of 0x7f is clear, and nonzero,
   * which keeps it apart from 0, the value Android uses to mean no resource.
   */
  public static final int ALT = 0x7f090000;

  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Distinct from the lowercase center further down (0x7f0900dd): Java names are case-sensitive,
   * so the two are separate fields with entry indices 3 and 221, and code that mixes them up
   * compares unequal.
   */
  public static final int CENTER = 0x7f090003;

  public static final int CIRCLE = 0x7f090004;

  public static final int CTRL = 0x7f090005;

  public static final int FUNCTION = 0x7f090006;

  public static final int LEFT = 0x7f090007;

  public static final int META = 0x7f090008;

  public static final int NO_DEBUG = 0x7f090009;

  public static final int RECT = 0x7f09000a;

  public static final int RIGHT = 0x7f09000b;

  public static final int SHIFT = 0x7f09000c;

  public static final int SHOW_ALL = 0x7f09000d;

  public static final int SHOW_PATH = 0x7f09000e;

  public static final int SHOW_PROGRESS = 0x7f09000f;

  public static final int SYM = 0x7f090010;

  public static final int TOP_END = 0x7f090011;

  /**
   * Last of the uppercase names, at entry index 0x12 = 18. The 19 uppercase names from ALT to
   * TOP_START therefore fill indices 0 to 18, because every ASCII uppercase letter sorts before
   * every lowercase one.
   */
  public static final int TOP_START = 0x7f090012;

  /**
   * First lowercase name, so it takes the index right after the uppercase block: 0x13 = 19, one
   * past TOP_START's 18.
   */
  public static final int accelerate = 0x7f090013;

  public static final int accessibility_action_clickable_span = 0x7f090014;

  /**
   * Start of the 32 numbered accessibility_custom_action names, at index 0x15 = 21. They end at
   * index 0x34 = 52 with _9, so the block spans 52 − 21 + 1 = 32 entries.
   */
  public static final int accessibility_custom_action_0 = 0x7f090015;

  public static final int accessibility_custom_action_1 = 0x7f090016;

  /**
   * The sort compares text one character at a time, not numbers, so _10 sorts right after _1 and
   * before _2. Since '1' < '2', _10 through _19 take indices 0x17 to 0x20 (23 to 32).
   */
  public static final int accessibility_custom_action_10 = 0x7f090017;

  public static final int accessibility_custom_action_11 = 0x7f090018;

  public static final int accessibility_custom_action_12 = 0x7f090019;

  public static final int accessibility_custom_action_13 = 0x7f09001a;

  public static final int accessibility_custom_action_14 = 0x7f09001b;

  public static final int accessibility_custom_action_15 = 0x7f09001c;

  public static final int accessibility_custom_action_16 = 0x7f09001d;

  public static final int accessibility_custom_action_17 = 0x7f09001e;

  public static final int accessibility_custom_action_18 = 0x7f09001f;

  public static final int accessibility_custom_action_19 = 0x7f090020;

  /**
   * Index 0x21 = 33. That count is 21 for _0, plus 1 for _1, plus ten for _10 to _19, plus 1 to
   * reach _2: 21 + 1 + 10 + 1 = 33.
   */
  public static final int accessibility_custom_action_2 = 0x7f090021;

  public static final int accessibility_custom_action_20 = 0x7f090022;

  public static final int accessibility_custom_action_21 = 0x7f090023;

  public static final int accessibility_custom_action_22 = 0x7f090024;

  public static final int accessibility_custom_action_23 = 0x7f090025;

  public static final int accessibility_custom_action_24 = 0x7f090026;

  public static final int accessibility_custom_action_25 = 0x7f090027;

  public static final int accessibility_custom_action_26 = 0x7f090028;

  public static final int accessibility_custom_action_27 = 0x7f090029;

  public static final int accessibility_custom_action_28 = 0x7f09002a;

  public static final int accessibility_custom_action_29 = 0x7f09002b;

  /**
   * _3 comes right after _29 (0x2b) at 0x2c = 44, because _20 to _29 all start with '2' and sort
   * before the '3'.
   */
  public static final int accessibility_custom_action_3 = 0x7f09002c;

  public static final int accessibility_custom_action_30 = 0x7f09002d;

  public static final int accessibility_custom_action_31 = 0x7f09002e;

  public static final int accessibility_custom_action_4 = 0x7f09002f;

  public static final int accessibility_custom_action_5 = 0x7f090030;

  public static final int accessibility_custom_action_6 = 0x7f090031;

  public static final int accessibility_custom_action_7 = 0x7f090032;

  public static final int accessibility_custom_action_8 = 0x7f090033;

  /**
   * Last of the numbered block, at 0x34 = 52. Single-digit _4 to _9 follow _31 in a row, because
   * no numbers from 40 upward exist to sit between them.
   */
  public static final int accessibility_custom_action_9 = 0x7f090034;

  public static final int act_luck_roller = 0x7f090035;

  public static final int action = 0x7f090036;

  public static final int action0 = 0x7f090037;

  /**
   * Sorts before action_ad because 'D' (0x44) is below '_' (0x5f). That is why actionDown,
   * actionDownUp and actionUp take 0x38 to 0x3a, ahead of action_ad at 0x3b.
   */
  public static final int actionDown = 0x7f090038;

  public static final int actionDownUp = 0x7f090039;

  public static final int actionUp = 0x7f09003a;

  /**
   * First of the action_ names, placed after the camel-case action names because '_' (0x5f) is
   * above every uppercase letter.
   */
  public static final int action_ad = 0x7f09003b;

  public static final int action_bar = 0x7f09003c;

  public static final int action_bar_activity_content = 0x7f09003d;

  public static final int action_bar_container = 0x7f09003e;

  public static final int action_bar_root = 0x7f09003f;

  public static final int action_bar_spinner = 0x7f090040;

  public static final int action_bar_subtitle = 0x7f090041;

  public static final int action_bar_title = 0x7f090042;

  public static final int action_container = 0x7f090043;

  public static final int action_context_bar = 0x7f090044;

  public static final int action_divider = 0x7f090045;

  public static final int action_help = 0x7f090046;

  public static final int action_image = 0x7f090047;

  public static final int action_menu_divider = 0x7f090048;

  public static final int action_menu_presenter = 0x7f090049;

  public static final int action_mode_bar = 0x7f09004a;

  public static final int action_mode_bar_stub = 0x7f09004b;

  public static final int action_mode_close_button = 0x7f09004c;

  public static final int action_text = 0x7f09004d;

  public static final int actions = 0x7f09004e;

  public static final int activity_chooser_view_content = 0x7f09004f;

  public static final int ad_action_btn = 0x7f090050;

  public static final int ad_body = 0x7f090051;

  public static final int ad_choices_container = 0x7f090052;

  public static final int ad_container = 0x7f090053;

  public static final int ad_contentPanel = 0x7f090054;

  public static final int ad_icon = 0x7f090055;

  public static final int ad_id = 0x7f090056;

  public static final int ad_id_tv = 0x7f090057;

  public static final int ad_list = 0x7f090058;

  public static final int ad_load_btn = 0x7f090059;

  public static final int ad_load_desc = 0x7f09005a;

  public static final int ad_load_status = 0x7f09005b;

  public static final int ad_load_title = 0x7f09005c;

  public static final int ad_media = 0x7f09005d;

  public static final int ad_popularize = 0x7f09005e;

  public static final int ad_social_context = 0x7f09005f;

  public static final int ad_splash_container = 0x7f090060;

  public static final int ad_sponsored_label = 0x7f090061;

  public static final int ad_title = 0x7f090062;

  public static final int ad_title_creative_btn_layout = 0x7f090063;

  public static final int ad_type = 0x7f090064;

  /**
   * Comes after ad_type (0x64) because, at the third character, '_' (0x5f) is below 'a' (0x61). As
   * a result, all ad_ names come before adapter_ and adn_ names.
   */
  public static final int adapter_no_fit = 0x7f090065;

  public static final int adapter_status = 0x7f090066;

  public static final int adapter_version = 0x7f090067;

  public static final int add = 0x7f090068;

  public static final int adn_icon = 0x7f090069;

  public static final int adn_info = 0x7f09006a;

  public static final int adn_layout = 0x7f09006b;

  public static final int adn_list = 0x7f09006c;

  public static final int adn_name = 0x7f09006d;

  public static final int adn_no_fit = 0x7f09006e;

  public static final int adn_num = 0x7f09006f;

  public static final int adn_type = 0x7f090070;

  public static final int adn_version = 0x7f090071;

  public static final int adns_info = 0x7f090072;

  public static final int airp = 0x7f090073;

  /**
   * Entry index 0x74 = 7 × 16 + 4 = 116, so this is the 117th name in the list.
   */
  public static final int airp_chart = 0x7f090074;

  public static final int album = 0x7f090075;

  public static final int alertMessage = 0x7f090076;

  public static final int alertTitle = 0x7f090077;

  public static final int aligned = 0x7f090078;

  public static final int all = 0x7f090079;

  public static final int allStates = 0x7f09007a;

  public static final int allsize_textview = 0x7f09007b;

  public static final int always = 0x7f09007c;

  public static final int anchor1 = 0x7f09007d;

  public static final int anchor2 = 0x7f09007e;

  public static final int animateToEnd = 0x7f09007f;

  public static final int animateToStart = 0x7f090080;

  public static final int antiClockwise = 0x7f090081;

  public static final int anticipate = 0x7f090082;

  public static final int app_bar_layout = 0x7f090083;

  public static final int app_content = 0x7f090084;

  public static final int app_desc = 0x7f090085;

  public static final int app_icon = 0x7f090086;

  public static final int app_icon_bg = 0x7f090087;

  public static final int app_id = 0x7f090088;

  public static final int app_key = 0x7f090089;

  public static final int app_name = 0x7f09008a;

  /**
   * With top byte 0x7f, this value passes the check in View.setTag(int, Object), which throws
   * IllegalArgumentException for keys whose top byte is below 2. The same holds for every field
   * here, since all share that top byte.
   */
  public static final int applog_tag_ignore = 0x7f09008b;

  public static final int applog_tag_view_exposure_observe_flag = 0x7f09008c;

  public static final int applog_tag_view_id = 0x7f09008d;

  public static final int applog_tag_view_name = 0x7f09008e;

  public static final int appsize_textview = 0x7f09008f;

  public static final int asConfigured = 0x7f090090;

  public static final int astrict = 0x7f090091;

  public static final int async = 0x7f090092;

  public static final int attention = 0x7f090093;

  public static final int auto = 0x7f090094;

  public static final int autoComplete = 0x7f090095;

  public static final int autoCompleteToEnd = 0x7f090096;

  public static final int autoCompleteToStart = 0x7f090097;

  public static final int back = 0x7f090098;

  public static final int back_view = 0x7f090099;

  public static final int banner_container = 0x7f09009a;

  public static final int barrier = 0x7f09009b;

  public static final int base_list = 0x7f09009c;

  public static final int base_setting = 0x7f09009d;

  public static final int base_setting_indication = 0x7f09009e;

  public static final int base_setting_text = 0x7f09009f;

  public static final int baseline = 0x7f0900a0;

  public static final int become_vip = 0x7f0900a1;

  public static final int become_vip_scrollView = 0x7f0900a2;

  public static final int beginOnFirstDraw = 0x7f0900a3;

  public static final int beginning = 0x7f0900a4;

  public static final int bestChoice = 0x7f0900a5;

  public static final int bg = 0x7f0900a6;

  public static final int bidding_ad = 0x7f0900a7;

  public static final int big_image_show_iv = 0x7f0900a8;

  public static final int bind_phone = 0x7f0900a9;

  public static final int blocking = 0x7f0900aa;

  public static final int bottom = 0x7f0900ab;

  /**
   * Sorts before bottom_bar because 'L' (0x4c) is below 'b' (0x62), giving bottom_LL 0xac and
   * bottom_bar 0xad.
   */
  public static final int bottom_LL = 0x7f0900ac;

  public static final int bottom_bar = 0x7f0900ad;

  public static final int bounce = 0x7f0900ae;

  public static final int bounceBoth = 0x7f0900af;

  public static final int bounceEnd = 0x7f0900b0;

  public static final int bounceStart = 0x7f0900b1;

  /**
   * Sorts before btn_action because 'C' (0x43) is below '_' (0x5f). Similar names such as
   * btnCancel (0xb2), btn_cancel (0xb6), butCancel (0xc0), cancelButton (0xd4), cancel_btn (0xd7)
   * and cancel_button (0xd8) are separate ids. A search by one never matches a view whose id is
   * another.
   */
  public static final int btnCancel = 0x7f0900b2;

  public static final int btnPositive = 0x7f0900b3;

  public static final int btnSubmit = 0x7f0900b4;

  public static final int btn_action = 0x7f0900b5;

  public static final int btn_cancel = 0x7f0900b6;

  public static final int btn_confirm = 0x7f0900b7;

  public static final int btn_copy = 0x7f0900b8;

  public static final int btn_install = 0x7f0900b9;

  public static final int btn_listitem_creative = 0x7f0900ba;

  public static final int btn_listitem_remove = 0x7f0900bb;

  public static final int btn_listitem_stop = 0x7f0900bc;

  public static final int btn_ok = 0x7f0900bd;

  public static final int btn_sure = 0x7f0900be;

  public static final int business = 0x7f0900bf;

  public static final int butCancel = 0x7f0900c0;

  public static final int butOK = 0x7f0900c1;

  public static final int button1 = 0x7f0900c2;

  public static final int button2 = 0x7f0900c3;

  public static final int buttonPanel = 0x7f0900c4;

  public static final int buy = 0x7f0900c5;

  public static final int buy_button = 0x7f0900c6;

  public static final int buy_failed_icon = 0x7f0900c7;

  public static final int buy_ll = 0x7f0900c8;

  public static final int buy_now = 0x7f0900c9;

  public static final int buy_success_icon = 0x7f0900ca;

  public static final int buy_success_top_tip = 0x7f0900cb;

  public static final int cache_measures = 0x7f0900cc;

  public static final int callMeasure = 0x7f0900cd;

  public static final int callback_content = 0x7f0900ce;

  public static final int callback_info_layout = 0x7f0900cf;

  public static final int callback_layout = 0x7f0900d0;

  public static final int callback_list = 0x7f0900d1;

  public static final int callback_name = 0x7f0900d2;

  public static final int cancel = 0x7f0900d3;

  public static final int cancelButton = 0x7f0900d4;

  public static final int cancel_action = 0x7f0900d5;

  public static final int cancel_bg = 0x7f0900d6;

  public static final int cancel_btn = 0x7f0900d7;

  public static final int cancel_button = 0x7f0900d8;

  public static final int cancel_imageview = 0x7f0900d9;

  public static final int cancel_subscribe_tv = 0x7f0900da;

  public static final int cancel_tv = 0x7f0900db;

  public static final int carryVelocity = 0x7f0900dc;

  /**
   * Entry index 0xdd = 13 × 16 + 13 = 221, unlike CENTER's 3. The lowercase block starts at 19, so
   * center is 221 − 19 = 202 places into the lowercase names.
   */
  public static final int center = 0x7f0900dd;

  public static final int center_bg = 0x7f0900de;

  public static final int center_horizontal = 0x7f0900df;

  public static final int center_vertical = 0x7f0900e0;

  public static final int chain = 0x7f0900e1;

  public static final int chains = 0x7f0900e2;

  public static final int chart_title = 0x7f0900e3;

  public static final int check_agree = 0x7f0900e4;

  public static final int checkbox = 0x7f0900e5;

  public static final int checkbox_read_policy = 0x7f0900e6;

  public static final int checked = 0x7f0900e7;

  public static final int chip = 0x7f0900e8;

  public static final int chip1 = 0x7f0900e9;

  public static final int chip2 = 0x7f0900ea;

  public static final int chip3 = 0x7f0900eb;

  public static final int chip_group = 0x7f0900ec;

  public static final int chronometer = 0x7f0900ed;

  public static final int clear_text = 0x7f0900ee;

  public static final int clip_horizontal = 0x7f0900ef;

  public static final int clip_vertical = 0x7f0900f0;

  public static final int clockwise = 0x7f0900f1;

  public static final int close = 0x7f0900f2;

  public static final int close_iv = 0x7f0900f3;

  public static final int closest = 0x7f0900f4;

  public static final int code_input = 0x7f0900f5;

  public static final int collapseActionView = 0x7f0900f6;

  public static final int column_line = 0x7f0900f7;

  public static final int con_discount = 0x7f0900f8;

  public static final int config_is_load = 0x7f0900f9;

  public static final int confirmButton = 0x7f0900fa;

  public static final int confirm_btn = 0x7f0900fb;

  public static final int confirm_button = 0x7f0900fc;

  public static final int confirm_tv = 0x7f0900fd;

  public static final int consent_line = 0x7f0900fe;

  public static final int constraint = 0x7f0900ff;

  /**
   * Entry index 0x100 = 256, the first value whose entry index needs more than one byte. Values
   * still rise by one, from 0x7f0900ff to 0x7f090100.
   */
  public static final int constraintLayout = 0x7f090100;

  public static final int contact_et = 0x7f090101;

  public static final int container = 0x7f090102;

  public static final int content = 0x7f090103;

  public static final int contentPanel = 0x7f090104;

  public static final int content_container = 0x7f090105;

  public static final int content_et = 0x7f090106;

  public static final int content_layout = 0x7f090107;

  public static final int content_panel = 0x7f090108;

  public static final int content_status = 0x7f090109;

  public static final int content_text = 0x7f09010a;

  public static final int content_textview = 0x7f09010b;

  public static final int content_tv = 0x7f09010c;

  public static final int continuousVelocity = 0x7f09010d;

  public static final int controls_shadow = 0x7f09010e;

  public static final int controls_wrapper = 0x7f09010f;

  public static final int coordinator = 0x7f090110;

  public static final int cos = 0x7f090111;

  public static final int count_down = 0x7f090112;

  public static final int countdown = 0x7f090113;

  public static final int coupon_code = 0x7f090114;

  public static final int create_time_tv = 0x7f090115;

  public static final int currentState = 0x7f090116;

  public static final int current_vip_expire = 0x7f090117;

  public static final int cursor = 0x7f090118;

  public static final int custom = 0x7f090119;

  public static final int customPanel = 0x7f09011a;

  public static final int cut = 0x7f09011b;

  public static final int dash_line = 0x7f09011c;

  public static final int date_picker_actions = 0x7f09011d;

  public static final int day = 0x7f09011e;

  public static final int decelerate = 0x7f09011f;

  public static final int decelerateAndComplete = 0x7f090120;

  public static final int decor_content_parent = 0x7f090121;

  public static final int default_activity_button = 0x7f090122;

  public static final int del = 0x7f090123;

  public static final int del_reg = 0x7f090124;

  public static final int delete_account = 0x7f090125;

  public static final int delete_tv = 0x7f090126;

  public static final int deltaRelative = 0x7f090127;

  public static final int dependency_ordering = 0x7f090128;

  public static final int desc = 0x7f090129;

  public static final int desc_read_phone_state = 0x7f09012a;

  public static final int description = 0x7f09012b;

  public static final int design_bottom_sheet = 0x7f09012c;

  public static final int design_menu_item_action_area = 0x7f09012d;

  public static final int design_menu_item_action_area_stub = 0x7f09012e;

  public static final int design_menu_item_text = 0x7f09012f;

  public static final int design_navigation_view = 0x7f090130;

  public static final int detail = 0x7f090131;

  public static final int device_id = 0x7f090132;

  public static final int dialog_button = 0x7f090133;

  public static final int dialog_login_bg = 0x7f090134;

  public static final int dimensions = 0x7f090135;

  public static final int direct = 0x7f090136;

  public static final int disableHome = 0x7f090137;

  public static final int disableIntraAutoTransition = 0x7f090138;

  public static final int disablePostScroll = 0x7f090139;

  public static final int disableScroll = 0x7f09013a;

  public static final int discount_tv = 0x7f09013b;

  public static final int divider = 0x7f09013c;

  public static final int djx_arrow = 0x7f09013d;

  public static final int djx_bottom_banner = 0x7f09013e;

  public static final int djx_btn_draw_favor = 0x7f09013f;

  public static final int djx_btn_draw_like = 0x7f090140;

  public static final int djx_btn_report_commit = 0x7f090141;

  public static final int djx_change_btn = 0x7f090142;

  public static final int djx_change_icon = 0x7f090143;

  public static final int djx_close = 0x7f090144;

  public static final int djx_container = 0x7f090145;

  public static final int djx_content_layout = 0x7f090146;

  public static final int djx_custom_view = 0x7f090147;

  public static final int djx_dialog_layout = 0x7f090148;

  public static final int djx_divider = 0x7f090149;

  public static final int djx_dmt_load_loading = 0x7f09014a;

  public static final int djx_dmt_loading_double_loading_view = 0x7f09014b;

  public static final int djx_dmt_refresh_loading = 0x7f09014c;

  public static final int djx_drama_banner = 0x7f09014d;

  public static final int djx_drama_card_container = 0x7f09014e;

  public static final int djx_drama_card_cover = 0x7f09014f;

  public static final int djx_drama_card_player = 0x7f090150;

  public static final int djx_drama_card_replay = 0x7f090151;

  public static final int djx_drama_card_speaker = 0x7f090152;

  public static final int djx_drama_container = 0x7f090153;

  public static final int djx_drama_cover = 0x7f090154;

  public static final int djx_drama_cover_layout = 0x7f090155;

  public static final int djx_drama_desc = 0x7f090156;

  public static final int djx_drama_desc_hint = 0x7f090157;

  public static final int djx_drama_desc_icon = 0x7f090158;

  public static final int djx_drama_detail_close = 0x7f090159;

  public static final int djx_drama_detail_item_ad_frame = 0x7f09015a;

  public static final int djx_drama_detail_more = 0x7f09015b;

  public static final int djx_drama_detail_title = 0x7f09015c;

  public static final int djx_drama_detail_title_layout = 0x7f09015d;

  public static final int djx_drama_enter_btn = 0x7f09015e;

  public static final int djx_drama_enter_layout = 0x7f09015f;

  public static final int djx_drama_error_view = 0x7f090160;

  public static final int djx_drama_history_enter_btn = 0x7f090161;

  public static final int djx_drama_home_back_btn = 0x7f090162;

  public static final int djx_drama_home_loading = 0x7f090163;

  public static final int djx_drama_home_title_layout = 0x7f090164;

  public static final int djx_drama_home_title_text = 0x7f090165;

  public static final int djx_drama_index_hint = 0x7f090166;

  public static final int djx_drama_info = 0x7f090167;

  public static final int djx_drama_info_layout = 0x7f090168;

  public static final int djx_drama_item_layout = 0x7f090169;

  public static final int djx_drama_iv = 0x7f09016a;

  public static final int djx_drama_label_layout = 0x7f09016b;

  public static final int djx_drama_leave_reward = 0x7f09016c;

  public static final int djx_drama_lock_view = 0x7f09016d;

  public static final int djx_drama_pager = 0x7f09016e;

  public static final int djx_drama_play_frame = 0x7f09016f;

  public static final int djx_drama_playing_icon = 0x7f090170;

  public static final int djx_drama_playing_view = 0x7f090171;

  public static final int djx_drama_refresh = 0x7f090172;

  public static final int djx_drama_show_reward = 0x7f090173;

  public static final int djx_drama_title = 0x7f090174;

  public static final int djx_drama_title_hint = 0x7f090175;

  public static final int djx_drama_title_layout = 0x7f090176;

  public static final int djx_drama_total_num = 0x7f090177;

  public static final int djx_drama_unlock_desc = 0x7f090178;

  public static final int djx_draw_ad_coupon_amount = 0x7f090179;

  public static final int djx_draw_ad_coupon_expired = 0x7f09017a;

  public static final int djx_draw_ad_coupon_rmb = 0x7f09017b;

  public static final int djx_draw_ad_coupon_type = 0x7f09017c;

  public static final int djx_draw_ad_permission_title = 0x7f09017d;

  public static final int djx_draw_box_banner = 0x7f09017e;

  public static final int djx_draw_box_pager = 0x7f09017f;

  public static final int djx_draw_box_title_bar = 0x7f090180;

  public static final int djx_draw_box_title_refresh = 0x7f090181;

  public static final int djx_draw_comment_frame = 0x7f090182;

  public static final int djx_draw_controller_layout = 0x7f090183;

  public static final int djx_draw_copy_link = 0x7f090184;

  public static final int djx_draw_error_view = 0x7f090185;

  public static final int djx_draw_item_ad_avatar = 0x7f090186;

  public static final int djx_draw_item_ad_comm_content_layout = 0x7f090187;

  public static final int djx_draw_item_ad_comm_layout = 0x7f090188;

  public static final int djx_draw_item_ad_comment = 0x7f090189;

  public static final int djx_draw_item_ad_comment_icon = 0x7f09018a;

  public static final int djx_draw_item_ad_frame = 0x7f09018b;

  public static final int djx_draw_item_ad_interstitial = 0x7f09018c;

  public static final int djx_draw_item_ad_l2 = 0x7f09018d;

  public static final int djx_draw_item_ad_like = 0x7f09018e;

  public static final int djx_draw_item_ad_like_button = 0x7f09018f;

  public static final int djx_draw_item_ad_music_layout = 0x7f090190;

  public static final int djx_draw_item_ad_music_name = 0x7f090191;

  public static final int djx_draw_item_ad_music_name_layout = 0x7f090192;

  public static final int djx_draw_item_ad_share = 0x7f090193;

  public static final int djx_draw_item_ad_share_icon = 0x7f090194;

  public static final int djx_draw_item_avatar = 0x7f090195;

  public static final int djx_draw_item_comment = 0x7f090196;

  public static final int djx_draw_item_comment_icon = 0x7f090197;

  public static final int djx_draw_item_control_layout = 0x7f090198;

  public static final int djx_draw_item_controller = 0x7f090199;

  public static final int djx_draw_item_controller_layout = 0x7f09019a;

  public static final int djx_draw_item_cover = 0x7f09019b;

  public static final int djx_draw_item_desc = 0x7f09019c;

  public static final int djx_draw_item_desc_scroll_view = 0x7f09019d;

  public static final int djx_draw_item_error = 0x7f09019e;

  public static final int djx_draw_item_expand_text = 0x7f09019f;

  public static final int djx_draw_item_l11 = 0x7f0901a0;

  public static final int djx_draw_item_l2 = 0x7f0901a1;

  public static final int djx_draw_item_like = 0x7f0901a2;

  public static final int djx_draw_item_like_anim_layout = 0x7f0901a3;

  public static final int djx_draw_item_like_button = 0x7f0901a4;

  public static final int djx_draw_item_line_bar = 0x7f0901a5;

  public static final int djx_draw_item_music_layout = 0x7f0901a6;

  public static final int djx_draw_item_music_name = 0x7f0901a7;

  public static final int djx_draw_item_music_name_layout = 0x7f0901a8;

  public static final int djx_draw_item_name = 0x7f0901a9;

  public static final int djx_draw_item_play = 0x7f0901aa;

  public static final int djx_draw_item_player = 0x7f0901ab;

  public static final int djx_draw_item_publish_info = 0x7f0901ac;

  public static final int djx_draw_item_publish_location = 0x7f0901ad;

  public static final int djx_draw_item_publish_time = 0x7f0901ae;

  public static final int djx_draw_item_ringtone = 0x7f0901af;

  public static final int djx_draw_item_seek_layout = 0x7f0901b0;

  public static final int djx_draw_item_share = 0x7f0901b1;

  public static final int djx_draw_item_share_icon = 0x7f0901b2;

  public static final int djx_draw_item_speed = 0x7f0901b3;

  public static final int djx_draw_item_video_ad_btn = 0x7f0901b4;

  public static final int djx_draw_item_video_ad_btn_layout = 0x7f0901b5;

  public static final int djx_draw_item_video_ad_btn_text_v2 = 0x7f0901b6;

  public static final int djx_draw_item_video_ad_btn_v2 = 0x7f0901b7;

  public static final int djx_draw_item_video_ad_close = 0x7f0901b8;

  public static final int djx_draw_item_video_ad_content = 0x7f0901b9;

  public static final int djx_draw_item_video_ad_desc = 0x7f0901ba;

  public static final int djx_draw_item_video_ad_desc_tv = 0x7f0901bb;

  public static final int djx_draw_item_video_ad_icon = 0x7f0901bc;

  public static final int djx_draw_item_video_ad_logo = 0x7f0901bd;

  public static final int djx_draw_item_video_ad_over_layout = 0x7f0901be;

  public static final int djx_draw_item_video_ad_retry = 0x7f0901bf;

  public static final int djx_draw_item_video_ad_source = 0x7f0901c0;

  public static final int djx_draw_item_video_ad_source_layout = 0x7f0901c1;

  public static final int djx_draw_item_video_ad_title = 0x7f0901c2;

  public static final int djx_draw_linebar_line_below = 0x7f0901c3;

  public static final int djx_draw_linebar_line_up = 0x7f0901c4;

  public static final int djx_draw_pager = 0x7f0901c5;

  public static final int djx_draw_play_frame = 0x7f0901c6;

  public static final int djx_draw_refresh = 0x7f0901c7;

  public static final int djx_draw_report_frame = 0x7f0901c8;

  public static final int djx_draw_seekview_seekbar = 0x7f0901c9;

  public static final int djx_draw_seekview_seekcontainer = 0x7f0901ca;

  public static final int djx_draw_seekview_thumb = 0x7f0901cb;

  public static final int djx_draw_seekview_tip_current = 0x7f0901cc;

  public static final int djx_draw_seekview_tip_layout = 0x7f0901cd;

  public static final int djx_draw_seekview_tip_total = 0x7f0901ce;

  public static final int djx_draw_title_bar_close = 0x7f0901cf;

  public static final int djx_draw_title_bar_enter_live_icon = 0x7f0901d0;

  public static final int djx_draw_title_bar_loading = 0x7f0901d1;

  public static final int djx_draw_title_bar_tabs = 0x7f0901d2;

  public static final int djx_draw_title_bar_tabs_layout = 0x7f0901d3;

  public static final int djx_draw_title_bar_top_layout = 0x7f0901d4;

  public static final int djx_draw_title_refresh_content = 0x7f0901d5;

  public static final int djx_draw_title_refresh_loading = 0x7f0901d6;

  public static final int djx_empty_content_hint1 = 0x7f0901d7;

  public static final int djx_empty_content_hint2 = 0x7f0901d8;

  public static final int djx_empty_content_icon = 0x7f0901d9;

  public static final int djx_enter_bg = 0x7f0901da;

  public static final int djx_enter_live_room_tv = 0x7f0901db;

  public static final int djx_error_btn = 0x7f0901dc;

  public static final int djx_error_tip = 0x7f0901dd;

  public static final int djx_favorite_video_recycler_view = 0x7f0901de;

  public static final int djx_footer_text = 0x7f0901df;

  public static final int djx_fragment_container = 0x7f0901e0;

  public static final int djx_grid_drama_recycler_view = 0x7f0901e1;

  public static final int djx_group_draw_favor = 0x7f0901e2;

  public static final int djx_group_draw_like = 0x7f0901e3;

  public static final int djx_history_drama_card1 = 0x7f0901e4;

  public static final int djx_history_drama_card2 = 0x7f0901e5;

  public static final int djx_history_drama_layout = 0x7f0901e6;

  public static final int djx_home_page_item_ad_frame = 0x7f0901e7;

  public static final int djx_hot_drama_card1 = 0x7f0901e8;

  public static final int djx_hot_drama_card2 = 0x7f0901e9;

  public static final int djx_hot_drama_card3 = 0x7f0901ea;

  public static final int djx_hot_drama_layout = 0x7f0901eb;

  public static final int djx_icp_tips = 0x7f0901ec;

  public static final int djx_id_dpplayer_view_host = 0x7f0901ed;

  public static final int djx_id_draw_video_music = 0x7f0901ee;

  public static final int djx_id_guide_line = 0x7f0901ef;

  public static final int djx_id_guide_link_image_view = 0x7f0901f0;

  public static final int djx_id_tt_player__media_source = 0x7f0901f1;

  public static final int djx_item_radio_btn = 0x7f0901f2;

  public static final int djx_iv_icon = 0x7f0901f3;

  public static final int djx_iv_live_circle = 0x7f0901f4;

  public static final int djx_layout_report_commit = 0x7f0901f5;

  public static final int djx_like_btn_icon = 0x7f0901f6;

  public static final int djx_like_btn_line = 0x7f0901f7;

  public static final int djx_live_tag = 0x7f0901f8;

  public static final int djx_ll_channel = 0x7f0901f9;

  public static final int djx_loading_layout = 0x7f0901fa;

  public static final int djx_loading_view = 0x7f0901fb;

  public static final int djx_network_error_hint = 0x7f0901fc;

  public static final int djx_network_error_hint_drama_grid = 0x7f0901fd;

  public static final int djx_network_error_hint_drama_hot = 0x7f0901fe;

  public static final int djx_permission_sv = 0x7f0901ff;

  /**
   * Entry index 0x200 = 512, the 513th name.
   */
  public static final int djx_permission_title_layout = 0x7f090200;

  public static final int djx_permission_tv = 0x7f090201;

  public static final int djx_question_container = 0x7f090202;

  public static final int djx_rbottom_progress = 0x7f090203;

  public static final int djx_recent_hint = 0x7f090204;

  public static final int djx_recycler_view = 0x7f090205;

  public static final int djx_refresh_empty_content = 0x7f090206;

  public static final int djx_refresh_empty_height = 0x7f090207;

  public static final int djx_report_complain_des = 0x7f090208;

  public static final int djx_report_des_count = 0x7f090209;

  public static final int djx_report_limit_sum = 0x7f09020a;

  public static final int djx_report_list = 0x7f09020b;

  public static final int djx_report_number_divider = 0x7f09020c;

  public static final int djx_report_scroll_container = 0x7f09020d;

  public static final int djx_rheader_container = 0x7f09020e;

  public static final int djx_rheader_image = 0x7f09020f;

  public static final int djx_rheader_second = 0x7f090210;

  public static final int djx_script_tips = 0x7f090211;

  public static final int djx_scroll_layout = 0x7f090212;

  public static final int djx_share_layout_cancel1 = 0x7f090213;

  public static final int djx_share_layout_cancel2 = 0x7f090214;

  public static final int djx_survey_container = 0x7f090215;

  public static final int djx_switch_personalized_recommendation = 0x7f090216;

  public static final int djx_toast_tip = 0x7f090217;

  public static final int djx_top_banner = 0x7f090218;

  public static final int djx_top_scope = 0x7f090219;

  public static final int djx_tv_cancel = 0x7f09021a;

  public static final int djx_tv_desc = 0x7f09021b;

  public static final int djx_tv_draw_favor = 0x7f09021c;

  public static final int djx_tv_draw_like_num = 0x7f09021d;

  public static final int djx_tv_settle = 0x7f09021e;

  public static final int djx_tv_share_dialog_title = 0x7f09021f;

  public static final int djx_tv_title = 0x7f090220;

  public static final int djx_tv_title_personalized_recommendation = 0x7f090221;

  public static final int djx_view_cancel1 = 0x7f090222;

  public static final int djx_view_draw_guide_hand = 0x7f090223;

  public static final int djx_view_music_layout_box = 0x7f090224;

  public static final int djx_view_music_layout_icon = 0x7f090225;

  public static final int djx_view_music_layout_note = 0x7f090226;

  public static final int djx_watch_video = 0x7f090227;

  public static final int dlgIvFiveStar = 0x7f090228;

  public static final int dragAnticlockwise = 0x7f090229;

  public static final int dragClockwise = 0x7f09022a;

  public static final int dragDown = 0x7f09022b;

  public static final int dragEnd = 0x7f09022c;

  public static final int dragLeft = 0x7f09022d;

  public static final int dragRight = 0x7f09022e;

  public static final int dragStart = 0x7f09022f;

  public static final int dragUp = 0x7f090230;

  public static final int draw_container = 0x7f090231;

  public static final int dropdown_menu = 0x7f090232;

  /**
   * Entry index 0x233 = 2 × 256 + 3 × 16 + 3 = 563.
   */
  public static final int dv_pressure = 0x7f090233;

  public static final int dv_pressure_tv = 0x7f090234;

  public static final int easeIn = 0x7f090235;

  public static final int easeInOut = 0x7f090236;

  public static final int easeOut = 0x7f090237;

  public static final int east = 0x7f090238;

  public static final int edit_query = 0x7f090239;

  public static final int email = 0x7f09023a;

  public static final int email_input = 0x7f09023b;

  public static final int email_login = 0x7f09023c;

  public static final int email_ok_tv = 0x7f09023d;

  public static final int email_tv = 0x7f09023e;

  public static final int enable_service_text = 0x7f09023f;

  public static final int end = 0x7f090240;

  public static final int end_feedback = 0x7f090241;

  public static final int end_padder = 0x7f090242;

  public static final int enterAlways = 0x7f090243;

  public static final int enterAlwaysCollapsed = 0x7f090244;

  public static final int exitUntilCollapsed = 0x7f090245;

  public static final int expand_activities_button = 0x7f090246;

  public static final int expanded_menu = 0x7f090247;

  public static final int eye = 0x7f090248;

  public static final int fade = 0x7f090249;

  public static final int feed_container = 0x7f09024a;

  public static final int feedback = 0x7f09024b;

  public static final int feedback_history_rv = 0x7f09024c;

  public static final int feedback_new = 0x7f09024d;

  public static final int feedback_rv = 0x7f09024e;

  public static final int feedback_type_tv = 0x7f09024f;

  public static final int fgt_lucky_roller = 0x7f090250;

  public static final int fill = 0x7f090251;

  public static final int fill_horizontal = 0x7f090252;

  public static final int fill_vertical = 0x7f090253;

  public static final int filled = 0x7f090254;

  public static final int fitToContents = 0x7f090255;

  public static final int fixed = 0x7f090256;

  public static final int fl = 0x7f090257;

  public static final int fl_location = 0x7f090258;

  public static final int flip = 0x7f090259;

  public static final int floatAd = 0x7f09025a;

  /**
   * floatAd (0x25a) and float_ad (0x25b) sit next to each other because 'A' (0x41) is below '_'
   * (0x5f). They are two ids, so a view given one is not found by the other.
   */
  public static final int float_ad = 0x7f09025b;

  public static final int floating = 0x7f09025c;

  public static final int foot_line = 0x7f09025d;

  public static final int forecastListView = 0x7f09025e;

  public static final int forever = 0x7f09025f;

  public static final int forget = 0x7f090260;

  public static final int forget_tv = 0x7f090261;

  public static final int fragment_container_view_tag = 0x7f090262;

  public static final int frame_ad = 0x7f090263;

  public static final int frame_layout = 0x7f090264;

  public static final int frost = 0x7f090265;

  public static final int get_code = 0x7f090266;

  public static final int get_it_now = 0x7f090267;

  public static final int get_vip_free = 0x7f090268;

  public static final int ghost_view = 0x7f090269;

  public static final int ghost_view_holder = 0x7f09026a;

  public static final int glide_custom_view_target_tag = 0x7f09026b;

  public static final int global_setting = 0x7f09026c;

  public static final int global_setting_indication = 0x7f09026d;

  public static final int global_setting_text = 0x7f09026e;

  public static final int go_bind = 0x7f09026f;

  /**
   * This is an id value (0x7f090270), not a visibility flag. It is not equal to View.GONE (8), so
   * passing it to setVisibility would not hide a view the way View.GONE does.
   */
  public static final int gone = 0x7f090270;

  public static final int graph = 0x7f090271;

  public static final int graph_wrap = 0x7f090272;

  public static final int grid_view = 0x7f090273;

  public static final int group_divider = 0x7f090274;

  public static final int grouping = 0x7f090275;

  public static final int groups = 0x7f090276;

  public static final int head_iv = 0x7f090277;

  public static final int help_center = 0x7f090278;

  public static final int hideable = 0x7f090279;

  public static final int home = 0x7f09027a;

  public static final int homeAsUp = 0x7f09027b;

  public static final int honorRequest = 0x7f09027c;

  public static final int horizontal_only = 0x7f09027d;

  public static final int hour = 0x7f09027e;

  public static final int hum = 0x7f09027f;

  /**
   * Entry index 0x280 = 2 × 256 + 8 × 16 = 640.
   */
  public static final int hum_chart = 0x7f090280;

  public static final int humidity = 0x7f090281;

  public static final int humidity_tv = 0x7f090282;

  public static final int hwid_button_theme_full_title = 0x7f090283;

  public static final int hwid_button_theme_no_title = 0x7f090284;

  public static final int hwid_color_policy_black = 0x7f090285;

  public static final int hwid_color_policy_gray = 0x7f090286;

  public static final int hwid_color_policy_red = 0x7f090287;

  public static final int hwid_color_policy_white = 0x7f090288;

  public static final int hwid_color_policy_white_with_border = 0x7f090289;

  public static final int hwid_corner_radius_large = 0x7f09028a;

  public static final int hwid_corner_radius_medium = 0x7f09028b;

  public static final int hwid_corner_radius_small = 0x7f09028c;

  public static final int icon = 0x7f09028d;

  public static final int icon_group = 0x7f09028e;

  public static final int icon_ok = 0x7f09028f;

  public static final int icon_source_layout = 0x7f090290;

  public static final int icon_tip = 0x7f090291;

  public static final int ifRoom = 0x7f090292;

  public static final int ignore = 0x7f090293;

  public static final int ignoreRequest = 0x7f090294;

  public static final int image = 0x7f090295;

  public static final int imageView = 0x7f090296;

  public static final int imageView1 = 0x7f090297;

  public static final int imageView2 = 0x7f090298;

  public static final int imageView3 = 0x7f090299;

  public static final int image_ll = 0x7f09029a;

  public static final int image_rl = 0x7f09029b;

  public static final int image_view_crop = 0x7f09029c;

  public static final int image_view_logo = 0x7f09029d;

  public static final int image_view_state_aspect_ratio = 0x7f09029e;

  public static final int image_view_state_rotate = 0x7f09029f;

  public static final int image_view_state_scale = 0x7f0902a0;

  public static final int img_fivestar = 0x7f0902a1;

  public static final int immediateStop = 0x7f0902a2;

  public static final int in_iv = 0x7f0902a3;

  public static final int included = 0x7f0902a4;

  public static final int info = 0x7f0902a5;

  public static final int inner = 0x7f0902a6;

  public static final int input = 0x7f0902a7;

  /**
   * Like gone, this id (0x7f0902a8) is not View.INVISIBLE (4) and cannot stand in for it.
   */
  public static final int invisible = 0x7f0902a8;

  public static final int is_user_agreement = 0x7f0902a9;

  public static final int italic = 0x7f0902aa;

  public static final int item = 0x7f0902ab;

  public static final int item_content = 0x7f0902ac;

  public static final int item_rit_id = 0x7f0902ad;

  public static final int item_rit_root = 0x7f0902ae;

  public static final int item_title = 0x7f0902af;

  public static final int item_touch_helper_previous_elevation = 0x7f0902b0;

  public static final int iv_app_icon = 0x7f0902b1;

  public static final int iv_detail_back = 0x7f0902b2;

  public static final int iv_listitem_dislike = 0x7f0902b3;

  public static final int iv_listitem_dislike_layout = 0x7f0902b4;

  public static final int iv_listitem_express = 0x7f0902b5;

  public static final int iv_listitem_icon = 0x7f0902b6;

  public static final int iv_listitem_image = 0x7f0902b7;

  public static final int iv_listitem_image1 = 0x7f0902b8;

  public static final int iv_listitem_image2 = 0x7f0902b9;

  public static final int iv_listitem_image3 = 0x7f0902ba;

  public static final int iv_listitem_video = 0x7f0902bb;

  public static final int iv_location = 0x7f0902bc;

  public static final int iv_privacy_back = 0x7f0902bd;

  public static final int iv_title_image = 0x7f0902be;

  public static final int iv_to_up = 0x7f0902bf;

  public static final int iv_user_evaluation = 0x7f0902c0;

  public static final int iv_user_head = 0x7f0902c1;

  public static final int iv_vip = 0x7f0902c2;

  public static final int jumpToEnd = 0x7f0902c3;

  public static final int jumpToStart = 0x7f0902c4;

  public static final int label = 0x7f0902c5;

  public static final int labeled = 0x7f0902c6;

  public static final int largeLabel = 0x7f0902c7;

  public static final int layout = 0x7f0902c8;

  public static final int layout_aspect_ratio = 0x7f0902c9;

  public static final int layout_image_group = 0x7f0902ca;

  public static final int layout_rotate_wheel = 0x7f0902cb;

  public static final int layout_scale_wheel = 0x7f0902cc;

  public static final int left = 0x7f0902cd;

  public static final int left_icon = 0x7f0902ce;

  public static final int legacy = 0x7f0902cf;

  public static final int light = 0x7f0902d0;

  public static final int line = 0x7f0902d1;

  public static final int line1 = 0x7f0902d2;

  public static final int line3 = 0x7f0902d3;

  public static final int line_getpro = 0x7f0902d4;

  public static final int line_moreapp = 0x7f0902d5;

  public static final int line_openCuebiq = 0x7f0902d6;

  public static final int line_privacy_policy = 0x7f0902d7;

  public static final int line_protips = 0x7f0902d8;

  public static final int line_share = 0x7f0902d9;

  public static final int linear = 0x7f0902da;

  public static final int linearLayout = 0x7f0902db;

  public static final int list1 = 0x7f0902dc;

  public static final int listMode = 0x7f0902dd;

  public static final int list_item = 0x7f0902de;

  public static final int live_progress_cancel = 0x7f0902df;

  public static final int live_tag_layout = 0x7f0902e0;

  public static final int ll = 0x7f0902e1;

  /**
   * The camel-case names llBkg through llTop (0x2e2 to 0x2e6) fall between ll (0x2e1) and
   * ll_ads_xiaomi (0x2e7). Each of them has an uppercase letter at the third character, and
   * uppercase letters sort below '_'.
   */
  public static final int llBkg = 0x7f0902e2;

  public static final int llBtnGroup = 0x7f0902e3;

  public static final int llContent = 0x7f0902e4;

  public static final int llThreeLogin = 0x7f0902e5;

  public static final int llTop = 0x7f0902e6;

  public static final int ll_ads_xiaomi = 0x7f0902e7;

  public static final int ll_birth = 0x7f0902e8;

  public static final int ll_comment = 0x7f0902e9;

  public static final int ll_countdown = 0x7f0902ea;

  public static final int ll_download = 0x7f0902eb;

  public static final int ll_email_input = 0x7f0902ec;

  public static final int ll_email_phone = 0x7f0902ed;

  public static final int ll_email_send = 0x7f0902ee;

  public static final int ll_equity = 0x7f0902ef;

  public static final int ll_feedback = 0x7f0902f0;

  public static final int ll_getpro = 0x7f0902f1;

  public static final int ll_input = 0x7f0902f2;

  public static final int ll_load = 0x7f0902f3;

  public static final int ll_main = 0x7f0902f4;

  public static final int ll_moreapp = 0x7f0902f5;

  public static final int ll_nickName = 0x7f0902f6;

  public static final int ll_openCuebiq = 0x7f0902f7;

  public static final int ll_privacy_policy = 0x7f0902f8;

  public static final int ll_privilege = 0x7f0902f9;

  public static final int ll_protips = 0x7f0902fa;

  public static final int ll_security = 0x7f0902fb;

  public static final int ll_sex = 0x7f0902fc;

  public static final int ll_share = 0x7f0902fd;

  public static final int ll_top = 0x7f0902fe;

  public static final int ll_update_check = 0x7f0902ff;

  /**
   * Entry index 0x300 = 768.
   */
  public static final int ll_user_agreement = 0x7f090300;

  public static final int ll_user_img = 0x7f090301;

  public static final int ll_user_info = 0x7f090302;

  public static final int ll_vip_agreement = 0x7f090303;

  public static final int load = 0x7f090304;

  public static final int load_text = 0x7f090305;

  public static final int loading = 0x7f090306;

  public static final int loading_layout = 0x7f090307;

  public static final int loading_ll = 0x7f090308;

  public static final int loading_text = 0x7f090309;

  public static final int login = 0x7f09030a;

  public static final int login_hauwei = 0x7f09030b;

  public static final int login_qq = 0x7f09030c;

  public static final int login_tv = 0x7f09030d;

  public static final int login_wx = 0x7f09030e;

  public static final int login_zfb = 0x7f09030f;

  public static final int logout = 0x7f090310;

  public static final int lvAds = 0x7f090311;

  public static final int lvAdsGoogle = 0x7f090312;

  public static final int lvFacebookAds = 0x7f090313;

  public static final int main_wheel = 0x7f090314;

  public static final int man = 0x7f090315;

  public static final int manifest_status = 0x7f090316;

  public static final int masked = 0x7f090317;

  /**
   * An id value, positive and in the 0x7f09 range, so it never equals a layout size constant.
   */
  public static final int match_constraint = 0x7f090318;

  /**
   * This id (0x7f090319 = 2131297049) is not ViewGroup.LayoutParams.MATCH_PARENT (-1). Using it as
   * a width or height would give a very large positive size, not a match-parent size.
   */
  public static final int match_parent = 0x7f090319;

  public static final int media_actions = 0x7f09031a;

  public static final int menu_crop = 0x7f09031b;

  public static final int menu_loader = 0x7f09031c;

  public static final int message = 0x7f09031d;

  public static final int message1 = 0x7f09031e;

  public static final int message2 = 0x7f09031f;

  public static final int message3 = 0x7f090320;

  public static final int message_tv = 0x7f090321;

  public static final int middle = 0x7f090322;

  public static final int min = 0x7f090323;

  public static final int mini = 0x7f090324;

  public static final int month = 0x7f090325;

  public static final int month_grid = 0x7f090326;

  public static final int month_navigation_bar = 0x7f090327;

  public static final int month_navigation_fragment_toggle = 0x7f090328;

  public static final int month_navigation_next = 0x7f090329;

  public static final int month_navigation_previous = 0x7f09032a;

  public static final int month_title = 0x7f09032b;

  public static final int more = 0x7f09032c;

  public static final int more_questions = 0x7f09032d;

  public static final int more_questions_rv = 0x7f09032e;

  public static final int more_questions_tv = 0x7f09032f;

  public static final int motion_base = 0x7f090330;

  public static final int msdk_version = 0x7f090331;

  public static final int msg = 0x7f090332;

  public static final int msg_body = 0x7f090333;

  public static final int msg_header = 0x7f090334;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090335;

  public static final int mtrl_calendar_days_of_week = 0x7f090336;

  public static final int mtrl_calendar_frame = 0x7f090337;

  public static final int mtrl_calendar_main_pane = 0x7f090338;

  public static final int mtrl_calendar_months = 0x7f090339;

  public static final int mtrl_calendar_selection_frame = 0x7f09033a;

  public static final int mtrl_calendar_text_input_frame = 0x7f09033b;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09033c;

  public static final int mtrl_card_checked_layer_id = 0x7f09033d;

  public static final int mtrl_child_content_container = 0x7f09033e;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09033f;

  public static final int mtrl_motion_snapshot_view = 0x7f090340;

  public static final int mtrl_picker_fullscreen = 0x7f090341;

  public static final int mtrl_picker_header = 0x7f090342;

  public static final int mtrl_picker_header_selection_text = 0x7f090343;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090344;

  public static final int mtrl_picker_header_toggle = 0x7f090345;

  public static final int mtrl_picker_text_input_date = 0x7f090346;

  public static final int mtrl_picker_text_input_range_end = 0x7f090347;

  public static final int mtrl_picker_text_input_range_start = 0x7f090348;

  public static final int mtrl_picker_title_text = 0x7f090349;

  public static final int multiply = 0x7f09034a;

  public static final int myProgressBar = 0x7f09034b;

  public static final int name_layout = 0x7f09034c;

  public static final int name_textview = 0x7f09034d;

  public static final int navigation_header_container = 0x7f09034e;

  public static final int navigation_header_icon = 0x7f09034f;

  public static final int navigation_header_text = 0x7f090350;

  public static final int negative = 0x7f090351;

  /**
   * Ids like never, always (0x7c) and none (0x35b) are plain unique ints. Comparing one with
   * another using == is false unless it is the same field.
   */
  public static final int never = 0x7f090352;

  public static final int neverCompleteToEnd = 0x7f090353;

  public static final int neverCompleteToStart = 0x7f090354;

  public static final int next_time = 0x7f090355;

  public static final int no = 0x7f090356;

  public static final int noScroll = 0x7f090357;

  public static final int noState = 0x7f090358;

  public static final int no_data_tip = 0x7f090359;

  public static final int no_feedback_record_tv = 0x7f09035a;

  /**
   * Entry index 0x35b = 3 × 256 + 5 × 16 + 11 = 859.
   */
  public static final int none = 0x7f09035b;

  public static final int normal = 0x7f09035c;

  public static final int north = 0x7f09035d;

  public static final int notification_background = 0x7f09035e;

  public static final int notification_container = 0x7f09035f;

  public static final int notification_main_column = 0x7f090360;

  public static final int notification_main_column_container = 0x7f090361;

  public static final int notification_title = 0x7f090362;

  public static final int now_price = 0x7f090363;

  public static final int now_price_unit = 0x7f090364;

  public static final int off = 0x7f090365;

  public static final int ok = 0x7f090366;

  public static final int ok_email = 0x7f090367;

  public static final int on = 0x7f090368;

  public static final int onInterceptTouchReturnSwipe = 0x7f090369;

  public static final int open = 0x7f09036a;

  public static final int openCuebiq = 0x7f09036b;

  public static final int opne_close_teenager = 0x7f09036c;

  public static final int options1 = 0x7f09036d;

  public static final int options2 = 0x7f09036e;

  public static final int options3 = 0x7f09036f;

  public static final int optionspicker = 0x7f090370;

  public static final int orientation_info = 0x7f090371;

  public static final int orientation_layout = 0x7f090372;

  public static final int orientation_type = 0x7f090373;

  public static final int orientation_type_edit = 0x7f090374;

  public static final int origin_price = 0x7f090375;

  public static final int os = 0x7f090376;

  public static final int outer = 0x7f090377;

  public static final int outline = 0x7f090378;

  public static final int outmost_container = 0x7f090379;

  public static final int overshoot = 0x7f09037a;

  public static final int packed = 0x7f09037b;

  public static final int parallax = 0x7f09037c;

  public static final int parent = 0x7f09037d;

  public static final int parentPanel = 0x7f09037e;

  public static final int parentRelative = 0x7f09037f;

  public static final int parent_matrix = 0x7f090380;

  public static final int passwordInput = 0x7f090381;

  public static final int passwordReInput = 0x7f090382;

  public static final int password_head = 0x7f090383;

  public static final int password_input = 0x7f090384;

  public static final int password_input_two = 0x7f090385;

  public static final int password_toggle = 0x7f090386;

  public static final int path = 0x7f090387;

  public static final int pathRelative = 0x7f090388;

  public static final int pay_error_reason_tv = 0x7f090389;

  public static final int pay_huawei_line = 0x7f09038a;

  public static final int pay_huawei_tv = 0x7f09038b;

  public static final int pay_weixin_line = 0x7f09038c;

  public static final int pay_weixin_tv = 0x7f09038d;

  public static final int pay_zhifu_line = 0x7f09038e;

  public static final int pay_zhifu_tv = 0x7f09038f;

  public static final int pb_location = 0x7f090390;

  public static final int peekHeight = 0x7f090391;

  public static final int percent = 0x7f090392;

  public static final int permission_list = 0x7f090393;

  public static final int permission_tip = 0x7f090394;

  public static final int phone = 0x7f090395;

  public static final int phone_head = 0x7f090396;

  public static final int phone_input = 0x7f090397;

  public static final int photograph = 0x7f090398;

  public static final int pin = 0x7f090399;

  public static final int point = 0x7f09039a;

  public static final int position = 0x7f09039b;

  public static final int positive = 0x7f09039c;

  public static final int postLayout = 0x7f09039d;

  public static final int pp_webview = 0x7f09039e;

  public static final int pressure = 0x7f09039f;

  public static final int preview_dialog_cancel = 0x7f0903a0;

  public static final int preview_dialog_ensure = 0x7f0903a1;

  public static final int preview_dialog_lv = 0x7f0903a2;

  public static final int preview_dialog_radio_group = 0x7f0903a3;

  public static final int preview_input_title = 0x7f0903a4;

  public static final int price_rl = 0x7f0903a5;

  public static final int price_tv = 0x7f0903a6;

  public static final int privacy_webview = 0x7f0903a7;

  public static final int process_progress_tv = 0x7f0903a8;

  public static final int product_discount = 0x7f0903a9;

  public static final int product_original = 0x7f0903aa;

  public static final int progress = 0x7f0903ab;

  public static final int progress_bar = 0x7f0903ac;

  public static final int progress_circular = 0x7f0903ad;

  public static final int progress_horizontal = 0x7f0903ae;

  public static final int progress_text = 0x7f0903af;

  public static final int progressbar = 0x7f0903b0;

  public static final int question_tv = 0x7f0903b1;

  public static final int quit = 0x7f0903b2;

  public static final int ra_btn_cancel = 0x7f0903b3;

  public static final int ra_btn_ok = 0x7f0903b4;

  public static final int ra_pic = 0x7f0903b5;

  public static final int ra_title = 0x7f0903b6;

  public static final int radio = 0x7f0903b7;

  public static final int radio_bar_button = 0x7f0903b8;

  public static final int radio_bar_expand = 0x7f0903b9;

  public static final int radio_bar_title = 0x7f0903ba;

  public static final int radio_express1 = 0x7f0903bb;

  public static final int radio_express2 = 0x7f0903bc;

  public static final int radio_group = 0x7f0903bd;

  public static final int radio_horizontal = 0x7f0903be;

  public static final int radio_native = 0x7f0903bf;

  public static final int radio_vertical = 0x7f0903c0;

  public static final int rate_prompt_layout = 0x7f0903c1;

  public static final int ratio = 0x7f0903c2;

  public static final int rectangles = 0x7f0903c3;

  public static final int reduce_price = 0x7f0903c4;

  public static final int refresh = 0x7f0903c5;

  public static final int reg = 0x7f0903c6;

  public static final int register_tv = 0x7f0903c7;

  public static final int render_info = 0x7f0903c8;

  public static final int render_type = 0x7f0903c9;

  public static final int render_type_edit = 0x7f0903ca;

  public static final int result_tv = 0x7f0903cb;

  public static final int reverseSawtooth = 0x7f0903cc;

  public static final int right = 0x7f0903cd;

  public static final int right_arrow = 0x7f0903ce;

  public static final int right_icon = 0x7f0903cf;

  public static final int right_side = 0x7f0903d0;

  public static final int rit_detail_ad_count = 0x7f0903d1;

  public static final int rit_detail_ad_count_group = 0x7f0903d2;

  public static final int rit_detail_et_aid = 0x7f0903d3;

  public static final int rit_detail_et_cid = 0x7f0903d4;

  public static final int rit_detail_express = 0x7f0903d5;

  public static final int rit_detail_express_group = 0x7f0903d6;

  public static final int rit_detail_id = 0x7f0903d7;

  public static final int rit_detail_image = 0x7f0903d8;

  public static final int rit_detail_image_group = 0x7f0903d9;

  public static final int rit_detail_preview = 0x7f0903da;

  public static final int rit_detail_preview_clear = 0x7f0903db;

  public static final int rit_detail_preview_group = 0x7f0903dc;

  public static final int rit_detail_preview_input = 0x7f0903dd;

  public static final int rit_detail_preview_ok = 0x7f0903de;

  public static final int rit_detail_select_aid = 0x7f0903df;

  public static final int rit_detail_select_aid_et = 0x7f0903e0;

  public static final int rit_detail_select_cid = 0x7f0903e1;

  public static final int rit_detail_select_cid_et = 0x7f0903e2;

  public static final int rit_detail_type = 0x7f0903e3;

  public static final int rit_id = 0x7f0903e4;

  public static final int rit_setting = 0x7f0903e5;

  public static final int rit_setting_indication = 0x7f0903e6;

  public static final int rit_setting_text = 0x7f0903e7;

  /**
   * Entry index 0x3e8 = 3 × 256 + 14 × 16 + 8 = 1000, so this is the 1001st name.
   */
  public static final int rl = 0x7f0903e8;

  public static final int rl_pressure = 0x7f0903e9;

  public static final int rl_splash_load = 0x7f0903ea;

  public static final int root = 0x7f0903eb;

  public static final int rotate_scroll_wheel = 0x7f0903ec;

  public static final int rounded = 0x7f0903ed;

  public static final int row_index_key = 0x7f0903ee;

  public static final int rv_topbar = 0x7f0903ef;

  public static final int save_non_transition_alpha = 0x7f0903f0;

  public static final int save_overlay_view = 0x7f0903f1;

  public static final int sawtooth = 0x7f0903f2;

  public static final int scale = 0x7f0903f3;

  public static final int scale_scroll_wheel = 0x7f0903f4;

  public static final int screen = 0x7f0903f5;

  public static final int scroll = 0x7f0903f6;

  public static final int scrollIndicatorDown = 0x7f0903f7;

  public static final int scrollIndicatorUp = 0x7f0903f8;

  public static final int scrollView = 0x7f0903f9;

  public static final int scroll_layout = 0x7f0903fa;

  public static final int scrollable = 0x7f0903fb;

  public static final int sdk_status = 0x7f0903fc;

  public static final int search_badge = 0x7f0903fd;

  public static final int search_bar = 0x7f0903fe;

  public static final int search_button = 0x7f0903ff;

  /**
   * Entry index 0x400 = 1024.
   */
  public static final int search_close_btn = 0x7f090400;

  public static final int search_edit_frame = 0x7f090401;

  public static final int search_go_btn = 0x7f090402;

  public static final int search_mag_icon = 0x7f090403;

  public static final int search_plate = 0x7f090404;

  public static final int search_src_text = 0x7f090405;

  public static final int search_voice_btn = 0x7f090406;

  public static final int second = 0x7f090407;

  public static final int secret = 0x7f090408;

  public static final int section_label = 0x7f090409;

  public static final int select_dialog_listview = 0x7f09040a;

  public static final int selected = 0x7f09040b;

  public static final int send = 0x7f09040c;

  public static final int send_email_tv = 0x7f09040d;

  public static final int send_img = 0x7f09040e;

  public static final int send_integral_ll = 0x7f09040f;

  public static final int send_integral_tv = 0x7f090410;

  public static final int sharedValueSet = 0x7f090411;

  public static final int sharedValueUnset = 0x7f090412;

  public static final int shortcut = 0x7f090413;

  public static final int showCustom = 0x7f090414;

  public static final int showHome = 0x7f090415;

  public static final int showTitle = 0x7f090416;

  public static final int sin = 0x7f090417;

  public static final int size_layout = 0x7f090418;

  public static final int skip = 0x7f090419;

  public static final int skipCollapsed = 0x7f09041a;

  public static final int skipped = 0x7f09041b;

  public static final int slide = 0x7f09041c;

  public static final int slot_id = 0x7f09041d;

  public static final int slot_id_info = 0x7f09041e;

  public static final int slot_id_tv = 0x7f09041f;

  public static final int slot_layout = 0x7f090420;

  public static final int slot_list = 0x7f090421;

  public static final int slot_load_status = 0x7f090422;

  public static final int smallLabel = 0x7f090423;

  public static final int small_video = 0x7f090424;

  public static final int snackbar_action = 0x7f090425;

  public static final int snackbar_text = 0x7f090426;

  public static final int snap = 0x7f090427;

  public static final int snapMargins = 0x7f090428;

  public static final int sound_ll = 0x7f090429;

  public static final int south = 0x7f09042a;

  public static final int space_bottom = 0x7f09042b;

  public static final int space_top = 0x7f09042c;

  public static final int spacer = 0x7f09042d;

  public static final int special_effects_controller_view_tag = 0x7f09042e;

  public static final int splash_container = 0x7f09042f;

  public static final int spline = 0x7f090430;

  public static final int split_action_bar = 0x7f090431;

  public static final int split_view = 0x7f090432;

  public static final int spread = 0x7f090433;

  public static final int spread_inside = 0x7f090434;

  public static final int spring = 0x7f090435;

  public static final int square = 0x7f090436;

  public static final int src_atop = 0x7f090437;

  public static final int src_in = 0x7f090438;

  public static final int src_over = 0x7f090439;

  public static final int srfl_refresh = 0x7f09043a;

  public static final int standard = 0x7f09043b;

  public static final int start = 0x7f09043c;

  public static final int startHorizontal = 0x7f09043d;

  public static final int startVertical = 0x7f09043e;

  public static final int state_aspect_ratio = 0x7f09043f;

  public static final int state_rotate = 0x7f090440;

  public static final int state_scale = 0x7f090441;

  public static final int staticLayout = 0x7f090442;

  public static final int staticPostLayout = 0x7f090443;

  public static final int status_bar_latest_event_content = 0x7f090444;

  public static final int stop = 0x7f090445;

  public static final int stretch = 0x7f090446;

  public static final int submenuarrow = 0x7f090447;

  public static final int submit = 0x7f090448;

  public static final int submit_area = 0x7f090449;

  public static final int submit_pay_abnormity = 0x7f09044a;

  public static final int submit_time = 0x7f09044b;

  public static final int submit_time_ll = 0x7f09044c;

  public static final int subscribe_doc_tv = 0x7f09044d;

  public static final int supportScrollUp = 0x7f09044e;

  public static final int swipeRefresh = 0x7f09044f;

  public static final int switch_personalize = 0x7f090450;

  public static final int tabMode = 0x7f090451;

  /**
   * Another value accepted as a View.setTag(int, Object) key, because its top byte 0x7f is at
   * least 2. A tag stored under it is kept apart from tags stored under any other field here,
   * since all values are different.
   */
  public static final int tag_accessibility_actions = 0x7f090452;

  public static final int tag_accessibility_clickable_spans = 0x7f090453;

  public static final int tag_accessibility_heading = 0x7f090454;

  public static final int tag_accessibility_pane_title = 0x7f090455;

  public static final int tag_on_apply_window_listener = 0x7f090456;

  public static final int tag_on_receive_content_listener = 0x7f090457;

  public static final int tag_on_receive_content_mime_types = 0x7f090458;

  public static final int tag_screen_reader_focusable = 0x7f090459;

  public static final int tag_state_description = 0x7f09045a;

  public static final int tag_transition_group = 0x7f09045b;

  public static final int tag_unhandled_key_event_manager = 0x7f09045c;

  public static final int tag_unhandled_key_listeners = 0x7f09045d;

  public static final int tag_window_insets_animation_callback = 0x7f09045e;

  public static final int teenager_line = 0x7f09045f;

  public static final int teenager_ll = 0x7f090460;

  public static final int temp = 0x7f090461;

  /**
   * Entry index 0x462 = 4 × 256 + 6 × 16 + 2 = 1122.
   */
  public static final int temp_chart = 0x7f090462;

  public static final int temp_chart_title = 0x7f090463;

  public static final int temperature = 0x7f090464;

  public static final int temperature_tv = 0x7f090465;

  public static final int test_app_name = 0x7f090466;

  public static final int test_checkbox_android_button_tint = 0x7f090467;

  public static final int test_checkbox_app_button_tint = 0x7f090468;

  public static final int test_radiobutton_android_button_tint = 0x7f090469;

  public static final int test_radiobutton_app_button_tint = 0x7f09046a;

  public static final int text = 0x7f09046b;

  public static final int text2 = 0x7f09046c;

  public static final int textEnd = 0x7f09046d;

  public static final int textSpacerNoButtons = 0x7f09046e;

  public static final int textSpacerNoTitle = 0x7f09046f;

  public static final int textStart = 0x7f090470;

  public static final int textView = 0x7f090471;

  public static final int textView5 = 0x7f090472;

  public static final int textView6 = 0x7f090473;

  public static final int text_input_end_icon = 0x7f090474;

  public static final int text_input_start_icon = 0x7f090475;

  public static final int text_tip = 0x7f090476;

  public static final int text_view_crop = 0x7f090477;

  public static final int text_view_rotate = 0x7f090478;

  public static final int text_view_scale = 0x7f090479;

  public static final int textinput_counter = 0x7f09047a;

  public static final int textinput_error = 0x7f09047b;

  public static final int textinput_helper_text = 0x7f09047c;

  public static final int textinput_placeholder = 0x7f09047d;

  public static final int textinput_prefix_text = 0x7f09047e;

  public static final int textinput_suffix_text = 0x7f09047f;

  public static final int third_app_dl_progress_text = 0x7f090480;

  public static final int third_app_dl_progressbar = 0x7f090481;

  public static final int third_app_warn_text = 0x7f090482;

  public static final int time = 0x7f090483;

  public static final int timepicker = 0x7f090484;

  public static final int tip = 0x7f090485;

  public static final int tip_1 = 0x7f090486;

  public static final int tip_2 = 0x7f090487;

  public static final int tip_expire_time = 0x7f090488;

  public static final int tip_request_permission = 0x7f090489;

  public static final int title = 0x7f09048a;

  public static final int titleDivider = 0x7f09048b;

  public static final int titleDividerNoCustom = 0x7f09048c;

  public static final int title_bar = 0x7f09048d;

  public static final int title_desc = 0x7f09048e;

  public static final int title_discount = 0x7f09048f;

  public static final int title_layout = 0x7f090490;

  public static final int title_line = 0x7f090491;

  public static final int title_original = 0x7f090492;

  public static final int title_template = 0x7f090493;

  public static final int title_tv = 0x7f090494;

  /**
   * toVIP (0x495) sorts before to_vip (0x496) because 'V' (0x56) is below '_' (0x5f). The two are
   * separate ids.
   */
  public static final int toVIP = 0x7f090495;

  public static final int to_vip = 0x7f090496;

  public static final int toggle = 0x7f090497;

  public static final int toolbar = 0x7f090498;

  public static final int toolbar_more = 0x7f090499;

  public static final int toolbar_title = 0x7f09049a;

  public static final int top = 0x7f09049b;

  public static final int topBar = 0x7f09049c;

  public static final int topPanel = 0x7f09049d;

  public static final int total = 0x7f09049e;

  public static final int touch_outside = 0x7f09049f;

  public static final int transitionToEnd = 0x7f0904a0;

  public static final int transitionToStart = 0x7f0904a1;

  public static final int transition_current_scene = 0x7f0904a2;

  public static final int transition_layout_save = 0x7f0904a3;

  public static final int transition_position = 0x7f0904a4;

  public static final int transition_scene_layoutid_cache = 0x7f0904a5;

  public static final int transition_transform = 0x7f0904a6;

  public static final int triangle = 0x7f0904a7;

  public static final int tt_ad_logo = 0x7f0904a8;

  public static final int tt_appdownloader_action = 0x7f0904a9;

  public static final int tt_appdownloader_desc = 0x7f0904aa;

  public static final int tt_appdownloader_download_progress = 0x7f0904ab;

  public static final int tt_appdownloader_download_progress_new = 0x7f0904ac;

  public static final int tt_appdownloader_download_size = 0x7f0904ad;

  public static final int tt_appdownloader_download_status = 0x7f0904ae;

  public static final int tt_appdownloader_download_success = 0x7f0904af;

  public static final int tt_appdownloader_download_success_size = 0x7f0904b0;

  public static final int tt_appdownloader_download_success_status = 0x7f0904b1;

  public static final int tt_appdownloader_download_text = 0x7f0904b2;

  public static final int tt_appdownloader_icon = 0x7f0904b3;

  public static final int tt_appdownloader_root = 0x7f0904b4;

  public static final int tt_id_render_tag = 0x7f0904b5;

  public static final int tt_id_root_web_view = 0x7f0904b6;

  public static final int tt_install_button = 0x7f0904b7;

  public static final int tt_install_desc = 0x7f0904b8;

  public static final int tt_install_icon = 0x7f0904b9;

  public static final int tt_install_root = 0x7f0904ba;

  public static final int tt_install_subtitle = 0x7f0904bb;

  public static final int tt_item_select_img = 0x7f0904bc;

  public static final int tt_mediation_admob_developer_view_root_tag_key = 0x7f0904bd;

  public static final int tt_mediation_admob_developer_view_tag_key = 0x7f0904be;

  public static final int tt_mediation_gdt_developer_view_logo_tag_key = 0x7f0904bf;

  public static final int tt_mediation_gdt_developer_view_root_tag_key = 0x7f0904c0;

  public static final int tt_mediation_gdt_developer_view_tag_key = 0x7f0904c1;

  public static final int tt_mediation_mtg_ad_choice = 0x7f0904c2;

  public static final int tt_shake_tag_key = 0x7f0904c3;

  /**
   * tvTip and tvTitle (0x4c4, 0x4c5) sort ahead of every tv_ name, starting with tv_airp at 0x4c6,
   * because 'T' is below '_'. tvTitle and tv_title (0x4f8) are therefore different ids.
   */
  public static final int tvTip = 0x7f0904c4;

  public static final int tvTitle = 0x7f0904c5;

  public static final int tv_airp = 0x7f0904c6;

  public static final int tv_app_detail = 0x7f0904c7;

  public static final int tv_app_developer = 0x7f0904c8;

  public static final int tv_app_name = 0x7f0904c9;

  public static final int tv_app_privacy = 0x7f0904ca;

  public static final int tv_app_version = 0x7f0904cb;

  public static final int tv_birthDay = 0x7f0904cc;

  public static final int tv_comment = 0x7f0904cd;

  public static final int tv_content = 0x7f0904ce;

  public static final int tv_count = 0x7f0904cf;

  public static final int tv_countdown = 0x7f0904d0;

  public static final int tv_description = 0x7f0904d1;

  public static final int tv_discount = 0x7f0904d2;

  public static final int tv_dt = 0x7f0904d3;

  public static final int tv_email_phone = 0x7f0904d4;

  public static final int tv_empty = 0x7f0904d5;

  public static final int tv_equity1 = 0x7f0904d6;

  public static final int tv_equity2 = 0x7f0904d7;

  public static final int tv_feedback = 0x7f0904d8;

  public static final int tv_gender = 0x7f0904d9;

  public static final int tv_get_data = 0x7f0904da;

  public static final int tv_get_free = 0x7f0904db;

  public static final int tv_getpro = 0x7f0904dc;

  public static final int tv_give_up = 0x7f0904dd;

  public static final int tv_hum = 0x7f0904de;

  public static final int tv_listitem_ad_desc = 0x7f0904df;

  public static final int tv_listitem_ad_source = 0x7f0904e0;

  public static final int tv_listitem_ad_title = 0x7f0904e1;

  public static final int tv_location = 0x7f0904e2;

  public static final int tv_login_title = 0x7f0904e3;

  public static final int tv_look_ad = 0x7f0904e4;

  public static final int tv_message = 0x7f0904e5;

  public static final int tv_moreapp = 0x7f0904e6;

  public static final int tv_name = 0x7f0904e7;

  public static final int tv_now_price_name = 0x7f0904e8;

  public static final int tv_original = 0x7f0904e9;

  public static final int tv_permission_description = 0x7f0904ea;

  public static final int tv_permission_title = 0x7f0904eb;

  public static final int tv_phoneLogin = 0x7f0904ec;

  public static final int tv_phone_email_title = 0x7f0904ed;

  public static final int tv_pp = 0x7f0904ee;

  public static final int tv_privacy_policy = 0x7f0904ef;

  public static final int tv_protips = 0x7f0904f0;

  public static final int tv_quick_login = 0x7f0904f1;

  public static final int tv_reduce_count = 0x7f0904f2;

  public static final int tv_service = 0x7f0904f3;

  public static final int tv_share = 0x7f0904f4;

  public static final int tv_source_desc_layout = 0x7f0904f5;

  public static final int tv_text = 0x7f0904f6;

  public static final int tv_tips = 0x7f0904f7;

  /**
   * Distinct from title (0x48a), tvTitle (0x4c5) and tv_title's near neighbours, so code must use
   * the exact field the layout uses.
   */
  public static final int tv_title = 0x7f0904f8;

  public static final int tv_to_vip = 0x7f0904f9;

  public static final int tv_to_vip_price = 0x7f0904fa;

  public static final int tv_ua = 0x7f0904fb;

  public static final int tv_user_agreement = 0x7f0904fc;

  public static final int tv_user_real_evaluation = 0x7f0904fd;

  public static final int tv_vip = 0x7f0904fe;

  public static final int tv_vip_go = 0x7f0904ff;

  /**
   * Entry index 0x500 = 1280.
   */
  public static final int tv_vip_right = 0x7f090500;

  public static final int txt_notification_content = 0x7f090501;

  public static final int type = 0x7f090502;

  public static final int type_info = 0x7f090503;

  public static final int type_ll = 0x7f090504;

  public static final int type_rl = 0x7f090505;

  public static final int type_tv = 0x7f090506;

  public static final int ucrop = 0x7f090507;

  public static final int ucrop_frame = 0x7f090508;

  public static final int ucrop_photobox = 0x7f090509;

  public static final int unchecked = 0x7f09050a;

  public static final int uniform = 0x7f09050b;

  public static final int union = 0x7f09050c;

  public static final int unlabeled = 0x7f09050d;

  public static final int unlock = 0x7f09050e;

  public static final int up = 0x7f09050f;

  public static final int useLogo = 0x7f090510;

  public static final int user_agreement = 0x7f090511;

  public static final int user_head = 0x7f090512;

  public static final int user_img = 0x7f090513;

  public static final int user_name = 0x7f090514;

  public static final int user_vip_ic = 0x7f090515;

  public static final int value = 0x7f090516;

  public static final int version_layout = 0x7f090517;

  public static final int version_textview = 0x7f090518;

  public static final int verticalPb = 0x7f090519;

  public static final int vertical_only = 0x7f09051a;

  public static final int view = 0x7f09051b;

  public static final int view1 = 0x7f09051c;

  public static final int view2 = 0x7f09051d;

  public static final int view3 = 0x7f09051e;

  /**
   * viewPager (0x51f) and view_pager (0x525) are separate ids, with five names between them in
   * ASCII order. A lookup with one does not find a view carrying the other.
   */
  public static final int viewPager = 0x7f09051f;

  public static final int view_fold_spinner_icon = 0x7f090520;

  public static final int view_fold_spinner_title = 0x7f090521;

  public static final int view_fold_spinner_title_group = 0x7f090522;

  public static final int view_offset_helper = 0x7f090523;

  public static final int view_overlay = 0x7f090524;

  public static final int view_pager = 0x7f090525;

  public static final int view_transition = 0x7f090526;

  public static final int view_tree_lifecycle_owner = 0x7f090527;

  public static final int view_tree_saved_state_registry_owner = 0x7f090528;

  public static final int view_tree_view_model_store_owner = 0x7f090529;

  public static final int vip_agreement = 0x7f09052a;

  public static final int vip_expire = 0x7f09052b;

  public static final int vip_expire_at = 0x7f09052c;

  public static final int vip_price_unit = 0x7f09052d;

  public static final int vip_right_ll = 0x7f09052e;

  public static final int vip_storage = 0x7f09052f;

  public static final int vip_subscription_agreement = 0x7f090530;

  public static final int vip_subscription_describe = 0x7f090531;

  public static final int vip_success_tip = 0x7f090532;

  public static final int vip_time_tv = 0x7f090533;

  /**
   * This id (0x7f090534) is not View.VISIBLE (0), so it cannot be passed to setVisibility to show
   * a view.
   */
  public static final int visible = 0x7f090534;

  public static final int visible_removing_fragment_view_tag = 0x7f090535;

  public static final int wPview = 0x7f090536;

  public static final int warn_request_permission = 0x7f090537;

  public static final int watchAd = 0x7f090538;

  public static final int wb_content = 0x7f090539;

  public static final int web_view = 0x7f09053a;

  /**
   * web_view (0x53a) and webview (0x53b) sit next to each other because '_' (0x5f) is below 'v'
   * (0x76). They are two ids, not two spellings of one.
   */
  public static final int webview = 0x7f09053b;

  public static final int west = 0x7f09053c;

  public static final int withText = 0x7f09053d;

  public static final int withinBounds = 0x7f09053e;

  public static final int woman = 0x7f09053f;

  public static final int wrap = 0x7f090540;

  /**
   * This id (0x7f090541) is not ViewGroup.LayoutParams.WRAP_CONTENT (-2). wrap_content_constrained
   * follows at 0x542 because a longer name that shares a prefix sorts after the shorter one.
   */
  public static final int wrap_content = 0x7f090541;

  public static final int wrap_content_constrained = 0x7f090542;

  public static final int wrapper_controls = 0x7f090543;

  public static final int wrapper_reset_rotate = 0x7f090544;

  public static final int wrapper_rotate_by_angle = 0x7f090545;

  public static final int wrapper_states = 0x7f090546;

  public static final int x_left = 0x7f090547;

  public static final int x_right = 0x7f090548;

  public static final int year = 0x7f090549;

  public static final int yes = 0x7f09054a;

  public static final int yes_email = 0x7f09054b;

  /**
   * Highest value in the class: entry index 0x54c = 5 × 256 + 4 × 16 + 12 = 1356. That makes 1357
   * names in all, and the full value is 2131296256 + 1356 = 2131297612.
   */
  public static final int zero_corner_chip = 0x7f09054c;

  /**
   * Private, so the class cannot be constructed from outside. Since no field is an instance field,
   * an instance would hold nothing anyway.
   */
  private R$id() {}
}
