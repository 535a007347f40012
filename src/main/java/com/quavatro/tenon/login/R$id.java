/*
 * Holds a flat table of named int ids, with no logic beyond storing the numbers and one static
 * initialization step. Most fields get their number in the declaration and are therefore
 * compile-time constants. A smaller set is declared blank and assigned in the static block at the
 * end. The two kinds behave differently for callers at compile and run time, so which group a
 * field belongs to matters as much as its value. Read top to bottom, the numbers rise with the
 * names' character order, with gaps here and there, so nearby names usually hold nearby values.
 */
package com.quavatro.tenon.login;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated, and
 * all of its fields are static. Because this is a top-level class whose name contains a dollar
 * sign, Java source refers to it as R$id. The expression R.id would instead name a nested type id
 * inside some class R, which is a different type.
 */
public final class R$id {
    /**
     * Each field initialised with a literal, like this one, is a constant variable. javac copies
     * the number into every class that reads it, and such reads do not trigger initialisation of
     * R$id. The field may also appear in switch case labels and annotation values. The other side
     * is that a change to the number here does not reach callers that are already compiled until
     * they are rebuilt.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int NO_DEBUG = 2131296272;
    public static final int SHOW_ALL = 2131296274;
    /**
     * Consecutive names are not always one apart. BOTTOM_START is 2131296258, yet NO_DEBUG, the
     * next name, is 2131296272. Code that steps from one field to the next by adding 1 would
     * therefore reach values that no name in this table holds.
     */
    public static final int SHOW_PATH = 2131296275;
    public static final int SHOW_PROGRESS = 2131296276;
    public static final int TOP_END = 2131296279;
    public static final int TOP_START = 2131296280;
    /**
     * Uppercase letters sort ahead of lowercase ones in character order, which is why the all-caps
     * names open the table. The numbers follow the same order: TOP_START is 2131296280 and
     * accelerate, the first lowercase name, is 2131296282.
     */
    public static final int accelerate = 2131296282;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * The numbered accessibility_custom_action names sort as text, not as numbers, and their
     * values follow that text order. So _0 is 2131296285, _1 is 2131296286, _10 is 2131296287, and
     * _2 only arrives at 2131296297. The id for index n therefore cannot be found by adding n to
     * accessibility_custom_action_0. For n = 2 that sum is 2131296287, which is the value of
     * accessibility_custom_action_10. Mapping an index to one of these ids needs an explicit table
     * that names each field.
     */
    public static final int accessibility_custom_action_0 = 2131296285;
    public static final int accessibility_custom_action_1 = 2131296286;
    public static final int accessibility_custom_action_10 = 2131296287;
    public static final int accessibility_custom_action_11 = 2131296288;
    public static final int accessibility_custom_action_12 = 2131296289;
    public static final int accessibility_custom_action_13 = 2131296290;
    public static final int accessibility_custom_action_14 = 2131296291;
    public static final int accessibility_custom_action_15 = 2131296292;
    public static final int accessibility_custom_action_16 = 2131296293;
    public static final int accessibility_custom_action_17 = 2131296294;
    public static final int accessibility_custom_action_18 = 2131296295;
    public static final int accessibility_custom_action_19 = 2131296296;
    /**
     * Lands at 2131296297, eleven above accessibility_custom_action_1, because _10 through _19
     * sort between them. In the same way, _3 at 2131296308 follows _29, and _30 and _31 sit
     * between _3 and _4.
     */
    public static final int accessibility_custom_action_2 = 2131296297;
    public static final int accessibility_custom_action_20 = 2131296298;
    public static final int accessibility_custom_action_21 = 2131296299;
    public static final int accessibility_custom_action_22 = 2131296300;
    public static final int accessibility_custom_action_23 = 2131296301;
    public static final int accessibility_custom_action_24 = 2131296302;
    public static final int accessibility_custom_action_25 = 2131296303;
    public static final int accessibility_custom_action_26 = 2131296304;
    public static final int accessibility_custom_action_27 = 2131296305;
    public static final int accessibility_custom_action_28 = 2131296306;
    public static final int accessibility_custom_action_29 = 2131296307;
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    /**
     * Only _4 through _9 run one apart here, from 2131296311 to 2131296316, because no two-digit
     * name sorts among them. That run ends just before action0.
     */
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * A digit sorts before an underscore, so action0 at 2131296320 comes ahead of every action_
     * name. The next value, action_bar, is 2131296333, a gap of 13.
     */
    public static final int action0 = 2131296320;
    public static final int action_bar = 2131296333;
    public static final int action_bar_activity_content = 2131296334;
    public static final int action_bar_container = 2131296335;
    public static final int action_bar_root = 2131296336;
    public static final int action_bar_spinner = 2131296337;
    public static final int action_bar_subtitle = 2131296338;
    public static final int action_bar_title = 2131296339;
    public static final int action_button = 2131296340;
    public static final int action_container = 2131296341;
    public static final int action_context_bar = 2131296342;
    public static final int action_divider = 2131296343;
    public static final int action_image = 2131296344;
    public static final int action_menu_divider = 2131296351;
    public static final int action_menu_presenter = 2131296352;
    public static final int action_mode_bar = 2131296353;
    public static final int action_mode_bar_stub = 2131296354;
    public static final int action_mode_close_button = 2131296355;
    public static final int action_text = 2131296356;
    public static final int actions = 2131296366;
    public static final int activity_chooser_view_content = 2131296368;
    public static final int add = 2131296369;
    public static final int adjust_height = 2131296372;
    public static final int adjust_width = 2131296373;
    public static final int alertTitle = 2131296379;
    public static final int aligned = 2131296380;
    public static final int all = 2131296381;
    public static final int always = 2131296382;
    public static final int animateToEnd = 2131296383;
    public static final int animateToStart = 2131296384;
    public static final int arc = 2131296387;
    public static final int asConfigured = 2131296388;
    public static final int async = 2131296389;
    public static final int auto = 2131296390;
    public static final int autoComplete = 2131296391;
    public static final int autoCompleteToEnd = 2131296392;
    public static final int autoCompleteToStart = 2131296393;
    public static final int automatic = 2131296395;
    public static final int back = 2131296412;
    public static final int barrier = 2131296424;
    public static final int baseline = 2131296425;
    public static final int beginning = 2131296435;
    public static final int blocking = 2131296446;
    public static final int bottom = 2131296449;
    public static final int bottom_container = 2131296451;
    public static final int bounce = 2131296452;
    public static final int box_count = 2131296453;
    public static final int browser_actions_header_text = 2131296456;
    public static final int browser_actions_menu_item_icon = 2131296457;
    public static final int browser_actions_menu_item_text = 2131296458;
    public static final int browser_actions_menu_items = 2131296459;
    public static final int browser_actions_menu_view = 2131296460;
    /**
     * Even under one prefix the values are not contiguous. btn_back to btn_del run 2131296476 to
     * 2131296479, then btn_photoalbum jumps to 2131296483 and btn_take_photo to 2131296485.
     */
    public static final int btn_back = 2131296476;
    public static final int btn_cancel = 2131296477;
    public static final int btn_confirm = 2131296478;
    public static final int btn_del = 2131296479;
    public static final int btn_photoalbum = 2131296483;
    public static final int btn_take_photo = 2131296485;
    /**
     * Shows the sort rule for mixed suffixes: digits, then uppercase, then underscore. So button
     * is 2131296496, button1 is 2131296497, button2 is 2131296498, buttonPanel is 2131296500 and
     * button_divider is 2131296502.
     */
    public static final int button = 2131296496;
    public static final int button1 = 2131296497;
    public static final int button2 = 2131296498;
    public static final int buttonPanel = 2131296500;
    public static final int button_divider = 2131296502;
    /**
     * The five bw_beauty_radio values are consecutive in this table, 2131296504 through
     * 2131296508, followed by bw_beauty_radio_group at 2131296509. Any code that finds one of them
     * by offset from bw_beauty_radio_0 depends on these exact numbers rather than on the names.
     */
    public static final int bw_beauty_radio_0 = 2131296504;
    public static final int bw_beauty_radio_1 = 2131296505;
    public static final int bw_beauty_radio_2 = 2131296506;
    public static final int bw_beauty_radio_3 = 2131296507;
    public static final int bw_beauty_radio_4 = 2131296508;
    public static final int bw_beauty_radio_group = 2131296509;
    public static final int bw_beauty_seek_container_1 = 2131296510;
    public static final int bw_beauty_seek_container_2 = 2131296511;
    public static final int bw_beauty_seekbar_eye = 2131296512;
    public static final int bw_beauty_seekbar_face = 2131296513;
    public static final int bw_beauty_seekbar_skin = 2131296514;
    public static final int bw_beauty_seekbar_white = 2131296515;
    public static final int bw_filter_load_container = 2131296516;
    public static final int bw_filter_loading_view = 2131296517;
    public static final int bw_filter_recycler_view = 2131296518;
    public static final int bw_filter_root = 2131296519;
    public static final int bw_filter_seekbar = 2131296520;
    public static final int bw_filter_seekbar_indicator = 2131296521;
    public static final int bw_item_icon = 2131296522;
    public static final int bw_item_name = 2131296523;
    public static final int bw_item_number = 2131296524;
    public static final int cancel = 2131296528;
    public static final int cancel_action = 2131296530;
    public static final int cancel_button = 2131296531;
    /**
     * cb_1 to cb_5 likewise hold consecutive values, 2131296539 to 2131296543. cb_1 + 4 equals
     * cb_5 only because of the numbers as they stand here.
     */
    public static final int cb_1 = 2131296539;
    public static final int cb_2 = 2131296540;
    public static final int cb_3 = 2131296541;
    public static final int cb_4 = 2131296542;
    public static final int cb_5 = 2131296543;
    /**
     * Declared without an initialiser, so this is a blank final that the static block must assign
     * exactly once, or the class does not compile. It is not a constant variable: callers read it
     * at run time, and the first such read triggers class initialisation. It cannot be a switch
     * case label or an annotation value. Its value, 2131296544, still falls in sequence between
     * cb_5 (2131296543) and center (2131296545).
     */
    public static final int ccpRecyclerView;
    public static final int center = 2131296545;
    public static final int centerCrop = 2131296546;
    public static final int centerInside = 2131296547;
    public static final int center_horizontal = 2131296548;
    public static final int center_vertical = 2131296549;
    public static final int chain = 2131296550;
    public static final int checkbox = 2131296573;
    public static final int checked = 2131296574;
    public static final int chip = 2131296575;
    public static final int chip1 = 2131296576;
    public static final int chip2 = 2131296577;
    public static final int chip3 = 2131296578;
    public static final int chip_group = 2131296579;
    public static final int chronometer = 2131296582;
    public static final int circle_center = 2131296584;
    public static final int clear_text = 2131296591;
    public static final int clip_horizontal = 2131296594;
    public static final int clip_vertical = 2131296595;
    public static final int clockwise = 2131296596;
    public static final int collapseActionView = 2131296600;
    public static final int com_facebook_body_frame = 2131296604;
    public static final int com_facebook_button_xout = 2131296605;
    public static final int com_facebook_device_auth_instructions = 2131296606;
    public static final int com_facebook_fragment_container = 2131296607;
    public static final int com_facebook_login_fragment_progress_bar = 2131296608;
    public static final int com_facebook_smart_instructions_0 = 2131296609;
    public static final int com_facebook_smart_instructions_or = 2131296610;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296611;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296612;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296613;
    public static final int confirm_button = 2131296622;
    public static final int confirmation_code = 2131296623;
    public static final int container = 2131296625;
    public static final int content = 2131296626;
    public static final int contentPanel = 2131296627;
    public static final int contiguous = 2131296631;
    public static final int coordinator = 2131296632;
    public static final int cos = 2131296634;
    public static final int counterclockwise = 2131296637;
    /**
     * Blank finals like ccpRecyclerView, filled in by the static block. countryCode gets
     * 2131296638 and countryName gets 2131296640, between counterclockwise (2131296637) and cover
     * (2131296641). 2131296639 belongs to no name in this table.
     */
    public static final int countryCode;
    public static final int countryName;
    public static final int cover = 2131296641;
    public static final int custom = 2131296644;
    public static final int customContentPanel = 2131296645;
    public static final int customPanel = 2131296646;
    public static final int cut = 2131296647;
    public static final int dark = 2131296648;
    public static final int date_picker_actions = 2131296650;
    public static final int decelerate = 2131296652;
    public static final int decelerateAndComplete = 2131296653;
    public static final int decor_content_parent = 2131296654;
    public static final int default_activity_button = 2131296656;
    public static final int deltaRelative = 2131296658;
    public static final int design_bottom_sheet = 2131296660;
    public static final int design_menu_item_action_area = 2131296661;
    public static final int design_menu_item_action_area_stub = 2131296662;
    public static final int design_menu_item_text = 2131296663;
    public static final int design_navigation_view = 2131296664;
    public static final int dialog_button = 2131296666;
    public static final int disableHome = 2131296670;
    public static final int disjoint = 2131296675;
    public static final int display_always = 2131296677;
    public static final int dragDown = 2131296680;
    public static final int dragEnd = 2131296681;
    public static final int dragLeft = 2131296682;
    public static final int dragRight = 2131296683;
    public static final int dragStart = 2131296684;
    public static final int dragUp = 2131296685;
    public static final int dropdown_menu = 2131296686;
    public static final int easeIn = 2131296687;
    public static final int easeInOut = 2131296688;
    public static final int easeOut = 2131296689;
    public static final int edit_query = 2131296693;
    public static final int elastic = 2131296694;
    public static final int end = 2131296699;
    public static final int endToStart = 2131296700;
    public static final int end_padder = 2131296701;
    public static final int expand_activities_button = 2131296715;
    public static final int expanded_menu = 2131296716;
    public static final int fade = 2131296724;
    public static final int fill = 2131296731;
    public static final int fillCenter = 2131296732;
    public static final int fillEnd = 2131296733;
    public static final int fillStart = 2131296734;
    public static final int fill_horizontal = 2131296735;
    public static final int fill_vertical = 2131296736;
    public static final int filled = 2131296737;
    public static final int fitBottomStart = 2131296742;
    public static final int fitCenter = 2131296743;
    public static final int fitEnd = 2131296744;
    public static final int fitStart = 2131296745;
    public static final int fitXY = 2131296747;
    public static final int fixed = 2131296748;
    public static final int fl_content = 2131296756;
    public static final int fl_progress = 2131296757;
    public static final int flip = 2131296761;
    public static final int flipper = 2131296762;
    public static final int floating = 2131296763;
    public static final int focusCrop = 2131296765;
    public static final int forever = 2131296768;
    /**
     * Assigned 2131296770 in the static block. It sorts ahead of fragment_container_view_tag
     * (2131296772) because uppercase C comes before the underscore.
     */
    public static final int fragmentContent;
    public static final int fragment_container_view_tag = 2131296772;
    /**
     * Blank final assigned 2131296780 in the static block. It sits directly below ghost_view at
     * 2131296781, so a read of this field, unlike a read of ghost_view, goes through R$id at run
     * time.
     */
    public static final int getVerifyCode;
    public static final int ghost_view = 2131296781;
    public static final int ghost_view_holder = 2131296782;
    public static final int gone = 2131296832;
    public static final int group_divider = 2131296838;
    public static final int guideline = 2131296842;
    public static final int header_image = 2131296845;
    public static final int header_title = 2131296846;
    public static final int home = 2131296851;
    public static final int homeAsUp = 2131296852;
    public static final int honorRequest = 2131296855;
    public static final int icon = 2131296857;
    public static final int icon_group = 2131296863;
    public static final int icon_only = 2131296864;
    public static final int ifRoom = 2131296865;
    public static final int ignore = 2131296866;
    public static final int ignoreRequest = 2131296867;
    public static final int ik_title_bar_close = 2131296870;
    public static final int ik_title_bar_icon_action = 2131296871;
    public static final int ik_title_bar_nav = 2131296872;
    public static final int ik_title_bar_right_container = 2131296873;
    public static final int ik_title_bar_text_action = 2131296874;
    public static final int ik_title_bar_title = 2131296875;
    public static final int image = 2131296877;
    public static final int img_album = 2131296885;
    public static final int img_chosen = 2131296886;
    public static final int img_heart = 2131296887;
    public static final int img_nocontent = 2131296888;
    public static final int indicator = 2131296893;
    public static final int indicator_container = 2131296894;
    public static final int info = 2131296895;
    public static final int info_container = 2131296896;
    public static final int inline = 2131296899;
    public static final int inputHint = 2131296902;
    public static final int invisible = 2131296910;
    public static final int inward = 2131296911;
    public static final int issue_root = 2131296912;
    public static final int italic = 2131296913;
    public static final int item = 2131296914;
    public static final int item_touch_helper_previous_elevation = 2131296918;
    public static final int iv_back = 2131296962;
    public static final int iv_custom_icon = 2131296963;
    public static final int iv_suggest_icon = 2131296964;
    public static final int iv_triangle = 2131296965;
    public static final int jumpToEnd = 2131296966;
    public static final int jumpToStart = 2131296967;
    public static final int labeled = 2131296968;
    public static final int large = 2131296970;
    public static final int layout = 2131296971;
    public static final int left = 2131296973;
    public static final int leftToRight = 2131296974;
    public static final int letterView;
    public static final int light = 2131296977;
    /**
     * line1 is 2131296983 and line3 is 2131296984, with no line2 in this table. Arithmetic on the
     * digit in the name (line1 + 2) would not reach line3.
     */
    public static final int line1 = 2131296983;
    public static final int line3 = 2131296984;
    public static final int linear = 2131296986;
    public static final int listMode = 2131297047;
    public static final int list_item = 2131297048;
    public static final int list_layout = 2131297049;
    public static final int listview = 2131297050;
    public static final int ll_content = 2131297090;
    public static final int loadMoreProcess = 2131297091;
    public static final int loading = 2131297092;
    public static final int loading_container = 2131297094;
    public static final int loading_nocontent = 2131297095;
    public static final int loading_progressbar = 2131297097;
    /**
     * Blank final, set to 2131297098 in the static block. It falls between loading_progressbar
     * (2131297097) and makeup_load_container (2131297102).
     */
    public static final int loginType;
    public static final int makeup_load_container = 2131297102;
    public static final int makeup_loading_view = 2131297103;
    public static final int makeup_recycler_view = 2131297104;
    public static final int masked = 2131297107;
    public static final int material_clock_display = 2131297137;
    public static final int material_clock_face = 2131297138;
    public static final int material_clock_hand = 2131297139;
    public static final int material_clock_period_am_button = 2131297140;
    public static final int material_clock_period_pm_button = 2131297141;
    public static final int material_clock_period_toggle = 2131297142;
    public static final int material_hour_text_input = 2131297143;
    public static final int material_hour_tv = 2131297144;
    public static final int material_label = 2131297145;
    public static final int material_minute_text_input = 2131297146;
    public static final int material_minute_tv = 2131297147;
    public static final int material_textinput_timepicker = 2131297148;
    public static final int material_timepicker_cancel_button = 2131297149;
    public static final int material_timepicker_container = 2131297150;
    public static final int material_timepicker_edit_text = 2131297151;
    public static final int material_timepicker_mode_button = 2131297152;
    public static final int material_timepicker_ok_button = 2131297153;
    public static final int material_timepicker_view = 2131297154;
    public static final int material_value_index = 2131297155;
    public static final int media_actions = 2131297180;
    public static final int message = 2131297181;
    public static final int messageText = 2131297237;
    public static final int message_space_bottom = 2131297267;
    public static final int message_space_top = 2131297268;
    public static final int middle = 2131297269;
    public static final int mini = 2131297270;
    public static final int month_grid = 2131297272;
    public static final int month_navigation_bar = 2131297273;
    public static final int month_navigation_fragment_toggle = 2131297274;
    public static final int month_navigation_next = 2131297275;
    public static final int month_navigation_previous = 2131297276;
    public static final int month_title = 2131297277;
    public static final int motion_base = 2131297279;
    public static final int mtrl_anchor_parent = 2131297280;
    public static final int mtrl_calendar_day_selector_frame = 2131297281;
    public static final int mtrl_calendar_days_of_week = 2131297282;
    public static final int mtrl_calendar_frame = 2131297283;
    public static final int mtrl_calendar_main_pane = 2131297284;
    public static final int mtrl_calendar_months = 2131297285;
    public static final int mtrl_calendar_selection_frame = 2131297286;
    public static final int mtrl_calendar_text_input_frame = 2131297287;
    public static final int mtrl_calendar_year_selector_frame = 2131297288;
    public static final int mtrl_card_checked_layer_id = 2131297289;
    public static final int mtrl_child_content_container = 2131297290;
    public static final int mtrl_internal_children_alpha_tag = 2131297291;
    public static final int mtrl_motion_snapshot_view = 2131297292;
    public static final int mtrl_picker_fullscreen = 2131297293;
    public static final int mtrl_picker_header = 2131297294;
    public static final int mtrl_picker_header_selection_text = 2131297295;
    public static final int mtrl_picker_header_title_and_selection = 2131297296;
    public static final int mtrl_picker_header_toggle = 2131297297;
    public static final int mtrl_picker_text_input_date = 2131297298;
    public static final int mtrl_picker_text_input_range_end = 2131297299;
    public static final int mtrl_picker_text_input_range_start = 2131297300;
    public static final int mtrl_picker_title_text = 2131297301;
    public static final int mtrl_view_tag_bottom_padding = 2131297302;
    public static final int multiply = 2131297306;
    public static final int mv_lib_pre_live_beauty_indicator = 2131297307;
    public static final int mv_lib_pre_live_beauty_viewpager = 2131297308;
    public static final int navigation_bar_item_icon_view = 2131297311;
    public static final int navigation_bar_item_labels_group = 2131297312;
    public static final int navigation_bar_item_large_label_view = 2131297313;
    public static final int navigation_bar_item_small_label_view = 2131297314;
    public static final int navigation_header_container = 2131297315;
    public static final int negativeBtn = 2131297317;
    public static final int negativeLayout = 2131297319;
    public static final int negative_button = 2131297320;
    public static final int never = 2131297322;
    public static final int never_display = 2131297323;
    public static final int none = 2131297327;
    public static final int normal = 2131297328;
    public static final int notification_background = 2131297332;
    public static final int notification_main_column = 2131297335;
    public static final int notification_main_column_container = 2131297336;
    public static final int off = 2131297339;
    public static final int on = 2131297340;
    public static final int open_graph = 2131297346;
    public static final int outline = 2131297349;
    public static final int outward = 2131297350;
    public static final int packed = 2131297351;
    public static final int page = 2131297352;
    /**
     * Blank final assigned 2131297353, which sorts between page (2131297352) and parallax
     * (2131297354). Because it is not a compile-time constant, a switch over view ids cannot use
     * it as a case label, while its neighbours can.
     */
    public static final int pageHead;
    public static final int parallax = 2131297354;
    public static final int parent = 2131297355;
    public static final int parentPanel = 2131297356;
    public static final int parentRelative = 2131297357;
    public static final int parent_matrix = 2131297358;
    public static final int passwordEdit = 2131297359;
    public static final int passwordPanel = 2131297360;
    public static final int password_toggle = 2131297361;
    public static final int path = 2131297362;
    public static final int pathRelative = 2131297363;
    public static final int percent = 2131297367;
    public static final int permissionIcon = 2131297369;
    public static final int permissionText = 2131297370;
    public static final int permissionsLayout = 2131297371;
    /**
     * The five phone fields are blank finals. The static block gives them consecutive values,
     * 2131297372 through 2131297376, in the order written here.
     */
    public static final int phoneCountryCode;
    public static final int phoneNumberEditor;
    public static final int phoneNumberGroup;
    public static final int phoneNumberTitle;
    public static final int phoneVerifyCodeEditor;
    public static final int photo_pager_item_iv = 2131297396;
    public static final int photo_preview = 2131297397;
    public static final int photo_show = 2131297398;
    public static final int pin = 2131297400;
    public static final int position = 2131297403;
    public static final int positiveBtn = 2131297404;
    public static final int positiveLayout = 2131297406;
    public static final int postLayout = 2131297408;
    public static final int preview = 2131297409;
    public static final int progress_bar = 2131297413;
    public static final int progress_circular = 2131297414;
    public static final int progress_horizontal = 2131297415;
    public static final int progress_loading = 2131297416;
    public static final int ptr_classic_header_rotate_view = 2131297417;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131297418;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297419;
    public static final int ptr_classic_header_rotate_view_header_title = 2131297420;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131297421;
    public static final int radio = 2131297424;
    public static final int rectangle = 2131297439;
    public static final int rectangles = 2131297440;
    public static final int recycle_view = 2131297442;
    public static final int red_point_iv = 2131297444;
    public static final int refresh_image = 2131297449;
    public static final int refresh_loading_image = 2131297450;
    public static final int rel_actionbar = 2131297451;
    public static final int reshot = 2131297455;
    public static final int reverseSawtooth = 2131297456;
    public static final int rg_beauty = 2131297458;
    public static final int right = 2131297459;
    public static final int rightToLeft = 2131297460;
    public static final int right_icon = 2131297461;
    public static final int right_side = 2131297462;
    public static final int root_view = 2131297472;
    public static final int round = 2131297473;
    public static final int rounded = 2131297475;
    public static final int row_index_key = 2131297477;
    public static final int save_non_transition_alpha = 2131297486;
    public static final int save_overlay_view = 2131297487;
    public static final int sawtooth = 2131297488;
    public static final int scale = 2131297490;
    public static final int screen = 2131297491;
    public static final int scrollIndicatorDown = 2131297493;
    public static final int scrollIndicatorUp = 2131297494;
    /**
     * scrollView (2131297495) and scroll_view (2131297496) are separate ids despite their similar
     * names. Using one where the other is meant refers to a different id.
     */
    public static final int scrollView = 2131297495;
    public static final int scroll_view = 2131297496;
    public static final int scrollable = 2131297497;
    public static final int sdk_red_point_iv = 2131297499;
    public static final int sdk_simple_pager_tv = 2131297500;
    public static final int search_badge = 2131297505;
    public static final int search_bar = 2131297506;
    public static final int search_button = 2131297507;
    public static final int search_close_btn = 2131297508;
    public static final int search_edit_frame = 2131297509;
    public static final int search_go_btn = 2131297510;
    public static final int search_mag_icon = 2131297511;
    public static final int search_plate = 2131297512;
    public static final int search_src_text = 2131297513;
    public static final int search_voice_btn = 2131297514;
    public static final int select_dialog_listview = 2131297516;
    public static final int select_frame = 2131297517;
    public static final int selected = 2131297518;
    public static final int selection_type = 2131297519;
    public static final int shortcut = 2131297542;
    public static final int shot = 2131297543;
    public static final int showCustom = 2131297544;
    public static final int showHome = 2131297545;
    public static final int showTitle = 2131297546;
    /**
     * sideBar and the seven sign fields that follow are blank finals. The static block assigns
     * them the consecutive values 2131297547 to 2131297554, between showTitle (2131297546) and sin
     * (2131297555).
     */
    public static final int sideBar;
    public static final int signInButton;
    public static final int signInWithAvatarTitle;
    public static final int signUpTitle;
    public static final int signUpWithFacebook;
    public static final int signUpWithGoogle;
    public static final int signUpWithPhone;
    public static final int signUpWithVisitor;
    public static final int sin = 2131297555;
    public static final int slide = 2131297558;
    public static final int small = 2131297559;
    public static final int snackbar_action = 2131297564;
    public static final int snackbar_text = 2131297565;
    public static final int solid = 2131297568;
    public static final int spacer = 2131297588;
    public static final int special_effects_controller_view_tag = 2131297589;
    public static final int spline = 2131297592;
    public static final int split_action_bar = 2131297593;
    public static final int spread = 2131297594;
    public static final int spread_inside = 2131297595;
    public static final int square = 2131297596;
    public static final int src_atop = 2131297597;
    public static final int src_in = 2131297598;
    public static final int src_over = 2131297599;
    public static final int standard = 2131297601;
    public static final int start = 2131297602;
    public static final int startHorizontal = 2131297603;
    public static final int startToEnd = 2131297606;
    public static final int startVertical = 2131297607;
    public static final int started = 2131297609;
    public static final int staticLayout = 2131297611;
    public static final int staticPostLayout = 2131297612;
    /**
     * Blank final assigned 2131297614. Uppercase B sorts before the underscore, so it comes ahead
     * of status_bar_latest_event_content (2131297615).
     */
    public static final int statusBarSpace;
    public static final int status_bar_latest_event_content = 2131297615;
    public static final int stop = 2131297617;
    public static final int stopped = 2131297618;
    public static final int stretch = 2131297619;
    public static final int stroke = 2131297620;
    public static final int submenuarrow = 2131297622;
    public static final int submit_area = 2131297626;
    public static final int subtitle = 2131297627;
    public static final int tabMode = 2131297643;
    public static final int tag_accessibility_actions = 2131297645;
    public static final int tag_accessibility_clickable_spans = 2131297646;
    public static final int tag_accessibility_heading = 2131297647;
    public static final int tag_accessibility_pane_title = 2131297648;
    public static final int tag_on_apply_window_listener = 2131297649;
    public static final int tag_on_receive_content_listener = 2131297650;
    public static final int tag_on_receive_content_mime_types = 2131297651;
    public static final int tag_screen_reader_focusable = 2131297652;
    public static final int tag_state_description = 2131297653;
    public static final int tag_transition_group = 2131297654;
    public static final int tag_unhandled_key_event_manager = 2131297655;
    public static final int tag_unhandled_key_listeners = 2131297656;
    public static final int tag_window_insets_animation_callback = 2131297657;
    public static final int test_checkbox_android_button_tint = 2131297661;
    public static final int test_checkbox_app_button_tint = 2131297662;
    public static final int test_radiobutton_android_button_tint = 2131297663;
    public static final int test_radiobutton_app_button_tint = 2131297664;
    /**
     * text is 2131297665 and text2 is 2131297666, so the two are adjacent here.
     */
    public static final int text = 2131297665;
    public static final int text2 = 2131297666;
    public static final int textSpacerNoButtons = 2131297672;
    public static final int textSpacerNoTitle = 2131297673;
    public static final int text_input_end_icon = 2131297678;
    public static final int text_input_error_icon = 2131297679;
    public static final int text_input_start_icon = 2131297680;
    public static final int textinput_counter = 2131297681;
    public static final int textinput_error = 2131297682;
    public static final int textinput_helper_text = 2131297683;
    public static final int textinput_placeholder = 2131297684;
    public static final int textinput_prefix_text = 2131297685;
    public static final int textinput_suffix_text = 2131297686;
    public static final int time = 2131297689;
    public static final int title = 2131297694;
    /**
     * Blank final set to 2131297695 in the static block, one above title (2131297694).
     * titleDividerNoCustom follows at 2131297697.
     */
    public static final int titleBar;
    public static final int titleDividerNoCustom = 2131297697;
    public static final int titlePanel = 2131297700;
    public static final int title_container = 2131297702;
    public static final int title_template = 2131297704;
    public static final int toast = 2131297706;
    public static final int toast_text = 2131297707;
    public static final int top = 2131297709;
    public static final int topPanel = 2131297710;
    public static final int top_container = 2131297712;
    public static final int top_title_badge = 2131297713;
    public static final int top_title_province = 2131297714;
    public static final int top_title_txt = 2131297715;
    public static final int touch_outside = 2131297720;
    public static final int transition_current_scene = 2131297723;
    public static final int transition_layout_save = 2131297724;
    public static final int transition_position = 2131297725;
    public static final int transition_scene_layoutid_cache = 2131297726;
    public static final int transition_transform = 2131297727;
    public static final int triangle = 2131297728;
    public static final int tvLoadMore = 2131297785;
    public static final int tv_cancel = 2131297835;
    public static final int tv_complete = 2131297837;
    public static final int tv_custom_message = 2131297838;
    public static final int tv_custom_title = 2131297839;
    public static final int tv_input_tips = 2131297840;
    public static final int tv_link = 2131297841;
    public static final int tv_message = 2131297842;
    public static final int tv_mode = 2131297843;
    public static final int tv_select = 2131297845;
    /**
     * tv_tip2 to tv_tip5 are consecutive, 2131297849 to 2131297852, and tv_tip_jump follows at
     * 2131297853 because a digit sorts before an underscore.
     */
    public static final int tv_tip2 = 2131297849;
    public static final int tv_tip3 = 2131297850;
    public static final int tv_tip4 = 2131297851;
    public static final int tv_tip5 = 2131297852;
    public static final int tv_tip_jump = 2131297853;
    public static final int tv_tip_next = 2131297854;
    public static final int tv_tip_title = 2131297855;
    public static final int tv_title = 2131297856;
    public static final int txt_album_name = 2131297862;
    public static final int txt_album_size = 2131297863;
    public static final int txt_complete = 2131297864;
    public static final int txt_content = 2131297865;
    public static final int txt_loading = 2131297866;
    public static final int txt_nocontent = 2131297867;
    public static final int unchecked = 2131297868;
    public static final int uniform = 2131297871;
    public static final int unknown = 2131297872;
    public static final int unlabeled = 2131297873;
    public static final int up = 2131297876;
    public static final int use = 2131297882;
    public static final int useLogo = 2131297883;
    /**
     * The four user fields are blank finals with values 2131297888, 2131297891, 2131297892 and
     * 2131297931. The gaps between them hold no names from this table, so they cannot be reached
     * from one another by a fixed offset.
     */
    public static final int userAgreement;
    public static final int userAvatar;
    public static final int userAvatarContent;
    public static final int userNickName;
    public static final int utvBottomIconView = 2131297961;
    public static final int utvLeftIconView = 2131297962;
    public static final int utvRightIconView = 2131297963;
    public static final int utvTopIconView = 2131297964;
    public static final int v_loading = 2131297965;
    /**
     * Blank final assigned 2131297968. v_loading (2131297965) sorts first because the underscore
     * comes before the letter e.
     */
    public static final int verifyCodeGroup;
    public static final int view_offset_helper = 2131297992;
    public static final int view_tree_lifecycle_owner = 2131297994;
    public static final int view_tree_saved_state_registry_owner = 2131297995;
    public static final int view_tree_view_model_store_owner = 2131297996;
    public static final int viewpager = 2131297997;
    public static final int visible = 2131297998;
    public static final int visible_removing_fragment_view_tag = 2131297999;
    /**
     * Blank final assigned 2131298010, between visible_removing_fragment_view_tag (2131297999) and
     * wide (2131298024).
     */
    public static final int waysAndProblem;
    public static final int wide = 2131298024;
    public static final int withText = 2131298025;
    public static final int withinBounds = 2131298026;
    public static final int wrap = 2131298029;
    public static final int wrap_content = 2131298030;
    public static final int zero_corner_chip = 2131298033;
    public static final int zoomin = 2131298035;
    /**
     * Last and largest value in the table. The range from BOTTOM_END (2131296257) to here spans
     * 1779. Every value is positive and at least 16185611 below Integer.MAX_VALUE (2147483647), so
     * none can collide with a 0 or -1 used as a "no id" marker in int code.
     */
    public static final int zoomout = 2131298036;

    /**
     * Private and empty, so no instance can ever be made. The class serves only as a namespace for
     * its static fields.
     */
    private R$id() {
    }

    static {
        // Runs once, when R$id is initialised, typically on the first run-time read of one of the
        // blank-final fields. Every statement assigns a literal and calls nothing, so no other
        // code can run in the middle and see one of these fields at its default 0. None of the
        // assignments reads another field, so their order does not affect the result.
        ccpRecyclerView = 2131296544;
        countryCode = 2131296638;
        countryName = 2131296640;
        fragmentContent = 2131296770;
        getVerifyCode = 2131296780;
        letterView = 2131296975;
        loginType = 2131297098;
        pageHead = 2131297353;
        // Continues the phone run: the five values go up by one in the same order as the field
        // declarations. Reordering the names here changes which field gets which number.
        phoneCountryCode = 2131297372;
        phoneNumberEditor = 2131297373;
        phoneNumberGroup = 2131297374;
        phoneNumberTitle = 2131297375;
        phoneVerifyCodeEditor = 2131297376;
        sideBar = 2131297547;
        // signInButton through signUpWithVisitor take 2131297548 to 2131297554. Each field must be
        // assigned exactly once in this block, and a second assignment to the same field would not
        // compile.
        signInButton = 2131297548;
        signInWithAvatarTitle = 2131297549;
        signUpTitle = 2131297550;
        signUpWithFacebook = 2131297551;
        signUpWithGoogle = 2131297552;
        signUpWithPhone = 2131297553;
        signUpWithVisitor = 2131297554;
        statusBarSpace = 2131297614;
        titleBar = 2131297695;
        // The user values are not consecutive. They jump from 2131297888 to 2131297891, then after
        // 2131297892 to 2131297931, matching the gaps seen in the declarations.
        userAgreement = 2131297888;
        userAvatar = 2131297891;
        userAvatarContent = 2131297892;
        userNickName = 2131297931;
        verifyCodeGroup = 2131297968;
        // Final assignment of the block. After it completes, all blank-final fields hold their
        // numbers for the rest of the program's run.
        waysAndProblem = 2131298010;
    }
}
