/*
 * Defines integer id constants, one per name, for use wherever an int id is expected. All values
 * share the upper half 0x7f09, and the lower half counts up by one per declaration: 0x7f090000 for
 * ALT through 0x7f0906f4 for zoomout. That gives 1781 constants, and no two share a value.
 * Declarations run in character-code order, so a name's place in the list, not its meaning, fixes
 * its number. The class holds no state and is never instantiated; callers read only its static
 * fields.
 */
package com.galleza.moca;

/**
 * Every field is a static final int with a constant initializer, so each is a compile-time
 * constant expression. Java copies the literal value into any class that reads it instead of
 * loading it at run time. A changed value therefore reaches another class only when that class is
 * recompiled. Being constant expressions, these fields can also serve as case labels in a switch
 * on an int. Two labels in one switch cannot name the same value, and no two constants here share
 * one.
 */
public final class R$id {
  /**
   * ALT holds the lowest value in the class, 0x7f090000, and every later constant is this value
   * plus its position in the list. BOTTOM_END is second, at position 1, so it holds 0x7f090001.
   * Subtracting 0x7f090000 from any value recovers its position: zoomout's 0x7f0906f4 gives 0x6f4,
   * which is 1780. No value here is zero or negative. The largest stays far below
   * Integer.MAX_VALUE (0x7fffffff), so no value here can overflow int.
   */
  public static final int ALT = 0x7f090000;

  /**
   * BOTTOM_END comes before BOTTOM_START because the names first differ at 'E' (0x45) versus 'S'
   * (0x53). That comparison, character code by character code, decides the order of the whole
   * list, and the order decides each value.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Backward follows both BOTTOM_* names: at the second character, uppercase 'O' (0x4F) sorts
   * before lowercase 'a' (0x61). The code comparison ignores letter case as a concept, so an
   * all-caps name and a mixed-case name are ordered only by their raw character values.
   */
  public static final int Backward = 0x7f090003;

  /**
   * CTRL takes position 4, so its value is 0x7f090000 + 4 = 0x7f090004.
   */
  public static final int CTRL = 0x7f090004;

  /**
   * DefaultScale (0x7f090005) follows CTRL because 'D' is greater than 'C'. The second letters,
   * 'e' and 'T', never get compared.
   */
  public static final int DefaultScale = 0x7f090005;

  public static final int FUNCTION = 0x7f090006;

  /**
   * FixedBehind and FixedFront differ first at 'B' versus 'F', which gives 0x7f090007 and
   * 0x7f090008. Forward comes right after at 0x7f090009, because the second letters 'i' (0x69) and
   * 'o' (0x6F) put every "Fi" name ahead of "Fo".
   */
  public static final int FixedBehind = 0x7f090007;

  public static final int FixedFront = 0x7f090008;

  public static final int Forward = 0x7f090009;

  /**
   * LineScale is a prefix of the next three names, and a name that is a prefix of another sorts
   * first. LineScale is therefore 0x7f09000a, then LineScalePulseOut 0x7f09000b, then
   * LineScalePulseOutThree and LineScalePulseOutWave at 0x7f09000c and 0x7f09000d, ordered by 'T'
   * before 'W'.
   */
  public static final int LineScale = 0x7f09000a;

  public static final int LineScalePulseOut = 0x7f09000b;

  public static final int LineScalePulseOutThree = 0x7f09000c;

  public static final int LineScalePulseOutWave = 0x7f09000d;

  /**
   * META (0x7f09000e) comes before MatchLayout (0x7f09000f) because at the second character
   * uppercase 'E' (0x45) is lower than lowercase 'a' (0x61). This holds even though alphabetically
   * "Match" would read first.
   */
  public static final int META = 0x7f09000e;

  public static final int MatchLayout = 0x7f09000f;

  /**
   * NO_DEBUG sits at position 16, giving 0x7f090010, which is the first value whose low byte
   * reaches 0x10.
   */
  public static final int NO_DEBUG = 0x7f090010;

  /**
   * SHIFT precedes the SHOW_* names because 'I' sorts before 'O' at the third character. Among
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS (0x7f090012 to 0x7f090014), "PA" sorts before "PR".
   */
  public static final int SHIFT = 0x7f090011;

  public static final int SHOW_ALL = 0x7f090012;

  public static final int SHOW_PATH = 0x7f090013;

  public static final int SHOW_PROGRESS = 0x7f090014;

  /**
   * SYM (0x7f090015) sorts before Scale (0x7f090016) because 'Y' (0x59) is lower than 'c' (0x63).
   * For the same reason, every name whose second character is uppercase precedes those with a
   * lowercase second character and the same first letter.
   */
  public static final int SYM = 0x7f090015;

  public static final int Scale = 0x7f090016;

  /**
   * TOP_END and TOP_START hold 0x7f090017 and 0x7f090018, split by 'E' before 'S' just as the
   * BOTTOM_* pair is.
   */
  public static final int TOP_END = 0x7f090017;

  public static final int TOP_START = 0x7f090018;

  /**
   * Translate, at 0x7f090019, is the last name that begins with an uppercase letter. Positions 0
   * through 25 therefore cover all 26 uppercase-leading names, and lowercase-leading names start
   * at position 26.
   */
  public static final int Translate = 0x7f090019;

  /**
   * accelerate opens the lowercase-leading names at position 26, and 26 is 0x1a, which gives
   * 0x7f09001a. Because 'a' (0x61) is greater than every uppercase letter, no lowercase-leading
   * name can sort ahead of any uppercase-leading one.
   */
  public static final int accelerate = 0x7f09001a;

  public static final int accept = 0x7f09001b;

  /**
   * accessibility_action_clickable_span (0x7f09001c) comes before every
   * accessibility_custom_action_* constant because "action" and "custom" first differ at 'a'
   * versus 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001c;

  /**
   * The 32 accessibility_custom_action_* constants follow string order of their suffixes, not
   * numeric order. So _0 is 0x7f09001d, _1 is 0x7f09001e, and _10 through _19 come next before _2.
   * A value for suffix n cannot be computed as _0 + n. For n = 2 that sum is 0x7f09001f, but
   * 0x7f09001f belongs to _10, while _2 holds 0x7f090029.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001d;

  public static final int accessibility_custom_action_1 = 0x7f09001e;

  /**
   * accessibility_custom_action_10 holds 0x7f09001f, only one above _1, because "10" shares the
   * prefix "1" and is longer. Suffixes 10 to 19 then fill 0x7f09001f through 0x7f090028.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001f;

  public static final int accessibility_custom_action_11 = 0x7f090020;

  public static final int accessibility_custom_action_12 = 0x7f090021;

  public static final int accessibility_custom_action_13 = 0x7f090022;

  public static final int accessibility_custom_action_14 = 0x7f090023;

  public static final int accessibility_custom_action_15 = 0x7f090024;

  public static final int accessibility_custom_action_16 = 0x7f090025;

  public static final int accessibility_custom_action_17 = 0x7f090026;

  public static final int accessibility_custom_action_18 = 0x7f090027;

  public static final int accessibility_custom_action_19 = 0x7f090028;

  /**
   * accessibility_custom_action_2 lands at 0x7f090029, ten places after _1, because suffixes 10 to
   * 19 sort between them. Then _20 through _29 take 0x7f09002a to 0x7f090033.
   */
  public static final int accessibility_custom_action_2 = 0x7f090029;

  public static final int accessibility_custom_action_20 = 0x7f09002a;

  public static final int accessibility_custom_action_21 = 0x7f09002b;

  public static final int accessibility_custom_action_22 = 0x7f09002c;

  public static final int accessibility_custom_action_23 = 0x7f09002d;

  public static final int accessibility_custom_action_24 = 0x7f09002e;

  public static final int accessibility_custom_action_25 = 0x7f09002f;

  public static final int accessibility_custom_action_26 = 0x7f090030;

  public static final int accessibility_custom_action_27 = 0x7f090031;

  public static final int accessibility_custom_action_28 = 0x7f090032;

  public static final int accessibility_custom_action_29 = 0x7f090033;

  /**
   * accessibility_custom_action_3 is 0x7f090034. Only _30 and _31 follow it (0x7f090035 and
   * 0x7f090036) before _4, since no suffix runs from 32 to 39.
   */
  public static final int accessibility_custom_action_3 = 0x7f090034;

  public static final int accessibility_custom_action_30 = 0x7f090035;

  public static final int accessibility_custom_action_31 = 0x7f090036;

  public static final int accessibility_custom_action_4 = 0x7f090037;

  public static final int accessibility_custom_action_5 = 0x7f090038;

  public static final int accessibility_custom_action_6 = 0x7f090039;

  public static final int accessibility_custom_action_7 = 0x7f09003a;

  public static final int accessibility_custom_action_8 = 0x7f09003b;

  /**
   * accessibility_custom_action_9 ends the group at 0x7f09003c. The group spans 0x7f09001d to
   * 0x7f09003c, which is 0x20 = 32 values for suffixes 0 to 31. Suffixes 4 to 9 are single digits
   * with no two-digit followers, so they sit consecutively at 0x7f090037 to 0x7f09003c.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003c;

  /**
   * accountBanKnown (0x7f09003d) follows every accessibility_* name because "acce" and "acco"
   * differ at 'e' (0x65) versus 'o' (0x6F).
   */
  public static final int accountBanKnown = 0x7f09003d;

  public static final int accountNotify = 0x7f09003e;

  public static final int accountToastLayout = 0x7f09003f;

  /**
   * action0 (0x7f090040) precedes actionItemBlack (0x7f090041) because the digit '0' (0x30) is
   * lower than any letter. Names that continue with a digit after a shared prefix sort ahead of
   * names that continue with a letter.
   */
  public static final int action0 = 0x7f090040;

  /**
   * actionItemBlack (0x7f090041) and action_item_black (0x7f090059) are different constants with
   * different values, even though they read alike. A lookup must use the exact constant that
   * matches the element; swapping one for the other refers to a different id.
   */
  public static final int actionItemBlack = 0x7f090041;

  public static final int actionItemCancel = 0x7f090042;

  public static final int actionItemContainer = 0x7f090043;

  public static final int actionItemCopy = 0x7f090044;

  public static final int actionItemDelete = 0x7f090045;

  /**
   * actionItemEditName (0x7f090046) and actionItemEditReport (0x7f090047) are ordered by 'N'
   * before 'R'. Their underscored lookalikes action_item_editName and action_item_editReport hold
   * 0x7f09005b and 0x7f09005c, so the two spellings never share a value.
   */
  public static final int actionItemEditName = 0x7f090046;

  public static final int actionItemEditReport = 0x7f090047;

  public static final int actionItemSave = 0x7f090048;

  public static final int actionNext = 0x7f090049;

  /**
   * actionVerticalLine (0x7f09004a), actionVerticalLine3 and actionVerticalLine4 are three
   * adjacent values; no actionVerticalLine1 or actionVerticalLine2 exists in this class. The
   * underscored series action_vertical_line1 to action_vertical_line5 is a separate set at
   * 0x7f090069 to 0x7f09006d.
   */
  public static final int actionVerticalLine = 0x7f09004a;

  public static final int actionVerticalLine3 = 0x7f09004b;

  public static final int actionVerticalLine4 = 0x7f09004c;

  /**
   * action_bar (0x7f09004d) comes after actionVerticalLine4 (0x7f09004c) because at the seventh
   * character uppercase 'V' (0x56) is lower than '_' (0x5F). Every camel-case action* name with an
   * uppercase seventh letter therefore precedes the action_* names.
   */
  public static final int action_bar = 0x7f09004d;

  public static final int action_bar_activity_content = 0x7f09004e;

  public static final int action_bar_container = 0x7f09004f;

  public static final int action_bar_root = 0x7f090050;

  public static final int action_bar_spinner = 0x7f090051;

  public static final int action_bar_subtitle = 0x7f090052;

  public static final int action_bar_title = 0x7f090053;

  public static final int action_button = 0x7f090054;

  public static final int action_container = 0x7f090055;

  public static final int action_context_bar = 0x7f090056;

  public static final int action_divider = 0x7f090057;

  public static final int action_image = 0x7f090058;

  /**
   * action_item_black is 0x7f090059, not 0x7f090041. That second value belongs to actionItemBlack,
   * so the underscore and camel-case spellings are never interchangeable.
   */
  public static final int action_item_black = 0x7f090059;

  public static final int action_item_clear = 0x7f09005a;

  /**
   * action_item_editName (0x7f09005b) keeps an uppercase 'N' inside an underscored name. Names are
   * compared exactly as written, so it still sorts after action_item_clear (0x7f09005a) by 'e'
   * against 'c'.
   */
  public static final int action_item_editName = 0x7f09005b;

  public static final int action_item_editReport = 0x7f09005c;

  public static final int action_item_invite = 0x7f09005d;

  public static final int action_item_profile = 0x7f09005e;

  public static final int action_menu_divider = 0x7f09005f;

  public static final int action_menu_presenter = 0x7f090060;

  public static final int action_mode_bar = 0x7f090061;

  public static final int action_mode_bar_stub = 0x7f090062;

  public static final int action_mode_close_button = 0x7f090063;

  public static final int action_text = 0x7f090064;

  /**
   * action_userInfoEditFragment_to_userInfoEditBirthFragment (0x7f090065) sorts after action_text
   * (0x7f090064) because "action_t" and "action_u" differ at 't' versus 'u'. The next name holds
   * 0x7f090066 because "EditB" sorts before "EditT".
   */
  public static final int action_userInfoEditFragment_to_userInfoEditBirthFragment = 0x7f090065;

  public static final int action_userInfoEditFragment_to_userInfoEditTextFragment = 0x7f090066;

  /**
   * action_userInfoFragment_to_userAlbumFragment (0x7f090067) follows both action_userInfoEdit*
   * constants: "userInfoE" and "userInfoF" differ at 'E' versus 'F'. Among the two
   * userInfoFragment names, "userA" precedes "userI".
   */
  public static final int action_userInfoFragment_to_userAlbumFragment = 0x7f090067;

  public static final int action_userInfoFragment_to_userInfoEditFragment = 0x7f090068;

  public static final int action_vertical_line1 = 0x7f090069;

  public static final int action_vertical_line2 = 0x7f09006a;

  public static final int action_vertical_line3 = 0x7f09006b;

  public static final int action_vertical_line4 = 0x7f09006c;

  public static final int action_vertical_line5 = 0x7f09006d;

  /**
   * actions (0x7f09006e) comes after action_vertical_line5 because '_' (0x5F) is lower than 's'
   * (0x73). A name that continues with a lowercase letter after "action" sorts behind every
   * "action_" name.
   */
  public static final int actions = 0x7f09006e;

  public static final int activityDialogCover = 0x7f09006f;

  public static final int activity_chooser_view_content = 0x7f090070;

  /**
   * add (0x7f090071) follows activity_chooser_view_content because "ac" and "ad" differ at 'c'
   * versus 'd'. addMyVoice and addMyVoiceContainer then take 0x7f090072 and 0x7f090073, shorter
   * prefix first.
   */
  public static final int add = 0x7f090071;

  public static final int addMyVoice = 0x7f090072;

  public static final int addMyVoiceContainer = 0x7f090073;

  public static final int adjust_height = 0x7f090074;

  public static final int adjust_width = 0x7f090075;

  public static final int agreement = 0x7f090076;

  /**
   * album1 to album4 run 0x7f090077 to 0x7f09007a with no gaps, so album1 + 3 equals album4.
   * alertTitle (0x7f09007b) follows them because "alb" and "ale" differ at 'b' versus 'e'.
   */
  public static final int album1 = 0x7f090077;

  public static final int album2 = 0x7f090078;

  public static final int album3 = 0x7f090079;

  public static final int album4 = 0x7f09007a;

  public static final int alertTitle = 0x7f09007b;

  public static final int aligned = 0x7f09007c;

  public static final int all = 0x7f09007d;

  /**
   * always (0x7f09007e) has 126 constants before it, since 0x7e is 126.
   */
  public static final int always = 0x7f09007e;

  public static final int animateToEnd = 0x7f09007f;

  public static final int animateToStart = 0x7f090080;

  public static final int answerButton = 0x7f090081;

  public static final int appLanguageSetting = 0x7f090082;

  public static final int arc = 0x7f090083;

  public static final int asConfigured = 0x7f090084;

  public static final int async = 0x7f090085;

  public static final int auto = 0x7f090086;

  public static final int autoComplete = 0x7f090087;

  public static final int autoCompleteToEnd = 0x7f090088;

  public static final int autoCompleteToStart = 0x7f090089;

  public static final int auto_center = 0x7f09008a;

  public static final int automatic = 0x7f09008b;

  /**
   * avatar (0x7f09008c) is a prefix of the next eleven camel-case names, so it comes first.
   * avatar_view_back (0x7f090098) follows avatarRule1 (0x7f090097) because uppercase 'R' is lower
   * than '_'.
   */
  public static final int avatar = 0x7f09008c;

  public static final int avatarContainer = 0x7f09008d;

  public static final int avatarErrorContent = 0x7f09008e;

  /**
   * avatarErrorIcon1 to avatarErrorIcon3 hold 0x7f09008f to 0x7f090091, in numeric order because
   * each suffix is a single digit. avatarErrorContent precedes them at 0x7f09008e because 'C' is
   * lower than 'I'.
   */
  public static final int avatarErrorIcon1 = 0x7f09008f;

  public static final int avatarErrorIcon2 = 0x7f090090;

  public static final int avatarErrorIcon3 = 0x7f090091;

  public static final int avatarErrorLabel = 0x7f090092;

  public static final int avatarGroup = 0x7f090093;

  public static final int avatarIllegalMark = 0x7f090094;

  public static final int avatarImageView = 0x7f090095;

  public static final int avatarImageViewContent = 0x7f090096;

  public static final int avatarRule1 = 0x7f090097;

  public static final int avatar_view_back = 0x7f090098;

  public static final int avatar_view_divider = 0x7f090099;

  public static final int avatar_view_pager = 0x7f09009a;

  public static final int avatar_view_title = 0x7f09009b;

  /**
   * back, backIcon, backImg and back_container hold 0x7f09009c to 0x7f09009f. backIcon precedes
   * backImg because after "backI" comes 'c' versus 'm'. back_container comes last because '_' is
   * higher than 'I'.
   */
  public static final int back = 0x7f09009c;

  public static final int backIcon = 0x7f09009d;

  public static final int backImg = 0x7f09009e;

  public static final int back_container = 0x7f09009f;

  public static final int bannerView = 0x7f0900a0;

  public static final int barBack = 0x7f0900a1;

  public static final int barDivider = 0x7f0900a2;

  public static final int barRightBtn = 0x7f0900a3;

  /**
   * barTitle (0x7f0900a4) and bar_title (0x7f0900a7) are separate constants three apart.
   * bar_left_btn and bar_right_btn sit between them, ordered 'l' before 'r' after "bar_".
   */
  public static final int barTitle = 0x7f0900a4;

  public static final int bar_left_btn = 0x7f0900a5;

  public static final int bar_right_btn = 0x7f0900a6;

  public static final int bar_title = 0x7f0900a7;

  public static final int barrier = 0x7f0900a8;

  public static final int baseline = 0x7f0900a9;

  /**
   * The batch* names run from batchAvatar (0x7f0900aa) to batchSubmit (0x7f0900af). Within
   * "batchS", 'e' < 'p' < 'u' orders batchSelector, batchSpinner and batchSubmit.
   */
  public static final int batchAvatar = 0x7f0900aa;

  public static final int batchGroupView = 0x7f0900ab;

  public static final int batchName = 0x7f0900ac;

  public static final int batchSelector = 0x7f0900ad;

  public static final int batchSpinner = 0x7f0900ae;

  public static final int batchSubmit = 0x7f0900af;

  public static final int beautySetting = 0x7f0900b0;

  public static final int beautySettingView = 0x7f0900b1;

  public static final int beginOnFirstDraw = 0x7f0900b2;

  public static final int beginning = 0x7f0900b3;

  /**
   * bg (0x7f0900b4) precedes bgEmpty and bgView, because a shorter name sorts ahead of any longer
   * name it prefixes.
   */
  public static final int bg = 0x7f0900b4;

  public static final int bgEmpty = 0x7f0900b5;

  public static final int bgView = 0x7f0900b6;

  public static final int birth_chooser = 0x7f0900b7;

  public static final int birthdayDateWheel = 0x7f0900b8;

  public static final int blackListAvatar = 0x7f0900b9;

  public static final int blackListEmptyView = 0x7f0900ba;

  public static final int blackListName = 0x7f0900bb;

  public static final int blackListRecyclerview = 0x7f0900bc;

  public static final int blackListSmartrefreshlayout = 0x7f0900bd;

  public static final int blocking = 0x7f0900be;

  public static final int blurViewBottom = 0x7f0900bf;

  public static final int blurViewTop = 0x7f0900c0;

  /**
   * bottom (0x7f0900c1), bottomSpace (0x7f0900c2) and bottom_container (0x7f0900c3) show the
   * three-way rule used throughout: the bare name first, then an uppercase continuation, then an
   * underscore continuation.
   */
  public static final int bottom = 0x7f0900c1;

  public static final int bottomSpace = 0x7f0900c2;

  public static final int bottom_container = 0x7f0900c3;

  public static final int bounce = 0x7f0900c4;

  public static final int box_count = 0x7f0900c5;

  public static final int broadcastMessage = 0x7f0900c6;

  public static final int broadcastMessageList = 0x7f0900c7;

  public static final int browser_actions_header_text = 0x7f0900c8;

  public static final int browser_actions_menu_item_icon = 0x7f0900c9;

  public static final int browser_actions_menu_item_text = 0x7f0900ca;

  public static final int browser_actions_menu_items = 0x7f0900cb;

  public static final int browser_actions_menu_view = 0x7f0900cc;

  /**
   * The btn* camel-case names (btnAuthNext 0x7f0900cd through btnYes 0x7f0900da) all precede the
   * btn_* names, because every uppercase letter sorts below '_'. btnCancel (0x7f0900cf) and
   * btn_cancel (0x7f0900dd) are therefore distinct values.
   */
  public static final int btnAuthNext = 0x7f0900cd;

  public static final int btnCallMe = 0x7f0900ce;

  public static final int btnCancel = 0x7f0900cf;

  /**
   * btnConfirm is 0x7f0900d0 and btn_confirm is 0x7f0900de. Code written against one spelling does
   * not find an element tagged with the other.
   */
  public static final int btnConfirm = 0x7f0900d0;

  public static final int btnDivider = 0x7f0900d1;

  public static final int btnEdit = 0x7f0900d2;

  public static final int btnMessageNotify = 0x7f0900d3;

  public static final int btnNotify = 0x7f0900d4;

  public static final int btnOnlineNotice = 0x7f0900d5;

  public static final int btnRecharge = 0x7f0900d6;

  public static final int btnSendMoreMsg = 0x7f0900d7;

  public static final int btnSendVoice = 0x7f0900d8;

  public static final int btnUploadPhoto = 0x7f0900d9;

  public static final int btnYes = 0x7f0900da;

  public static final int btn_appeal = 0x7f0900db;

  public static final int btn_back = 0x7f0900dc;

  /**
   * btn_cancel (0x7f0900dd) and btn_confirm (0x7f0900de) are adjacent, split by "ca" against "co"
   * after the underscore.
   */
  public static final int btn_cancel = 0x7f0900dd;

  public static final int btn_confirm = 0x7f0900de;

  public static final int btn_del = 0x7f0900df;

  public static final int btn_effect = 0x7f0900e0;

  public static final int btn_gift = 0x7f0900e1;

  public static final int btn_level = 0x7f0900e2;

  public static final int btn_photoalbum = 0x7f0900e3;

  public static final int btn_privacy = 0x7f0900e4;

  public static final int btn_take_photo = 0x7f0900e5;

  public static final int bubbleAvatar = 0x7f0900e6;

  public static final int bubbleBg = 0x7f0900e7;

  public static final int bubbleComboText = 0x7f0900e8;

  public static final int bubbleGiftPic = 0x7f0900e9;

  public static final int bubbleNum = 0x7f0900ea;

  public static final int bubbleNumLayout = 0x7f0900eb;

  public static final int bubbleReceiveNick = 0x7f0900ec;

  public static final int bubbleSendNick = 0x7f0900ed;

  public static final int bubbleX = 0x7f0900ee;

  public static final int butt = 0x7f0900ef;

  /**
   * button (0x7f0900f0) is followed by button1 and button2, since digits sort before letters.
   * buttonNegative, buttonPanel and buttonPositive come next (0x7f0900f3 to 0x7f0900f5), and
   * button_divider (0x7f0900f6) is last.
   */
  public static final int button = 0x7f0900f0;

  public static final int button1 = 0x7f0900f1;

  public static final int button2 = 0x7f0900f2;

  public static final int buttonNegative = 0x7f0900f3;

  public static final int buttonPanel = 0x7f0900f4;

  public static final int buttonPositive = 0x7f0900f5;

  public static final int button_divider = 0x7f0900f6;

  public static final int bvp_layout_indicator = 0x7f0900f7;

  /**
   * bw_beauty_radio_0 to bw_beauty_radio_4 hold 0x7f0900f8 to 0x7f0900fc, and
   * bw_beauty_radio_group follows at 0x7f0900fd. Digits sort before 'g', so bw_beauty_radio_0 + k
   * gives the radio for k from 0 to 4 and no further.
   */
  public static final int bw_beauty_radio_0 = 0x7f0900f8;

  public static final int bw_beauty_radio_1 = 0x7f0900f9;

  public static final int bw_beauty_radio_2 = 0x7f0900fa;

  public static final int bw_beauty_radio_3 = 0x7f0900fb;

  public static final int bw_beauty_radio_4 = 0x7f0900fc;

  public static final int bw_beauty_radio_group = 0x7f0900fd;

  /**
   * bw_beauty_seek_container_1 and bw_beauty_seek_container_2 (0x7f0900fe, 0x7f0900ff) precede the
   * bw_beauty_seekbar_* names. "seek_" sorts before "seekb" because '_' (0x5F) is lower than 'b'
   * (0x62).
   */
  public static final int bw_beauty_seek_container_1 = 0x7f0900fe;

  public static final int bw_beauty_seek_container_2 = 0x7f0900ff;

  /**
   * bw_beauty_seekbar_eye, _face, _skin and _white hold 0x7f090100 to 0x7f090103 in the letter
   * order e, f, s, w. The previous value, 0x7f0900ff, is the last one with low byte 0xff, so this
   * is where the low half moves past 0x00ff.
   */
  public static final int bw_beauty_seekbar_eye = 0x7f090100;

  public static final int bw_beauty_seekbar_face = 0x7f090101;

  public static final int bw_beauty_seekbar_skin = 0x7f090102;

  public static final int bw_beauty_seekbar_white = 0x7f090103;

  public static final int bw_filter_load_container = 0x7f090104;

  public static final int bw_filter_loading_view = 0x7f090105;

  public static final int bw_filter_recycler_view = 0x7f090106;

  public static final int bw_filter_root = 0x7f090107;

  public static final int bw_filter_seekbar = 0x7f090108;

  public static final int bw_filter_seekbar_indicator = 0x7f090109;

  public static final int bw_item_icon = 0x7f09010a;

  public static final int bw_item_name = 0x7f09010b;

  public static final int bw_item_number = 0x7f09010c;

  public static final int callerAvatar = 0x7f09010d;

  public static final int callerMessage = 0x7f09010e;

  public static final int callerName = 0x7f09010f;

  /**
   * cancel (0x7f090110) comes before cancelStatus, cancel_action and cancel_button. cancellation
   * (0x7f090114) follows all of them because lowercase 'l' is higher than both 'S' and '_'.
   */
  public static final int cancel = 0x7f090110;

  public static final int cancelStatus = 0x7f090111;

  public static final int cancel_action = 0x7f090112;

  public static final int cancel_button = 0x7f090113;

  public static final int cancellation = 0x7f090114;

  public static final int cavalierAvatar = 0x7f090115;

  public static final int cavalierCrown = 0x7f090116;

  public static final int cavalierNick = 0x7f090117;

  public static final int cavalierRank = 0x7f090118;

  public static final int cavalierRing = 0x7f090119;

  public static final int cavalierValue = 0x7f09011a;

  /**
   * cb_1 to cb_5 take 0x7f09011b to 0x7f09011f, one apart, so cb_1 + 4 equals cb_5.
   */
  public static final int cb_1 = 0x7f09011b;

  public static final int cb_2 = 0x7f09011c;

  public static final int cb_3 = 0x7f09011d;

  public static final int cb_4 = 0x7f09011e;

  public static final int cb_5 = 0x7f09011f;

  public static final int ccpRecyclerView = 0x7f090120;

  /**
   * center (0x7f090121) leads centerCrop and centerInside, then center_horizontal and
   * center_vertical (0x7f090124, 0x7f090125), following the same bare, uppercase, underscore order
   * as bottom.
   */
  public static final int center = 0x7f090121;

  public static final int centerCrop = 0x7f090122;

  public static final int centerInside = 0x7f090123;

  public static final int center_horizontal = 0x7f090124;

  public static final int center_vertical = 0x7f090125;

  public static final int chain = 0x7f090126;

  public static final int chains = 0x7f090127;

  public static final int charge = 0x7f090128;

  public static final int chargeFree = 0x7f090129;

  public static final int chargeList = 0x7f09012a;

  public static final int chargeMoney = 0x7f09012b;

  public static final int chargeProfit = 0x7f09012c;

  public static final int charge_title = 0x7f09012d;

  public static final int chart_face_gv = 0x7f09012e;

  /**
   * The chatList* names run from 0x7f09012f to 0x7f090137 in the order of the letter after
   * "chatList": A, A, C, D, I, N, O, P, U. chatListAvatar precedes chatListAvatarContent because
   * it is a prefix of it.
   */
  public static final int chatListAvatar = 0x7f09012f;

  public static final int chatListAvatarContent = 0x7f090130;

  public static final int chatListContent = 0x7f090131;

  public static final int chatListDate = 0x7f090132;

  public static final int chatListIntimacy = 0x7f090133;

  public static final int chatListName = 0x7f090134;

  public static final int chatListOfficialView = 0x7f090135;

  public static final int chatListPoint = 0x7f090136;

  public static final int chatListUnread = 0x7f090137;

  public static final int checkFemale = 0x7f090138;

  public static final int checkMale = 0x7f090139;

  public static final int check_network_scroll = 0x7f09013a;

  public static final int check_phone_count_down = 0x7f09013b;

  public static final int check_result = 0x7f09013c;

  /**
   * checkbox (0x7f09013d) precedes checked (0x7f09013e) because 'b' is lower than 'e' after
   * "check".
   */
  public static final int checkbox = 0x7f09013d;

  public static final int checked = 0x7f09013e;

  /**
   * chip (0x7f09013f), chip1 to chip3 (0x7f090140 to 0x7f090142) and chip_group (0x7f090143) are
   * five consecutive values, with digits sorting before the underscore.
   */
  public static final int chip = 0x7f09013f;

  public static final int chip1 = 0x7f090140;

  public static final int chip2 = 0x7f090141;

  public static final int chip3 = 0x7f090142;

  public static final int chip_group = 0x7f090143;

  public static final int choose_birth = 0x7f090144;

  public static final int choose_birth_title = 0x7f090145;

  public static final int chronometer = 0x7f090146;

  public static final int circle = 0x7f090147;

  public static final int circle_center = 0x7f090148;

  public static final int circle_progress_bar = 0x7f090149;

  public static final int clDiscount = 0x7f09014a;

  public static final int clGooglePay = 0x7f09014b;

  public static final int clOtherPay = 0x7f09014c;

  public static final int clUserBar = 0x7f09014d;

  public static final int cl_beauty = 0x7f09014e;

  public static final int clear_text = 0x7f09014f;

  public static final int clickLeft = 0x7f090150;

  public static final int clickRight = 0x7f090151;

  public static final int clip_horizontal = 0x7f090152;

  public static final int clip_vertical = 0x7f090153;

  public static final int clockwise = 0x7f090154;

  public static final int close = 0x7f090155;

  public static final int closeButton = 0x7f090156;

  public static final int coinRecharge = 0x7f090157;

  public static final int collapseActionView = 0x7f090158;

  public static final int color = 0x7f090159;

  public static final int column = 0x7f09015a;

  public static final int column_reverse = 0x7f09015b;

  /**
   * The ten com_* constants from com_facebook_body_frame (0x7f09015c) to
   * com_facebook_tooltip_bubble_view_top_pointer (0x7f090165) are contiguous. No other name sorts
   * into "com_", and compatible (0x7f090166) follows because '_' is lower than 'p'.
   */
  public static final int com_facebook_body_frame = 0x7f09015c;

  public static final int com_facebook_button_xout = 0x7f09015d;

  public static final int com_facebook_device_auth_instructions = 0x7f09015e;

  public static final int com_facebook_fragment_container = 0x7f09015f;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f090160;

  public static final int com_facebook_smart_instructions_0 = 0x7f090161;

  public static final int com_facebook_smart_instructions_or = 0x7f090162;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090163;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090164;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090165;

  public static final int compatible = 0x7f090166;

  /**
   * The completeInfo* names (0x7f090167 to 0x7f09016c) sort by the letter after "completeInfo": B,
   * E, I, N, N, P. completeInfoNext precedes completeInfoNick because 'e' is lower than 'i'.
   */
  public static final int completeInfoBirth = 0x7f090167;

  public static final int completeInfoEmotion = 0x7f090168;

  public static final int completeInfoInviteCode = 0x7f090169;

  public static final int completeInfoNext = 0x7f09016a;

  public static final int completeInfoNick = 0x7f09016b;

  public static final int completeInfoPhoto = 0x7f09016c;

  public static final int confirm = 0x7f09016d;

  public static final int confirm_button = 0x7f09016e;

  public static final int confirmation_code = 0x7f09016f;

  public static final int constellation = 0x7f090170;

  /**
   * container (0x7f090171) precedes content (0x7f090172) because "conta" and "conte" differ at 'a'
   * versus 'e'. contentPanel, contentRoot and contentView follow, then content_layout last at
   * 0x7f090176.
   */
  public static final int container = 0x7f090171;

  public static final int content = 0x7f090172;

  public static final int contentPanel = 0x7f090173;

  public static final int contentRoot = 0x7f090174;

  public static final int contentView = 0x7f090175;

  public static final int content_layout = 0x7f090176;

  public static final int contiguous = 0x7f090177;

  public static final int coordinator = 0x7f090178;

  public static final int copy_checkinfo = 0x7f090179;

  public static final int cos = 0x7f09017a;

  /**
   * countChargeFemale (0x7f09017b) and countChargeMale (0x7f09017c) differ at 'F' versus 'M'.
   * counterclockwise (0x7f09017d) comes after both because lowercase 'e' is higher than 'C'.
   */
  public static final int countChargeFemale = 0x7f09017b;

  public static final int countChargeMale = 0x7f09017c;

  public static final int counterclockwise = 0x7f09017d;

  public static final int countryCode = 0x7f09017e;

  public static final int countryFlag = 0x7f09017f;

  public static final int countryName = 0x7f090180;

  public static final int cover = 0x7f090181;

  public static final int curIntimacy = 0x7f090182;

  public static final int curIntimacyTitle = 0x7f090183;

  public static final int custom = 0x7f090184;

  public static final int customContentPanel = 0x7f090185;

  public static final int customPanel = 0x7f090186;

  public static final int cut = 0x7f090187;

  public static final int dark = 0x7f090188;

  public static final int dash = 0x7f090189;

  public static final int date_picker_actions = 0x7f09018a;

  public static final int dayPicker_layout_date = 0x7f09018b;

  public static final int decelerate = 0x7f09018c;

  public static final int decelerateAndComplete = 0x7f09018d;

  public static final int decor_content_parent = 0x7f09018e;

  public static final int defaultBackground = 0x7f09018f;

  public static final int default_activity_button = 0x7f090190;

  public static final int del = 0x7f090191;

  public static final int deltaRelative = 0x7f090192;

  public static final int descriptor = 0x7f090193;

  public static final int design_bottom_sheet = 0x7f090194;

  public static final int design_menu_item_action_area = 0x7f090195;

  public static final int design_menu_item_action_area_stub = 0x7f090196;

  public static final int design_menu_item_text = 0x7f090197;

  public static final int design_navigation_view = 0x7f090198;

  public static final int dialogBackground = 0x7f090199;

  public static final int dialog_button = 0x7f09019a;

  public static final int dialog_title = 0x7f09019b;

  public static final int dimensions = 0x7f09019c;

  public static final int direct = 0x7f09019d;

  public static final int disableHome = 0x7f09019e;

  public static final int disablePostScroll = 0x7f09019f;

  public static final int disableScroll = 0x7f0901a0;

  public static final int discover_list_footer_line = 0x7f0901a1;

  public static final int discover_list_footer_text = 0x7f0901a2;

  public static final int disjoint = 0x7f0901a3;

  public static final int displayView0 = 0x7f0901a4;

  public static final int display_always = 0x7f0901a5;

  /**
   * divider is 0x7f0901a6, position 422.
   */
  public static final int divider = 0x7f0901a6;

  public static final int downloadProgress = 0x7f0901a7;

  /**
   * dragDown through dragUp (0x7f0901a8 to 0x7f0901ad) follow the order of their first letter
   * after "drag": D, E, L, R, S, U.
   */
  public static final int dragDown = 0x7f0901a8;

  public static final int dragEnd = 0x7f0901a9;

  public static final int dragLeft = 0x7f0901aa;

  public static final int dragRight = 0x7f0901ab;

  public static final int dragStart = 0x7f0901ac;

  public static final int dragUp = 0x7f0901ad;

  public static final int dropdown_menu = 0x7f0901ae;

  public static final int easeIn = 0x7f0901af;

  public static final int easeInOut = 0x7f0901b0;

  public static final int easeOut = 0x7f0901b1;

  public static final int edContent = 0x7f0901b2;

  public static final int edit_phone_login_phone_num = 0x7f0901b3;

  public static final int edit_phone_login_verify_code = 0x7f0901b4;

  public static final int edit_query = 0x7f0901b5;

  public static final int elastic = 0x7f0901b6;

  public static final int emojicon_delete = 0x7f0901b7;

  public static final int emojicon_icon = 0x7f0901b8;

  /**
   * emptyIcon (0x7f0901b9) and emptyView (0x7f0901ba) are adjacent because no other name begins
   * with "empty".
   */
  public static final int emptyIcon = 0x7f0901b9;

  public static final int emptyView = 0x7f0901ba;

  public static final int end = 0x7f0901bb;

  public static final int endToStart = 0x7f0901bc;

  public static final int end_padder = 0x7f0901bd;

  public static final int enterAlways = 0x7f0901be;

  public static final int enterAlwaysCollapsed = 0x7f0901bf;

  public static final int error = 0x7f0901c0;

  public static final int etReportReason = 0x7f0901c1;

  public static final int eventInfo_exclude_heartbeat = 0x7f0901c2;

  public static final int event_icon = 0x7f0901c3;

  public static final int event_page = 0x7f0901c4;

  public static final int eventinfo_clean = 0x7f0901c5;

  public static final int eventinfo_copy = 0x7f0901c6;

  public static final int eventinfo_details = 0x7f0901c7;

  public static final int eventinfo_eventlist = 0x7f0901c8;

  public static final int eventinfo_showtext = 0x7f0901c9;

  public static final int exitUntilCollapsed = 0x7f0901ca;

  public static final int expand_activities_button = 0x7f0901cb;

  public static final int expanded_menu = 0x7f0901cc;

  public static final int explain = 0x7f0901cd;

  public static final int extraViewContainer = 0x7f0901ce;

  public static final int eyeEnlargeSeekBar = 0x7f0901cf;

  public static final int faceLocationView = 0x7f0901d0;

  public static final int faceThinSeekBar = 0x7f0901d1;

  public static final int face_indicator = 0x7f0901d2;

  public static final int face_viewPager = 0x7f0901d3;

  public static final int fade = 0x7f0901d4;

  /**
   * fail4001 and fail4002 (0x7f0901d5, 0x7f0901d6) sort before fail_sample_* because digits are
   * lower than '_'. The four fail_sample_* names then order by word, not number: four, one, three,
   * two.
   */
  public static final int fail4001 = 0x7f0901d5;

  public static final int fail4002 = 0x7f0901d6;

  public static final int fail_sample_four = 0x7f0901d7;

  public static final int fail_sample_one = 0x7f0901d8;

  public static final int fail_sample_three = 0x7f0901d9;

  public static final int fail_sample_two = 0x7f0901da;

  public static final int fill = 0x7f0901db;

  public static final int fillCenter = 0x7f0901dc;

  public static final int fillEnd = 0x7f0901dd;

  public static final int fillStart = 0x7f0901de;

  public static final int fill_horizontal = 0x7f0901df;

  public static final int fill_vertical = 0x7f0901e0;

  public static final int filled = 0x7f0901e1;

  public static final int filterImage = 0x7f0901e2;

  public static final int filterName = 0x7f0901e3;

  public static final int filterProgress = 0x7f0901e4;

  public static final int firstHelloRecyclerView = 0x7f0901e5;

  public static final int fitBottomStart = 0x7f0901e6;

  public static final int fitCenter = 0x7f0901e7;

  public static final int fitEnd = 0x7f0901e8;

  public static final int fitStart = 0x7f0901e9;

  public static final int fitToContents = 0x7f0901ea;

  public static final int fitXY = 0x7f0901eb;

  public static final int fixed = 0x7f0901ec;

  public static final int flBlackList = 0x7f0901ed;

  public static final int flHeart = 0x7f0901ee;

  public static final int flRoot = 0x7f0901ef;

  /**
   * flVideo (0x7f0901f0) and flVideo1 to flVideo3 are consecutive. flVideo1 + 2 gives flVideo3,
   * but flVideo is not flVideo0, and it sits one below flVideo1.
   */
  public static final int flVideo = 0x7f0901f0;

  public static final int flVideo1 = 0x7f0901f1;

  public static final int flVideo2 = 0x7f0901f2;

  public static final int flVideo3 = 0x7f0901f3;

  /**
   * fl_content and fl_progress (0x7f0901f4, 0x7f0901f5) come after all fl-plus-uppercase names and
   * before flexInfo (0x7f0901f6), because '_' sorts between uppercase and lowercase letters.
   */
  public static final int fl_content = 0x7f0901f4;

  public static final int fl_progress = 0x7f0901f5;

  public static final int flexInfo = 0x7f0901f6;

  public static final int flex_end = 0x7f0901f7;

  public static final int flex_start = 0x7f0901f8;

  public static final int flip = 0x7f0901f9;

  public static final int flipper = 0x7f0901fa;

  public static final int floating = 0x7f0901fb;

  public static final int flowTagLayout = 0x7f0901fc;

  public static final int focusCrop = 0x7f0901fd;

  public static final int footerText = 0x7f0901fe;

  public static final int footer_common_list_text = 0x7f0901ff;

  public static final int forever = 0x7f090200;

  /**
   * fragmentContainer (0x7f090201), fragmentContent (0x7f090202), fragment_container (0x7f090203)
   * and fragment_container_view_tag (0x7f090204) are four distinct values. The camel-case and
   * underscore spellings of "container" differ by two.
   */
  public static final int fragmentContainer = 0x7f090201;

  public static final int fragmentContent = 0x7f090202;

  public static final int fragment_container = 0x7f090203;

  public static final int fragment_container_view_tag = 0x7f090204;

  public static final int galleryAvatar = 0x7f090205;

  public static final int galleryRecyclerView = 0x7f090206;

  /**
   * genderFemaleIcon, genderFemaleText, genderMaleIcon and genderMaleText hold 0x7f090207 to
   * 0x7f09020a: Female before Male by 'F' versus 'M', then Icon before Text by 'I' versus 'T'.
   */
  public static final int genderFemaleIcon = 0x7f090207;

  public static final int genderFemaleText = 0x7f090208;

  public static final int genderMaleIcon = 0x7f090209;

  public static final int genderMaleText = 0x7f09020a;

  public static final int genderTitle = 0x7f09020b;

  public static final int getVerifyCode = 0x7f09020c;

  public static final int ghost_view = 0x7f09020d;

  public static final int ghost_view_holder = 0x7f09020e;

  public static final int gif_img = 0x7f09020f;

  /**
   * The camel-case gift* names begin at giftAnimImage (0x7f090210) and end at giftWallViewPager
   * (0x7f090239). The gift_count, gift_name and gift_pic names follow at 0x7f09023a to 0x7f09023c
   * because '_' is higher than every uppercase letter.
   */
  public static final int giftAnimImage = 0x7f090210;

  public static final int giftBackground = 0x7f090211;

  public static final int giftComboNum = 0x7f090212;

  public static final int giftComboPic = 0x7f090213;

  public static final int giftComboProgress = 0x7f090214;

  public static final int giftConfirm = 0x7f090215;

  public static final int giftContent = 0x7f090216;

  public static final int giftEarnTitle = 0x7f090217;

  public static final int giftImg = 0x7f090218;

  public static final int giftIntimacyText = 0x7f090219;

  public static final int giftItemBadge = 0x7f09021a;

  public static final int giftItemCombo = 0x7f09021b;

  public static final int giftItemGoldImg = 0x7f09021c;

  public static final int giftItemGoldNum = 0x7f09021d;

  public static final int giftItemName = 0x7f09021e;

  public static final int giftItemPic = 0x7f09021f;

  /**
   * giftName (0x7f090220) precedes giftNum (0x7f090221) because 'a' is lower than 'u'.
   * giftNumDescription, giftNumSelectArrow and giftNumSelectLayout follow, with the shortest
   * prefix first.
   */
  public static final int giftName = 0x7f090220;

  public static final int giftNum = 0x7f090221;

  public static final int giftNumDescription = 0x7f090222;

  public static final int giftNumSelectArrow = 0x7f090223;

  public static final int giftNumSelectLayout = 0x7f090224;

  public static final int giftPaddingEnd = 0x7f090225;

  public static final int giftPic = 0x7f090226;

  public static final int giftPriceImage = 0x7f090227;

  public static final int giftPriceText = 0x7f090228;

  public static final int giftSendNumArrow = 0x7f090229;

  public static final int giftTips = 0x7f09022a;

  public static final int giftTotal = 0x7f09022b;

  public static final int giftTotalNum = 0x7f09022c;

  public static final int giftUSDText = 0x7f09022d;

  /**
   * The giftWall* group spans giftWallCharge (0x7f09022e) to giftWallViewPager (0x7f090239).
   * giftWallSend precedes giftWallSendLayout, and both precede giftWallTab.
   */
  public static final int giftWallCharge = 0x7f09022e;

  public static final int giftWallCombo = 0x7f09022f;

  public static final int giftWallDesc = 0x7f090230;

  public static final int giftWallDivider = 0x7f090231;

  public static final int giftWallGoldImg = 0x7f090232;

  public static final int giftWallGoldNum = 0x7f090233;

  public static final int giftWallNum = 0x7f090234;

  public static final int giftWallNumLayout = 0x7f090235;

  public static final int giftWallSend = 0x7f090236;

  public static final int giftWallSendLayout = 0x7f090237;

  public static final int giftWallTab = 0x7f090238;

  public static final int giftWallViewPager = 0x7f090239;

  /**
   * gift_count is 0x7f09023a and is distinct from giftTotalNum (0x7f09022c) and giftNum
   * (0x7f090221). Names are the only link between a constant and its value, so each must be used
   * exactly as spelled.
   */
  public static final int gift_count = 0x7f09023a;

  public static final int gift_name = 0x7f09023b;

  public static final int gift_pic = 0x7f09023c;

  /**
   * goldCount, goldTotal and goldTotalHalf (0x7f09023d to 0x7f09023f) follow the
   * shorter-prefix-first rule between goldTotal and goldTotalHalf.
   */
  public static final int goldCount = 0x7f09023d;

  public static final int goldTotal = 0x7f09023e;

  public static final int goldTotalHalf = 0x7f09023f;

  public static final int gone = 0x7f090240;

  public static final int goto_webp_btn = 0x7f090241;

  public static final int gpEmpty = 0x7f090242;

  public static final int graph = 0x7f090243;

  public static final int graph_wrap = 0x7f090244;

  public static final int groupWorkModel = 0x7f090245;

  public static final int group_divider = 0x7f090246;

  public static final int groups = 0x7f090247;

  public static final int guide = 0x7f090248;

  public static final int guideLayer = 0x7f090249;

  public static final int guideline = 0x7f09024a;

  public static final int handle = 0x7f09024b;

  public static final int hangup = 0x7f09024c;

  public static final int header_image = 0x7f09024d;

  public static final int header_title = 0x7f09024e;

  public static final int helloRecyclerView = 0x7f09024f;

  public static final int helloRefreshLayout = 0x7f090250;

  public static final int hideable = 0x7f090251;

  public static final int historyRefreshLayout = 0x7f090252;

  public static final int home = 0x7f090253;

  public static final int homeAsUp = 0x7f090254;

  public static final int homeTabIcon = 0x7f090255;

  public static final int homeViewPager = 0x7f090256;

  public static final int honorRequest = 0x7f090257;

  public static final int horizontalRecyclerView = 0x7f090258;

  /**
   * icon (0x7f090259) precedes iconAvatarError, iconPhotoError and the iconStep* names, and
   * icon_group and icon_only (0x7f09025f, 0x7f090260) come after them.
   */
  public static final int icon = 0x7f090259;

  public static final int iconAvatarError = 0x7f09025a;

  public static final int iconPhotoError = 0x7f09025b;

  /**
   * iconStepLine, iconStepOne and iconStepTwo (0x7f09025c to 0x7f09025e) order by L, O, T, not by
   * step number.
   */
  public static final int iconStepLine = 0x7f09025c;

  public static final int iconStepOne = 0x7f09025d;

  public static final int iconStepTwo = 0x7f09025e;

  public static final int icon_group = 0x7f09025f;

  public static final int icon_only = 0x7f090260;

  public static final int ifRoom = 0x7f090261;

  public static final int ignore = 0x7f090262;

  public static final int ignoreRequest = 0x7f090263;

  public static final int ikLoadingView = 0x7f090264;

  public static final int ikTitleBar = 0x7f090265;

  public static final int ik_title_bar_close = 0x7f090266;

  public static final int ik_title_bar_icon_action = 0x7f090267;

  public static final int ik_title_bar_nav = 0x7f090268;

  public static final int ik_title_bar_right_container = 0x7f090269;

  public static final int ik_title_bar_text_action = 0x7f09026a;

  public static final int ik_title_bar_title = 0x7f09026b;

  public static final int imUnread = 0x7f09026c;

  /**
   * image (0x7f09026d) leads image_back, image_delete, image_view and image_viewpager (0x7f09026e
   * to 0x7f090271). image_view precedes image_viewpager because it is a prefix of it.
   */
  public static final int image = 0x7f09026d;

  public static final int image_back = 0x7f09026e;

  public static final int image_delete = 0x7f09026f;

  public static final int image_view = 0x7f090270;

  public static final int image_viewpager = 0x7f090271;

  public static final int imgFemalePhoto = 0x7f090272;

  public static final int imgMalePhoto = 0x7f090273;

  public static final int imgPic = 0x7f090274;

  public static final int img_album = 0x7f090275;

  public static final int img_chosen = 0x7f090276;

  public static final int img_heart = 0x7f090277;

  public static final int img_nocontent = 0x7f090278;

  public static final int immersion_fits_layout_overlap = 0x7f090279;

  public static final int immersion_navigation_bar_view = 0x7f09027a;

  public static final int immersion_status_bar_view = 0x7f09027b;

  public static final int in_user_add = 0x7f09027c;

  public static final int indicator = 0x7f09027d;

  public static final int indicator_container = 0x7f09027e;

  public static final int info = 0x7f09027f;

  public static final int info_container = 0x7f090280;

  public static final int inkeLoadingView = 0x7f090281;

  public static final int inke_web_container = 0x7f090282;

  public static final int inline = 0x7f090283;

  public static final int inner_summary = 0x7f090284;

  public static final int inner_title = 0x7f090285;

  public static final int inputHint = 0x7f090286;

  public static final int inputPanelView = 0x7f090287;

  public static final int intimacyListAvatar = 0x7f090288;

  public static final int intimacyListDate = 0x7f090289;

  public static final int intimacyListName = 0x7f09028a;

  public static final int intimacyListUnread = 0x7f09028b;

  public static final int intimacyRecyclerView = 0x7f09028c;

  public static final int intimacyValue = 0x7f09028d;

  public static final int invisible = 0x7f09028e;

  public static final int inward = 0x7f09028f;

  public static final int issue_root = 0x7f090290;

  public static final int italic = 0x7f090291;

  public static final int item = 0x7f090292;

  public static final int itemEventInfo = 0x7f090293;

  public static final int itemEventTime = 0x7f090294;

  public static final int itemFirstHelloText = 0x7f090295;

  public static final int item_touch_helper_previous_elevation = 0x7f090296;

  /**
   * The iv* camel-case names run from ivAdd (0x7f090297) to ivWorkModeTip (0x7f0902c1), and
   * iv_back follows at 0x7f0902c2. ivBack (0x7f09029c) and iv_back are separate values five dozen
   * apart.
   */
  public static final int ivAdd = 0x7f090297;

  public static final int ivAgencyDot = 0x7f090298;

  public static final int ivAnim = 0x7f090299;

  public static final int ivArrow = 0x7f09029a;

  public static final int ivAuth = 0x7f09029b;

  public static final int ivBack = 0x7f09029c;

  public static final int ivBatchHello = 0x7f09029d;

  public static final int ivBigFree = 0x7f09029e;

  public static final int ivCall = 0x7f09029f;

  public static final int ivClose = 0x7f0902a0;

  public static final int ivCover = 0x7f0902a1;

  public static final int ivDelete = 0x7f0902a2;

  public static final int ivDiscount = 0x7f0902a3;

  public static final int ivDot = 0x7f0902a4;

  public static final int ivEarningsRank = 0x7f0902a5;

  public static final int ivEmpty = 0x7f0902a6;

  public static final int ivFemaleVideo = 0x7f0902a7;

  public static final int ivFree = 0x7f0902a8;

  public static final int ivFreeCall = 0x7f0902a9;

  public static final int ivGender = 0x7f0902aa;

  public static final int ivGiftWallEntry = 0x7f0902ab;

  public static final int ivGold = 0x7f0902ac;

  public static final int ivHistoryVideo = 0x7f0902ad;

  public static final int ivIcon = 0x7f0902ae;

  public static final int ivIntimacyIcon = 0x7f0902af;

  public static final int ivInviteDot = 0x7f0902b0;

  public static final int ivLimitBg = 0x7f0902b1;

  public static final int ivMaleVideo = 0x7f0902b2;

  public static final int ivMatched = 0x7f0902b3;

  public static final int ivMic = 0x7f0902b4;

  /**
   * ivPlay (0x7f0902b5) and ivPlay1 to ivPlay3 (0x7f0902b6 to 0x7f0902b8) are consecutive. ivPlay
   * is one below ivPlay1 and is not numbered itself.
   */
  public static final int ivPlay = 0x7f0902b5;

  public static final int ivPlay1 = 0x7f0902b6;

  public static final int ivPlay2 = 0x7f0902b7;

  public static final int ivPlay3 = 0x7f0902b8;

  public static final int ivRechargeSuccess = 0x7f0902b9;

  public static final int ivRecorder = 0x7f0902ba;

  public static final int ivSeekBarMiddle = 0x7f0902bb;

  public static final int ivSex = 0x7f0902bc;

  public static final int ivSmallCall = 0x7f0902bd;

  public static final int ivStatusPoint = 0x7f0902be;

  public static final int ivTitle = 0x7f0902bf;

  public static final int ivTitleContainer = 0x7f0902c0;

  public static final int ivWorkModeTip = 0x7f0902c1;

  public static final int iv_back = 0x7f0902c2;

  public static final int iv_custom_icon = 0x7f0902c3;

  public static final int iv_suggest_icon = 0x7f0902c4;

  public static final int iv_triangle = 0x7f0902c5;

  public static final int jumpToEnd = 0x7f0902c6;

  public static final int jumpToStart = 0x7f0902c7;

  public static final int labeled = 0x7f0902c8;

  public static final int languageName = 0x7f0902c9;

  public static final int large = 0x7f0902ca;

  public static final int layout = 0x7f0902cb;

  public static final int layout_copy_checkinfo = 0x7f0902cc;

  public static final int left = 0x7f0902cd;

  public static final int leftToRight = 0x7f0902ce;

  public static final int letterView = 0x7f0902cf;

  public static final int levelSeekBar = 0x7f0902d0;

  public static final int light = 0x7f0902d1;

  public static final int like_scroll_avatar = 0x7f0902d2;

  public static final int like_scroll_heart = 0x7f0902d3;

  public static final int like_scroll_like_num = 0x7f0902d4;

  public static final int like_scroll_mid_text = 0x7f0902d5;

  /**
   * line (0x7f0902d6), line1 and line3 (0x7f0902d7, 0x7f0902d8) are followed by line_first
   * (0x7f0902d9). No line2 exists here, so line1 + 1 is line3, not a line2.
   */
  public static final int line = 0x7f0902d6;

  public static final int line1 = 0x7f0902d7;

  public static final int line3 = 0x7f0902d8;

  public static final int line_first = 0x7f0902d9;

  public static final int linear = 0x7f0902da;

  public static final int linkEarnTitle = 0x7f0902db;

  public static final int linkGiftBubble = 0x7f0902dc;

  public static final int linkGiftWallView = 0x7f0902dd;

  public static final int linkGold = 0x7f0902de;

  public static final int linkGoldNum = 0x7f0902df;

  /**
   * The linkOne2One* names keep a digit inside the name, and that digit is part of the compared
   * text: all thirteen share "linkOne2One". They then order by the next character, from Bg
   * (0x7f0902e0) to Tips (0x7f0902ec).
   */
  public static final int linkOne2OneBg = 0x7f0902e0;

  public static final int linkOne2OneHangUp = 0x7f0902e1;

  public static final int linkOne2OneMute = 0x7f0902e2;

  /**
   * linkOne2OneMyAvatar, MyName and MyTalkingWave (0x7f0902e3 to 0x7f0902e5) precede
   * NetStabilityTips because "My" sorts before "Ne". The Ta* trio follows later at 0x7f0902e8 to
   * 0x7f0902ea.
   */
  public static final int linkOne2OneMyAvatar = 0x7f0902e3;

  public static final int linkOne2OneMyName = 0x7f0902e4;

  public static final int linkOne2OneMyTalkingWave = 0x7f0902e5;

  public static final int linkOne2OneNetStabilityTips = 0x7f0902e6;

  public static final int linkOne2OneSpeakerSwitch = 0x7f0902e7;

  public static final int linkOne2OneTaAvatar = 0x7f0902e8;

  public static final int linkOne2OneTaName = 0x7f0902e9;

  public static final int linkOne2OneTaTalkingWave = 0x7f0902ea;

  public static final int linkOne2OneTime = 0x7f0902eb;

  public static final int linkOne2OneTips = 0x7f0902ec;

  public static final int linkReceiveAccept = 0x7f0902ed;

  public static final int linkReceiveIcon = 0x7f0902ee;

  public static final int linkReceiveIgnore = 0x7f0902ef;

  public static final int linkReceiveRefuse = 0x7f0902f0;

  public static final int linkReceiveText = 0x7f0902f1;

  public static final int linkTotal = 0x7f0902f2;

  public static final int linkTotalHalf = 0x7f0902f3;

  /**
   * linkUSDText (0x7f0902f4) precedes linkUSDTextHalf (0x7f0902f5) as its prefix. The similar
   * totalUSDText and totalUSDTextHalf are separate values at 0x7f0905b6 and 0x7f0905b7.
   */
  public static final int linkUSDText = 0x7f0902f4;

  public static final int linkUSDTextHalf = 0x7f0902f5;

  public static final int linkVideoBackground = 0x7f0902f6;

  public static final int linkVideoCamera = 0x7f0902f7;

  public static final int linkVideoNoFace = 0x7f0902f8;

  public static final int linkVideoTextureView = 0x7f0902f9;

  /**
   * link_answer (0x7f0902fa) follows linkVideoTextureView (0x7f0902f9) because 'V' (0x56) is lower
   * than '_' (0x5F). All link-plus-uppercase names therefore come before any link_ name.
   */
  public static final int link_answer = 0x7f0902fa;

  public static final int link_barrage = 0x7f0902fb;

  public static final int link_gold_info = 0x7f0902fc;

  public static final int link_hangup = 0x7f0902fd;

  public static final int link_linking_forbid = 0x7f0902fe;

  public static final int link_linking_message = 0x7f0902ff;

  public static final int link_linking_quality = 0x7f090300;

  public static final int link_me = 0x7f090301;

  public static final int link_me_avatar = 0x7f090302;

  public static final int link_me_group = 0x7f090303;

  public static final int link_me_tips = 0x7f090304;

  public static final int link_other = 0x7f090305;

  public static final int link_other_avatar = 0x7f090306;

  public static final int link_other_calling = 0x7f090307;

  public static final int link_other_foreground = 0x7f090308;

  public static final int link_other_group = 0x7f090309;

  public static final int link_other_nick = 0x7f09030a;

  /**
   * linkingAvatar (0x7f09030b) follows link_other_nick (0x7f09030a) because at the fifth character
   * '_' is lower than 'i'. The whole linking* block then runs to linkingTime at 0x7f090316.
   */
  public static final int linkingAvatar = 0x7f09030b;

  public static final int linkingBeautySetting = 0x7f09030c;

  public static final int linkingBottomSpace = 0x7f09030d;

  public static final int linkingDuration = 0x7f09030e;

  public static final int linkingGiftBox = 0x7f09030f;

  public static final int linkingGroup = 0x7f090310;

  public static final int linkingLinking = 0x7f090311;

  public static final int linkingRippleView = 0x7f090312;

  public static final int linkingState = 0x7f090313;

  public static final int linkingSwitchCamera = 0x7f090314;

  public static final int linkingSwitchMedia = 0x7f090315;

  public static final int linkingTime = 0x7f090316;

  public static final int listMode = 0x7f090317;

  public static final int list_item = 0x7f090318;

  public static final int list_layout = 0x7f090319;

  public static final int listview = 0x7f09031a;

  public static final int liveDuration = 0x7f09031b;

  public static final int liveDurationContainer = 0x7f09031c;

  public static final int liveFaceDetectBorder = 0x7f09031d;

  public static final int liveRippleView = 0x7f09031e;

  public static final int liveStatus = 0x7f09031f;

  public static final int liveTools = 0x7f090320;

  public static final int liveToolsClose = 0x7f090321;

  public static final int liveToolsDuration = 0x7f090322;

  public static final int liveToolsDurationContainer = 0x7f090323;

  public static final int liveToolsFaceGroup = 0x7f090324;

  public static final int liveToolsFaceTip = 0x7f090325;

  public static final int liveToolsFaceTipBg = 0x7f090326;

  public static final int liveToolsGroup = 0x7f090327;

  public static final int liveToolsModel = 0x7f090328;

  public static final int liveToolsModelDesc = 0x7f090329;

  public static final int liveToolsModelDialog = 0x7f09032a;

  public static final int liveToolsModelTitle = 0x7f09032b;

  public static final int liveToolsNoFace = 0x7f09032c;

  public static final int liveToolsNoFaceTime = 0x7f09032d;

  public static final int liveToolsNoFaceTimeTitle = 0x7f09032e;

  public static final int liveToolsTip = 0x7f09032f;

  public static final int liveToolsToFloating = 0x7f090330;

  /**
   * ll1 (0x7f090331) precedes llBatchHello and the other ll-plus-uppercase names, and ll_content
   * closes the group at 0x7f090342. That is the same digit, uppercase, underscore order seen
   * elsewhere.
   */
  public static final int ll1 = 0x7f090331;

  public static final int llBatchHello = 0x7f090332;

  public static final int llBottomControl = 0x7f090333;

  public static final int llCompat = 0x7f090334;

  public static final int llContain = 0x7f090335;

  public static final int llFemale = 0x7f090336;

  public static final int llFirstChat = 0x7f090337;

  public static final int llIntimacy = 0x7f090338;

  public static final int llProgressTimeView = 0x7f090339;

  public static final int llQuestion = 0x7f09033a;

  public static final int llRoot = 0x7f09033b;

  public static final int llRootState = 0x7f09033c;

  public static final int llTime = 0x7f09033d;

  public static final int llTitle = 0x7f09033e;

  public static final int llTotalDuration = 0x7f09033f;

  public static final int llVideo = 0x7f090340;

  public static final int llVideoChat = 0x7f090341;

  public static final int ll_content = 0x7f090342;

  public static final int loadMoreProcess = 0x7f090343;

  public static final int loading = 0x7f090344;

  public static final int loadingView = 0x7f090345;

  public static final int loading_container = 0x7f090346;

  public static final int loading_nocontent = 0x7f090347;

  public static final int loading_process_dialog_progressBar = 0x7f090348;

  public static final int loading_progressbar = 0x7f090349;

  public static final int loginType = 0x7f09034a;

  public static final int luckClose = 0x7f09034b;

  public static final int luckContent = 0x7f09034c;

  public static final int luckTitle = 0x7f09034d;

  public static final int makeup_load_container = 0x7f09034e;

  public static final int makeup_loading_view = 0x7f09034f;

  public static final int makeup_recycler_view = 0x7f090350;

  public static final int maleStateButtonMargin = 0x7f090351;

  public static final int markSelected = 0x7f090352;

  public static final int masked = 0x7f090353;

  /**
   * matchAvatarLeft, matchAvatarMiddle and matchAvatarRight (0x7f090354 to 0x7f090356) are
   * distinct from match_avatar_1 to match_avatar_5 (0x7f090359 to 0x7f09035d). The numbered series
   * is consecutive, so match_avatar_1 + 4 equals match_avatar_5.
   */
  public static final int matchAvatarLeft = 0x7f090354;

  public static final int matchAvatarMiddle = 0x7f090355;

  public static final int matchAvatarRight = 0x7f090356;

  public static final int matchIcon = 0x7f090357;

  public static final int matchIdleGroup = 0x7f090358;

  public static final int match_avatar_1 = 0x7f090359;

  public static final int match_avatar_2 = 0x7f09035a;

  public static final int match_avatar_3 = 0x7f09035b;

  public static final int match_avatar_4 = 0x7f09035c;

  public static final int match_avatar_5 = 0x7f09035d;

  public static final int match_button_text = 0x7f09035e;

  public static final int match_idle_background = 0x7f09035f;

  public static final int match_my_side = 0x7f090360;

  public static final int match_other_side = 0x7f090361;

  public static final int match_self_avatar = 0x7f090362;

  public static final int match_shape_blue = 0x7f090363;

  public static final int match_shape_green = 0x7f090364;

  public static final int match_shape_red = 0x7f090365;

  /**
   * matchedAnimatorParent (0x7f090366) follows match_shape_red (0x7f090365) because "match_" sorts
   * before "matche": '_' is lower than 'e'. All matched* names then precede matching* by 'd'
   * versus 'i'.
   */
  public static final int matchedAnimatorParent = 0x7f090366;

  public static final int matchedGroup = 0x7f090367;

  public static final int matchedPeerAvatar = 0x7f090368;

  public static final int matchedPeerName = 0x7f090369;

  public static final int matchedSelfAvatar = 0x7f09036a;

  public static final int matchedSelfName = 0x7f09036b;

  public static final int matchedText = 0x7f09036c;

  public static final int matchingGirlNumber = 0x7f09036d;

  public static final int matchingGroup = 0x7f09036e;

  public static final int matchingImageView = 0x7f09036f;

  public static final int matchingText = 0x7f090370;

  /**
   * The material_* names run from material_clock_display (0x7f090371) to material_value_index
   * (0x7f090383). material_timepicker_* sits before material_value_index because 't' is lower than
   * 'v'.
   */
  public static final int material_clock_display = 0x7f090371;

  public static final int material_clock_face = 0x7f090372;

  public static final int material_clock_hand = 0x7f090373;

  public static final int material_clock_period_am_button = 0x7f090374;

  public static final int material_clock_period_pm_button = 0x7f090375;

  public static final int material_clock_period_toggle = 0x7f090376;

  public static final int material_hour_text_input = 0x7f090377;

  public static final int material_hour_tv = 0x7f090378;

  public static final int material_label = 0x7f090379;

  public static final int material_minute_text_input = 0x7f09037a;

  public static final int material_minute_tv = 0x7f09037b;

  public static final int material_textinput_timepicker = 0x7f09037c;

  public static final int material_timepicker_cancel_button = 0x7f09037d;

  public static final int material_timepicker_container = 0x7f09037e;

  public static final int material_timepicker_edit_text = 0x7f09037f;

  public static final int material_timepicker_mode_button = 0x7f090380;

  public static final int material_timepicker_ok_button = 0x7f090381;

  public static final int material_timepicker_view = 0x7f090382;

  public static final int material_value_index = 0x7f090383;

  /**
   * The mediaPick* names span 0x7f090384 to 0x7f09039a. mediaPickPhoto precedes
   * mediaPickPhotoIndicator as its prefix, and both precede the mediaPickPreview* names because
   * "Ph" sorts before "Pr".
   */
  public static final int mediaPickAlbumName = 0x7f090384;

  public static final int mediaPickAlbumNum = 0x7f090385;

  public static final int mediaPickAlbumSelect = 0x7f090386;

  public static final int mediaPickAlbumSelectLayout = 0x7f090387;

  public static final int mediaPickArrow = 0x7f090388;

  public static final int mediaPickBack = 0x7f090389;

  public static final int mediaPickCover = 0x7f09038a;

  public static final int mediaPickDuration = 0x7f09038b;

  public static final int mediaPickMask = 0x7f09038c;

  public static final int mediaPickNext = 0x7f09038d;

  public static final int mediaPickPhoto = 0x7f09038e;

  public static final int mediaPickPhotoIndicator = 0x7f09038f;

  public static final int mediaPickPreviewImg = 0x7f090390;

  public static final int mediaPickPreviewRecyclerView = 0x7f090391;

  public static final int mediaPickPreviewSelect = 0x7f090392;

  public static final int mediaPickPreviewSelectClick = 0x7f090393;

  public static final int mediaPickPreviewVideoStatus = 0x7f090394;

  public static final int mediaPickPreviewVideoView = 0x7f090395;

  public static final int mediaPickSelect = 0x7f090396;

  public static final int mediaPickSelectClick = 0x7f090397;

  public static final int mediaPickVideo = 0x7f090398;

  public static final int mediaPickVideoIndicator = 0x7f090399;

  public static final int mediaPickViewPager = 0x7f09039a;

  public static final int mediaProgress = 0x7f09039b;

  public static final int media_actions = 0x7f09039c;

  /**
   * message (0x7f09039d) begins the largest shared prefix in the class. Its camel-case followers
   * run to messageViewPager at 0x7f0903d6, and its underscore followers then run from
   * message_friend to message_space_top at 0x7f0903f4.
   */
  public static final int message = 0x7f09039d;

  public static final int messageBackground = 0x7f09039e;

  public static final int messageContainer = 0x7f09039f;

  public static final int messageEmotionList = 0x7f0903a0;

  public static final int messageEmptyView = 0x7f0903a1;

  public static final int messageExtraComment = 0x7f0903a2;

  public static final int messageItemEmotion = 0x7f0903a3;

  public static final int messageItemSpace = 0x7f0903a4;

  public static final int messageKeyBoard = 0x7f0903a5;

  public static final int messageLightGreetFemale = 0x7f0903a6;

  public static final int messageLightGreetMale = 0x7f0903a7;

  public static final int messageLightGreetMatchContent = 0x7f0903a8;

  public static final int messageLightGreetMatchSuccess = 0x7f0903a9;

  /**
   * The messageList* names go from messageListAlbum (0x7f0903aa) to messageListVoice (0x7f0903cc).
   * messageListBig* sits between messageListBack and messageListBottom* because "Bi" sorts before
   * "Bo".
   */
  public static final int messageListAlbum = 0x7f0903aa;

  public static final int messageListAudio = 0x7f0903ab;

  public static final int messageListBack = 0x7f0903ac;

  public static final int messageListBigAlbum = 0x7f0903ad;

  public static final int messageListBigAudio = 0x7f0903ae;

  public static final int messageListBigBottomFunc = 0x7f0903af;

  public static final int messageListBigGift = 0x7f0903b0;

  public static final int messageListBigLink = 0x7f0903b1;

  public static final int messageListBottomFunc = 0x7f0903b2;

  public static final int messageListBottomLayout = 0x7f0903b3;

  public static final int messageListContent = 0x7f0903b4;

  public static final int messageListEmoji = 0x7f0903b5;

  public static final int messageListEmojiView = 0x7f0903b6;

  public static final int messageListFunSoftInputLayout = 0x7f0903b7;

  public static final int messageListGift = 0x7f0903b8;

  public static final int messageListGiftWallView = 0x7f0903b9;

  public static final int messageListHeartBeat = 0x7f0903ba;

  public static final int messageListIntimacy = 0x7f0903bb;

  public static final int messageListIntimacyHeart = 0x7f0903bc;

  public static final int messageListIntimacyLayout = 0x7f0903bd;

  public static final int messageListLink = 0x7f0903be;

  public static final int messageListMore = 0x7f0903bf;

  public static final int messageListMyAvatar = 0x7f0903c0;

  public static final int messageListName = 0x7f0903c1;

  public static final int messageListOtherAvatar = 0x7f0903c2;

  public static final int messageListPoint = 0x7f0903c3;

  public static final int messageListPressVoice = 0x7f0903c4;

  public static final int messageListRedPacketView = 0x7f0903c5;

  public static final int messageListSendLayout = 0x7f0903c6;

  public static final int messageListSmallFunSoftInputLayout = 0x7f0903c7;

  public static final int messageListSoftInputLayout = 0x7f0903c8;

  public static final int messageListSubmit = 0x7f0903c9;

  public static final int messageListText = 0x7f0903ca;

  public static final int messageListTitleLayout = 0x7f0903cb;

  public static final int messageListVoice = 0x7f0903cc;

  public static final int messagePushContent = 0x7f0903cd;

  public static final int messagePushImg = 0x7f0903ce;

  public static final int messagePushJumpText = 0x7f0903cf;

  public static final int messagePushTitle = 0x7f0903d0;

  public static final int messageRecyclerView = 0x7f0903d1;

  public static final int messageSmartRefreshLayout = 0x7f0903d2;

  public static final int messageSpineView = 0x7f0903d3;

  public static final int messageTabLayout = 0x7f0903d4;

  public static final int messageText = 0x7f0903d5;

  public static final int messageViewPager = 0x7f0903d6;

  public static final int message_friend = 0x7f0903d7;

  public static final int message_friend_reddot = 0x7f0903d8;

  public static final int message_image_more = 0x7f0903d9;

  public static final int message_image_viewpager = 0x7f0903da;

  public static final int message_item_avatar = 0x7f0903db;

  public static final int message_item_content = 0x7f0903dc;

  public static final int message_item_date = 0x7f0903dd;

  public static final int message_item_error = 0x7f0903de;

  public static final int message_item_financial = 0x7f0903df;

  /**
   * message_item_incoming (0x7f0903e0) precedes its _image, _text and _voice variants. Each
   * variant precedes its own _delete variant, so incoming_image and incoming_image_delete are
   * adjacent at 0x7f0903e1 and 0x7f0903e2.
   */
  public static final int message_item_incoming = 0x7f0903e0;

  public static final int message_item_incoming_image = 0x7f0903e1;

  public static final int message_item_incoming_image_delete = 0x7f0903e2;

  public static final int message_item_incoming_text = 0x7f0903e3;

  public static final int message_item_incoming_text_delete = 0x7f0903e4;

  public static final int message_item_incoming_voice = 0x7f0903e5;

  public static final int message_item_incoming_voice_delete = 0x7f0903e6;

  /**
   * message_item_outgoing (0x7f0903e7) and its six variants (0x7f0903e8 to 0x7f0903ed) mirror the
   * incoming block exactly. Each outgoing value is the matching incoming value plus 7; for
   * example, text 0x7f0903e3 + 7 = 0x7f0903ea.
   */
  public static final int message_item_outgoing = 0x7f0903e7;

  public static final int message_item_outgoing_image = 0x7f0903e8;

  public static final int message_item_outgoing_image_delete = 0x7f0903e9;

  public static final int message_item_outgoing_text = 0x7f0903ea;

  public static final int message_item_outgoing_text_delete = 0x7f0903eb;

  public static final int message_item_outgoing_voice = 0x7f0903ec;

  public static final int message_item_outgoing_voice_delete = 0x7f0903ed;

  public static final int message_item_status = 0x7f0903ee;

  public static final int message_item_unread = 0x7f0903ef;

  public static final int message_list_empty_sub_title = 0x7f0903f0;

  public static final int message_list_empty_title = 0x7f0903f1;

  public static final int message_list_more = 0x7f0903f2;

  public static final int message_space_bottom = 0x7f0903f3;

  public static final int message_space_top = 0x7f0903f4;

  public static final int middle = 0x7f0903f5;

  public static final int mini = 0x7f0903f6;

  public static final int monthPicker_layout_date = 0x7f0903f7;

  public static final int month_grid = 0x7f0903f8;

  public static final int month_navigation_bar = 0x7f0903f9;

  public static final int month_navigation_fragment_toggle = 0x7f0903fa;

  public static final int month_navigation_next = 0x7f0903fb;

  public static final int month_navigation_previous = 0x7f0903fc;

  public static final int month_title = 0x7f0903fd;

  public static final int motionLayer = 0x7f0903fe;

  public static final int motion_base = 0x7f0903ff;

  /**
   * The mtrl_* names (0x7f090400 to 0x7f090416) begin where the low half first reaches 0x0400, at
   * position 1024.
   */
  public static final int mtrl_anchor_parent = 0x7f090400;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090401;

  public static final int mtrl_calendar_days_of_week = 0x7f090402;

  public static final int mtrl_calendar_frame = 0x7f090403;

  public static final int mtrl_calendar_main_pane = 0x7f090404;

  public static final int mtrl_calendar_months = 0x7f090405;

  public static final int mtrl_calendar_selection_frame = 0x7f090406;

  public static final int mtrl_calendar_text_input_frame = 0x7f090407;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090408;

  public static final int mtrl_card_checked_layer_id = 0x7f090409;

  public static final int mtrl_child_content_container = 0x7f09040a;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09040b;

  public static final int mtrl_motion_snapshot_view = 0x7f09040c;

  public static final int mtrl_picker_fullscreen = 0x7f09040d;

  public static final int mtrl_picker_header = 0x7f09040e;

  public static final int mtrl_picker_header_selection_text = 0x7f09040f;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090410;

  public static final int mtrl_picker_header_toggle = 0x7f090411;

  public static final int mtrl_picker_text_input_date = 0x7f090412;

  public static final int mtrl_picker_text_input_range_end = 0x7f090413;

  public static final int mtrl_picker_text_input_range_start = 0x7f090414;

  public static final int mtrl_picker_title_text = 0x7f090415;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090416;

  public static final int multi_page = 0x7f090417;

  public static final int multi_page_overlap = 0x7f090418;

  public static final int multi_page_scale = 0x7f090419;

  public static final int multiply = 0x7f09041a;

  public static final int mv_lib_pre_live_beauty_indicator = 0x7f09041b;

  public static final int mv_lib_pre_live_beauty_viewpager = 0x7f09041c;

  public static final int nav_controller_view_tag = 0x7f09041d;

  public static final int nav_host_fragment_container = 0x7f09041e;

  public static final int navigation_bar_item_icon_view = 0x7f09041f;

  public static final int navigation_bar_item_labels_group = 0x7f090420;

  public static final int navigation_bar_item_large_label_view = 0x7f090421;

  public static final int navigation_bar_item_small_label_view = 0x7f090422;

  public static final int navigation_header_container = 0x7f090423;

  public static final int navigation_user_info = 0x7f090424;

  /**
   * negativeBtn (0x7f090425), negativeButton (0x7f090426), negativeLayout (0x7f090427) and
   * negative_button (0x7f090428) are four different ids. negativeButton and negative_button are
   * not interchangeable despite the similar spelling.
   */
  public static final int negativeBtn = 0x7f090425;

  public static final int negativeButton = 0x7f090426;

  public static final int negativeLayout = 0x7f090427;

  public static final int negative_button = 0x7f090428;

  public static final int net_diagnose_titlebar = 0x7f090429;

  public static final int never = 0x7f09042a;

  public static final int never_display = 0x7f09042b;

  public static final int nextButton = 0x7f09042c;

  public static final int nickName = 0x7f09042d;

  public static final int noScroll = 0x7f09042e;

  public static final int none = 0x7f09042f;

  public static final int normal = 0x7f090430;

  public static final int normalStatus = 0x7f090431;

  public static final int noticeIcon = 0x7f090432;

  public static final int noticeView = 0x7f090433;

  public static final int notification_background = 0x7f090434;

  public static final int notification_hints = 0x7f090435;

  public static final int notification_hints_hide = 0x7f090436;

  public static final int notification_main_column = 0x7f090437;

  public static final int notification_main_column_container = 0x7f090438;

  public static final int nowrap = 0x7f090439;

  public static final int ns = 0x7f09043a;

  /**
   * off (0x7f09043b) precedes on (0x7f09043c) because 'f' is lower than 'n', and onlineNotice
   * follows on because on is its prefix.
   */
  public static final int off = 0x7f09043b;

  public static final int on = 0x7f09043c;

  public static final int onlineNotice = 0x7f09043d;

  public static final int onlineRecyclerView = 0x7f09043e;

  public static final int onlineStatus = 0x7f09043f;

  public static final int onlyOnline = 0x7f090440;

  public static final int onlyOnlineNotify = 0x7f090441;

  public static final int open_graph = 0x7f090442;

  public static final int otherPayCancel = 0x7f090443;

  public static final int otherPayOk = 0x7f090444;

  public static final int outline = 0x7f090445;

  public static final int outward = 0x7f090446;

  public static final int packed = 0x7f090447;

  public static final int page = 0x7f090448;

  public static final int pageHead = 0x7f090449;

  public static final int parallax = 0x7f09044a;

  public static final int parent = 0x7f09044b;

  public static final int parentPanel = 0x7f09044c;

  public static final int parentRelative = 0x7f09044d;

  public static final int parent_matrix = 0x7f09044e;

  public static final int passwordEdit = 0x7f09044f;

  public static final int passwordPanel = 0x7f090450;

  public static final int password_toggle = 0x7f090451;

  public static final int path = 0x7f090452;

  public static final int pathRelative = 0x7f090453;

  public static final int paymentOptions = 0x7f090454;

  public static final int pbGiftTime = 0x7f090455;

  public static final int peekHeight = 0x7f090456;

  public static final int percent = 0x7f090457;

  public static final int performance = 0x7f090458;

  public static final int permissionIcon = 0x7f090459;

  public static final int permissionText = 0x7f09045a;

  public static final int permissionsLayout = 0x7f09045b;

  public static final int phoneCountryCode = 0x7f09045c;

  public static final int phoneNumberEditor = 0x7f09045d;

  public static final int phoneNumberGroup = 0x7f09045e;

  public static final int phoneNumberTitle = 0x7f09045f;

  public static final int phoneVerifyCodeEditor = 0x7f090460;

  public static final int photoContainer = 0x7f090461;

  /**
   * photoDel0 to photoDel2 (0x7f090462 to 0x7f090464), photoGuideline0 to photoGuideline2
   * (0x7f090468 to 0x7f09046a), photoMaskView0 to photoMaskView2 and photoView0 to photoView2 are
   * each consecutive triples. Within a triple, index k is the 0 constant plus k; the triples
   * themselves are not evenly spaced.
   */
  public static final int photoDel0 = 0x7f090462;

  public static final int photoDel1 = 0x7f090463;

  public static final int photoDel2 = 0x7f090464;

  public static final int photoErrorContent = 0x7f090465;

  public static final int photoErrorLabel = 0x7f090466;

  public static final int photoFloatParentView = 0x7f090467;

  public static final int photoGuideline0 = 0x7f090468;

  public static final int photoGuideline1 = 0x7f090469;

  public static final int photoGuideline2 = 0x7f09046a;

  public static final int photoIcon = 0x7f09046b;

  public static final int photoInReview = 0x7f09046c;

  public static final int photoMaskView0 = 0x7f09046d;

  public static final int photoMaskView1 = 0x7f09046e;

  public static final int photoMaskView2 = 0x7f09046f;

  public static final int photoRoot = 0x7f090470;

  /**
   * photoView0 to photoView2 hold 0x7f090471 to 0x7f090473. photoMaskView0 is 0x7f09046d, so a
   * view's mask is not at a fixed offset one can compute reliably beyond this exact layout.
   */
  public static final int photoView0 = 0x7f090471;

  public static final int photoView1 = 0x7f090472;

  public static final int photoView2 = 0x7f090473;

  public static final int photo_pager_item_iv = 0x7f090474;

  public static final int photo_preview = 0x7f090475;

  public static final int photo_show = 0x7f090476;

  public static final int photosNotice = 0x7f090477;

  public static final int pin = 0x7f090478;

  public static final int portraitLeft = 0x7f090479;

  public static final int portraitRight = 0x7f09047a;

  public static final int position = 0x7f09047b;

  /**
   * positiveBtn, positiveButton, positiveLayout and positive_button (0x7f09047c to 0x7f09047f)
   * mirror the negative* quartet. Each positive value is its negative counterpart plus 0x57; for
   * example, 0x7f090425 + 0x57 = 0x7f09047c.
   */
  public static final int positiveBtn = 0x7f09047c;

  public static final int positiveButton = 0x7f09047d;

  public static final int positiveLayout = 0x7f09047e;

  public static final int positive_button = 0x7f09047f;

  public static final int postLayout = 0x7f090480;

  public static final int preview = 0x7f090481;

  public static final int previewFaceBox = 0x7f090482;

  public static final int previewGroup = 0x7f090483;

  /**
   * progressBar (0x7f090484) and progress_bar (0x7f090485) are adjacent but distinct.
   * progress_circular, progress_horizontal and progress_loading follow in letter order.
   */
  public static final int progressBar = 0x7f090484;

  public static final int progress_bar = 0x7f090485;

  public static final int progress_circular = 0x7f090486;

  public static final int progress_horizontal = 0x7f090487;

  public static final int progress_loading = 0x7f090488;

  public static final int ptr_classic_header_rotate_view = 0x7f090489;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f09048a;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f09048b;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f09048c;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f09048d;

  public static final int quickMessages = 0x7f09048e;

  public static final int radial = 0x7f09048f;

  public static final int radio = 0x7f090490;

  public static final int rankCrown = 0x7f090491;

  public static final int ratio = 0x7f090492;

  public static final int rc = 0x7f090493;

  public static final int reItemBg = 0x7f090494;

  public static final int reStart = 0x7f090495;

  public static final int re_play = 0x7f090496;

  public static final int reasonContentLength = 0x7f090497;

  public static final int recentlyTabLayout = 0x7f090498;

  public static final int recentlyViewPager = 0x7f090499;

  public static final int recordButton = 0x7f09049a;

  public static final int recordGroup = 0x7f09049b;

  public static final int recordStateLabel = 0x7f09049c;

  public static final int recordStateText = 0x7f09049d;

  public static final int recordView = 0x7f09049e;

  public static final int rectangle = 0x7f09049f;

  public static final int rectangles = 0x7f0904a0;

  /**
   * recycleView (0x7f0904a1), recycle_view (0x7f0904a2) and recyclerView (0x7f0904a3) are three
   * separate ids. "recycle_" sorts before "recycler" because '_' is lower than 'r'.
   */
  public static final int recycleView = 0x7f0904a1;

  public static final int recycle_view = 0x7f0904a2;

  public static final int recyclerView = 0x7f0904a3;

  public static final int red_point_iv = 0x7f0904a4;

  public static final int refreshLayout = 0x7f0904a5;

  public static final int refresh_footer_pb = 0x7f0904a6;

  public static final int refresh_footer_text = 0x7f0904a7;

  public static final int refresh_header_img = 0x7f0904a8;

  public static final int refresh_image = 0x7f0904a9;

  public static final int refresh_loading_image = 0x7f0904aa;

  public static final int rel_actionbar = 0x7f0904ab;

  public static final int rerecordButton = 0x7f0904ac;

  public static final int rerecordText = 0x7f0904ad;

  public static final int reshootGroup = 0x7f0904ae;

  public static final int reshot = 0x7f0904af;

  public static final int reverseSawtooth = 0x7f0904b0;

  public static final int reviewState = 0x7f0904b1;

  public static final int rg_beauty = 0x7f0904b2;

  public static final int right = 0x7f0904b3;

  public static final int rightToLeft = 0x7f0904b4;

  public static final int right_icon = 0x7f0904b5;

  public static final int right_side = 0x7f0904b6;

  public static final int rippleGuideView = 0x7f0904b7;

  public static final int rlContent = 0x7f0904b8;

  public static final int rlOnlineNotify = 0x7f0904b9;

  public static final int rlTitle = 0x7f0904ba;

  public static final int rootCl = 0x7f0904bb;

  public static final int rootLayout = 0x7f0904bc;

  public static final int rootProfile = 0x7f0904bd;

  /**
   * rootView (0x7f0904be) and root_view (0x7f0904c0) are different values, with
   * rootViewItemChatList (0x7f0904bf) between them as rootView's longer extension.
   */
  public static final int rootView = 0x7f0904be;

  public static final int rootViewItemChatList = 0x7f0904bf;

  public static final int root_view = 0x7f0904c0;

  public static final int round = 0x7f0904c1;

  public static final int round_rect = 0x7f0904c2;

  public static final int rounded = 0x7f0904c3;

  public static final int row = 0x7f0904c4;

  public static final int row_index_key = 0x7f0904c5;

  public static final int row_reverse = 0x7f0904c6;

  public static final int rvUserRecommend = 0x7f0904c7;

  public static final int rvVideoHistory = 0x7f0904c8;

  public static final int rv_gift = 0x7f0904c9;

  public static final int safeSimpleDraweeView1 = 0x7f0904ca;

  public static final int safeSimpleDraweeView2 = 0x7f0904cb;

  public static final int safeSimpleDraweeView3 = 0x7f0904cc;

  public static final int sample = 0x7f0904cd;

  public static final int save_non_transition_alpha = 0x7f0904ce;

  public static final int save_overlay_view = 0x7f0904cf;

  public static final int sawtooth = 0x7f0904d0;

  public static final int sayhelloEmptyView = 0x7f0904d1;

  public static final int scale = 0x7f0904d2;

  public static final int screen = 0x7f0904d3;

  public static final int scroll = 0x7f0904d4;

  public static final int scrollIndicatorDown = 0x7f0904d5;

  public static final int scrollIndicatorUp = 0x7f0904d6;

  /**
   * scrollView (0x7f0904d7) and scroll_view (0x7f0904d8) are adjacent and distinct. scrollable
   * (0x7f0904d9) comes next because lowercase 'a' is higher than '_'.
   */
  public static final int scrollView = 0x7f0904d7;

  public static final int scroll_view = 0x7f0904d8;

  public static final int scrollable = 0x7f0904d9;

  public static final int sdAlum = 0x7f0904da;

  public static final int sdk_red_point_iv = 0x7f0904db;

  public static final int sdk_simple_pager_tv = 0x7f0904dc;

  public static final int searchButton = 0x7f0904dd;

  public static final int searchError = 0x7f0904de;

  public static final int searchTitle = 0x7f0904df;

  public static final int searchUid = 0x7f0904e0;

  public static final int search_badge = 0x7f0904e1;

  public static final int search_bar = 0x7f0904e2;

  public static final int search_button = 0x7f0904e3;

  public static final int search_close_btn = 0x7f0904e4;

  public static final int search_edit_frame = 0x7f0904e5;

  public static final int search_go_btn = 0x7f0904e6;

  public static final int search_mag_icon = 0x7f0904e7;

  public static final int search_plate = 0x7f0904e8;

  public static final int search_src_text = 0x7f0904e9;

  public static final int search_voice_btn = 0x7f0904ea;

  public static final int seeBarGroup = 0x7f0904eb;

  public static final int select_dialog_listview = 0x7f0904ec;

  public static final int select_frame = 0x7f0904ed;

  public static final int selected = 0x7f0904ee;

  public static final int selection_type = 0x7f0904ef;

  public static final int selfPhotoContent = 0x7f0904f0;

  public static final int selfPhotoIllegalMark = 0x7f0904f1;

  public static final int selfPhotoImageView = 0x7f0904f2;

  public static final int selfRule1 = 0x7f0904f3;

  public static final int sendGiftTopBackground = 0x7f0904f4;

  public static final int setSubmit = 0x7f0904f5;

  /**
   * The setting* names run from settingCacheProgressbar (0x7f0904f6) to settingView (0x7f090502).
   * settingMobileNum precedes settingMobileNumArrow as its prefix.
   */
  public static final int settingCacheProgressbar = 0x7f0904f6;

  public static final int settingCacheSize = 0x7f0904f7;

  public static final int settingCancel = 0x7f0904f8;

  public static final int settingClearCache = 0x7f0904f9;

  public static final int settingLogout = 0x7f0904fa;

  public static final int settingMobileBind = 0x7f0904fb;

  public static final int settingMobileNum = 0x7f0904fc;

  public static final int settingMobileNumArrow = 0x7f0904fd;

  public static final int settingNetworkDiagnosis = 0x7f0904fe;

  public static final int settingUploadLog = 0x7f0904ff;

  public static final int settingVersionCode = 0x7f090500;

  public static final int settingVersionUpdate = 0x7f090501;

  public static final int settingView = 0x7f090502;

  public static final int sexConformButton = 0x7f090503;

  public static final int sexSelectionSummary = 0x7f090504;

  public static final int sexSelectionTitle = 0x7f090505;

  public static final int shortcut = 0x7f090506;

  public static final int shot = 0x7f090507;

  public static final int showCustom = 0x7f090508;

  public static final int showHome = 0x7f090509;

  public static final int showTitle = 0x7f09050a;

  public static final int sideBar = 0x7f09050b;

  public static final int signInButton = 0x7f09050c;

  public static final int signInWithAvatarTitle = 0x7f09050d;

  public static final int signUpTitle = 0x7f09050e;

  /**
   * signUpWithFacebook, signUpWithGoogle, signUpWithPhone and signUpWithVisitor (0x7f09050f to
   * 0x7f090512) order by F, G, P, V after the shared "signUpWith".
   */
  public static final int signUpWithFacebook = 0x7f09050f;

  public static final int signUpWithGoogle = 0x7f090510;

  public static final int signUpWithPhone = 0x7f090511;

  public static final int signUpWithVisitor = 0x7f090512;

  public static final int sin = 0x7f090513;

  public static final int size_only = 0x7f090514;

  public static final int skipCollapsed = 0x7f090515;

  public static final int slide = 0x7f090516;

  public static final int small = 0x7f090517;

  public static final int smart = 0x7f090518;

  public static final int smartRefresh = 0x7f090519;

  public static final int smooth = 0x7f09051a;

  public static final int smoothSeekBar = 0x7f09051b;

  public static final int snackbar_action = 0x7f09051c;

  public static final int snackbar_text = 0x7f09051d;

  public static final int snap = 0x7f09051e;

  public static final int snapMargins = 0x7f09051f;

  public static final int solid = 0x7f090520;

  public static final int solid_line = 0x7f090521;

  public static final int sortArrow = 0x7f090522;

  public static final int sortRoot = 0x7f090523;

  public static final int sortSelect = 0x7f090524;

  public static final int sortTime = 0x7f090525;

  public static final int sortValue = 0x7f090526;

  public static final int space = 0x7f090527;

  public static final int spaceNum = 0x7f090528;

  /**
   * The space_* names interleave single and doubled suffixes: space_1 (0x7f090529), space_1_1,
   * space_2, space_2_2, and so on to space_4_4 (0x7f090530). space_k is therefore 0x7f090529 + 2 ×
   * (k − 1); for k = 3 that gives 0x7f09052d.
   */
  public static final int space_1 = 0x7f090529;

  public static final int space_1_1 = 0x7f09052a;

  public static final int space_2 = 0x7f09052b;

  public static final int space_2_2 = 0x7f09052c;

  public static final int space_3 = 0x7f09052d;

  public static final int space_3_3 = 0x7f09052e;

  public static final int space_4 = 0x7f09052f;

  public static final int space_4_4 = 0x7f090530;

  /**
   * space_around, space_between and space_evenly (0x7f090531 to 0x7f090533) follow the numbered
   * spaces because digits sort below letters.
   */
  public static final int space_around = 0x7f090531;

  public static final int space_between = 0x7f090532;

  public static final int space_evenly = 0x7f090533;

  public static final int spacer = 0x7f090534;

  public static final int special_effects_controller_view_tag = 0x7f090535;

  public static final int specify = 0x7f090536;

  public static final int spineView = 0x7f090537;

  public static final int spline = 0x7f090538;

  public static final int split_action_bar = 0x7f090539;

  public static final int spread = 0x7f09053a;

  public static final int spread_inside = 0x7f09053b;

  public static final int square = 0x7f09053c;

  public static final int src_atop = 0x7f09053d;

  public static final int src_in = 0x7f09053e;

  public static final int src_over = 0x7f09053f;

  public static final int ssdUserAvatar = 0x7f090540;

  public static final int standard = 0x7f090541;

  /**
   * start (0x7f090542) leads startHorizontal, startLiveGroup, startRecordButton, startToEnd and
   * startVertical. start_match_button (0x7f090548) and started (0x7f090549) come after, by '_' and
   * then 'e'.
   */
  public static final int start = 0x7f090542;

  public static final int startHorizontal = 0x7f090543;

  public static final int startLiveGroup = 0x7f090544;

  public static final int startRecordButton = 0x7f090545;

  public static final int startToEnd = 0x7f090546;

  public static final int startVertical = 0x7f090547;

  public static final int start_match_button = 0x7f090548;

  public static final int started = 0x7f090549;

  public static final int stateImageIcon = 0x7f09054a;

  public static final int staticLayout = 0x7f09054b;

  public static final int staticPostLayout = 0x7f09054c;

  public static final int status = 0x7f09054d;

  public static final int statusBarSpace = 0x7f09054e;

  public static final int status_bar_latest_event_content = 0x7f09054f;

  public static final int status_icon = 0x7f090550;

  public static final int stop = 0x7f090551;

  public static final int stopped = 0x7f090552;

  public static final int stretch = 0x7f090553;

  public static final int stroke = 0x7f090554;

  public static final int sub_title = 0x7f090555;

  public static final int submenuarrow = 0x7f090556;

  public static final int submitButton = 0x7f090557;

  public static final int submitGroup = 0x7f090558;

  public static final int submitText = 0x7f090559;

  public static final int submit_area = 0x7f09055a;

  public static final int subtitle = 0x7f09055b;

  public static final int svGiftIcon = 0x7f09055c;

  public static final int svReceiver = 0x7f09055d;

  public static final int sv_content = 0x7f09055e;

  public static final int svgaImageView = 0x7f09055f;

  public static final int svga_request_manager = 0x7f090560;

  public static final int swWorkMode = 0x7f090561;

  public static final int sw_beauty_setting = 0x7f090562;

  public static final int sw_test_dokit = 0x7f090563;

  public static final int sw_upload_track = 0x7f090564;

  public static final int sw_web_debug = 0x7f090565;

  public static final int sweep = 0x7f090566;

  public static final int switcher = 0x7f090567;

  public static final int tabIcon = 0x7f090568;

  public static final int tabLabel = 0x7f090569;

  public static final int tabLayout = 0x7f09056a;

  public static final int tabMode = 0x7f09056b;

  /**
   * tag (0x7f09056c) precedes the thirteen tag_* names (0x7f09056d to 0x7f090579), which order by
   * the word after the underscore: accessibility, on, screen, state, transition, unhandled,
   * window.
   */
  public static final int tag = 0x7f09056c;

  public static final int tag_accessibility_actions = 0x7f09056d;

  public static final int tag_accessibility_clickable_spans = 0x7f09056e;

  public static final int tag_accessibility_heading = 0x7f09056f;

  public static final int tag_accessibility_pane_title = 0x7f090570;

  public static final int tag_on_apply_window_listener = 0x7f090571;

  public static final int tag_on_receive_content_listener = 0x7f090572;

  public static final int tag_on_receive_content_mime_types = 0x7f090573;

  public static final int tag_screen_reader_focusable = 0x7f090574;

  public static final int tag_state_description = 0x7f090575;

  public static final int tag_transition_group = 0x7f090576;

  public static final int tag_unhandled_key_event_manager = 0x7f090577;

  public static final int tag_unhandled_key_listeners = 0x7f090578;

  public static final int tag_window_insets_animation_callback = 0x7f090579;

  public static final int takeAvatarButton = 0x7f09057a;

  public static final int takeSelfButton = 0x7f09057b;

  public static final int talkBtn = 0x7f09057c;

  public static final int test_checkbox_android_button_tint = 0x7f09057d;

  public static final int test_checkbox_app_button_tint = 0x7f09057e;

  public static final int test_radiobutton_android_button_tint = 0x7f09057f;

  public static final int test_radiobutton_app_button_tint = 0x7f090580;

  /**
   * text (0x7f090581) and text2 (0x7f090582) come first, then the text-plus-uppercase names to
   * textView (0x7f09058c), then text_* names. textinput_counter (0x7f090591) follows
   * text_input_start_icon because '_' is lower than 'i'.
   */
  public static final int text = 0x7f090581;

  public static final int text2 = 0x7f090582;

  public static final int textCount = 0x7f090583;

  public static final int textEditText = 0x7f090584;

  public static final int textEnd = 0x7f090585;

  public static final int textLeft = 0x7f090586;

  public static final int textRight = 0x7f090587;

  public static final int textSpacerNoButtons = 0x7f090588;

  public static final int textSpacerNoTitle = 0x7f090589;

  public static final int textStart = 0x7f09058a;

  public static final int textTop = 0x7f09058b;

  public static final int textView = 0x7f09058c;

  public static final int text_content = 0x7f09058d;

  public static final int text_input_end_icon = 0x7f09058e;

  public static final int text_input_error_icon = 0x7f09058f;

  public static final int text_input_start_icon = 0x7f090590;

  public static final int textinput_counter = 0x7f090591;

  public static final int textinput_error = 0x7f090592;

  public static final int textinput_helper_text = 0x7f090593;

  public static final int textinput_placeholder = 0x7f090594;

  public static final int textinput_prefix_text = 0x7f090595;

  public static final int textinput_suffix_text = 0x7f090596;

  public static final int textureVideoView = 0x7f090597;

  public static final int textureView = 0x7f090598;

  public static final int time = 0x7f090599;

  public static final int timelineTabRedPoint = 0x7f09059a;

  public static final int timelineTabText = 0x7f09059b;

  public static final int tip_title = 0x7f09059c;

  public static final int tips = 0x7f09059d;

  /**
   * title (0x7f09059e) and its camel-case followers up to titleView (0x7f0905a5) precede
   * title_container, title_guideline and title_template. titleGuideline (0x7f0905a2) and
   * title_guideline (0x7f0905a7) are distinct values.
   */
  public static final int title = 0x7f09059e;

  public static final int titleBar = 0x7f09059f;

  public static final int titleContent = 0x7f0905a0;

  public static final int titleDividerNoCustom = 0x7f0905a1;

  public static final int titleGuideline = 0x7f0905a2;

  public static final int titleMask = 0x7f0905a3;

  public static final int titlePanel = 0x7f0905a4;

  public static final int titleView = 0x7f0905a5;

  public static final int title_container = 0x7f0905a6;

  public static final int title_guideline = 0x7f0905a7;

  public static final int title_template = 0x7f0905a8;

  public static final int toFloating = 0x7f0905a9;

  public static final int toast = 0x7f0905aa;

  public static final int toast_text = 0x7f0905ab;

  public static final int toggle = 0x7f0905ac;

  public static final int top = 0x7f0905ad;

  public static final int topPanel = 0x7f0905ae;

  public static final int topView = 0x7f0905af;

  public static final int top_container = 0x7f0905b0;

  public static final int top_title_badge = 0x7f0905b1;

  public static final int top_title_province = 0x7f0905b2;

  public static final int top_title_txt = 0x7f0905b3;

  public static final int total = 0x7f0905b4;

  public static final int totalDuration = 0x7f0905b5;

  public static final int totalUSDText = 0x7f0905b6;

  public static final int totalUSDTextHalf = 0x7f0905b7;

  public static final int touch_outside = 0x7f0905b8;

  public static final int transitionToEnd = 0x7f0905b9;

  public static final int transitionToStart = 0x7f0905ba;

  public static final int transition_current_scene = 0x7f0905bb;

  public static final int transition_layout_save = 0x7f0905bc;

  public static final int transition_position = 0x7f0905bd;

  public static final int transition_scene_layoutid_cache = 0x7f0905be;

  public static final int transition_transform = 0x7f0905bf;

  public static final int triangle = 0x7f0905c0;

  /**
   * tv1 to tv6 hold 0x7f0905c1 to 0x7f0905c6, so tv1 + 5 equals tv6. tvAction follows at
   * 0x7f0905c7 because digits sort below letters.
   */
  public static final int tv1 = 0x7f0905c1;

  public static final int tv2 = 0x7f0905c2;

  public static final int tv3 = 0x7f0905c3;

  public static final int tv4 = 0x7f0905c4;

  public static final int tv5 = 0x7f0905c5;

  public static final int tv6 = 0x7f0905c6;

  public static final int tvAction = 0x7f0905c7;

  public static final int tvAlum = 0x7f0905c8;

  public static final int tvBatchHello = 0x7f0905c9;

  public static final int tvBeautyEyeEnlarge = 0x7f0905ca;

  public static final int tvBeautyFaceThin = 0x7f0905cb;

  public static final int tvBeautySmooth = 0x7f0905cc;

  public static final int tvBeautyWhite = 0x7f0905cd;

  public static final int tvBroadcast = 0x7f0905ce;

  public static final int tvBroadcastSummary = 0x7f0905cf;

  public static final int tvCall = 0x7f0905d0;

  public static final int tvCallTime = 0x7f0905d1;

  public static final int tvCancel = 0x7f0905d2;

  public static final int tvCharge = 0x7f0905d3;

  public static final int tvCoin = 0x7f0905d4;

  public static final int tvCoinPerMin = 0x7f0905d5;

  public static final int tvComplete = 0x7f0905d6;

  public static final int tvConfirm = 0x7f0905d7;

  public static final int tvContent = 0x7f0905d8;

  /**
   * tvContent (0x7f0905d8) precedes tvContent1 to tvContent3 (0x7f0905d9 to 0x7f0905db).
   * tvContinue comes next at 0x7f0905dc because "Conte" sorts before "Conti".
   */
  public static final int tvContent1 = 0x7f0905d9;

  public static final int tvContent2 = 0x7f0905da;

  public static final int tvContent3 = 0x7f0905db;

  public static final int tvContinue = 0x7f0905dc;

  public static final int tvContinueVideoTips = 0x7f0905dd;

  public static final int tvCostPerMin = 0x7f0905de;

  public static final int tvCountCharge = 0x7f0905df;

  public static final int tvCountdown = 0x7f0905e0;

  public static final int tvDate = 0x7f0905e1;

  public static final int tvDes = 0x7f0905e2;

  public static final int tvDiscount = 0x7f0905e3;

  public static final int tvDivider = 0x7f0905e4;

  public static final int tvEarnings = 0x7f0905e5;

  public static final int tvEmpty = 0x7f0905e6;

  public static final int tvFaceLevel = 0x7f0905e7;

  public static final int tvFemaleName = 0x7f0905e8;

  public static final int tvFinish = 0x7f0905e9;

  public static final int tvFirstTitle = 0x7f0905ea;

  public static final int tvFreeContent = 0x7f0905eb;

  public static final int tvGiftContent = 0x7f0905ec;

  public static final int tvGiveUpContent = 0x7f0905ed;

  public static final int tvHeight = 0x7f0905ee;

  public static final int tvHelp = 0x7f0905ef;

  public static final int tvIcon = 0x7f0905f0;

  public static final int tvInfo = 0x7f0905f1;

  public static final int tvInputStatus = 0x7f0905f2;

  public static final int tvIntimacy = 0x7f0905f3;

  public static final int tvLabel = 0x7f0905f4;

  public static final int tvLimit = 0x7f0905f5;

  public static final int tvLinkBarrage = 0x7f0905f6;

  public static final int tvLinkTimeTips = 0x7f0905f7;

  public static final int tvLiveBeautySetting = 0x7f0905f8;

  public static final int tvLoadMore = 0x7f0905f9;

  public static final int tvMaleName = 0x7f0905fa;

  public static final int tvMessage = 0x7f0905fb;

  public static final int tvMyGold = 0x7f0905fc;

  public static final int tvName = 0x7f0905fd;

  public static final int tvNick = 0x7f0905fe;

  public static final int tvNickName = 0x7f0905ff;

  public static final int tvNumber = 0x7f090600;

  public static final int tvOnline = 0x7f090601;

  public static final int tvOnlineStatus = 0x7f090602;

  public static final int tvOtherDiscount = 0x7f090603;

  public static final int tvPoints = 0x7f090604;

  public static final int tvQuestion = 0x7f090605;

  public static final int tvReceiverName = 0x7f090606;

  public static final int tvRechargeSuccess = 0x7f090607;

  public static final int tvRefer = 0x7f090608;

  public static final int tvRightView = 0x7f090609;

  public static final int tvSecond = 0x7f09060a;

  public static final int tvSecondTitle = 0x7f09060b;

  public static final int tvSelect = 0x7f09060c;

  public static final int tvSettingBeauty = 0x7f09060d;

  public static final int tvShootVideo = 0x7f09060e;

  public static final int tvSign = 0x7f09060f;

  public static final int tvSignIn = 0x7f090610;

  public static final int tvTalkContent = 0x7f090611;

  public static final int tvTime = 0x7f090612;

  public static final int tvTimes = 0x7f090613;

  public static final int tvTip = 0x7f090614;

  public static final int tvTipDiscount = 0x7f090615;

  public static final int tvTitle = 0x7f090616;

  public static final int tvToRecord = 0x7f090617;

  public static final int tvToReport = 0x7f090618;

  public static final int tvToSayHello = 0x7f090619;

  /**
   * tvUnderReview1 to tvUnderReview3 (0x7f09061a to 0x7f09061c) are consecutive and unrelated to
   * underReview (0x7f09064d), a separate lowercase-leading name that sorts much later.
   */
  public static final int tvUnderReview1 = 0x7f09061a;

  public static final int tvUnderReview2 = 0x7f09061b;

  public static final int tvUnderReview3 = 0x7f09061c;

  public static final int tvUnreadNum = 0x7f09061d;

  public static final int tvUpload = 0x7f09061e;

  public static final int tvUploadVideo = 0x7f09061f;

  public static final int tvUse = 0x7f090620;

  public static final int tvUserId = 0x7f090621;

  public static final int tvUserName = 0x7f090622;

  public static final int tvUserPhotoTips = 0x7f090623;

  public static final int tvUserRecommend = 0x7f090624;

  public static final int tvUserSign = 0x7f090625;

  public static final int tvVideo = 0x7f090626;

  public static final int tvVideoContent = 0x7f090627;

  public static final int tvVideoCost = 0x7f090628;

  public static final int tvVideoDuration = 0x7f090629;

  public static final int tvWorkModeBg = 0x7f09062a;

  /**
   * tv_cancel (0x7f09062b) and tvCancel (0x7f0905d2) are different ids, like tv_complete
   * (0x7f09062d) and tvComplete (0x7f0905d6). Every tv_* name sorts after every tv-plus-uppercase
   * name.
   */
  public static final int tv_cancel = 0x7f09062b;

  public static final int tv_close = 0x7f09062c;

  public static final int tv_complete = 0x7f09062d;

  public static final int tv_custom_message = 0x7f09062e;

  public static final int tv_custom_title = 0x7f09062f;

  public static final int tv_input_tips = 0x7f090630;

  public static final int tv_link = 0x7f090631;

  public static final int tv_message = 0x7f090632;

  public static final int tv_mode = 0x7f090633;

  public static final int tv_photo_index = 0x7f090634;

  public static final int tv_select = 0x7f090635;

  public static final int tv_send = 0x7f090636;

  public static final int tv_tab = 0x7f090637;

  public static final int tv_time = 0x7f090638;

  /**
   * tv_tip2 to tv_tip5 (0x7f090639 to 0x7f09063c) are consecutive; there is no tv_tip1.
   * tv_tip_jump, tv_tip_next and tv_tip_title follow because digits sort below '_'.
   */
  public static final int tv_tip2 = 0x7f090639;

  public static final int tv_tip3 = 0x7f09063a;

  public static final int tv_tip4 = 0x7f09063b;

  public static final int tv_tip5 = 0x7f09063c;

  public static final int tv_tip_jump = 0x7f09063d;

  public static final int tv_tip_next = 0x7f09063e;

  public static final int tv_tip_title = 0x7f09063f;

  /**
   * tv_title (0x7f090640) and tvTitle (0x7f090616) are 42 positions apart, since 0x640 − 0x616 =
   * 0x2a. txtTitle (0x7f090645) is a third distinct id.
   */
  public static final int tv_title = 0x7f090640;

  public static final int txSend = 0x7f090641;

  public static final int txtAction = 0x7f090642;

  public static final int txtFreeMsgCount = 0x7f090643;

  public static final int txtOnlineTag = 0x7f090644;

  public static final int txtTitle = 0x7f090645;

  public static final int txt_album_name = 0x7f090646;

  public static final int txt_album_size = 0x7f090647;

  public static final int txt_complete = 0x7f090648;

  public static final int txt_content = 0x7f090649;

  public static final int txt_loading = 0x7f09064a;

  public static final int txt_nocontent = 0x7f09064b;

  public static final int unchecked = 0x7f09064c;

  public static final int underReview = 0x7f09064d;

  public static final int underReviewTips = 0x7f09064e;

  public static final int uniform = 0x7f09064f;

  public static final int unknown = 0x7f090650;

  public static final int unlabeled = 0x7f090651;

  public static final int unreadNum = 0x7f090652;

  public static final int unreadView = 0x7f090653;

  public static final int up = 0x7f090654;

  public static final int updateContent = 0x7f090655;

  public static final int updateTitle = 0x7f090656;

  public static final int upload_percentage = 0x7f090657;

  public static final int upload_progress = 0x7f090658;

  public static final int upload_state = 0x7f090659;

  public static final int use = 0x7f09065a;

  public static final int useLogo = 0x7f09065b;

  /**
   * The user* group is the longest run that shares a lowercase prefix, from userAccountGoldNum
   * (0x7f09065c) to userWhiteBg (0x7f0906a6). The user_charge_container and user_verify_container
   * names follow at 0x7f0906a7 and 0x7f0906a8.
   */
  public static final int userAccountGoldNum = 0x7f09065c;

  public static final int userAccountPointNum = 0x7f09065d;

  public static final int userAddress = 0x7f09065e;

  public static final int userAge = 0x7f09065f;

  public static final int userAgreement = 0x7f090660;

  public static final int userAlbum = 0x7f090661;

  public static final int userAlbumFragment = 0x7f090662;

  public static final int userAvatar = 0x7f090663;

  public static final int userAvatarContent = 0x7f090664;

  public static final int userDesc = 0x7f090665;

  public static final int userGenderAndAge = 0x7f090666;

  public static final int userHeight = 0x7f090667;

  /**
   * userInfo (0x7f090668) is a prefix of every userInfo* name after it, so it sorts first.
   * userInfoEditBirthFragment, userInfoEditFragment and userInfoEditTextFragment then order by B,
   * F, T.
   */
  public static final int userInfo = 0x7f090668;

  public static final int userInfoAppBar = 0x7f090669;

  public static final int userInfoAvatar = 0x7f09066a;

  public static final int userInfoBaseInfo = 0x7f09066b;

  public static final int userInfoDivider = 0x7f09066c;

  public static final int userInfoEditBirthFragment = 0x7f09066d;

  public static final int userInfoEditFragment = 0x7f09066e;

  public static final int userInfoEditTextFragment = 0x7f09066f;

  public static final int userInfoEmptyView = 0x7f090670;

  public static final int userInfoFragment = 0x7f090671;

  public static final int userInfoGuideline = 0x7f090672;

  public static final int userInfoItemNext = 0x7f090673;

  public static final int userInfoItemProperty = 0x7f090674;

  public static final int userInfoItemPropertyContainer = 0x7f090675;

  public static final int userInfoItemPropertyIcon = 0x7f090676;

  public static final int userInfoItemPropertyName = 0x7f090677;

  public static final int userInfoItemPropertyNameIcon = 0x7f090678;

  public static final int userInfoItemPropertyNext = 0x7f090679;

  public static final int userInfoItemPropertyNextIcon = 0x7f09067a;

  public static final int userInfoItemPropertyNextText = 0x7f09067b;

  public static final int userInfoItemPropertyValue = 0x7f09067c;

  public static final int userInfoMore = 0x7f09067d;

  public static final int userInfoMsg = 0x7f09067e;

  public static final int userInfoNavHost = 0x7f09067f;

  public static final int userInfoOther = 0x7f090680;

  public static final int userInfoRecyclerView = 0x7f090681;

  public static final int userInfoTitleBarBg = 0x7f090682;

  public static final int userInfoTitleLayout = 0x7f090683;

  public static final int userInfoToolBarLayout = 0x7f090684;

  public static final int userInfoView = 0x7f090685;

  public static final int userJob = 0x7f090686;

  public static final int userLastWatchMeTime = 0x7f090687;

  public static final int userLocation = 0x7f090688;

  public static final int userName = 0x7f090689;

  public static final int userNick = 0x7f09068a;

  public static final int userNickName = 0x7f09068b;

  public static final int userNotComplete = 0x7f09068c;

  /**
   * The userPage* names (0x7f09068d to 0x7f09069a) sort by the letter after "userPage".
   * userPageSetting precedes userPageSideSetting because "Se" sorts before "Si".
   */
  public static final int userPageAboutUs = 0x7f09068d;

  public static final int userPageAgency = 0x7f09068e;

  public static final int userPageAvatarCl = 0x7f09068f;

  public static final int userPageBlockList = 0x7f090690;

  public static final int userPageEarnings = 0x7f090691;

  public static final int userPageFeedback = 0x7f090692;

  public static final int userPageInvite = 0x7f090693;

  public static final int userPageLogout = 0x7f090694;

  public static final int userPageNotifySetting = 0x7f090695;

  public static final int userPagePay = 0x7f090696;

  public static final int userPageRecorder = 0x7f090697;

  public static final int userPageSetting = 0x7f090698;

  public static final int userPageSideSetting = 0x7f090699;

  public static final int userPageVerified = 0x7f09069a;

  public static final int userPhoto = 0x7f09069b;

  public static final int userPhotoImageItem = 0x7f09069c;

  public static final int userPhotoInReview = 0x7f09069d;

  public static final int userPhotoRecyclerView = 0x7f09069e;

  public static final int userProfileAvatar = 0x7f09069f;

  public static final int userProfileMedal = 0x7f0906a0;

  public static final int userProfileName = 0x7f0906a1;

  public static final int userProfileSign = 0x7f0906a2;

  public static final int userSearch = 0x7f0906a3;

  public static final int userVerifyState = 0x7f0906a4;

  public static final int userVideo = 0x7f0906a5;

  public static final int userWhiteBg = 0x7f0906a6;

  public static final int user_charge_container = 0x7f0906a7;

  public static final int user_verify_container = 0x7f0906a8;

  public static final int utvBottomIconView = 0x7f0906a9;

  public static final int utvLeftIconView = 0x7f0906aa;

  public static final int utvRightIconView = 0x7f0906ab;

  public static final int utvTopIconView = 0x7f0906ac;

  public static final int v_loading = 0x7f0906ad;

  public static final int valueCount = 0x7f0906ae;

  public static final int verify = 0x7f0906af;

  public static final int verifyCodeGroup = 0x7f0906b0;

  public static final int verticalGuideline = 0x7f0906b1;

  public static final int videoCallActions = 0x7f0906b2;

  public static final int videoDegreeTitle = 0x7f0906b3;

  public static final int videoGroup = 0x7f0906b4;

  public static final int videoLinkClose = 0x7f0906b5;

  public static final int videoLinkToFloat = 0x7f0906b6;

  public static final int videoNotice = 0x7f0906b7;

  public static final int videoRecordStroke = 0x7f0906b8;

  public static final int videoRequirements = 0x7f0906b9;

  public static final int videoRuleTitle = 0x7f0906ba;

  /**
   * videoView (0x7f0906bb) precedes video_bottom_bg (0x7f0906bc), and view (0x7f0906bd) follows
   * because "vide" sorts before "view".
   */
  public static final int videoView = 0x7f0906bb;

  public static final int video_bottom_bg = 0x7f0906bc;

  public static final int view = 0x7f0906bd;

  public static final int viewDivider1 = 0x7f0906be;

  public static final int viewDivider2 = 0x7f0906bf;

  public static final int viewDivider3 = 0x7f0906c0;

  public static final int viewFinder = 0x7f0906c1;

  public static final int viewLine = 0x7f0906c2;

  public static final int viewNotifyTitlebar = 0x7f0906c3;

  public static final int viewOnlineStatus = 0x7f0906c4;

  /**
   * viewPager (0x7f0906c5), viewPager2 (0x7f0906c6) and viewPagerTabs (0x7f0906c7) are
   * consecutive. viewpager (0x7f0906cd) is a separate constant, because uppercase 'P' and
   * lowercase 'p' are different characters.
   */
  public static final int viewPager = 0x7f0906c5;

  public static final int viewPager2 = 0x7f0906c6;

  public static final int viewPagerTabs = 0x7f0906c7;

  public static final int view_offset_helper = 0x7f0906c8;

  public static final int view_privacy_titlebar = 0x7f0906c9;

  public static final int view_tree_lifecycle_owner = 0x7f0906ca;

  public static final int view_tree_saved_state_registry_owner = 0x7f0906cb;

  public static final int view_tree_view_model_store_owner = 0x7f0906cc;

  /**
   * viewpager is 0x7f0906cd, eight above viewPager. It sorts after the view_* names because
   * lowercase 'p' is higher than '_'.
   */
  public static final int viewpager = 0x7f0906cd;

  public static final int visible = 0x7f0906ce;

  public static final int visible_removing_fragment_view_tag = 0x7f0906cf;

  public static final int voiceAnim = 0x7f0906d0;

  public static final int voiceContainer = 0x7f0906d1;

  public static final int voiceDel = 0x7f0906d2;

  public static final int voiceDuration = 0x7f0906d3;

  public static final int voiceIcon = 0x7f0906d4;

  public static final int voicePlaySvga = 0x7f0906d5;

  public static final int voice_animation = 0x7f0906d6;

  public static final int voice_duration = 0x7f0906d7;

  public static final int vp_main = 0x7f0906d8;

  public static final int waringView = 0x7f0906d9;

  public static final int waysAndProblem = 0x7f0906da;

  public static final int webDialogRootLayout = 0x7f0906db;

  /**
   * webView (0x7f0906dc), webp_player (0x7f0906dd) and webview (0x7f0906de) are three distinct
   * ids. The two web-view spellings are separated because 'V' < 'p' < 'v'.
   */
  public static final int webView = 0x7f0906dc;

  public static final int webp_player = 0x7f0906dd;

  public static final int webview = 0x7f0906de;

  public static final int wheelPicker = 0x7f0906df;

  public static final int wheelPickerConfirm = 0x7f0906e0;

  /**
   * wheel_date_picker_day, _month and _year (0x7f0906e1, 0x7f0906e3, 0x7f0906e5) each come
   * directly before their _tv companion, so each _tv value is its field's value plus 1.
   */
  public static final int wheel_date_picker_day = 0x7f0906e1;

  public static final int wheel_date_picker_day_tv = 0x7f0906e2;

  public static final int wheel_date_picker_month = 0x7f0906e3;

  public static final int wheel_date_picker_month_tv = 0x7f0906e4;

  public static final int wheel_date_picker_year = 0x7f0906e5;

  public static final int wheel_date_picker_year_tv = 0x7f0906e6;

  public static final int whiteSeekBar = 0x7f0906e7;

  public static final int wide = 0x7f0906e8;

  public static final int withText = 0x7f0906e9;

  public static final int withinBounds = 0x7f0906ea;

  public static final int workTabUnread = 0x7f0906eb;

  public static final int worm = 0x7f0906ec;

  public static final int wrap = 0x7f0906ed;

  public static final int wrap_content = 0x7f0906ee;

  public static final int wrap_reverse = 0x7f0906ef;

  public static final int yearPicker_layout_date = 0x7f0906f0;

  public static final int zero_corner_chip = 0x7f0906f1;

  public static final int zoomPhotoView = 0x7f0906f2;

  public static final int zoomin = 0x7f0906f3;

  /**
   * zoomout is the last constant at 0x7f0906f4. Its position, 0x6f4 = 1780, plus one gives the
   * 1781 constants in the class. zoomin precedes it because 'i' is lower than 'o'.
   */
  public static final int zoomout = 0x7f0906f4;

  /**
   * The private constructor with an empty body keeps code outside this class from creating
   * instances. Together with the final modifier, this leaves the static constants as the class's
   * only use.
   */
  private R$id() {}
}
