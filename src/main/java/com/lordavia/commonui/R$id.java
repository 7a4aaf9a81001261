/*
 * Holds 662 named int constants whose values all fall in the block 0x7f090001 to 0x7f09054c, in
 * the form Android uses for resource ids, for code that needs one fixed number per name, such as
 * view lookups and view tag keys. The class keeps no state and needs no call order. Fields are
 * read statically, the class is final and its constructor is private, so nothing extends or
 * instantiates it. Declaration order mostly follows the names in plain character order rather than
 * the values, so the position of a field carries no meaning.
 */
package com.lordavia.commonui;

/**
 * Every field shares the high 16 bits 0x7f09 and differs only in the low 16 bits, so (id >>> 16)
 * == 0x7f09 holds for each of them. For TOP_START, 0x7f090012 >>> 16 is 0x7f09 and the low part
 * 0x12 is 18. An int outside 0x7f090001 to 0x7f09054c cannot equal any constant here.
 */
public final class R$id {
  /**
   * In decimal this is 2131296257: 0x7f000000 is 2130706432, 0x90000 adds 589824, and the low 1
   * completes the sum, which helps when matching a number printed in a log. The top byte 0x7f
   * keeps the sign bit clear, so every value here is positive and below Integer.MAX_VALUE,
   * 0x7fffffff.
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * The values are not packed. This one is 0x7f090002 but the next field takes 0x7f090009, so a
   * loop that steps by 1 from one constant to the next visits numbers that no field here names.
   */
  public static final int BOTTOM_START = 0x7f090002;

  public static final int NO_DEBUG = 0x7f090009;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x0d, 0x0e and 0x0f in a row. Because the fields
   * are static final with literal values, they are constant expressions and may appear as case
   * labels in a switch over a received id.
   */
  public static final int SHOW_ALL = 0x7f09000d;

  public static final int SHOW_PATH = 0x7f09000e;

  public static final int SHOW_PROGRESS = 0x7f09000f;

  public static final int TOP_END = 0x7f090011;

  public static final int TOP_START = 0x7f090012;

  /**
   * Numbering continues straight on from TOP_START at 0x12. Uppercase names sort before lowercase
   * ones in plain character order, and the values rise in that same order.
   */
  public static final int accelerate = 0x7f090013;

  public static final int accessibility_action_clickable_span = 0x7f090014;

  /**
   * The 32 fields accessibility_custom_action_0 to _31 fill 0x7f090015 to 0x7f090034 with no gap,
   * but they are numbered in the text order of their names: _0, _1, _10 to _19, then _2. The id
   * for suffix N therefore cannot be computed as _0 plus N. For N = 2 that sum gives 0x7f090017,
   * which is _10. Turning an index into one of these ids needs an explicit table.
   */
  public static final int accessibility_custom_action_0 = 0x7f090015;

  public static final int accessibility_custom_action_1 = 0x7f090016;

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
   * The suffix drops back here: _2 takes 0x7f090021, directly after _19 at 0x7f090020.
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

  public static final int accessibility_custom_action_3 = 0x7f09002c;

  public static final int accessibility_custom_action_30 = 0x7f09002d;

  public static final int accessibility_custom_action_31 = 0x7f09002e;

  /**
   * _4 takes 0x7f09002f, right after _31 at 0x7f09002e. In this run, a larger suffix often has a
   * smaller value.
   */
  public static final int accessibility_custom_action_4 = 0x7f09002f;

  public static final int accessibility_custom_action_5 = 0x7f090030;

  public static final int accessibility_custom_action_6 = 0x7f090031;

  public static final int accessibility_custom_action_7 = 0x7f090032;

  public static final int accessibility_custom_action_8 = 0x7f090033;

  public static final int accessibility_custom_action_9 = 0x7f090034;

  /**
   * actionDown, actionDownUp and actionUp sort in that order as text, and their values 0x38, 0x39
   * and 0x3a follow the same order. Renaming one of them could change where it belongs in the
   * sequence.
   */
  public static final int actionDown = 0x7f090038;

  public static final int actionDownUp = 0x7f090039;

  public static final int actionUp = 0x7f09003a;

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

  public static final int action_image = 0x7f090047;

  public static final int action_menu_divider = 0x7f090048;

  public static final int action_menu_presenter = 0x7f090049;

  public static final int action_mode_bar = 0x7f09004a;

  public static final int action_mode_bar_stub = 0x7f09004b;

  public static final int action_mode_close_button = 0x7f09004c;

  public static final int action_text = 0x7f09004d;

  public static final int actions = 0x7f09004e;

  public static final int activity_chooser_view_content = 0x7f09004f;

  /**
   * After ad_container at 0x53 the next field, add, is at 0x68, a step of 21. A range check that
   * spans these two constants also admits the twenty numbers in between, none of which is a field
   * here.
   */
  public static final int ad_container = 0x7f090053;

  public static final int add = 0x7f090068;

  public static final int album = 0x7f090075;

  public static final int alertMessage = 0x7f090076;

  public static final int alertTitle = 0x7f090077;

  public static final int aligned = 0x7f090078;

  public static final int allStates = 0x7f09007a;

  public static final int anchor1 = 0x7f09007d;

  public static final int anchor2 = 0x7f09007e;

  public static final int animateToEnd = 0x7f09007f;

  public static final int animateToStart = 0x7f090080;

  public static final int antiClockwise = 0x7f090081;

  public static final int anticipate = 0x7f090082;

  public static final int app_icon_bg = 0x7f090087;

  public static final int asConfigured = 0x7f090090;

  public static final int astrict = 0x7f090091;

  public static final int async = 0x7f090092;

  public static final int attention = 0x7f090093;

  public static final int auto = 0x7f090094;

  public static final int autoComplete = 0x7f090095;

  public static final int autoCompleteToEnd = 0x7f090096;

  public static final int autoCompleteToStart = 0x7f090097;

  public static final int back = 0x7f090098;

  public static final int baseline = 0x7f0900a0;

  public static final int become_vip_scrollView = 0x7f0900a2;

  public static final int bestChoice = 0x7f0900a5;

  public static final int bg = 0x7f0900a6;

  public static final int big_image_show_iv = 0x7f0900a8;

  public static final int bind_phone = 0x7f0900a9;

  public static final int blocking = 0x7f0900aa;

  /**
   * Lowercase bottom (0x7f0900ab) is a different constant from BOTTOM_START and BOTTOM_END. Java
   * names are case-sensitive, so mixing them up still compiles but silently refers to another
   * number.
   */
  public static final int bottom = 0x7f0900ab;

  public static final int bottom_LL = 0x7f0900ac;

  public static final int bottom_bar = 0x7f0900ad;

  public static final int bounce = 0x7f0900ae;

  /**
   * btnCancel (0x7f0900b2), btn_cancel (0x7f0900b6) and butCancel (0x7f0900c0) are three different
   * numbers. A view lookup made with one will not find a view that carries another, and
   * findViewById then returns null.
   */
  public static final int btnCancel = 0x7f0900b2;

  public static final int btnSubmit = 0x7f0900b4;

  public static final int btn_cancel = 0x7f0900b6;

  public static final int btn_confirm = 0x7f0900b7;

  public static final int btn_ok = 0x7f0900bd;

  public static final int btn_sure = 0x7f0900be;

  public static final int butCancel = 0x7f0900c0;

  public static final int butOK = 0x7f0900c1;

  public static final int buttonPanel = 0x7f0900c4;

  public static final int buy = 0x7f0900c5;

  public static final int buy_button = 0x7f0900c6;

  public static final int buy_failed_icon = 0x7f0900c7;

  public static final int buy_ll = 0x7f0900c8;

  public static final int buy_now = 0x7f0900c9;

  public static final int buy_success_icon = 0x7f0900ca;

  public static final int buy_success_top_tip = 0x7f0900cb;

  public static final int callMeasure = 0x7f0900cd;

  public static final int cancel = 0x7f0900d3;

  public static final int cancel_button = 0x7f0900d8;

  public static final int cancel_subscribe_tv = 0x7f0900da;

  public static final int carryVelocity = 0x7f0900dc;

  public static final int center = 0x7f0900dd;

  public static final int center_bg = 0x7f0900de;

  public static final int chain = 0x7f0900e1;

  public static final int check_agree = 0x7f0900e4;

  public static final int checkbox = 0x7f0900e5;

  public static final int checkbox_read_policy = 0x7f0900e6;

  public static final int checked = 0x7f0900e7;

  /**
   * chip, chip1, chip2 and chip3 take 0x7f0900e8 to 0x7f0900eb in a row, so chip + 2 happens to
   * equal chip2. Nothing in the class ties these values together, so arithmetic like that depends
   * on the exact numbers staying as written.
   */
  public static final int chip = 0x7f0900e8;

  public static final int chip1 = 0x7f0900e9;

  public static final int chip2 = 0x7f0900ea;

  public static final int chip3 = 0x7f0900eb;

  public static final int chip_group = 0x7f0900ec;

  public static final int chronometer = 0x7f0900ed;

  public static final int clear_text = 0x7f0900ee;

  public static final int clockwise = 0x7f0900f1;

  /**
   * closest (0x7f0900f4) is declared before close (0x7f0900f2) and close_iv (0x7f0900f3). Here
   * declaration order and value order differ, so code must not depend on the order in which the
   * fields appear.
   */
  public static final int closest = 0x7f0900f4;

  public static final int close = 0x7f0900f2;

  public static final int close_iv = 0x7f0900f3;

  public static final int code_input = 0x7f0900f5;

  public static final int con_discount = 0x7f0900f8;

  public static final int confirm_button = 0x7f0900fc;

  public static final int constraint = 0x7f0900ff;

  public static final int contact_et = 0x7f090101;

  /**
   * container, content and contentPanel sit on the adjacent values 0x102, 0x103 and 0x104. An
   * off-by-one in a hand-written number would not fail; it would land on a neighbouring id.
   */
  public static final int container = 0x7f090102;

  /**
   * This content is 0x7f090103. Framework ids in android.R.id have the top byte 0x01, so a
   * comparison against android.R.id.content never matches this field, and the reverse is also
   * true.
   */
  public static final int content = 0x7f090103;

  public static final int contentPanel = 0x7f090104;

  public static final int content_container = 0x7f090105;

  public static final int content_et = 0x7f090106;

  public static final int content_tv = 0x7f09010c;

  public static final int continuousVelocity = 0x7f09010d;

  public static final int controls_shadow = 0x7f09010e;

  public static final int controls_wrapper = 0x7f09010f;

  public static final int coordinator = 0x7f090110;

  public static final int cos = 0x7f090111;

  public static final int count_down = 0x7f090112;

  public static final int create_time_tv = 0x7f090115;

  public static final int currentState = 0x7f090116;

  public static final int current_vip_expire = 0x7f090117;

  public static final int custom = 0x7f090119;

  public static final int customPanel = 0x7f09011a;

  public static final int cut = 0x7f09011b;

  public static final int date_picker_actions = 0x7f09011d;

  public static final int day = 0x7f09011e;

  public static final int decelerate = 0x7f09011f;

  public static final int decelerateAndComplete = 0x7f090120;

  public static final int decor_content_parent = 0x7f090121;

  public static final int default_activity_button = 0x7f090122;

  public static final int del = 0x7f090123;

  public static final int del_reg = 0x7f090124;

  public static final int delete_account = 0x7f090125;

  public static final int deltaRelative = 0x7f090127;

  public static final int desc_read_phone_state = 0x7f09012a;

  public static final int design_bottom_sheet = 0x7f09012c;

  public static final int design_menu_item_action_area = 0x7f09012d;

  public static final int design_menu_item_action_area_stub = 0x7f09012e;

  public static final int design_menu_item_text = 0x7f09012f;

  public static final int design_navigation_view = 0x7f090130;

  public static final int dialog_button = 0x7f090133;

  public static final int dialog_login_bg = 0x7f090134;

  public static final int discount_tv = 0x7f09013b;

  /**
   * Values jump here from discount_tv at 0x7f09013b to 0x7f090228, a step of 237. This is the
   * widest gap between neighbouring fields in the class, so a range taken across it covers many
   * numbers that are not ids of this class.
   */
  public static final int dlgIvFiveStar = 0x7f090228;

  public static final int dragAnticlockwise = 0x7f090229;

  public static final int dragClockwise = 0x7f09022a;

  public static final int dragDown = 0x7f09022b;

  public static final int dragEnd = 0x7f09022c;

  public static final int dragLeft = 0x7f09022d;

  public static final int dragRight = 0x7f09022e;

  public static final int dragStart = 0x7f09022f;

  public static final int dragUp = 0x7f090230;

  public static final int dropdown_menu = 0x7f090232;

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

  public static final int end = 0x7f090240;

  public static final int end_feedback = 0x7f090241;

  public static final int expand_activities_button = 0x7f090246;

  public static final int expanded_menu = 0x7f090247;

  public static final int eye = 0x7f090248;

  public static final int fade = 0x7f090249;

  public static final int feedback = 0x7f09024b;

  public static final int feedback_history_rv = 0x7f09024c;

  public static final int feedback_new = 0x7f09024d;

  public static final int feedback_rv = 0x7f09024e;

  public static final int feedback_type_tv = 0x7f09024f;

  public static final int fill = 0x7f090251;

  public static final int filled = 0x7f090254;

  public static final int fixed = 0x7f090256;

  public static final int flip = 0x7f090259;

  public static final int float_ad = 0x7f09025b;

  public static final int floating = 0x7f09025c;

  public static final int forever = 0x7f09025f;

  public static final int forget = 0x7f090260;

  public static final int forget_tv = 0x7f090261;

  public static final int fragment_container_view_tag = 0x7f090262;

  public static final int frost = 0x7f090265;

  public static final int get_code = 0x7f090266;

  public static final int get_it_now = 0x7f090267;

  public static final int get_vip_free = 0x7f090268;

  public static final int ghost_view = 0x7f090269;

  public static final int ghost_view_holder = 0x7f09026a;

  public static final int glide_custom_view_target_tag = 0x7f09026b;

  public static final int go_bind = 0x7f09026f;

  /**
   * gone (0x7f090270), invisible (0x7f0902a8) and visible (0x7f090534) are id values, not the
   * View.VISIBLE 0, INVISIBLE 4 and GONE 8 flags. Passing one of these fields to setVisibility
   * would hand it a number that matches none of those flags.
   */
  public static final int gone = 0x7f090270;

  public static final int group_divider = 0x7f090274;

  public static final int head_iv = 0x7f090277;

  public static final int help_center = 0x7f090278;

  /**
   * home is 0x7f09027a. A menu handler that compares an item id with android.R.id.home, a
   * 0x01-prefixed framework id, will not treat this value as that item.
   */
  public static final int home = 0x7f09027a;

  public static final int honorRequest = 0x7f09027c;

  public static final int horizontal_only = 0x7f09027d;

  public static final int hour = 0x7f09027e;

  public static final int icon = 0x7f09028d;

  public static final int icon_group = 0x7f09028e;

  public static final int icon_tip = 0x7f090291;

  public static final int ignore = 0x7f090293;

  public static final int ignoreRequest = 0x7f090294;

  public static final int image = 0x7f090295;

  /**
   * imageView through imageView3 run 0x296 to 0x299 without a gap, so they stay in one contiguous
   * range. That holds only as long as the values stay as written.
   */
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

  public static final int immediateStop = 0x7f0902a2;

  public static final int in_iv = 0x7f0902a3;

  public static final int included = 0x7f0902a4;

  public static final int info = 0x7f0902a5;

  public static final int input = 0x7f0902a7;

  public static final int invisible = 0x7f0902a8;

  public static final int is_user_agreement = 0x7f0902a9;

  public static final int italic = 0x7f0902aa;

  public static final int item = 0x7f0902ab;

  public static final int item_touch_helper_previous_elevation = 0x7f0902b0;

  public static final int iv_title_image = 0x7f0902be;

  public static final int iv_to_up = 0x7f0902bf;

  public static final int iv_user_evaluation = 0x7f0902c0;

  public static final int jumpToEnd = 0x7f0902c3;

  public static final int jumpToStart = 0x7f0902c4;

  public static final int labeled = 0x7f0902c6;

  public static final int largeLabel = 0x7f0902c7;

  public static final int layout = 0x7f0902c8;

  public static final int layout_aspect_ratio = 0x7f0902c9;

  public static final int layout_rotate_wheel = 0x7f0902cb;

  public static final int layout_scale_wheel = 0x7f0902cc;

  public static final int left = 0x7f0902cd;

  /**
   * line1 and line3 sit on the adjacent values 0x7f0902d2 and 0x7f0902d3. Adding 1 to line1
   * therefore gives line3's value, so a numeric suffix cannot be turned into an id by offsetting
   * from line1.
   */
  public static final int line = 0x7f0902d1;

  public static final int line1 = 0x7f0902d2;

  public static final int line3 = 0x7f0902d3;

  public static final int linear = 0x7f0902da;

  public static final int list1 = 0x7f0902dc;

  public static final int listMode = 0x7f0902dd;

  public static final int list_item = 0x7f0902de;

  public static final int ll = 0x7f0902e1;

  public static final int llThreeLogin = 0x7f0902e5;

  public static final int llTop = 0x7f0902e6;

  public static final int ll_birth = 0x7f0902e8;

  public static final int ll_countdown = 0x7f0902ea;

  public static final int ll_email_input = 0x7f0902ec;

  public static final int ll_email_phone = 0x7f0902ed;

  public static final int ll_email_send = 0x7f0902ee;

  public static final int ll_equity = 0x7f0902ef;

  public static final int ll_input = 0x7f0902f2;

  public static final int ll_load = 0x7f0902f3;

  public static final int ll_nickName = 0x7f0902f6;

  public static final int ll_privilege = 0x7f0902f9;

  public static final int ll_security = 0x7f0902fb;

  public static final int ll_sex = 0x7f0902fc;

  public static final int ll_user_img = 0x7f090301;

  public static final int ll_vip_agreement = 0x7f090303;

  public static final int load = 0x7f090304;

  public static final int load_text = 0x7f090305;

  public static final int login = 0x7f09030a;

  public static final int login_hauwei = 0x7f09030b;

  public static final int login_qq = 0x7f09030c;

  public static final int login_tv = 0x7f09030d;

  public static final int login_wx = 0x7f09030e;

  public static final int login_zfb = 0x7f09030f;

  public static final int logout = 0x7f090310;

  public static final int lvAds = 0x7f090311;

  public static final int lvFacebookAds = 0x7f090313;

  public static final int man = 0x7f090315;

  public static final int masked = 0x7f090317;

  public static final int match_constraint = 0x7f090318;

  /**
   * match_parent (0x7f090319) and wrap_content (0x7f090541) are ids, not the layout sizes
   * ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2). Because they are positive, a
   * width or height set from them would be read as a pixel size.
   */
  public static final int match_parent = 0x7f090319;

  public static final int menu_crop = 0x7f09031b;

  public static final int menu_loader = 0x7f09031c;

  /**
   * message through message3 take 0x31d to 0x320 in a row, so a switch on these four covers one
   * contiguous block of values.
   */
  public static final int message = 0x7f09031d;

  public static final int message1 = 0x7f09031e;

  public static final int message2 = 0x7f09031f;

  public static final int message3 = 0x7f090320;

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

  /**
   * motion_base takes 0x7f090330, yet it is declared between month_title (0x7f09032b) and
   * more_questions (0x7f09032d). By value it belongs after more_questions_tv at 0x7f09032f, so
   * sorting the fields by value moves it three places later.
   */
  public static final int motion_base = 0x7f090330;

  public static final int more_questions = 0x7f09032d;

  public static final int more_questions_rv = 0x7f09032e;

  public static final int more_questions_tv = 0x7f09032f;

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

  public static final int navigation_header_container = 0x7f09034e;

  public static final int neverCompleteToEnd = 0x7f090353;

  public static final int neverCompleteToStart = 0x7f090354;

  public static final int next_time = 0x7f090355;

  /**
   * no (0x7f090356) and yes (0x7f09054a) are plain ints. Java will not convert them to boolean,
   * and only == with the matching field identifies them.
   */
  public static final int no = 0x7f090356;

  public static final int noState = 0x7f090358;

  public static final int no_data_tip = 0x7f090359;

  public static final int no_feedback_record_tv = 0x7f09035a;

  public static final int none = 0x7f09035b;

  public static final int normal = 0x7f09035c;

  public static final int north = 0x7f09035d;

  public static final int notification_background = 0x7f09035e;

  public static final int notification_main_column = 0x7f090360;

  public static final int notification_main_column_container = 0x7f090361;

  public static final int now_price = 0x7f090363;

  public static final int now_price_unit = 0x7f090364;

  /**
   * off (0x7f090365) and on (0x7f090368) are three apart, with 0x366 and 0x367 taken by ok and
   * ok_email in between. A test such as id > off && id < on therefore matches those two fields.
   */
  public static final int off = 0x7f090365;

  public static final int ok = 0x7f090366;

  public static final int ok_email = 0x7f090367;

  public static final int on = 0x7f090368;

  /**
   * options1 to options3 occupy 0x36d to 0x36f. With optionspicker at 0x370 right after them, a
   * range test from options1 to optionspicker includes all four.
   */
  public static final int options1 = 0x7f09036d;

  public static final int options2 = 0x7f09036e;

  public static final int options3 = 0x7f09036f;

  public static final int optionspicker = 0x7f090370;

  public static final int origin_price = 0x7f090375;

  public static final int outline = 0x7f090378;

  public static final int outmost_container = 0x7f090379;

  public static final int overshoot = 0x7f09037a;

  public static final int packed = 0x7f09037b;

  public static final int parallax = 0x7f09037c;

  public static final int parent = 0x7f09037d;

  public static final int parentPanel = 0x7f09037e;

  public static final int parentRelative = 0x7f09037f;

  public static final int parent_matrix = 0x7f090380;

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

  public static final int percent = 0x7f090392;

  public static final int permission_tip = 0x7f090394;

  public static final int phone = 0x7f090395;

  public static final int phone_head = 0x7f090396;

  public static final int phone_input = 0x7f090397;

  public static final int photograph = 0x7f090398;

  public static final int pin = 0x7f090399;

  public static final int position = 0x7f09039b;

  public static final int postLayout = 0x7f09039d;

  public static final int pp_webview = 0x7f09039e;

  public static final int price_rl = 0x7f0903a5;

  public static final int price_tv = 0x7f0903a6;

  public static final int process_progress_tv = 0x7f0903a8;

  public static final int product_discount = 0x7f0903a9;

  public static final int product_original = 0x7f0903aa;

  public static final int progress_circular = 0x7f0903ad;

  public static final int progress_horizontal = 0x7f0903ae;

  public static final int question_tv = 0x7f0903b1;

  public static final int quit = 0x7f0903b2;

  public static final int radio = 0x7f0903b7;

  public static final int rate_prompt_layout = 0x7f0903c1;

  public static final int rectangles = 0x7f0903c3;

  public static final int reduce_price = 0x7f0903c4;

  public static final int reg = 0x7f0903c6;

  public static final int register_tv = 0x7f0903c7;

  public static final int result_tv = 0x7f0903cb;

  public static final int reverseSawtooth = 0x7f0903cc;

  public static final int right = 0x7f0903cd;

  public static final int right_icon = 0x7f0903cf;

  public static final int right_side = 0x7f0903d0;

  public static final int rl = 0x7f0903e8;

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

  public static final int scrollIndicatorDown = 0x7f0903f7;

  public static final int scrollIndicatorUp = 0x7f0903f8;

  public static final int scrollView = 0x7f0903f9;

  public static final int scrollable = 0x7f0903fb;

  public static final int search_badge = 0x7f0903fd;

  public static final int search_bar = 0x7f0903fe;

  public static final int search_button = 0x7f0903ff;

  public static final int search_close_btn = 0x7f090400;

  public static final int search_edit_frame = 0x7f090401;

  public static final int search_go_btn = 0x7f090402;

  public static final int search_mag_icon = 0x7f090403;

  public static final int search_plate = 0x7f090404;

  public static final int search_src_text = 0x7f090405;

  public static final int search_voice_btn = 0x7f090406;

  public static final int second = 0x7f090407;

  public static final int secret = 0x7f090408;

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

  public static final int sin = 0x7f090417;

  public static final int skip = 0x7f090419;

  public static final int skipped = 0x7f09041b;

  public static final int slide = 0x7f09041c;

  public static final int smallLabel = 0x7f090423;

  public static final int snackbar_action = 0x7f090425;

  public static final int snackbar_text = 0x7f090426;

  public static final int sound_ll = 0x7f090429;

  public static final int south = 0x7f09042a;

  public static final int spacer = 0x7f09042d;

  public static final int special_effects_controller_view_tag = 0x7f09042e;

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

  public static final int standard = 0x7f09043b;

  public static final int start = 0x7f09043c;

  /**
   * startHorizontal and startVertical follow start at 0x43d and 0x43e. Comparing start (0x43c)
   * with end (0x240) by size says nothing about the layout, because the values only reflect naming
   * order.
   */
  public static final int startHorizontal = 0x7f09043d;

  public static final int startVertical = 0x7f09043e;

  public static final int state_aspect_ratio = 0x7f09043f;

  public static final int state_rotate = 0x7f090440;

  public static final int state_scale = 0x7f090441;

  public static final int staticLayout = 0x7f090442;

  public static final int staticPostLayout = 0x7f090443;

  public static final int stop = 0x7f090445;

  public static final int stretch = 0x7f090446;

  public static final int submenuarrow = 0x7f090447;

  public static final int submit = 0x7f090448;

  public static final int submit_area = 0x7f090449;

  public static final int submit_pay_abnormity = 0x7f09044a;

  public static final int submit_time = 0x7f09044b;

  public static final int submit_time_ll = 0x7f09044c;

  public static final int subscribe_doc_tv = 0x7f09044d;

  public static final int swipeRefresh = 0x7f09044f;

  public static final int tabMode = 0x7f090451;

  /**
   * Keys passed to View.setTag(int, Object) must be resource ids, and that method rejects a key
   * whose top byte, key >>> 24, is below 2. For 0x7f090452 the shift gives 0x7f, which is 127, so
   * each tag_ constant here passes that check.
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

  /**
   * tag_unhandled_key_event_manager (0x45c) and tag_unhandled_key_listeners (0x45d) are adjacent
   * but distinct. Each setTag key holds its own slot on a view, so storing under one never
   * overwrites the other.
   */
  public static final int tag_unhandled_key_listeners = 0x7f09045d;

  public static final int tag_window_insets_animation_callback = 0x7f09045e;

  public static final int test_checkbox_android_button_tint = 0x7f090467;

  public static final int test_checkbox_app_button_tint = 0x7f090468;

  public static final int test_radiobutton_android_button_tint = 0x7f090469;

  public static final int test_radiobutton_app_button_tint = 0x7f09046a;

  public static final int text = 0x7f09046b;

  public static final int text2 = 0x7f09046c;

  public static final int textSpacerNoButtons = 0x7f09046e;

  public static final int textSpacerNoTitle = 0x7f09046f;

  public static final int text_input_end_icon = 0x7f090474;

  public static final int text_input_start_icon = 0x7f090475;

  public static final int text_view_crop = 0x7f090477;

  public static final int text_view_rotate = 0x7f090478;

  public static final int text_view_scale = 0x7f090479;

  public static final int textinput_counter = 0x7f09047a;

  public static final int textinput_error = 0x7f09047b;

  public static final int textinput_helper_text = 0x7f09047c;

  public static final int textinput_placeholder = 0x7f09047d;

  public static final int textinput_prefix_text = 0x7f09047e;

  public static final int textinput_suffix_text = 0x7f09047f;

  public static final int time = 0x7f090483;

  public static final int timepicker = 0x7f090484;

  public static final int tip = 0x7f090485;

  public static final int tip_1 = 0x7f090486;

  public static final int tip_2 = 0x7f090487;

  public static final int tip_expire_time = 0x7f090488;

  public static final int tip_request_permission = 0x7f090489;

  /**
   * A static final int initialised with a literal is a Java constant expression, so every class
   * that reads title gets 0x7f09048a copied into its own code. If the number here changes, classes
   * that are not recompiled keep the old value and their lookups miss.
   */
  public static final int title = 0x7f09048a;

  public static final int titleDivider = 0x7f09048b;

  public static final int titleDividerNoCustom = 0x7f09048c;

  public static final int title_discount = 0x7f09048f;

  public static final int title_original = 0x7f090492;

  public static final int title_template = 0x7f090493;

  public static final int title_tv = 0x7f090494;

  public static final int toVIP = 0x7f090495;

  public static final int to_vip = 0x7f090496;

  public static final int toolbar = 0x7f090498;

  public static final int toolbar_more = 0x7f090499;

  public static final int toolbar_title = 0x7f09049a;

  public static final int top = 0x7f09049b;

  public static final int topBar = 0x7f09049c;

  public static final int topPanel = 0x7f09049d;

  public static final int total = 0x7f09049e;

  public static final int touch_outside = 0x7f09049f;

  public static final int transition_current_scene = 0x7f0904a2;

  public static final int transition_layout_save = 0x7f0904a3;

  public static final int transition_position = 0x7f0904a4;

  public static final int transition_scene_layoutid_cache = 0x7f0904a5;

  public static final int transition_transform = 0x7f0904a6;

  public static final int triangle = 0x7f0904a7;

  public static final int tvTip = 0x7f0904c4;

  public static final int tvTitle = 0x7f0904c5;

  public static final int tv_birthDay = 0x7f0904cc;

  public static final int tv_countdown = 0x7f0904d0;

  public static final int tv_description = 0x7f0904d1;

  public static final int tv_discount = 0x7f0904d2;

  public static final int tv_email_phone = 0x7f0904d4;

  public static final int tv_equity1 = 0x7f0904d6;

  public static final int tv_equity2 = 0x7f0904d7;

  public static final int tv_feedback = 0x7f0904d8;

  public static final int tv_gender = 0x7f0904d9;

  public static final int tv_login_title = 0x7f0904e3;

  public static final int tv_message = 0x7f0904e5;

  public static final int tv_name = 0x7f0904e7;

  public static final int tv_now_price_name = 0x7f0904e8;

  public static final int tv_original = 0x7f0904e9;

  public static final int tv_phoneLogin = 0x7f0904ec;

  public static final int tv_phone_email_title = 0x7f0904ed;

  public static final int tv_pp = 0x7f0904ee;

  public static final int tv_quick_login = 0x7f0904f1;

  public static final int tv_reduce_count = 0x7f0904f2;

  public static final int tv_service = 0x7f0904f3;

  public static final int tv_text = 0x7f0904f6;

  public static final int tv_tips = 0x7f0904f7;

  public static final int tv_title = 0x7f0904f8;

  public static final int tv_to_vip = 0x7f0904f9;

  public static final int tv_to_vip_price = 0x7f0904fa;

  public static final int tv_ua = 0x7f0904fb;

  public static final int tv_user_real_evaluation = 0x7f0904fd;

  public static final int tv_vip = 0x7f0904fe;

  public static final int tv_vip_right = 0x7f090500;

  public static final int txt_notification_content = 0x7f090501;

  public static final int type_ll = 0x7f090504;

  public static final int type_rl = 0x7f090505;

  public static final int type_tv = 0x7f090506;

  public static final int ucrop = 0x7f090507;

  public static final int ucrop_frame = 0x7f090508;

  public static final int ucrop_photobox = 0x7f090509;

  public static final int unchecked = 0x7f09050a;

  public static final int uniform = 0x7f09050b;

  public static final int unlabeled = 0x7f09050d;

  public static final int up = 0x7f09050f;

  public static final int user_agreement = 0x7f090511;

  public static final int user_head = 0x7f090512;

  public static final int user_img = 0x7f090513;

  public static final int user_name = 0x7f090514;

  public static final int user_vip_ic = 0x7f090515;

  /**
   * vertical_only at 0x51a follows up at 0x50f, so values 0x510 to 0x519 fall between these
   * neighbours. Only user_agreement, user_head, user_img, user_name and user_vip_ic, at 0x511 to
   * 0x515, take numbers in that span.
   */
  public static final int vertical_only = 0x7f09051a;

  public static final int view_offset_helper = 0x7f090523;

  public static final int view_overlay = 0x7f090524;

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

  public static final int visible = 0x7f090534;

  public static final int visible_removing_fragment_view_tag = 0x7f090535;

  public static final int watchAd = 0x7f090538;

  public static final int webview = 0x7f09053b;

  public static final int west = 0x7f09053c;

  public static final int withinBounds = 0x7f09053e;

  public static final int woman = 0x7f09053f;

  public static final int wrap = 0x7f090540;

  public static final int wrap_content = 0x7f090541;

  public static final int wrap_content_constrained = 0x7f090542;

  public static final int wrapper_controls = 0x7f090543;

  public static final int wrapper_reset_rotate = 0x7f090544;

  public static final int wrapper_rotate_by_angle = 0x7f090545;

  public static final int wrapper_states = 0x7f090546;

  public static final int x_left = 0x7f090547;

  public static final int x_right = 0x7f090548;

  public static final int year = 0x7f090549;

  /**
   * yes_email at 0x54b follows yes at 0x54a. A prefix test on the name does not carry over to the
   * values, which remain two unrelated numbers.
   */
  public static final int yes = 0x7f09054a;

  public static final int yes_email = 0x7f09054b;

  /**
   * This is the highest value in the class, 0x7f09054c. Its low 16 bits are 1356, so the 662
   * constants use fewer than half of the 1356 numbers from 0x7f090001 up to this one.
   */
  public static final int zero_corner_chip = 0x7f09054c;

  /**
   * Private and empty, so no instance can be made from outside the class. Together with final,
   * this leaves the constants reachable only as static fields, for example R$id.title.
   */
  private R$id() {
  }
}
