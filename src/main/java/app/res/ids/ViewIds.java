/*
 * Holds the integer identifiers of view ids as static int constants for code that refers to ids by
 * name. Every value uses the Android resource ID layout 0xPPTTEEEE with package byte 0x7F and type
 * byte 0x08, which keeps them apart from the 0x7F07 values in DrawableIds. Most constants get
 * their value at the declaration. 36 are blank finals assigned in the static initializer at the
 * end, so they are read at class initialization rather than being constant expressions.
 * Declaration order follows neither name nor value, so nothing should treat the list as sorted.
 */
package app.res.ids;

/**
 * Final class of static constants only, with no instance state.
 */
public final class ViewIds {
  /**
   * Declared first, although its entry 0x000C is lower than any other here and its name breaks the
   * alphabetical run that follows.
   */
  public static final int rootId = 0x7F08000C;
  /**
   * Worked split: 0x7F08002F is package 0x7F, type 0x08 and entry 0x002F. The entries rise by one
   * through this block, from action0 at 0x002F to action_bar_title at 0x0036.
   */
  public static final int action0 = 0x7F08002F;
  public static final int action_bar = 0x7F080030;
  public static final int action_bar_activity_content = 0x7F080031;
  public static final int action_bar_container = 0x7F080032;
  public static final int action_bar_root = 0x7F080033;
  public static final int action_bar_spinner = 0x7F080034;
  public static final int action_bar_subtitle = 0x7F080035;
  public static final int action_bar_title = 0x7F080036;
  public static final int action_context_bar = 0x7F080038;
  public static final int action_divider = 0x7F080039;
  public static final int action_menu_divider = 0x7F08003D;
  public static final int action_menu_presenter = 0x7F08003E;
  public static final int action_mode_bar = 0x7F08003F;
  public static final int action_mode_bar_stub = 0x7F080040;
  public static final int action_mode_close_button = 0x7F080041;
  public static final int activity_chooser_view_content = 0x7F080045;
  public static final int alertTitle = 0x7F080053;
  /**
   * First blank final: it has no initializer here, so its value 0x0056 comes from the static
   * initializer. Code elsewhere cannot use it as a switch case label, because it is not a constant
   * expression.
   */
  public static final int alpha;
  public static final int always = 0x7F080057;
  public static final int beginning = 0x7F080071;
  /**
   * Same blank-final pattern as alpha; its value 0x0074 is set at the end of the class.
   */
  public static final int blue;
  public static final int bottom = 0x7F080075;
  public static final int buttonPanel = 0x7F080096;
  public static final int cancelButton;
  public static final int cancelEditing;
  public static final int cancel_action = 0x7F080099;
  public static final int center = 0x7F08009C;
  public static final int center_horizontal = 0x7F08009D;
  public static final int center_vertical = 0x7F08009E;
  public static final int checkbox = 0x7F0800A1;
  public static final int chronometer = 0x7F0800A3;
  public static final int clip_horizontal = 0x7F0800A4;
  public static final int clip_vertical = 0x7F0800A5;
  public static final int collapseActionView = 0x7F0800A6;
  /**
   * colorComponents through colorPreviewBox are four blank finals with consecutive entries, 0x00A7
   * to 0x00AA, directly after collapseActionView at 0x00A6.
   */
  public static final int colorComponents;
  public static final int colorEditorRoot;
  public static final int colorPickerRoot;
  public static final int colorPreviewBox;
  public static final int contentPanel = 0x7F0800B2;
  public static final int custom = 0x7F0800B7;
  public static final int customPanel = 0x7F0800B8;
  public static final int decor_content_parent = 0x7F0800BB;
  public static final int default_activity_button = 0x7F0800BC;
  public static final int design_menu_item_action_area = 0x7F0800BF;
  public static final int design_menu_item_action_area_stub = 0x7F0800C0;
  public static final int design_menu_item_text = 0x7F0800C1;
  public static final int design_navigation_view = 0x7F0800C2;
  public static final int disableHome = 0x7F0800C6;
  /**
   * Assigned 0x00C9 in the static initializer, which places it between disableHome at 0x00C6 and
   * edit_query at 0x00D3.
   */
  public static final int doneEditing;
  public static final int edit_query = 0x7F0800D3;
  public static final int end = 0x7F0800D6;
  public static final int end_padder = 0x7F0800D8;
  public static final int enterAlways = 0x7F0800D9;
  public static final int enterAlwaysCollapsed = 0x7F0800DA;
  public static final int exitUntilCollapsed = 0x7F0800DB;
  public static final int expand_activities_button = 0x7F0800DC;
  public static final int expanded_menu = 0x7F0800DD;
  public static final int fill = 0x7F0800E0;
  public static final int fill_horizontal = 0x7F0800E1;
  public static final int fill_vertical = 0x7F0800E2;
  public static final int fixed = 0x7F0800E4;
  public static final int footer = 0x7F0800E8;
  /**
   * green, hex, hexHolder and hexVal are blank finals with entries 0x00F3 and 0x00F6 to 0x00F8,
   * just below home at 0x00F9.
   */
  public static final int green;
  public static final int hex;
  public static final int hexHolder;
  public static final int hexVal;
  public static final int home = 0x7F0800F9;
  public static final int homeAsUp = 0x7F0800FA;
  public static final int horizontal = 0x7F0800FC;
  /**
   * hsv through hueBar take the entries 0x00FD to 0x0100, between horizontal at 0x00FC and icon at
   * 0x0101.
   */
  public static final int hsv;
  public static final int hsvEditIcon;
  public static final int hue;
  public static final int hueBar;
  public static final int icon = 0x7F080101;
  public static final int ifRoom = 0x7F080105;
  public static final int image = 0x7F080108;
  public static final int imageView = 0x7F080109;
  public static final int info = 0x7F080117;
  public static final int item_touch_helper_previous_elevation = 0x7F08011A;
  public static final int left = 0x7F08012C;
  public static final int line1 = 0x7F08012E;
  public static final int line3 = 0x7F08012F;
  public static final int listMode = 0x7F080131;
  public static final int list_item = 0x7F080132;
  public static final int media_actions = 0x7F080137;
  public static final int middle = 0x7F08013E;
  public static final int mini = 0x7F08013F;
  public static final int multiply = 0x7F080143;
  /**
   * name1 to name3 are consecutive blank finals, 0x0144 to 0x0146, below
   * navigation_header_container at 0x014A.
   */
  public static final int name1;
  public static final int name2;
  public static final int name3;
  public static final int navigation_header_container = 0x7F08014A;
  public static final int never = 0x7F08014B;
  public static final int none = 0x7F08014C;
  public static final int normal = 0x7F08014D;
  /**
   * oldColorPreviewBox and opacityBar get 0x0152 and 0x0154 in the static initializer, so a change
   * to either value is made there, not here.
   */
  public static final int oldColorPreviewBox;
  public static final int opacityBar;
  public static final int parallax = 0x7F080157;
  public static final int parentPanel = 0x7F080159;
  public static final int pickButton;
  public static final int pin = 0x7F080160;
  public static final int preview = 0x7F080163;
  public static final int previewWithHex = 0x7F080164;
  public static final int progress_circular = 0x7F080168;
  public static final int progress_horizontal = 0x7F080169;
  public static final int radio = 0x7F08016B;
  /**
   * red, rgb and rgbEditIcon get 0x017D, 0x0182 and 0x0183, so rgbEditIcon sits directly before
   * right at 0x0184.
   */
  public static final int red;
  public static final int rgb;
  public static final int rgbEditIcon;
  public static final int right = 0x7F080184;
  public static final int sat;
  public static final int satValBox;
  public static final int scrollIndicatorDown = 0x7F080196;
  public static final int scrollIndicatorUp = 0x7F080197;
  /**
   * Assigned 0x0198, which falls between scrollIndicatorUp at 0x0197 and scrollable at 0x0199.
   */
  public static final int scrollView;
  public static final int scrollable = 0x7F080199;
  /**
   * screen at 0x0190 and scroll at 0x0195 are declared after scrollable at 0x0199, even though
   * their values are lower, so source order here does not follow numeric order.
   */
  public static final int screen = 0x7F080190;
  public static final int scroll = 0x7F080195;
  public static final int search_badge = 0x7F08019A;
  public static final int search_bar = 0x7F08019B;
  public static final int search_button = 0x7F08019C;
  public static final int search_close_btn = 0x7F08019D;
  public static final int search_edit_frame = 0x7F08019E;
  public static final int search_go_btn = 0x7F08019F;
  public static final int search_mag_icon = 0x7F0801A0;
  public static final int search_plate = 0x7F0801A1;
  public static final int search_src_text = 0x7F0801A2;
  public static final int search_voice_btn = 0x7F0801A3;
  public static final int select_dialog_listview = 0x7F0801A7;
  public static final int shortcut = 0x7F0801A9;
  public static final int showCustom = 0x7F0801AA;
  public static final int showHome = 0x7F0801AB;
  public static final int showTitle = 0x7F0801AC;
  public static final int snackbar_action = 0x7F0801B1;
  public static final int snackbar_text = 0x7F0801B2;
  public static final int snap = 0x7F0801B3;
  public static final int spacer = 0x7F0801B5;
  public static final int split_action_bar = 0x7F0801B7;
  public static final int src_atop = 0x7F0801BB;
  public static final int src_in = 0x7F0801BC;
  public static final int src_over = 0x7F0801BD;
  public static final int start = 0x7F0801BF;
  public static final int status_bar_latest_event_content = 0x7F0801C8;
  public static final int submit_area = 0x7F0801CC;
  /**
   * suffix1 to suffix3 are blank finals with entries 0x01CD to 0x01CF, between submit_area at
   * 0x01CC and tabMode at 0x01D1.
   */
  public static final int suffix1;
  public static final int suffix2;
  public static final int suffix3;
  public static final int tabMode = 0x7F0801D1;
  public static final int text = 0x7F0801DE;
  public static final int text2 = 0x7F0801DF;
  public static final int textSpacerNoButtons = 0x7F0801E0;
  public static final int time = 0x7F0801EF;
  public static final int title = 0x7F0801F0;
  public static final int title_template = 0x7F0801F2;
  public static final int top = 0x7F0801FB;
  public static final int topPanel = 0x7F0801FC;
  public static final int up = 0x7F080212;
  public static final int useLogo = 0x7F080213;
  /**
   * val and val1 to val3 take the consecutive entries 0x0216 to 0x0219, just below vertical at
   * 0x021A.
   */
  public static final int val;
  public static final int val1;
  public static final int val2;
  public static final int val3;
  public static final int vertical = 0x7F08021A;
  public static final int view_offset_helper = 0x7F08021B;
  public static final int withText = 0x7F080221;
  /**
   * Highest entry in the class, 0x0223.
   */
  public static final int wrap_content = 0x7F080223;

  static {
    // Runs once, when the class is initialized, and assigns each of the 36 blank finals declared
    // above exactly once. Every value keeps the 0x7F08 top half, so the whole class stays in one
    // type range. A new blank final added above without a line here, or a field assigned twice,
    // stops the class from compiling.
    alpha = 0x7F080056;
    blue = 0x7F080074;
    cancelButton = 0x7F080097;
    cancelEditing = 0x7F080098;
    colorComponents = 0x7F0800A7;
    colorEditorRoot = 0x7F0800A8;
    colorPickerRoot = 0x7F0800A9;
    colorPreviewBox = 0x7F0800AA;
    doneEditing = 0x7F0800C9;
    green = 0x7F0800F3;
    hex = 0x7F0800F6;
    hexHolder = 0x7F0800F7;
    hexVal = 0x7F0800F8;
    hsv = 0x7F0800FD;
    hsvEditIcon = 0x7F0800FE;
    hue = 0x7F0800FF;
    hueBar = 0x7F080100;
    name1 = 0x7F080144;
    name2 = 0x7F080145;
    name3 = 0x7F080146;
    oldColorPreviewBox = 0x7F080152;
    opacityBar = 0x7F080154;
    pickButton = 0x7F08015F;
    red = 0x7F08017D;
    rgb = 0x7F080182;
    rgbEditIcon = 0x7F080183;
    sat = 0x7F08018A;
    satValBox = 0x7F08018B;
    scrollView = 0x7F080198;
    suffix1 = 0x7F0801CD;
    suffix2 = 0x7F0801CE;
    suffix3 = 0x7F0801CF;
    val = 0x7F080216;
    val1 = 0x7F080217;
    val2 = 0x7F080218;
    val3 = 0x7F080219;
  }
}
