/*
 * Holds integer ids for the animation resources the build packages, so code can pass a constant
 * such as abc_fade_in to Android calls that load an animation instead of naming the file. Each
 * value follows the Android resource id layout 0xPPTTEEEE: 0x7f in the top byte marks the app's
 * own package, 0x01 the anim type, and the low four hex digits the entry index. The class holds
 * only constants and has no methods of its own.
 */
package com.lordavia.ad.ttcontent;

/**
 * Because every field is a static final int set from a literal, javac copies the value into each
 * class that reads it, so an id changed here is not seen by already compiled callers until they
 * are rebuilt too.
 */
public final class R$anim {
  /**
   * This is entry 0 of the anim type; abc_fade_out at 0x7f010001 splits into package 0x7f, type
   * 0x01 and entry 1.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The ids are not consecutive: abc_tooltip_exit ends at 0x7f01000b while this one is 0x7f01000d,
   * so no id should be derived from another by adding an offset.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int bullet_bottom_dialog_enter = 0x7f010019;

  public static final int bullet_bottom_dialog_exit = 0x7f01001a;

  public static final int cj_pay_activity_add_in_animation = 0x7f01001b;

  public static final int cj_pay_activity_fade_in_animation = 0x7f01001c;

  public static final int cj_pay_activity_fade_out_animation = 0x7f01001d;

  public static final int cj_pay_activity_remove_out_animation = 0x7f01001e;

  /**
   * Entries named as interpolators, here and at cj_pay_quadratic_easein_interpolator, share the
   * 0x01 type byte with the animations, so the id alone does not tell them apart.
   */
  public static final int cj_pay_expo_easeout_interpolator = 0x7f01001f;

  public static final int cj_pay_fragment_down_out_animation = 0x7f010020;

  public static final int cj_pay_fragment_up_in_animation = 0x7f010021;

  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010022;

  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010023;

  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010024;

  public static final int cj_pay_slide_right_in = 0x7f010025;

  public static final int design_bottom_sheet_slide_in = 0x7f010026;

  public static final int design_bottom_sheet_slide_out = 0x7f010027;

  public static final int design_snackbar_in = 0x7f010028;

  public static final int design_snackbar_out = 0x7f010029;

  public static final int djx_anim_comment_in = 0x7f01002a;

  public static final int djx_anim_comment_out = 0x7f01002b;

  public static final int djx_anim_no_anim = 0x7f01002c;

  public static final int djx_anim_right_in = 0x7f01002d;

  public static final int djx_anim_right_out = 0x7f01002e;

  public static final int djx_enter_live_btn_inner_stroke = 0x7f01002f;

  public static final int djx_enter_live_btn_outer_stroke = 0x7f010030;

  public static final int djx_text_chain_in = 0x7f010031;

  public static final int djx_text_chain_out = 0x7f010032;

  public static final int ec_alpha_in = 0x7f010033;

  public static final int ec_alpha_out = 0x7f010034;

  public static final int ec_base_enter = 0x7f010035;

  public static final int ec_base_exit = 0x7f010036;

  public static final int ec_bottom_in = 0x7f010037;

  public static final int ec_bottom_out = 0x7f010038;

  public static final int ec_commerce_activity_in = 0x7f010039;

  public static final int ec_commerce_activity_out = 0x7f01003a;

  public static final int ec_commerce_pre_out = 0x7f01003b;

  public static final int ec_pop_bottom_in = 0x7f01003c;

  public static final int ec_pop_bottom_out = 0x7f01003d;

  public static final int ec_pop_slide_in = 0x7f01003e;

  public static final int ec_pop_slide_out = 0x7f01003f;

  public static final int ec_slide_in = 0x7f010040;

  public static final int ec_slide_out = 0x7f010041;

  public static final int ec_zoom_in = 0x7f010042;

  public static final int ec_zoom_out = 0x7f010043;

  /**
   * The numbers jump here from 0x7f010043 to 0x7f01004b; the fields are ordered by name, and the
   * values only keep rising in that order.
   */
  public static final int mtrl_bottom_sheet_slide_in = 0x7f01004b;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f01004c;

  public static final int mtrl_card_lowers_interpolator = 0x7f01004d;

  public static final int shopping_popup_fade_in = 0x7f010056;

  public static final int shopping_popup_fade_out = 0x7f010057;

  /**
   * The private constructor keeps other classes from creating an instance, so the class is used
   * only through its static fields.
   */
  private R$anim() {}
}
