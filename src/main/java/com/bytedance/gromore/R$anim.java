/*
 * Maps animation resource names to the int IDs that Android animation APIs take, such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition. Every member is a public
 * static final int, so the class keeps no state and has no behavior beyond holding these values,
 * and callers read them directly as compile-time constants.
 */
package com.bytedance.gromore;

/**
 * Declared final and given only a private constructor, the class can be neither subclassed nor
 * instantiated, so it acts purely as a namespace for the constants.
 */
public final class R$anim {
  /**
   * Values rise in declaration order but skip ranges: abc_tooltip_exit is 0x7f01000b and the next
   * constant is 0x7f010019. Code must therefore look each ID up by name rather than step from one
   * value to the next.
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

  public static final int bullet_bottom_dialog_enter = 0x7f010019;

  public static final int bullet_bottom_dialog_exit = 0x7f01001a;

  public static final int cj_pay_activity_add_in_animation = 0x7f01001b;

  public static final int cj_pay_activity_fade_in_animation = 0x7f01001c;

  public static final int cj_pay_activity_fade_out_animation = 0x7f01001d;

  public static final int cj_pay_activity_remove_out_animation = 0x7f01001e;

  public static final int cj_pay_expo_easeout_interpolator = 0x7f01001f;

  public static final int cj_pay_fragment_down_out_animation = 0x7f010020;

  public static final int cj_pay_fragment_up_in_animation = 0x7f010021;

  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010022;

  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010023;

  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010024;

  public static final int cj_pay_slide_right_in = 0x7f010025;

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

  public static final int shopping_popup_fade_in = 0x7f010056;

  public static final int shopping_popup_fade_out = 0x7f010057;

  public static final int tt_text_animation_x_in = 0x7f010064;

  public static final int tt_text_animation_y_in = 0x7f010065;

  /**
   * The highest value here is 0x7f010066. No two constants share a value, so any of them can key a
   * map or a switch case without collision.
   */
  public static final int tt_text_animation_y_out = 0x7f010066;

  /**
   * Blocks construction, since the constants are the only reason the class exists.
   */
  private R$anim() {}
}
