/*
 * Defines a fixed table of int constants, one per name, with no methods and no state beyond these
 * compile-time values. Values start at 2131361792 for ALT and rise by exactly one per declaration
 * down to 2131362269 for yearsView, giving 478 constants with no gaps and no repeats. Declaration
 * order is plain character-code order of the names: uppercase letters sort before every lowercase
 * letter, digits before letters, and an underscore after uppercase but before lowercase. Each
 * field is a static final int set from a literal, so the compiler copies its value into any class
 * that reads it, and a changed value reaches those classes only after they are recompiled. Values
 * are read only by name here; nothing maps a number back to its name.
 */
package app.base;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance would carry no data, since every field is static. All values are distinct constant
 * expressions, so any set of them can appear together as case labels in one switch without a
 * duplicate-label compile error.
 */
public final class ViewIds {
  /**
   * The six uppercase names, ALT through SYM, take the first six values, 2131361792 to 2131361797,
   * because 'A' to 'Z' come before any lowercase first letter.
   */
  public static final int ALT = 2131361792;
  
  public static final int CTRL = 2131361793;
  
  public static final int FUNCTION = 2131361794;
  
  public static final int META = 2131361795;
  
  public static final int SHIFT = 2131361796;
  
  public static final int SYM = 2131361797;
  
  /**
   * This sorts before the accessibility_custom_action names because "action" starts with 'a' and
   * "custom" starts with 'c'. It takes 2131361798, the value right after SYM.
   */
  public static final int accessibility_action_clickable_span = 2131361798;
  
  /**
   * The 32 accessibility_custom_action constants fill the unbroken range 2131361799 to 2131361830,
   * but in text order, not numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. The
   * value for suffix n is therefore not 2131361799 plus n. For n = 2 that sum gives 2131361801,
   * which belongs to accessibility_custom_action_10.
   */
  public static final int accessibility_custom_action_0 = 2131361799;
  
  public static final int accessibility_custom_action_1 = 2131361800;
  
  public static final int accessibility_custom_action_10 = 2131361801;
  
  public static final int accessibility_custom_action_11 = 2131361802;
  
  public static final int accessibility_custom_action_12 = 2131361803;
  
  public static final int accessibility_custom_action_13 = 2131361804;
  
  public static final int accessibility_custom_action_14 = 2131361805;
  
  public static final int accessibility_custom_action_15 = 2131361806;
  
  public static final int accessibility_custom_action_16 = 2131361807;
  
  public static final int accessibility_custom_action_17 = 2131361808;
  
  public static final int accessibility_custom_action_18 = 2131361809;
  
  public static final int accessibility_custom_action_19 = 2131361810;
  
  /**
   * Suffix 2 sits at offset 12 in its run, after 0, 1 and the ten names 10 to 19. So its value is
   * 2131361799 + 12 = 2131361811.
   */
  public static final int accessibility_custom_action_2 = 2131361811;
  
  public static final int accessibility_custom_action_20 = 2131361812;
  
  public static final int accessibility_custom_action_21 = 2131361813;
  
  public static final int accessibility_custom_action_22 = 2131361814;
  
  public static final int accessibility_custom_action_23 = 2131361815;
  
  public static final int accessibility_custom_action_24 = 2131361816;
  
  public static final int accessibility_custom_action_25 = 2131361817;
  
  public static final int accessibility_custom_action_26 = 2131361818;
  
  public static final int accessibility_custom_action_27 = 2131361819;
  
  public static final int accessibility_custom_action_28 = 2131361820;
  
  public static final int accessibility_custom_action_29 = 2131361821;
  
  /**
   * Suffix 3 follows 20 to 29 and precedes 30 and 31, at offset 23: 2131361799 + 23 = 2131361822.
   */
  public static final int accessibility_custom_action_3 = 2131361822;
  
  public static final int accessibility_custom_action_30 = 2131361823;
  
  public static final int accessibility_custom_action_31 = 2131361824;
  
  public static final int accessibility_custom_action_4 = 2131361825;
  
  public static final int accessibility_custom_action_5 = 2131361826;
  
  public static final int accessibility_custom_action_6 = 2131361827;
  
  public static final int accessibility_custom_action_7 = 2131361828;
  
  public static final int accessibility_custom_action_8 = 2131361829;
  
  /**
   * Suffix 9 closes the run at offset 31, value 2131361830. Code that steps through the 32 actions
   * in numeric order has to name each constant or use a lookup table; adding an index to a base
   * value does not match this layout.
   */
  public static final int accessibility_custom_action_9 = 2131361830;
  
  /**
   * action0 comes before action_bar because the digit '0' has a lower character code than '_'.
   */
  public static final int action0 = 2131361831;
  
  /**
   * When one name is a prefix of another, the shorter name sorts first. So action_bar (2131361832)
   * precedes action_bar_activity_content (2131361833) and the other action_bar_ names.
   */
  public static final int action_bar = 2131361832;
  
  public static final int action_bar_activity_content = 2131361833;
  
  public static final int action_bar_container = 2131361834;
  
  public static final int action_bar_root = 2131361835;
  
  public static final int action_bar_spinner = 2131361836;
  
  public static final int action_bar_subtitle = 2131361837;
  
  public static final int action_bar_title = 2131361838;
  
  public static final int action_container = 2131361839;
  
  public static final int action_context_bar = 2131361840;
  
  public static final int action_divider = 2131361841;
  
  public static final int action_image = 2131361842;
  
  public static final int action_menu_divider = 2131361843;
  
  public static final int action_menu_presenter = 2131361844;
  
  public static final int action_mode_bar = 2131361845;
  
  public static final int action_mode_bar_stub = 2131361846;
  
  public static final int action_mode_close_button = 2131361847;
  
  public static final int action_text = 2131361848;
  
  public static final int actions = 2131361849;
  
  public static final int activity_chooser_view_content = 2131361850;
  
  public static final int ad_choices_container = 2131361851;
  
  public static final int add = 2131361852;
  
  public static final int adjust_height = 2131361853;
  
  public static final int adjust_width = 2131361854;
  
  public static final int alertTitle = 2131361855;
  
  public static final int all = 2131361856;
  
  public static final int allCuList = 2131361857;
  
  public static final int always = 2131361858;
  
  public static final int amountText = 2131361859;
  
  public static final int appinstall_app_icon = 2131361860;
  
  public static final int appinstall_body = 2131361861;
  
  public static final int appinstall_call_to_action = 2131361862;
  
  public static final int appinstall_headline = 2131361863;
  
  public static final int appinstall_image = 2131361864;
  
  public static final int appinstall_media = 2131361865;
  
  public static final int appinstall_price = 2131361866;
  
  public static final int appinstall_stars = 2131361867;
  
  public static final int appinstall_store = 2131361868;
  
  public static final int ascending = 2131361869;
  
  public static final int async = 2131361870;
  
  public static final int auto = 2131361871;
  
  public static final int automatic = 2131361872;
  
  public static final int banner_limit = 2131361873;
  
  public static final int banner_no_note = 2131361874;
  
  public static final int banner_show_list = 2131361875;
  
  public static final int barrier = 2131361876;
  
  public static final int beginning = 2131361877;
  
  public static final int bgVip = 2131361878;
  
  public static final int bg_rate = 2131361879;
  
  public static final int blocking = 2131361880;
  
  public static final int bottom = 2131361881;
  
  public static final int bottom_nav_view = 2131361882;
  
  public static final int box_count = 2131361883;
  
  public static final int browser_actions_header_text = 2131361884;
  
  public static final int browser_actions_menu_item_icon = 2131361885;
  
  public static final int browser_actions_menu_item_text = 2131361886;
  
  public static final int browser_actions_menu_items = 2131361887;
  
  public static final int browser_actions_menu_view = 2131361888;
  
  /**
   * btnSearch and btnShuffle sort before btn_3month because 'S' has a lower character code than
   * '_'. That places them at 2131361889 and 2131361890, ahead of 2131361891.
   */
  public static final int btnSearch = 2131361889;
  
  public static final int btnShuffle = 2131361890;
  
  /**
   * Within the btn_ names, digit suffixes come before letters. So btn_3month, btn_5year and
   * btn_6month precede btn_cancel_dlg, and btn_month sits well away from btn_3month.
   */
  public static final int btn_3month = 2131361891;
  
  public static final int btn_5year = 2131361892;
  
  public static final int btn_6month = 2131361893;
  
  public static final int btn_cancel_dlg = 2131361894;
  
  public static final int btn_cancel_noti = 2131361895;
  
  public static final int btn_close = 2131361896;
  
  public static final int btn_getvip = 2131361897;
  
  public static final int btn_letgo = 2131361898;
  
  public static final int btn_month = 2131361899;
  
  public static final int btn_ok = 2131361900;
  
  public static final int btn_turn_on_wifi = 2131361901;
  
  public static final int btn_watch_video = 2131361902;
  
  public static final int btn_weeks = 2131361903;
  
  public static final int btn_year = 2131361904;
  
  public static final int button = 2131361905;
  
  public static final int buttonPanel = 2131361906;
  
  /**
   * The ten two-digit calc_btn names 11, 12, 13, 21, 22, 23, 24, 31, 32, 33 take 2131361907 to
   * 2131361916. With equal-length suffixes, text order matches numeric order here. The gaps in the
   * suffixes leave no unused values between them.
   */
  public static final int calc_btn_11 = 2131361907;
  
  public static final int calc_btn_12 = 2131361908;
  
  public static final int calc_btn_13 = 2131361909;
  
  public static final int calc_btn_21 = 2131361910;
  
  public static final int calc_btn_22 = 2131361911;
  
  public static final int calc_btn_23 = 2131361912;
  
  public static final int calc_btn_24 = 2131361913;
  
  public static final int calc_btn_31 = 2131361914;
  
  public static final int calc_btn_32 = 2131361915;
  
  public static final int calc_btn_33 = 2131361916;
  
  /**
   * The twelve word-suffixed calc_btn names, add through sub, follow the digit-suffixed ones
   * because digits sort before letters. They are alphabetical, from 2131361917 to 2131361928.
   */
  public static final int calc_btn_add = 2131361917;
  
  public static final int calc_btn_answer = 2131361918;
  
  public static final int calc_btn_cancel = 2131361919;
  
  public static final int calc_btn_clear = 2131361920;
  
  public static final int calc_btn_decimal = 2131361921;
  
  public static final int calc_btn_div = 2131361922;
  
  public static final int calc_btn_equal = 2131361923;
  
  public static final int calc_btn_erase = 2131361924;
  
  public static final int calc_btn_mul = 2131361925;
  
  public static final int calc_btn_ok = 2131361926;
  
  public static final int calc_btn_sign = 2131361927;
  
  public static final int calc_btn_sub = 2131361928;
  
  /**
   * The calc_guideline names run end, middle, start, alphabetically, not in their spatial order.
   * Their values, 2131361929 to 2131361931, carry no left-to-right meaning.
   */
  public static final int calc_guideline_end = 2131361929;
  
  public static final int calc_guideline_middle = 2131361930;
  
  public static final int calc_guideline_start = 2131361931;
  
  public static final int calc_hsv_expression = 2131361932;
  
  public static final int calc_txv_expression = 2131361933;
  
  public static final int calc_txv_value = 2131361934;
  
  public static final int calc_view_number_bg = 2131361935;
  
  public static final int calc_view_op_bg = 2131361936;
  
  public static final int calc_view_sep_footer = 2131361937;
  
  public static final int cancel_action = 2131361938;
  
  public static final int cancel_button = 2131361939;
  
  public static final int center = 2131361940;
  
  public static final int center_horizontal = 2131361941;
  
  public static final int center_vertical = 2131361942;
  
  public static final int chains = 2131361943;
  
  /**
   * checkbox (2131361944) and checked (2131361945) differ by one only because they sit next to
   * each other in sort order. Adjacent values anywhere in this table imply no link between the
   * names.
   */
  public static final int checkbox = 2131361944;
  
  public static final int checked = 2131361945;
  
  public static final int chronometer = 2131361946;
  
  public static final int clip_horizontal = 2131361947;
  
  public static final int clip_vertical = 2131361948;
  
  public static final int collapseActionView = 2131361949;
  
  public static final int com_facebook_body_frame = 2131361950;
  
  public static final int com_facebook_button_xout = 2131361951;
  
  public static final int com_facebook_device_auth_instructions = 2131361952;
  
  public static final int com_facebook_fragment_container = 2131361953;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131361954;
  
  public static final int com_facebook_smart_instructions_0 = 2131361955;
  
  public static final int com_facebook_smart_instructions_or = 2131361956;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361957;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131361958;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361959;
  
  public static final int confirmation_code = 2131361960;
  
  public static final int container = 2131361961;
  
  public static final int content = 2131361962;
  
  public static final int contentPanel = 2131361963;
  
  public static final int coordinator = 2131361964;
  
  /**
   * cuCode, cuFlag and cuName (2131361965 to 2131361967) sort before currency_chart because
   * uppercase 'C', 'F' and 'N' precede lowercase 'r'. They are separate values from currency_code
   * (2131361969) and currency_name (2131361970) and cannot be used in place of them.
   */
  public static final int cuCode = 2131361965;
  
  public static final int cuFlag = 2131361966;
  
  public static final int cuName = 2131361967;
  
  public static final int currency_chart = 2131361968;
  
  public static final int currency_code = 2131361969;
  
  public static final int currency_name = 2131361970;
  
  public static final int custom = 2131361971;
  
  public static final int customPanel = 2131361972;
  
  public static final int cvItemMoreGame = 2131361973;
  
  public static final int dark = 2131361974;
  
  public static final int decor_content_parent = 2131361975;
  
  public static final int default_activity_button = 2131361976;
  
  public static final int delete = 2131361977;
  
  /**
   * descending (2131361978) is not next to ascending (2131361869). Paired names such as these, or
   * up and down, get values only from their place in the sort, so no arithmetic leads from one to
   * the other.
   */
  public static final int descending = 2131361978;
  
  public static final int design_bottom_sheet = 2131361979;
  
  public static final int design_menu_item_action_area = 2131361980;
  
  public static final int design_menu_item_action_area_stub = 2131361981;
  
  public static final int design_menu_item_text = 2131361982;
  
  public static final int design_navigation_view = 2131361983;
  
  public static final int dialog_button = 2131361984;
  
  public static final int dimensions = 2131361985;
  
  public static final int direct = 2131361986;
  
  public static final int disableHome = 2131361987;
  
  public static final int display_always = 2131361988;
  
  public static final int down = 2131361989;
  
  public static final int drag = 2131361990;
  
  public static final int drawer_layout = 2131361991;
  
  public static final int edit_query = 2131361992;
  
  public static final int edt_amount = 2131361993;
  
  public static final int edt_search = 2131361994;
  
  public static final int end = 2131361995;
  
  public static final int end_padder = 2131361996;
  
  public static final int enterAlways = 2131361997;
  
  public static final int enterAlwaysCollapsed = 2131361998;
  
  public static final int exitUntilCollapsed = 2131361999;
  
  public static final int expand_activities_button = 2131362000;
  
  public static final int expanded_menu = 2131362001;
  
  public static final int fab = 2131362002;
  
  public static final int fab_label = 2131362003;
  
  public static final int favour_list = 2131362004;
  
  public static final int fill = 2131362005;
  
  public static final int fill_horizontal = 2131362006;
  
  public static final int fill_vertical = 2131362007;
  
  public static final int filled = 2131362008;
  
  public static final int fixed = 2131362009;
  
  /**
   * flag (2131362010) is distinct from cuFlag and nation_flag. Each name that looks alike still
   * selects its own value.
   */
  public static final int flag = 2131362010;
  
  public static final int forever = 2131362011;
  
  public static final int ghost_view = 2131362012;
  
  public static final int glide_custom_view_target_tag = 2131362013;
  
  public static final int gone = 2131362014;
  
  public static final int group_divider = 2131362015;
  
  public static final int groups = 2131362016;
  
  public static final int hardware = 2131362017;
  
  public static final int home = 2131362018;
  
  public static final int homeAsUp = 2131362019;
  
  public static final int home_list = 2131362020;
  
  public static final int horizontal = 2131362021;
  
  public static final int ic_close = 2131362022;
  
  public static final int icon = 2131362023;
  
  public static final int icon_frame = 2131362024;
  
  public static final int icon_group = 2131362025;
  
  public static final int icon_only = 2131362026;
  
  public static final int ifRoom = 2131362027;
  
  public static final int image = 2131362028;
  
  public static final int imgBack = 2131362029;
  
  public static final int imgEditable = 2131362030;
  
  public static final int imgItemMoregame = 2131362031;
  
  /**
   * These five single-digit names are consecutive, 2131362032 to 2131362036, and here text order
   * matches numeric order. So star n equals imgStar1Rate + (n - 1); for n = 3 that is 2131362034,
   * the value of imgStar3Rate. This holds only while the five stay unbroken in declaration order.
   */
  public static final int imgStar1Rate = 2131362032;
  
  public static final int imgStar2Rate = 2131362033;
  
  public static final int imgStar3Rate = 2131362034;
  
  public static final int imgStar4Rate = 2131362035;
  
  public static final int imgStar5Rate = 2131362036;
  
  public static final int info = 2131362037;
  
  public static final int inline = 2131362038;
  
  public static final int invisible = 2131362039;
  
  public static final int italic = 2131362040;
  
  public static final int item_touch_helper_previous_elevation = 2131362041;
  
  public static final int labeled = 2131362042;
  
  public static final int large = 2131362043;
  
  public static final int largeLabel = 2131362044;
  
  public static final int layout_info = 2131362045;
  
  public static final int layout_media = 2131362046;
  
  public static final int left = 2131362047;
  
  public static final int light = 2131362048;
  
  public static final int line1 = 2131362049;
  
  public static final int line3 = 2131362050;
  
  public static final int listMode = 2131362051;
  
  public static final int list_item = 2131362052;
  
  /**
   * llContentExit and llToolBar precede ll_choose_mood and the other ll_ names because uppercase
   * letters sort before '_'.
   */
  public static final int llContentExit = 2131362053;
  
  public static final int llToolBar = 2131362054;
  
  public static final int ll_choose_mood = 2131362055;
  
  public static final int ll_container = 2131362056;
  
  public static final int ll_countdown = 2131362057;
  
  public static final int ll_header = 2131362058;
  
  /**
   * The same rule orders the ln names. lnNative (2131362062) comes before lnNativeExit as its
   * prefix, and lnNativeExit comes before lnNative_nav because 'E' precedes '_'. The ln_ names
   * come last, so lnNative and ln_native (2131362067) are five values apart and are not
   * interchangeable.
   */
  public static final int lnDialogExitApp = 2131362059;
  
  public static final int lnDialogRateApp = 2131362060;
  
  public static final int lnMoregame = 2131362061;
  
  public static final int lnNative = 2131362062;
  
  public static final int lnNativeExit = 2131362063;
  
  public static final int lnNative_nav = 2131362064;
  
  public static final int lnRateApp = 2131362065;
  
  public static final int ln_nation = 2131362066;
  
  public static final int ln_native = 2131362067;
  
  public static final int loading_dlg = 2131362068;
  
  public static final int lottie_layer_name = 2131362069;
  
  public static final int marquee = 2131362070;
  
  public static final int masked = 2131362071;
  
  public static final int media_actions = 2131362072;
  
  public static final int message = 2131362073;
  
  public static final int messenger_send_button = 2131362074;
  
  public static final int middle = 2131362075;
  
  public static final int mini = 2131362076;
  
  public static final int mtrl_child_content_container = 2131362077;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362078;
  
  public static final int multiply = 2131362079;
  
  /**
   * nameLL precedes nation_flag because the third letters compare as 'm' before 't'. The nation_
   * names then take 2131362081 to 2131362083.
   */
  public static final int nameLL = 2131362080;
  
  public static final int nation_flag = 2131362081;
  
  public static final int nation_name = 2131362082;
  
  public static final int nation_rb = 2131362083;
  
  public static final int native_ad_call_to_action = 2131362084;
  
  public static final int native_ad_icon = 2131362085;
  
  public static final int native_ad_media = 2131362086;
  
  public static final int native_ad_social_context = 2131362087;
  
  public static final int native_ad_title = 2131362088;
  
  public static final int native_ad_unit = 2131362089;
  
  /**
   * The thirteen nav_ names take 2131362090 to 2131362102 in alphabetical order.
   * nav_controller_view_tag falls between nav_chart and nav_favourite because "ch" sorts before
   * "co".
   */
  public static final int nav_chart = 2131362090;
  
  public static final int nav_controller_view_tag = 2131362091;
  
  public static final int nav_favourite = 2131362092;
  
  public static final int nav_feedback = 2131362093;
  
  public static final int nav_home = 2131362094;
  
  public static final int nav_menu = 2131362095;
  
  public static final int nav_policy = 2131362096;
  
  public static final int nav_rate_us = 2131362097;
  
  public static final int nav_remove_ads = 2131362098;
  
  public static final int nav_setttings = 2131362099;
  
  public static final int nav_share = 2131362100;
  
  public static final int nav_view = 2131362101;
  
  public static final int nav_vip = 2131362102;
  
  public static final int navigation_header_container = 2131362103;
  
  public static final int never = 2131362104;
  
  public static final int never_display = 2131362105;
  
  public static final int none = 2131362106;
  
  public static final int normal = 2131362107;
  
  public static final int noti_text_message = 2131362108;
  
  public static final int noti_text_title = 2131362109;
  
  public static final int notification_background = 2131362110;
  
  public static final int notification_main_column = 2131362111;
  
  public static final int notification_main_column_container = 2131362112;
  
  /**
   * The double underscore is part of the name as declared. It sorts before number_message because
   * 'p' precedes 'u' in the second character.
   */
  public static final int np__numberpicker_input = 2131362113;
  
  public static final int number_message = 2131362114;
  
  public static final int number_picker = 2131362115;
  
  public static final int off = 2131362116;
  
  public static final int on = 2131362117;
  
  public static final int open_graph = 2131362118;
  
  public static final int outline = 2131362119;
  
  public static final int packed = 2131362120;
  
  public static final int page = 2131362121;
  
  public static final int parallax = 2131362122;
  
  public static final int parent = 2131362123;
  
  public static final int parentPanel = 2131362124;
  
  public static final int parent_matrix = 2131362125;
  
  public static final int percent = 2131362126;
  
  public static final int pin = 2131362127;
  
  public static final int pref_decimalnumber = 2131362128;
  
  public static final int pref_language = 2131362129;
  
  public static final int pref_reminder = 2131362130;
  
  public static final int pref_remove_ads = 2131362131;
  
  public static final int pref_vip = 2131362132;
  
  /**
   * progressBar (2131362133) and progress_bar (2131362134) differ only in case and underscore but
   * hold different values. Writing one in place of the other silently selects a different constant
   * without a compile error.
   */
  public static final int progressBar = 2131362133;
  
  public static final int progress_bar = 2131362134;
  
  public static final int progress_circular = 2131362135;
  
  public static final int progress_horizontal = 2131362136;
  
  public static final int radio = 2131362137;
  
  public static final int recycler_view = 2131362138;
  
  public static final int restart = 2131362139;
  
  public static final int reverse = 2131362140;
  
  public static final int right = 2131362141;
  
  public static final int right_icon = 2131362142;
  
  public static final int right_side = 2131362143;
  
  public static final int rvListMoregame = 2131362144;
  
  public static final int rvNation = 2131362145;
  
  public static final int save_image_matrix = 2131362146;
  
  public static final int save_non_transition_alpha = 2131362147;
  
  public static final int save_scale_type = 2131362148;
  
  public static final int screen = 2131362149;
  
  public static final int scroll = 2131362150;
  
  public static final int scrollIndicatorDown = 2131362151;
  
  public static final int scrollIndicatorUp = 2131362152;
  
  public static final int scrollView = 2131362153;
  
  public static final int scrollable = 2131362154;
  
  /**
   * searchBar (2131362155) and search_bar (2131362157) are another pair that differ only in case
   * and underscore. search_badge lies between them because "search_ba" followed by 'd' sorts
   * before 'r'.
   */
  public static final int searchBar = 2131362155;
  
  public static final int search_badge = 2131362156;
  
  public static final int search_bar = 2131362157;
  
  public static final int search_button = 2131362158;
  
  public static final int search_close_btn = 2131362159;
  
  public static final int search_edit_frame = 2131362160;
  
  public static final int search_go_btn = 2131362161;
  
  public static final int search_mag_icon = 2131362162;
  
  public static final int search_plate = 2131362163;
  
  public static final int search_src_text = 2131362164;
  
  public static final int search_voice_btn = 2131362165;
  
  public static final int seekbar = 2131362166;
  
  public static final int seekbar_value = 2131362167;
  
  public static final int select_dialog_listview = 2131362168;
  
  public static final int selected = 2131362169;
  
  /**
   * The three selectedTextAlign names run Center, Left, Right, alphabetically. The same order
   * repeats for the textAlign names, so each block keeps the same offsets: Center +0, Left +1,
   * Right +2.
   */
  public static final int selectedTextAlignCenter = 2131362170;
  
  public static final int selectedTextAlignLeft = 2131362171;
  
  public static final int selectedTextAlignRight = 2131362172;
  
  public static final int shortcut = 2131362173;
  
  public static final int showCustom = 2131362174;
  
  public static final int showHome = 2131362175;
  
  public static final int showTitle = 2131362176;
  
  public static final int small = 2131362177;
  
  public static final int smallLabel = 2131362178;
  
  public static final int snackbar_action = 2131362179;
  
  public static final int snackbar_text = 2131362180;
  
  public static final int snap = 2131362181;
  
  public static final int snapMargins = 2131362182;
  
  public static final int software = 2131362183;
  
  public static final int sourceMoney = 2131362184;
  
  public static final int spacer = 2131362185;
  
  public static final int spinner = 2131362186;
  
  public static final int split_action_bar = 2131362187;
  
  public static final int spread = 2131362188;
  
  public static final int spread_inside = 2131362189;
  
  public static final int src_atop = 2131362190;
  
  public static final int src_in = 2131362191;
  
  public static final int src_over = 2131362192;
  
  public static final int standard = 2131362193;
  
  public static final int start = 2131362194;
  
  public static final int status_bar_latest_event_content = 2131362195;
  
  public static final int stretch = 2131362196;
  
  public static final int submenuarrow = 2131362197;
  
  public static final int submit_area = 2131362198;
  
  public static final int switchWidget = 2131362199;
  
  public static final int symbol_native = 2131362200;
  
  public static final int tabMode = 2131362201;
  
  public static final int tag_accessibility_actions = 2131362202;
  
  public static final int tag_accessibility_clickable_spans = 2131362203;
  
  public static final int tag_accessibility_heading = 2131362204;
  
  public static final int tag_accessibility_pane_title = 2131362205;
  
  public static final int tag_screen_reader_focusable = 2131362206;
  
  public static final int tag_transition_group = 2131362207;
  
  public static final int tag_unhandled_key_event_manager = 2131362208;
  
  public static final int tag_unhandled_key_listeners = 2131362209;
  
  public static final int targetMoney = 2131362210;
  
  /**
   * From text to text_language, the twelve names show the full ordering rule in one run,
   * 2131362211 to 2131362222. The bare prefix comes first, then a digit (text2), then uppercase
   * continuations (textAlignCenter through textView), then underscore continuations.
   * textinput_counter follows them all because lowercase 'i' sorts after '_'.
   */
  public static final int text = 2131362211;
  
  public static final int text2 = 2131362212;
  
  public static final int textAlignCenter = 2131362213;
  
  public static final int textAlignLeft = 2131362214;
  
  public static final int textAlignRight = 2131362215;
  
  public static final int textProgress = 2131362216;
  
  public static final int textSpacerNoButtons = 2131362217;
  
  public static final int textSpacerNoTitle = 2131362218;
  
  public static final int textStart = 2131362219;
  
  public static final int textView = 2131362220;
  
  public static final int text_input_password_toggle = 2131362221;
  
  public static final int text_language = 2131362222;
  
  public static final int textinput_counter = 2131362223;
  
  public static final int textinput_error = 2131362224;
  
  public static final int textinput_helper_text = 2131362225;
  
  public static final int time = 2131362226;
  
  public static final int title = 2131362227;
  
  public static final int titleDividerNoCustom = 2131362228;
  
  public static final int title_template = 2131362229;
  
  public static final int toolBar = 2131362230;
  
  public static final int top = 2131362231;
  
  public static final int topPanel = 2131362232;
  
  public static final int touch_outside = 2131362233;
  
  public static final int transition_current_scene = 2131362234;
  
  public static final int transition_layout_save = 2131362235;
  
  public static final int transition_position = 2131362236;
  
  public static final int transition_scene_layoutid_cache = 2131362237;
  
  public static final int transition_transform = 2131362238;
  
  /**
   * The tv names with an uppercase letter after the prefix, tvCancelExitRateApp through
   * tvYesExitRateApp, take 2131362239 to 2131362245. tv_countdown and tv_regular_price follow at
   * 2131362246 and 2131362247.
   */
  public static final int tvCancelExitRateApp = 2131362239;
  
  public static final int tvContent = 2131362240;
  
  public static final int tvHideMoreGame = 2131362241;
  
  public static final int tvInstallItemMoregame = 2131362242;
  
  public static final int tvMoreGame = 2131362243;
  
  public static final int tvTitleItemMoreGame = 2131362244;
  
  public static final int tvYesExitRateApp = 2131362245;
  
  public static final int tv_countdown = 2131362246;
  
  public static final int tv_regular_price = 2131362247;
  
  /**
   * txtAddMore precedes txt_amount for the same reason, 'A' before '_'. So the two amount-related
   * names, txt_amount here and amountText near the top, sit far apart in value.
   */
  public static final int txtAddMore = 2131362248;
  
  public static final int txt_amount = 2131362249;
  
  public static final int unchecked = 2131362250;
  
  public static final int uniform = 2131362251;
  
  public static final int unknown = 2131362252;
  
  public static final int unlabeled = 2131362253;
  
  public static final int up = 2131362254;
  
  public static final int useLogo = 2131362255;
  
  public static final int versionName = 2131362256;
  
  public static final int vertical = 2131362257;
  
  public static final int viewPager = 2131362258;
  
  public static final int view_header_background = 2131362259;
  
  public static final int view_offset_helper = 2131362260;
  
  public static final int vip_title = 2131362261;
  
  public static final int vip_title_2 = 2131362262;
  
  public static final int visible = 2131362263;
  
  public static final int webView = 2131362264;
  
  public static final int wide = 2131362265;
  
  public static final int withText = 2131362266;
  
  /**
   * wrap (2131362267) precedes wrap_content (2131362268) as its prefix.
   */
  public static final int wrap = 2131362267;
  
  public static final int wrap_content = 2131362268;
  
  /**
   * yearsView is the last constant, the 478th, at 2131362269. That leaves 2147483647 - 2131362269
   * = 16121378 below the int maximum, so every value here is positive.
   */
  public static final int yearsView = 2131362269;
}
