/*
 * Holds the integer identifiers of drawable resources as static int constants, so other code can
 * name a drawable without writing a literal number. Each value follows the Android resource ID
 * layout 0xPPTTEEEE: all share package byte 0x7F and type byte 0x07, and only the low 16-bit entry
 * index differs. Most fields get their value at the declaration. Four are blank finals filled by
 * the static initializer at the end, so they are read when the class initializes rather than being
 * constant expressions.
 */
package app.res.ids;

/**
 * Final and built only of static fields, so it carries no instance state and needs no setup beyond
 * class initialization.
 */
public final class DrawableIds {
  /**
   * Worked split: 0x7F070006 is package 0x7F, type 0x07 and entry 0x0006. Every value in this
   * class keeps the 0x7F07 top half, so none of them can equal a view id from ViewIds, whose
   * values all start with 0x7F08.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070006;
  public static final int abc_action_bar_item_background_material = 0x7F070007;
  public static final int abc_btn_borderless_material = 0x7F070008;
  public static final int abc_btn_check_material = 0x7F070009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000B;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000C;
  public static final int abc_btn_colored_material = 0x7F07000D;
  public static final int abc_btn_default_mtrl_shape = 0x7F07000E;
  public static final int abc_btn_radio_material = 0x7F07000F;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070011;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070012;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070013;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070014;
  public static final int abc_cab_background_internal_bg = 0x7F070015;
  public static final int abc_cab_background_top_material = 0x7F070016;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7F070017;
  public static final int abc_control_background_material = 0x7F070018;
  public static final int abc_edit_text_material = 0x7F07001A;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001E;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070020;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070021;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070024;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070025;
  public static final int abc_item_background_holo_dark = 0x7F07002E;
  public static final int abc_item_background_holo_light = 0x7F07002F;
  public static final int abc_list_divider_mtrl_alpha = 0x7F070031;
  public static final int abc_list_focused_holo = 0x7F070032;
  public static final int abc_list_longpressed_holo = 0x7F070033;
  public static final int abc_list_pressed_holo_dark = 0x7F070034;
  public static final int abc_list_pressed_holo_light = 0x7F070035;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7F070036;
  public static final int abc_list_selector_background_transition_holo_light = 0x7F070037;
  public static final int abc_list_selector_disabled_holo_dark = 0x7F070038;
  public static final int abc_list_selector_disabled_holo_light = 0x7F070039;
  public static final int abc_list_selector_holo_dark = 0x7F07003A;
  public static final int abc_list_selector_holo_light = 0x7F07003B;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F07003C;
  public static final int abc_popup_background_mtrl_mult = 0x7F07003D;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F070041;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F070042;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F070043;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070044;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7F070045;
  public static final int abc_seekbar_thumb_material = 0x7F070046;
  public static final int abc_seekbar_track_material = 0x7F070048;
  public static final int abc_spinner_mtrl_am_alpha = 0x7F070049;
  public static final int abc_spinner_textfield_background_material = 0x7F07004A;
  public static final int abc_switch_thumb_material = 0x7F07004B;
  public static final int abc_switch_track_mtrl_alpha = 0x7F07004C;
  public static final int abc_tab_indicator_material = 0x7F07004D;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004E;
  public static final int abc_text_cursor_material = 0x7F07004F;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7F070056;
  public static final int abc_textfield_default_mtrl_alpha = 0x7F070057;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070058;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070059;
  public static final int abc_textfield_search_material = 0x7F07005A;
  public static final int design_fab_background = 0x7F070095;
  public static final int design_snackbar_background = 0x7F070099;
  /**
   * Declared without a value, so the static initializer must assign it exactly once or the class
   * does not compile. Because it is not a constant expression, it cannot serve as a case label in
   * a switch statement.
   */
  public static final int ic_mode_edit_white_24dp;
  public static final int notification_template_icon_bg = 0x7F0700E6;
  public static final int opacity_box_bg = 0x7F0700EA;
  public static final int opacity_box_bg_land = 0x7F0700EB;
  public static final int opacity_gradient_bg = 0x7F0700EC;
  public static final int opacity_gradient_bg_land = 0x7F0700ED;
  /**
   * A blank final like ic_mode_edit_white_24dp, assigned entry 0x00F4 later;
   * slider_thumb_deprecated beside it is an ordinary constant with the next entry, 0x00F5.
   */
  public static final int slider_thumb;
  public static final int slider_thumb_deprecated = 0x7F0700F5;
  /**
   * Assigned 0x00FA in the static initializer, so its pressed and unpressed variants take the next
   * two entries, 0x00FB and 0x00FC.
   */
  public static final int thumb;
  public static final int thumb_pressed = 0x7F0700FB;
  public static final int thumb_unpressed = 0x7F0700FC;
  /**
   * Same pattern as thumb: it gets 0x00FD later, followed by thumb_white_pressed at 0x00FE and
   * thumb_white_unpressed at 0x00FF.
   */
  public static final int thumb_white;
  public static final int thumb_white_pressed = 0x7F0700FE;
  public static final int thumb_white_unpressed = 0x7F0700FF;
  /**
   * Highest entry in the class, 0x0103, above all values set in the static initializer.
   */
  public static final int transparent = 0x7F070103;

  static {
    // Runs once, when the class is initialized, and gives each of the four blank finals its value.
    // A change to any of these four belongs here, not at the declaration; a second assignment, or
    // a missing one, stops the class from compiling.
    ic_mode_edit_white_24dp = 0x7F0700C2;
    slider_thumb = 0x7F0700F4;
    thumb = 0x7F0700FA;
    thumb_white = 0x7F0700FD;
  }
}
