/*
 * Maps the names of string entries to fixed int identifiers, one public static final int per
 * entry, inside a final class whose private constructor leaves it usable only through its static
 * fields. Every value shares the upper half 0x7f11 and is told apart by its low 16 bits. The names
 * run in character-code order and the values rise strictly with them, so no two fields hold the
 * same number. The steps between neighbours vary, so an identifier must be taken by name and never
 * computed from another. Because each field is a compile-time constant, callers hold their own
 * copy of the number, so a change here reaches only code compiled again against it.
 */
package com.galleza.update.aab;

/** @noinspection all*/
public final class R$string {
  /**
   * Lowest value in the class. In decimal 0x7f110003 is 2131820547: 0x7f110000 is 127·16777216 +
   * 17·65536 = 2131820544, and the low 16 bits add 3. Only that low half changes from field to
   * field, so it is the part that tells one entry from the next; the shared upper half carries no
   * per-entry information.
   */
  public static final int abc_action_bar_home_description=0x7f110003;

  /**
   * One above the field before it (0x7f110004 against 0x7f110003). Neighbours in this opening run
   * happen to be consecutive, but later stretches are not, so no caller may step from one id to
   * the next by adding 1 and expect to land on a particular name.
   */
  public static final int abc_action_bar_up_description=0x7f110004;

  public static final int abc_action_menu_overflow_description=0x7f110005;

  public static final int abc_action_mode_done=0x7f110006;

  /**
   * Names sort by character code, not by words. "abc_activity_chooser_view_see_all" comes before
   * "abc_activitychooserview_choose_application" because '_' (0x5F) is lower than 'c' (0x63), and
   * the values 0x7f110007 and 0x7f110008 rise in that same order.
   */
  public static final int abc_activity_chooser_view_see_all=0x7f110007;

  public static final int abc_activitychooserview_choose_application=0x7f110008;

  public static final int abc_capital_off=0x7f110009;

  /**
   * abc_capital_off (0x7f110009) precedes this field at 0x7f11000a only because 'f' sorts before
   * 'n'. The relative order of two related ids therefore reflects their spelling and carries no
   * meaning of its own.
   */
  public static final int abc_capital_on=0x7f11000a;

  /**
   * Opens a run of nine ..._shortcut_label fields at 0x7f11000b through 0x7f110013 (entries 11 to
   * 19). Each holds its own value, so a lookup table keyed by these ids needs one slot per field;
   * none repeats.
   */
  public static final int abc_menu_alt_shortcut_label=0x7f11000b;

  public static final int abc_menu_ctrl_shortcut_label=0x7f11000c;

  public static final int abc_menu_delete_shortcut_label=0x7f11000d;

  public static final int abc_menu_enter_shortcut_label=0x7f11000e;

  public static final int abc_menu_function_shortcut_label=0x7f11000f;

  public static final int abc_menu_meta_shortcut_label=0x7f110010;

  public static final int abc_menu_shift_shortcut_label=0x7f110011;

  public static final int abc_menu_space_shortcut_label=0x7f110012;

  public static final int abc_menu_sym_shortcut_label=0x7f110013;

  public static final int abc_prepend_shortcut_label=0x7f110014;

  /**
   * abc_search_hint (0x7f110015) sits ahead of the abc_searchview_ names because '_' sorts below
   * 'v'. The five searchview fields that follow take 0x7f110016 to 0x7f11001a in name order.
   */
  public static final int abc_search_hint=0x7f110015;

  public static final int abc_searchview_description_clear=0x7f110016;

  public static final int abc_searchview_description_query=0x7f110017;

  public static final int abc_searchview_description_search=0x7f110018;

  public static final int abc_searchview_description_submit=0x7f110019;

  public static final int abc_searchview_description_voice=0x7f11001a;

  public static final int abc_shareactionprovider_share_with=0x7f11001b;

  public static final int abc_shareactionprovider_share_with_application=0x7f11001c;

  /**
   * The last abc_ name, at entry 29 (0x001d). The about_us_ names right after it begin at
   * 0x7f11001e, so a shared prefix does not reserve a block of its own; every prefix draws from
   * one numbering run.
   */
  public static final int abc_toolbar_collapse_description=0x7f11001d;

  public static final int about_us_privacy_agreement=0x7f11001e;

  public static final int about_us_service_agreement=0x7f11001f;

  public static final int about_us_title=0x7f110020;

  /**
   * The value is 0x7f110025, five above about_us_title's 0x7f110020 (entry 32 to 37), and the next
   * field, add_hello_record, sits at 0x7f110031, twelve further on. Because the steps between
   * neighbours are uneven, an id must never be derived by adding an offset to another field.
   */
  public static final int account_log_off_content=0x7f110025;

  public static final int add_hello_record=0x7f110031;

  public static final int all_photo=0x7f110032;

  /**
   * Digits in a name bear no relation to its value. alter_180 holds 0x7f110033 (entry 51), and
   * countdown_alter_180 holds 0x7f1100e9 (entry 233): two unrelated numbers despite the shared
   * suffix.
   */
  public static final int alter_180=0x7f110033;

  public static final int app_country=0x7f110034;

  /**
   * Low half 0x0035 gives entry 53, so the full int is 2131820544 + 53 = 2131820597. As a
   * compile-time constant, that number is copied into every class that reads this field when that
   * class is compiled. Editing the value here does not reach classes built earlier until they are
   * compiled again.
   */
  public static final int app_name=0x7f110035;

  public static final int app_update_download_install=0x7f110036;

  public static final int app_update_download_processing=0x7f110037;

  public static final int app_update_download_start=0x7f110038;

  public static final int appbar_scrolling_view_behavior=0x7f110039;

  public static final int appeal_content=0x7f11003a;

  public static final int appeal_tips=0x7f11003b;

  public static final int appeal_title=0x7f11003c;

  /**
   * apply_for_permission sits at 0x7f11003d, and the next field is at 0x7f11003f, a step of 2
   * (entry 61 to 63). This is one of many places where adjacent names are not adjacent numbers.
   */
  public static final int apply_for_permission=0x7f11003d;

  public static final int apps_flyer_one_link_host=0x7f11003f;

  public static final int apps_flyer_one_link_id=0x7f110040;

  public static final int apps_flyer_one_link_path=0x7f110041;

  public static final int apps_flyer_web_url=0x7f110042;

  public static final int at_me_title=0x7f110043;

  /**
   * audio_call_cost (0x7f110044) comes just before audio_call_cost_content (0x7f110045). Under
   * character-code ordering, a name that is a prefix of another sorts first, so a shorter stem
   * always leads its longer variants.
   */
  public static final int audio_call_cost=0x7f110044;

  public static final int audio_call_cost_content=0x7f110045;

  /**
   * avatar_delete_against_rule (0x7f110046) and delete_against_rule (0x7f1100fd) are two separate
   * fields with different values. Code that compares an incoming id must check the exact field it
   * means, since a similar name gives no equality.
   */
  public static final int avatar_delete_against_rule=0x7f110046;

  public static final int avatar_no_pass_head=0x7f110047;

  public static final int avatar_reupload_head=0x7f110048;

  public static final int avatar_upload_head=0x7f110049;

  public static final int base_msg=0x7f11004a;

  /**
   * The batch_greet_ names (0x7f11004b to 0x7f110056) all sort before batch_greeting (0x7f110057),
   * because after the shared "batch_greet" the '_' (0x5F) is lower than 'i' (0x69).
   */
  public static final int batch_greet_action_chat=0x7f11004b;

  public static final int batch_greet_action_record=0x7f11004c;

  public static final int batch_greet_choose_my_voice=0x7f11004d;

  public static final int batch_greet_choose_voice=0x7f11004e;

  public static final int batch_greet_empty_tip=0x7f11004f;

  public static final int batch_greet_empty_tip_sub=0x7f110050;

  public static final int batch_greet_limit_content=0x7f110051;

  public static final int batch_greet_limit_ok=0x7f110052;

  public static final int batch_greet_limit_title=0x7f110053;

  public static final int batch_greet_toast_error=0x7f110054;

  public static final int batch_greet_toast_review=0x7f110055;

  public static final int batch_greet_toast_success=0x7f110056;

  public static final int batch_greeting=0x7f110057;

  public static final int batch_greeting_already=0x7f110058;

  public static final int batch_greeting_content=0x7f110059;

  public static final int batch_greeting_hello=0x7f11005a;

  public static final int batch_greeting_send=0x7f11005b;

  public static final int batch_greeting_work=0x7f11005c;

  public static final int beauty_close=0x7f11005d;

  public static final int beauty_eye_enlarge=0x7f11005e;

  public static final int beauty_face_thin=0x7f11005f;

  /**
   * beauty_set_complete and beauty_set_no_support_toast (0x7f110060, 0x7f110061) sort ahead of
   * beauty_setting (0x7f110062) because '_' is lower than 't'. The eight beauty_ fields occupy
   * 0x7f11005d to 0x7f110064 without a break.
   */
  public static final int beauty_set_complete=0x7f110060;

  public static final int beauty_set_no_support_toast=0x7f110061;

  public static final int beauty_setting=0x7f110062;

  public static final int beauty_smooth=0x7f110063;

  public static final int beauty_white=0x7f110064;

  public static final int billing_discount_message=0x7f110065;

  public static final int billing_discount_title=0x7f110066;

  public static final int billing_uncomplete_options=0x7f110067;

  public static final int billing_uncomplete_title=0x7f110068;

  public static final int black_list_content=0x7f110069;

  public static final int black_list_del_tip=0x7f11006a;

  public static final int black_list_empty_sub_title=0x7f11006b;

  public static final int black_list_empty_title=0x7f11006c;

  public static final int black_list_title=0x7f11006d;

  public static final int block_fail=0x7f11006e;

  public static final int block_list_unblock_tips=0x7f11006f;

  public static final int block_report_nickname=0x7f110070;

  public static final int block_report_other_nickname=0x7f110071;

  public static final int block_report_secret=0x7f110072;

  public static final int block_success=0x7f110073;

  public static final int bothlike_desc=0x7f110074;

  public static final int bothlike_keep_looking=0x7f110075;

  public static final int bothlike_text_it=0x7f110076;

  public static final int bothlike_title=0x7f110077;

  public static final int bottom_sheet_behavior=0x7f110078;

  public static final int bottomsheet_action_expand_halfway=0x7f110079;

  /**
   * btn_cancel (0x7f11007a) and cancel (0x7f11007d) are distinct constants. Since values rise
   * strictly through the class, no two fields share a number, so a switch or comparison on one of
   * them matches only that entry, whatever text each maps to.
   */
  public static final int btn_cancel=0x7f11007a;

  public static final int camera_face=0x7f11007b;

  public static final int camera_filter=0x7f11007c;

  public static final int cancel=0x7f11007d;

  public static final int cancel_block_fail=0x7f11007e;

  public static final int cancel_block_success=0x7f11007f;

  public static final int card_activity_del_card_msg=0x7f110080;

  public static final int ccp_title=0x7f110081;

  public static final int change_birthday_title=0x7f110082;

  /**
   * change_confirm (0x7f110083) and confirm (0x7f1100e0) are independent entries 131 and 224.
   * Choosing one over the other changes the id passed on, even where the wording of the two might
   * look alike to a reader.
   */
  public static final int change_confirm=0x7f110083;

  public static final int change_gender_boy=0x7f110084;

  public static final int change_gender_gril=0x7f110085;

  public static final int change_gender_title=0x7f110086;

  public static final int change_nickname_title=0x7f110087;

  public static final int change_sign_title=0x7f110088;

  public static final int channel_code=0x7f110089;

  public static final int character_counter_content_description=0x7f11008a;

  public static final int character_counter_overflowed_content_description=0x7f11008b;

  public static final int character_counter_pattern=0x7f11008c;

  public static final int charge_agree=0x7f11008d;

  /**
   * charge_agree is 0x7f11008d and this field is 0x7f11008f, so the value 0x7f11008e belongs to no
   * name here. Code that tests whether an id lies between two fields of this class cannot assume
   * every number in that range is one of them.
   */
  public static final int charge_continue_content=0x7f11008f;

  public static final int charge_continue_no=0x7f110090;

  public static final int charge_continue_video=0x7f110091;

  public static final int charge_continue_yes=0x7f110092;

  public static final int charge_gold=0x7f110093;

  public static final int charge_google_pay=0x7f110094;

  public static final int charge_list=0x7f110095;

  public static final int charge_many_order=0x7f110096;

  public static final int charge_my_account=0x7f110097;

  public static final int charge_my_gold=0x7f110098;

  public static final int charge_other_payment=0x7f110099;

  public static final int charge_other_payment_dialog=0x7f11009a;

  public static final int charge_type=0x7f11009b;

  /**
   * Opens nineteen consecutive chat_ fields from 0x7f11009c to 0x7f1100ae (entries 156 to 174).
   * The run is unbroken only by chance of which names exist; nothing in the class keeps a prefix
   * contiguous.
   */
  public static final int chat_audio_record_short=0x7f11009c;

  public static final int chat_dialog_balance_not_enough=0x7f11009d;

  public static final int chat_dialog_balance_not_enough_summary=0x7f11009e;

  public static final int chat_git_wall_intimacy=0x7f11009f;

  public static final int chat_input_hint=0x7f1100a0;

  public static final int chat_input_hint_free=0x7f1100a1;

  public static final int chat_message_gift_send_out=0x7f1100a2;

  public static final int chat_message_unsupported=0x7f1100a3;

  public static final int chat_message_view_user_profile=0x7f1100a4;

  public static final int chat_more_action_authentication=0x7f1100a5;

  public static final int chat_more_action_block=0x7f1100a6;

  public static final int chat_more_action_clear=0x7f1100a7;

  public static final int chat_more_action_renick=0x7f1100a8;

  public static final int chat_more_action_report=0x7f1100a9;

  public static final int chat_more_action_view_profile=0x7f1100aa;

  public static final int chat_panel_item_album=0x7f1100ab;

  public static final int chat_panel_item_gift=0x7f1100ac;

  public static final int chat_panel_item_video_call=0x7f1100ad;

  public static final int chat_panel_item_voice_call=0x7f1100ae;

  public static final int chip_text=0x7f1100af;

  public static final int choose_input_sex=0x7f1100b0;

  public static final int choose_no_change_sex=0x7f1100b1;

  public static final int choose_sex_boy=0x7f1100b2;

  public static final int choose_sex_girl=0x7f1100b3;

  public static final int clear_all=0x7f1100b4;

  public static final int clear_text_end_icon_content_description=0x7f1100b5;

  /**
   * common_done is 0x7f1100cd, 24 above the clear_text_end_icon_content_description value
   * 0x7f1100b5 (entry 181 to 205). The next field, confirm, is another 19 higher at 0x7f1100e0
   * (entry 224), one of the widest steps in the class.
   */
  public static final int common_done=0x7f1100cd;

  public static final int confirm=0x7f1100e0;

  public static final int contacts_status_busy=0x7f1100e1;

  public static final int contacts_status_just_active=0x7f1100e2;

  public static final int contacts_status_offline=0x7f1100e3;

  public static final int contacts_status_online=0x7f1100e4;

  public static final int contacts_unreply_summary=0x7f1100e5;

  public static final int contacts_unreply_title=0x7f1100e6;

  /**
   * count_charge_unit (0x7f1100e7) sorts ahead of the countdown_ names because after "count" the
   * '_' is below 'd'. The six countdown_ fields then take 0x7f1100e8 to 0x7f1100ed.
   */
  public static final int count_charge_unit=0x7f1100e7;

  public static final int countdown_after_no_coins=0x7f1100e8;

  public static final int countdown_alter_180=0x7f1100e9;

  public static final int countdown_msg_to_charge=0x7f1100ea;

  public static final int countdown_str_charge=0x7f1100eb;

  public static final int countdown_user_other_handup_auto=0x7f1100ec;

  public static final int countdown_will_hand_up=0x7f1100ed;

  /**
   * The nine cube_ptr_ fields span 0x7f1100ee to 0x7f1100f6. cube_ptr_pull_down (0x7f1100f1)
   * precedes cube_ptr_pull_down_to_refresh (0x7f1100f2), again the prefix-first rule of
   * character-code order.
   */
  public static final int cube_ptr_hours_ago=0x7f1100ee;

  public static final int cube_ptr_last_update=0x7f1100ef;

  public static final int cube_ptr_minutes_ago=0x7f1100f0;

  public static final int cube_ptr_pull_down=0x7f1100f1;

  public static final int cube_ptr_pull_down_to_refresh=0x7f1100f2;

  public static final int cube_ptr_refresh_complete=0x7f1100f3;

  public static final int cube_ptr_refreshing=0x7f1100f4;

  public static final int cube_ptr_release_to_refresh=0x7f1100f5;

  public static final int cube_ptr_seconds_ago=0x7f1100f6;

  public static final int customer_service_content=0x7f1100f7;

  /**
   * A separate entry from message_time_format_yesterday (0x7f110278). The two ids are 0x7f1100f8
   * and 0x7f110278, so swapping one field for the other changes which entry is requested.
   */
  public static final int date_formatter_day_yesterday=0x7f1100f8;

  public static final int default_country_code=0x7f1100f9;

  public static final int default_load_loading=0x7f1100fa;

  public static final int default_load_no_more=0x7f1100fb;

  /**
   * delete_against_rule is 0x7f1100fd, two above default_load_no_more's 0x7f1100fb. The single
   * skipped value means a range check from 0x7f1100fb to 0x7f1100fd would also admit a number that
   * names nothing here.
   */
  public static final int delete_against_rule=0x7f1100fd;

  public static final int delete_show=0x7f1100fe;

  public static final int device_input_anything=0x7f1100ff;

  public static final int device_say_something=0x7f110100;

  /**
   * dialog_block_message is 0x7f110107, seven above device_say_something's 0x7f110100 (entry 256
   * to 263). The low half crossed 0x00ff two fields earlier with no effect on the upper half,
   * which stays 0x7f11 throughout.
   */
  public static final int dialog_block_message=0x7f110107;

  public static final int dialog_button_cancel=0x7f110108;

  public static final int dialog_button_ok=0x7f110109;

  public static final int dialog_i_know=0x7f11010a;

  public static final int dialog_invite_title=0x7f11010b;

  public static final int dialog_link_chao_wyz=0x7f11010c;

  public static final int dialog_link_continue_chat=0x7f11010d;

  public static final int dialog_link_limit_love=0x7f11010e;

  public static final int dialog_link_relove=0x7f11010f;

  public static final int dialog_loading=0x7f110110;

  public static final int dialog_name_record=0x7f110111;

  public static final int dialog_need_real_name=0x7f110112;

  /**
   * The eight dialog_share_ fields hold 0x7f110113 to 0x7f11011a. Their order follows spelling
   * only, so any list built by walking these ids in numeric order is an alphabetical list, not a
   * chosen display order.
   */
  public static final int dialog_share_copy_link=0x7f110113;

  public static final int dialog_share_error=0x7f110114;

  public static final int dialog_share_qq=0x7f110115;

  public static final int dialog_share_qr=0x7f110116;

  public static final int dialog_share_space=0x7f110117;

  public static final int dialog_share_timeline=0x7f110118;

  public static final int dialog_share_title=0x7f110119;

  public static final int dialog_share_wechat=0x7f11011a;

  public static final int dialog_title_tips=0x7f11011b;

  public static final int dialog_video_stop_call_confirm=0x7f11011c;

  public static final int dialog_video_stop_call_content=0x7f11011d;

  public static final int disagree_exit=0x7f11011e;

  public static final int discover_no_user_found=0x7f11011f;

  public static final int discover_search=0x7f110120;

  public static final int discover_search_user=0x7f110121;

  public static final int discover_string_sex=0x7f110122;

  /**
   * dynamic_domain_key is 0x7f110124 (entry 292), two above discover_string_sex's 0x7f110122. The
   * skipped 0x7f110123 matches no name in this class.
   */
  public static final int dynamic_domain_key=0x7f110124;

  /**
   * edit (0x7f110125) comes right before the ten edit_info_ fields (0x7f110126 to 0x7f11012f),
   * since a bare name sorts ahead of every longer name that begins with it.
   */
  public static final int edit=0x7f110125;

  public static final int edit_info_avatar=0x7f110126;

  public static final int edit_info_birthday=0x7f110127;

  public static final int edit_info_constellation=0x7f110128;

  public static final int edit_info_gender=0x7f110129;

  public static final int edit_info_nickname=0x7f11012a;

  public static final int edit_info_person_info=0x7f11012b;

  public static final int edit_info_sign=0x7f11012c;

  public static final int edit_info_title=0x7f11012d;

  public static final int edit_info_title_flutter=0x7f11012e;

  public static final int edit_info_voice_card=0x7f11012f;

  public static final int error_icon_content_description=0x7f110130;

  public static final int exposed_dropdown_menu_content_description=0x7f110131;

  public static final int fab_transformation_scrim_behavior=0x7f110132;

  public static final int fab_transformation_sheet_behavior=0x7f110133;

  public static final int facebook_app_id=0x7f110134;

  public static final int fb_login_protocol_scheme=0x7f110135;

  /**
   * first_greet_add_record is 0x7f110137, two above the field before it (0x7f110135). The four
   * first_greet_ fields then follow at consecutive values through 0x7f11013a.
   */
  public static final int first_greet_add_record=0x7f110137;

  public static final int first_greet_hold_speak=0x7f110138;

  public static final int first_greet_release_send=0x7f110139;

  public static final int first_greet_tip_hint=0x7f11013a;

  public static final int float_permission_dialog_confirm=0x7f11013b;

  public static final int float_permission_dialog_content=0x7f11013c;

  public static final int float_permission_dialog_title=0x7f11013d;

  /**
   * follower_ names (0x7f11013e, 0x7f11013f) sort before following_ names (0x7f110140,
   * 0x7f110141), because at the seventh character 'e' is lower than 'i'.
   */
  public static final int follower_empty_sub_tips=0x7f11013e;

  public static final int follower_empty_tips=0x7f11013f;

  public static final int following_empty_sub_tips=0x7f110140;

  public static final int following_empty_tips=0x7f110141;

  public static final int fore_ground_life=0x7f110142;

  public static final int friend_list_footer_text=0x7f110143;

  public static final int friend_list_title=0x7f110144;

  public static final int friend_love=0x7f110145;

  /**
   * gift_effect_bubble_combo is 0x7f110147, two above friend_love's 0x7f110145. From here the
   * gift_ names run without a break to gift_wall_view_more at 0x7f110152.
   */
  public static final int gift_effect_bubble_combo=0x7f110147;

  public static final int gift_effect_bubble_send=0x7f110148;

  public static final int gift_on_tv=0x7f110149;

  /**
   * gift_send_gift1 and gift_send_gift2 hold 0x7f11014a and 0x7f11014b. The trailing digits only
   * order the two names; code that picks one by a counter must map the counter to the field itself
   * rather than add it to the first value.
   */
  public static final int gift_send_gift1=0x7f11014a;

  public static final int gift_send_gift2=0x7f11014b;

  public static final int gift_wall_charge=0x7f11014c;

  public static final int gift_wall_no_gift_to_chat=0x7f11014d;

  public static final int gift_wall_receive_gift=0x7f11014e;

  public static final int gift_wall_select_tips=0x7f11014f;

  public static final int gift_wall_send=0x7f110150;

  public static final int gift_wall_str_link=0x7f110151;

  public static final int gift_wall_view_more=0x7f110152;

  public static final int girl_match_tip=0x7f110153;

  public static final int global_cancel=0x7f110154;

  public static final int global_clipboard=0x7f110155;

  public static final int global_copy_success=0x7f110156;

  public static final int global_delete=0x7f110157;

  public static final int global_net_err=0x7f110158;

  /**
   * global_save_pic is 0x7f11015a, two above global_net_err's 0x7f110158 (entry 344 to 346). The
   * seven global_ fields therefore do not form one unbroken block.
   */
  public static final int global_save_pic=0x7f11015a;

  public static final int global_string_back=0x7f11015b;

  public static final int global_tip=0x7f11015c;

  public static final int google_sign_in_token=0x7f110160;

  /**
   * The value 0x7f110162 is two above the field before it, which is itself four above global_tip's
   * 0x7f11015c. Three uneven steps in a row show why ids here are only ever referenced by name.
   */
  public static final int group_chat_apply_empty_sub_tips=0x7f110162;

  public static final int group_chat_apply_empty_tips=0x7f110163;

  public static final int group_chat_blacklist_empty_sub_tips=0x7f110164;

  public static final int group_chat_blacklist_empty_tips=0x7f110165;

  public static final int group_chat_member_empty_sub_tips=0x7f110166;

  public static final int group_chat_member_empty_tips=0x7f110167;

  /**
   * hello_record is 0x7f110169, two above group_chat_member_empty_tips's 0x7f110167. It then heads
   * the hello_record_ names, which follow at 0x7f11016a onward because a bare name sorts before
   * its extensions.
   */
  public static final int hello_record=0x7f110169;

  /**
   * hello_record_add_content (0x7f11016a) precedes hello_record_add_content_hint (0x7f11016b), and
   * hello_record_add_title (0x7f110170) precedes hello_record_add_title_bar (0x7f110171): the
   * prefix-first rule applied twice within one group.
   */
  public static final int hello_record_add_content=0x7f11016a;

  public static final int hello_record_add_content_hint=0x7f11016b;

  public static final int hello_record_add_my_voice=0x7f11016c;

  public static final int hello_record_add_photo=0x7f11016d;

  public static final int hello_record_add_record=0x7f11016e;

  public static final int hello_record_add_submit=0x7f11016f;

  public static final int hello_record_add_title=0x7f110170;

  public static final int hello_record_add_title_bar=0x7f110171;

  public static final int hello_record_add_title_hint=0x7f110172;

  public static final int hello_record_add_voice=0x7f110173;

  public static final int hello_record_review=0x7f110174;

  public static final int hello_record_voice_limit=0x7f110175;

  public static final int hello_record_voice_record=0x7f110176;

  public static final int hello_record_voice_toast=0x7f110177;

  public static final int help_feedback_copy=0x7f110178;

  public static final int help_feedback_official_accounts=0x7f110179;

  public static final int help_feedback_title=0x7f11017a;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f11017b;

  public static final int home_fast_match=0x7f11017c;

  public static final int home_fast_match_calling=0x7f11017d;

  public static final int home_fast_match_girls=0x7f11017e;

  public static final int home_fast_match_girls_matching=0x7f11017f;

  public static final int home_filter_no_ready=0x7f110180;

  public static final int home_guide_record_record=0x7f110181;

  public static final int home_index_list_empty_title=0x7f110182;

  public static final int home_location_error1=0x7f110183;

  public static final int home_location_error2=0x7f110184;

  public static final int home_location_retry=0x7f110185;

  public static final int home_message_list_empty_btn_text=0x7f110186;

  public static final int home_message_list_empty_point=0x7f110187;

  public static final int home_message_list_empty_sub_title=0x7f110188;

  public static final int home_message_list_empty_title=0x7f110189;

  public static final int home_message_list_intimacy_empty_title=0x7f11018a;

  public static final int home_message_list_net_error_title=0x7f11018b;

  public static final int home_net_error1=0x7f11018c;

  public static final int home_net_error2=0x7f11018d;

  public static final int home_net_retry=0x7f11018e;

  public static final int home_net_tips1=0x7f11018f;

  /**
   * Twelve home_star_ fields fill 0x7f110190 to 0x7f11019b (entries 400 to 411) in spelling order.
   * Any mapping from some other index to these entries must be written out name by name, since
   * position in this block follows the spelling alone.
   */
  public static final int home_star_baiyang=0x7f110190;

  public static final int home_star_chunv=0x7f110191;

  public static final int home_star_jinniu=0x7f110192;

  public static final int home_star_juxie=0x7f110193;

  public static final int home_star_moxie=0x7f110194;

  public static final int home_star_sheshou=0x7f110195;

  public static final int home_star_shizi=0x7f110196;

  public static final int home_star_shuangyu=0x7f110197;

  public static final int home_star_shuangzi=0x7f110198;

  public static final int home_star_shuiping=0x7f110199;

  public static final int home_star_tiancheng=0x7f11019a;

  public static final int home_star_tianxie=0x7f11019b;

  /**
   * The six home_tab_ fields hold 0x7f11019c to 0x7f1101a1 in spelling order (chat, main, mine,
   * msg, recommend, work). Code laying out tabs cannot take numeric id order as the intended tab
   * order.
   */
  public static final int home_tab_chat=0x7f11019c;

  public static final int home_tab_main=0x7f11019d;

  public static final int home_tab_mine=0x7f11019e;

  public static final int home_tab_msg=0x7f11019f;

  public static final int home_tab_recommend=0x7f1101a0;

  public static final int home_tab_work=0x7f1101a1;

  public static final int icon_content_description=0x7f1101a2;

  /**
   * Opens thirteen identity_ fields at 0x7f1101a3 to 0x7f1101af (entries 419 to 431).
   * identity_upload_guo (0x7f1101ab) precedes identity_upload_guo_hui (0x7f1101ac) under the
   * prefix-first rule.
   */
  public static final int identity_content_complete=0x7f1101a3;

  public static final int identity_lose_corner=0x7f1101a4;

  public static final int identity_msg_hide=0x7f1101a5;

  public static final int identity_photo_dim=0x7f1101a6;

  public static final int identity_photo_reflect=0x7f1101a7;

  public static final int identity_str_commit=0x7f1101a8;

  public static final int identity_upload_card=0x7f1101a9;

  public static final int identity_upload_face=0x7f1101aa;

  public static final int identity_upload_guo=0x7f1101ab;

  public static final int identity_upload_guo_hui=0x7f1101ac;

  public static final int identity_upload_photo=0x7f1101ad;

  public static final int identity_upload_photo_easy=0x7f1101ae;

  public static final int identity_upload_rule=0x7f1101af;

  public static final int ik_app_name=0x7f1101b0;

  public static final int ik_beauty_key=0x7f1101b1;

  public static final int improve_item_birthday=0x7f1101b2;

  public static final int improve_item_emotional_state=0x7f1101b3;

  public static final int improve_item_height=0x7f1101b4;

  public static final int improve_item_hint=0x7f1101b5;

  public static final int improve_item_hint_invitation_code=0x7f1101b6;

  public static final int improve_item_hint_nick=0x7f1101b7;

  public static final int improve_item_hint_quotations=0x7f1101b8;

  public static final int improve_item_invitation_code=0x7f1101b9;

  public static final int improve_item_nick=0x7f1101ba;

  public static final int improve_item_quotations=0x7f1101bb;

  /**
   * improve_select_sex_female_text (0x7f1101bc) comes before improve_select_sex_male_text
   * (0x7f1101bd) only because 'f' sorts below 'm'; the pair's order has no other meaning.
   */
  public static final int improve_select_sex_female_text=0x7f1101bc;

  public static final int improve_select_sex_male_text=0x7f1101bd;

  public static final int improve_select_sex_summary=0x7f1101be;

  public static final int improve_select_sex_title=0x7f1101bf;

  /**
   * in_app_update_action_complete (0x7f1101c0) sorts ahead of the include_link_ names (from
   * 0x7f1101c3) because at the third character '_' is lower than 'c'.
   */
  public static final int in_app_update_action_complete=0x7f1101c0;

  public static final int in_app_update_downloaded=0x7f1101c1;

  public static final int in_app_update_title=0x7f1101c2;

  public static final int include_link_remove_heart=0x7f1101c3;

  public static final int include_link_str_clear=0x7f1101c4;

  public static final int include_link_str_copy=0x7f1101c5;

  /**
   * inke_complete is 0x7f1101c7, two above include_link_str_copy's 0x7f1101c5.
   * inke_share_dialog_title is two further at 0x7f1101c9 and intimacy_current two beyond that at
   * 0x7f1101cb: three steps of 2 in a row.
   */
  public static final int inke_complete=0x7f1101c7;

  public static final int inke_share_dialog_title=0x7f1101c9;

  /**
   * Opens thirteen intimacy_ fields at 0x7f1101cb to 0x7f1101d7. intimacy_video (0x7f1101d5)
   * precedes intimacy_video_and_voice (0x7f1101d6), which precedes intimacy_voice (0x7f1101d7),
   * since '_' < 'o' at the position where they first differ.
   */
  public static final int intimacy_current=0x7f1101cb;

  public static final int intimacy_filter_online_only=0x7f1101cc;

  public static final int intimacy_item_summary=0x7f1101cd;

  public static final int intimacy_item_title=0x7f1101ce;

  public static final int intimacy_limit_point=0x7f1101cf;

  public static final int intimacy_limit_point_content=0x7f1101d0;

  public static final int intimacy_online_notice_tip=0x7f1101d1;

  public static final int intimacy_sort_by_intimacy=0x7f1101d2;

  public static final int intimacy_sort_by_point=0x7f1101d3;

  public static final int intimacy_sort_by_time=0x7f1101d4;

  public static final int intimacy_video=0x7f1101d5;

  public static final int intimacy_video_and_voice=0x7f1101d6;

  public static final int intimacy_voice=0x7f1101d7;

  public static final int issue_choice=0x7f1101d8;

  public static final int issue_choice_complete=0x7f1101d9;

  public static final int issue_image_limit_tip=0x7f1101da;

  public static final int issue_video_duration_tips=0x7f1101db;

  public static final int item_view_role_description=0x7f1101dc;

  public static final int known=0x7f1101dd;

  public static final int launcher_dialog_permission_confirm=0x7f1101de;

  public static final int launcher_toast_host_err=0x7f1101df;

  /**
   * like_list_empty_sub_title is 0x7f1101e1, two above launcher_toast_host_err's 0x7f1101df (entry
   * 479 to 481).
   */
  public static final int like_list_empty_sub_title=0x7f1101e1;

  public static final int like_list_empty_title=0x7f1101e2;

  public static final int like_list_footer_text=0x7f1101e3;

  /**
   * like_list_ names (to 0x7f1101e3) sort before liked_list_like_text (0x7f1101e4) because after
   * "like" the '_' is lower than 'd'.
   */
  public static final int liked_list_like_text=0x7f1101e4;

  /**
   * The value is 0x7f1101e5, entry 485; the 20 in the name is part of the identifier and plays no
   * part in the number.
   */
  public static final int limit_20=0x7f1101e5;

  public static final int link_alert_content=0x7f1101e6;

  public static final int link_alert_tip=0x7f1101e7;

  public static final int link_invite_wait_tip=0x7f1101e8;

  public static final int link_linking=0x7f1101e9;

  public static final int link_linking_hangup=0x7f1101ea;

  public static final int link_linking_mute=0x7f1101eb;

  public static final int link_linking_speaker=0x7f1101ec;

  public static final int link_net_stability_tip=0x7f1101ed;

  /**
   * Ten link_one2one_ fields run from 0x7f1101ee to 0x7f1101f7. The digits inside "one2one" are
   * plain name characters and sort by code like any other, placing the block after
   * link_net_stability_tip.
   */
  public static final int link_one2one_accept_timeout_tips=0x7f1101ee;

  public static final int link_one2one_back_tips=0x7f1101ef;

  public static final int link_one2one_calling_tips=0x7f1101f0;

  public static final int link_one2one_cancel=0x7f1101f1;

  public static final int link_one2one_end=0x7f1101f2;

  public static final int link_one2one_heartbeat_timeout=0x7f1101f3;

  public static final int link_one2one_linking_tips=0x7f1101f4;

  public static final int link_one2one_refuse=0x7f1101f5;

  public static final int link_one2one_ringing_tips=0x7f1101f6;

  public static final int link_one2one_timeout=0x7f1101f7;

  public static final int link_receive_accept=0x7f1101f8;

  public static final int link_receive_ignore=0x7f1101f9;

  public static final int link_receive_refuse=0x7f1101fa;

  public static final int link_receive_title=0x7f1101fb;

  public static final int live_beautiful_face_skin=0x7f1101fc;

  public static final int live_beautiful_face_white=0x7f1101fd;

  public static final int live_end_duration_tip=0x7f1101fe;

  public static final int live_end_female_hand_up=0x7f1101ff;

  public static final int live_end_gift_earn_title=0x7f110200;

  public static final int live_end_gold_total=0x7f110201;

  public static final int live_end_link_earn_title=0x7f110202;

  public static final int live_end_no_revenue=0x7f110203;

  /**
   * live_tools (0x7f110204) leads the live_tools_ names (0x7f110205 to 0x7f11020f), eleven of
   * them, under the prefix-first rule.
   */
  public static final int live_tools=0x7f110204;

  public static final int live_tools_duration_desc=0x7f110205;

  public static final int live_tools_face_tip=0x7f110206;

  public static final int live_tools_model_desc=0x7f110207;

  public static final int live_tools_model_title=0x7f110208;

  public static final int live_tools_no_face=0x7f110209;

  public static final int live_tools_no_face_time=0x7f11020a;

  public static final int live_tools_rule_dialog_positive=0x7f11020b;

  public static final int live_tools_rule_dialog_title=0x7f11020c;

  public static final int live_tools_start_toast_fail=0x7f11020d;

  public static final int live_tools_start_toast_success=0x7f11020e;

  public static final int live_tools_summary=0x7f11020f;

  public static final int loading_text=0x7f110210;

  public static final int log_off_account=0x7f110211;

  public static final int log_off_give_up=0x7f110212;

  public static final int log_off_i_know=0x7f110213;

  public static final int log_off_msg=0x7f110214;

  /**
   * login_cancel is 0x7f110217, three above log_off_msg's 0x7f110214. The next fields step by 6 to
   * login_fail (0x7f11021d), by 17 to login_session_timeout (0x7f11022e) and by 7 to luck_title
   * (0x7f110235): entries 535, 541, 558, 565.
   */
  public static final int login_cancel=0x7f110217;

  public static final int login_fail=0x7f11021d;

  public static final int login_session_timeout=0x7f11022e;

  public static final int luck_title=0x7f110235;

  public static final int lucky_ball_need_auth_notice=0x7f110236;

  public static final int lucky_ball_record_cancel=0x7f110237;

  public static final int lucky_ball_record_notice=0x7f110238;

  public static final int lucky_ball_recording_text=0x7f110239;

  public static final int lucky_ball_title=0x7f11023a;

  public static final int main_online=0x7f11023b;

  /**
   * Opens twenty material_ fields from 0x7f11023c to 0x7f11024f (entries 572 to 591).
   * material_timepicker_hour (0x7f11024b) and material_timepicker_minute (0x7f11024c) are separate
   * from material_hour_selection and material_minute_selection earlier in the block.
   */
  public static final int material_clock_display_divider=0x7f11023c;

  public static final int material_clock_toggle_content_description=0x7f11023d;

  public static final int material_hour_selection=0x7f11023e;

  public static final int material_hour_suffix=0x7f11023f;

  public static final int material_minute_selection=0x7f110240;

  public static final int material_minute_suffix=0x7f110241;

  public static final int material_motion_easing_accelerated=0x7f110242;

  public static final int material_motion_easing_decelerated=0x7f110243;

  public static final int material_motion_easing_emphasized=0x7f110244;

  public static final int material_motion_easing_linear=0x7f110245;

  public static final int material_motion_easing_standard=0x7f110246;

  public static final int material_slider_range_end=0x7f110247;

  public static final int material_slider_range_start=0x7f110248;

  public static final int material_timepicker_am=0x7f110249;

  public static final int material_timepicker_clock_mode_description=0x7f11024a;

  public static final int material_timepicker_hour=0x7f11024b;

  public static final int material_timepicker_minute=0x7f11024c;

  public static final int material_timepicker_pm=0x7f11024d;

  public static final int material_timepicker_select_time=0x7f11024e;

  public static final int material_timepicker_text_input_mode_description=0x7f11024f;

  public static final int max_select_gift_receiver_tips=0x7f110250;

  public static final int media_pick_next=0x7f110251;

  public static final int media_pick_photo=0x7f110252;

  public static final int media_pick_video=0x7f110253;

  public static final int member_list_title=0x7f110254;

  public static final int message_all_change_to_read=0x7f110255;

  public static final int message_cancel_stick=0x7f110256;

  public static final int message_customer_would_like_ask=0x7f110257;

  public static final int message_delete=0x7f110258;

  public static final int message_delete_all=0x7f110259;

  /**
   * message_float_view_audio_cancel (0x7f11025a) and message_float_view_video_cancel (0x7f11025b)
   * differ only in one word, yet each has its own id; selecting between them must test which case
   * applies, since no arithmetic links the two.
   */
  public static final int message_float_view_audio_cancel=0x7f11025a;

  public static final int message_float_view_video_cancel=0x7f11025b;

  public static final int message_footer_loadmore_text=0x7f11025c;

  public static final int message_hello_gift=0x7f11025d;

  public static final int message_list_dialog_clear=0x7f11025e;

  public static final int message_list_dialog_clear_msg=0x7f11025f;

  public static final int message_list_friend_name=0x7f110260;

  public static final int message_list_gift_back_send=0x7f110261;

  public static final int message_list_gift_continue_send=0x7f110262;

  public static final int message_list_gift_use=0x7f110263;

  public static final int message_list_gift_with=0x7f110264;

  public static final int message_list_like_name=0x7f110265;

  public static final int message_list_link_linking_tips=0x7f110266;

  public static final int message_list_link_stop_tips=0x7f110267;

  public static final int message_list_office_name=0x7f110268;

  public static final int message_list_other_inputting=0x7f110269;

  public static final int message_list_summary_emoji=0x7f11026a;

  public static final int message_list_summary_gift_receive=0x7f11026b;

  public static final int message_list_summary_gift_send=0x7f11026c;

  public static final int message_list_summary_image=0x7f11026d;

  public static final int message_list_summary_video_call=0x7f11026e;

  public static final int message_list_summary_voice=0x7f11026f;

  public static final int message_list_summary_voice_call=0x7f110270;

  public static final int message_list_tease_name=0x7f110271;

  /**
   * The double underscore is part of the name as it stands. Because '_' (0x5F) is lower than 't',
   * message_list_voicecard__btn (0x7f110272) sorts before message_list_voicecard_tips
   * (0x7f110273).
   */
  public static final int message_list_voicecard__btn=0x7f110272;

  public static final int message_list_voicecard_tips=0x7f110273;

  public static final int message_no_news=0x7f110274;

  public static final int message_receive_gift=0x7f110275;

  public static final int message_send_gift=0x7f110276;

  public static final int message_stick=0x7f110277;

  public static final int message_time_format_yesterday=0x7f110278;

  public static final int message_would_like_ask=0x7f110279;

  public static final int msg_delete_str=0x7f11027b;

  public static final int msg_photo_audit_fail=0x7f11027c;

  public static final int msg_smoke=0x7f11027d;

  /**
   * Opens thirty-five mtrl_ fields from 0x7f11027e to 0x7f1102a0 (entries 638 to 672), the longest
   * unbroken run under one prefix in the class.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f11027e;

  public static final int mtrl_chip_close_icon_content_description=0x7f11027f;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f110280;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f110281;

  public static final int mtrl_picker_a11y_next_month=0x7f110282;

  public static final int mtrl_picker_a11y_prev_month=0x7f110283;

  public static final int mtrl_picker_announce_current_selection=0x7f110284;

  public static final int mtrl_picker_cancel=0x7f110285;

  public static final int mtrl_picker_confirm=0x7f110286;

  public static final int mtrl_picker_date_header_selected=0x7f110287;

  public static final int mtrl_picker_date_header_title=0x7f110288;

  public static final int mtrl_picker_date_header_unselected=0x7f110289;

  public static final int mtrl_picker_day_of_week_column_header=0x7f11028a;

  public static final int mtrl_picker_invalid_format=0x7f11028b;

  public static final int mtrl_picker_invalid_format_example=0x7f11028c;

  public static final int mtrl_picker_invalid_format_use=0x7f11028d;

  public static final int mtrl_picker_invalid_range=0x7f11028e;

  public static final int mtrl_picker_navigate_to_year_description=0x7f11028f;

  public static final int mtrl_picker_out_of_range=0x7f110290;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f110291;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f110292;

  public static final int mtrl_picker_range_header_selected=0x7f110293;

  public static final int mtrl_picker_range_header_title=0x7f110294;

  public static final int mtrl_picker_range_header_unselected=0x7f110295;

  public static final int mtrl_picker_save=0x7f110296;

  public static final int mtrl_picker_text_input_date_hint=0x7f110297;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f110298;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f110299;

  public static final int mtrl_picker_text_input_day_abbr=0x7f11029a;

  public static final int mtrl_picker_text_input_month_abbr=0x7f11029b;

  public static final int mtrl_picker_text_input_year_abbr=0x7f11029c;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f11029d;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f11029e;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f11029f;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f1102a0;

  public static final int mutual_empty_sub_tips=0x7f1102a1;

  public static final int mutual_empty_tips=0x7f1102a2;

  /**
   * mv_lib_num_0 to mv_lib_num_4 occupy 0x7f1102a3 to 0x7f1102a7 consecutively, so 0x7f1102a3 + 2
   * happens to equal mv_lib_num_2. Nothing in the class guarantees that this stays so, so code
   * choosing one of them for a digit should name the field, for example through a switch or an
   * array of the five constants.
   */
  public static final int mv_lib_num_0=0x7f1102a3;

  public static final int mv_lib_num_1=0x7f1102a4;

  public static final int mv_lib_num_2=0x7f1102a5;

  public static final int mv_lib_num_3=0x7f1102a6;

  public static final int mv_lib_num_4=0x7f1102a7;

  public static final int my_album=0x7f1102a8;

  public static final int my_record=0x7f1102a9;

  /**
   * network_check_card is 0x7f1102ac, three above my_record's 0x7f1102a9 (entry 681 to 684). The
   * network_ names that follow have two more single-value breaks further down.
   */
  public static final int network_check_card=0x7f1102ac;

  public static final int network_check_path=0x7f1102ad;

  public static final int network_check_time=0x7f1102ae;

  public static final int network_checking=0x7f1102af;

  public static final int network_com_timeout=0x7f1102b0;

  public static final int network_connect=0x7f1102b1;

  /**
   * network_cpu_check is 0x7f1102b3, two above network_connect's 0x7f1102b1.
   * network_cpu_check_finish then follows at 0x7f1102b4 under the prefix-first rule.
   */
  public static final int network_cpu_check=0x7f1102b3;

  public static final int network_cpu_check_finish=0x7f1102b4;

  public static final int network_create_fail=0x7f1102b5;

  public static final int network_dns=0x7f1102b6;

  public static final int network_domain=0x7f1102b7;

  public static final int network_down=0x7f1102b8;

  public static final int network_download=0x7f1102b9;

  public static final int network_gate=0x7f1102ba;

  public static final int network_is_connect=0x7f1102bb;

  public static final int network_local_ip=0x7f1102bc;

  public static final int network_machine=0x7f1102bd;

  public static final int network_machine_id=0x7f1102be;

  /**
   * network_operator is 0x7f1102c0, two above network_machine_id's 0x7f1102be (entry 702 to 704).
   */
  public static final int network_operator=0x7f1102c0;

  public static final int network_start_diagnosis=0x7f1102c1;

  public static final int network_system_version=0x7f1102c2;

  public static final int network_timeout=0x7f1102c3;

  public static final int network_trace_route=0x7f1102c4;

  public static final int network_type=0x7f1102c5;

  public static final int network_unconnect=0x7f1102c6;

  public static final int network_user_id=0x7f1102c7;

  public static final int network_version=0x7f1102c8;

  public static final int new_user_action=0x7f1102c9;

  public static final int new_user_content=0x7f1102ca;

  public static final int new_user_dialog_title=0x7f1102cb;

  public static final int new_user_free_msg_tip=0x7f1102cc;

  /**
   * new_user_limit1 and new_user_limit2 hold 0x7f1102cd and 0x7f1102ce. As with other numbered
   * names, the digit orders them but is not a usable offset.
   */
  public static final int new_user_limit1=0x7f1102cd;

  public static final int new_user_limit2=0x7f1102ce;

  public static final int new_user_title=0x7f1102cf;

  public static final int no_more=0x7f1102d0;

  public static final int no_more_to_play=0x7f1102d1;

  public static final int no_pass_head=0x7f1102d2;

  /**
   * Holds 0x7f1102d3 (entry 723); the 500 in the name has no bearing on the value.
   */
  public static final int no_reply_limit_500=0x7f1102d3;

  public static final int notice_photo_permission=0x7f1102d4;

  public static final int num_formatter_k=0x7f1102d5;

  public static final int office_list_title=0x7f1102d6;

  public static final int online_notice=0x7f1102d7;

  public static final int online_notice_empty_title=0x7f1102d8;

  public static final int online_notice_intimacy=0x7f1102d9;

  public static final int online_notice_intimacy_chat=0x7f1102da;

  public static final int online_notice_intimacy_empty_sub_title=0x7f1102db;

  public static final int online_notice_intimacy_empty_title=0x7f1102dc;

  public static final int online_notice_intimacy_tip=0x7f1102dd;

  public static final int online_notice_intimacy_user=0x7f1102de;

  public static final int online_notice_new_user=0x7f1102df;

  public static final int online_notice_new_user_item_tip=0x7f1102e0;

  public static final int online_notice_pay_user=0x7f1102e1;

  public static final int online_notice_tips=0x7f1102e2;

  public static final int online_notice_view_title=0x7f1102e3;

  public static final int online_notice_work=0x7f1102e4;

  /**
   * password_toggle_content_description is 0x7f1102e6, two above online_notice_work's 0x7f1102e4
   * (entry 740 to 742).
   */
  public static final int password_toggle_content_description=0x7f1102e6;

  public static final int path_password_eye=0x7f1102e7;

  public static final int path_password_eye_mask_strike_through=0x7f1102e8;

  public static final int path_password_eye_mask_visible=0x7f1102e9;

  public static final int path_password_strike_through=0x7f1102ea;

  public static final int pay_google_not_ready=0x7f1102eb;

  public static final int permission_dialog_allow=0x7f1102ec;

  public static final int permission_dialog_deny=0x7f1102ed;

  public static final int permission_open_permission=0x7f1102ee;

  public static final int permission_reason_video_call=0x7f1102ef;

  public static final int permission_reason_voice_call=0x7f1102f0;

  public static final int permission_str_xixi_pricess=0x7f1102f1;

  public static final int permission_to_open=0x7f1102f2;

  /**
   * The permissionx_ names (from 0x7f1102f3) follow permission_to_open (0x7f1102f2) because
   * "permission_" sorts below "permissionx", as '_' is lower than 'x'.
   */
  public static final int permissionx_access_background_location=0x7f1102f3;

  public static final int permissionx_manage_external_storage=0x7f1102f4;

  public static final int permissionx_system_alert_window=0x7f1102f5;

  public static final int permissionx_write_settings=0x7f1102f6;

  public static final int phone_auth_commit=0x7f1102f7;

  public static final int phone_auth_num_tips=0x7f1102f8;

  public static final int phone_auth_tips=0x7f1102f9;

  /**
   * phone_verification_code is 0x7f1102fd, four above phone_auth_tips's 0x7f1102f9 (entry 761 to
   * 765).
   */
  public static final int phone_verification_code=0x7f1102fd;

  public static final int photo=0x7f1102fe;

  /**
   * point_item_title is 0x7f110300 (entry 768), two above photo's 0x7f1102fe.
   */
  public static final int point_item_title=0x7f110300;

  public static final int preview_state_live=0x7f110301;

  /**
   * privacy_dialog_per_str_1 to _3 (0x7f110305 to 0x7f110307) happen to be consecutive. They sort
   * after privacy_dialog_end and before privacy_dialog_rule by spelling alone.
   */
  public static final int privacy_dialog_agreement=0x7f110302;

  public static final int privacy_dialog_and=0x7f110303;

  public static final int privacy_dialog_end=0x7f110304;

  public static final int privacy_dialog_per_str_1=0x7f110305;

  public static final int privacy_dialog_per_str_2=0x7f110306;

  public static final int privacy_dialog_per_str_3=0x7f110307;

  public static final int privacy_dialog_rule=0x7f110308;

  public static final int private_click_confirm=0x7f110309;

  public static final int private_protect_guide=0x7f11030a;

  /**
   * recharge_success_auto_jump is 0x7f11030c (entry 780), two above private_protect_guide's
   * 0x7f11030a.
   */
  public static final int recharge_success_auto_jump=0x7f11030c;

  public static final int recharge_success_content=0x7f11030d;

  public static final int recharge_success_dialog=0x7f11030e;

  public static final int recharge_success_origin_page=0x7f11030f;

  public static final int recharge_success_page_profit=0x7f110310;

  public static final int recharge_success_page_video=0x7f110311;

  public static final int recommend_busy=0x7f110312;

  public static final int recommend_coin_min=0x7f110313;

  public static final int recommend_live=0x7f110314;

  public static final int recommend_love_select=0x7f110315;

  public static final int recommend_no_more=0x7f110316;

  public static final int recommend_online=0x7f110317;

  public static final int recommend_online_just_now=0x7f110318;

  public static final int red_pack_nice_gold=0x7f110319;

  public static final int red_rain_result=0x7f11031a;

  /**
   * red_rain_result (0x7f11031a) precedes red_rain_result_0 (0x7f11031b). The trailing 0 is a name
   * character, not a count or index.
   */
  public static final int red_rain_result_0=0x7f11031b;

  public static final int remove_heart=0x7f11031c;

  public static final int report_fail=0x7f11031d;

  public static final int report_reason_commit=0x7f11031e;

  public static final int report_reason_hint=0x7f11031f;

  public static final int report_reason_title=0x7f110320;

  public static final int report_success_tip=0x7f110321;

  /**
   * retry is 0x7f110323 (entry 803), two above report_success_tip's 0x7f110321.
   */
  public static final int retry=0x7f110323;

  public static final int reupload_head=0x7f110324;

  public static final int risk_control_forbid=0x7f110325;

  public static final int risk_control_tips=0x7f110326;

  public static final int room_send=0x7f110327;

  public static final int safety_protocol_str_disagree=0x7f110328;

  public static final int say_hello=0x7f110329;

  public static final int script_no_found=0x7f11032a;

  public static final int script_no_more=0x7f11032b;

  public static final int script_select_script=0x7f11032c;

  public static final int search_empty_content=0x7f11032d;

  public static final int search_history=0x7f11032e;

  public static final int search_menu_title=0x7f11032f;

  public static final int search_no_found=0x7f110330;

  public static final int search_user_hint=0x7f110331;

  public static final int select=0x7f110332;

  /**
   * select_gender_female is 0x7f110334, two above select's 0x7f110332, so select_gender_ names
   * start after a one-value break.
   */
  public static final int select_gender_female=0x7f110334;

  public static final int select_gender_male=0x7f110335;

  public static final int select_gender_title=0x7f110336;

  public static final int select_gender_unlimited=0x7f110337;

  public static final int select_selection_gender=0x7f110338;

  public static final int send_record=0x7f110339;

  public static final int send_to=0x7f11033a;

  public static final int send_u=0x7f11033b;

  public static final int setting_account_safe_phonenum_unbind=0x7f11033c;

  public static final int setting_cancel=0x7f11033d;

  public static final int setting_clear_cache=0x7f11033e;

  public static final int setting_current_app_version=0x7f11033f;

  public static final int setting_current_version=0x7f110340;

  public static final int setting_effect_hidden=0x7f110341;

  public static final int setting_effect_tips=0x7f110342;

  public static final int setting_error_data=0x7f110343;

  public static final int setting_gift_hidden=0x7f110344;

  public static final int setting_gift_tips=0x7f110345;

  public static final int setting_lab=0x7f110346;

  public static final int setting_level_hidden=0x7f110347;

  public static final int setting_level_tips=0x7f110348;

  public static final int setting_link_price=0x7f110349;

  public static final int setting_log_upload=0x7f11034a;

  public static final int setting_logout=0x7f11034b;

  public static final int setting_mobile_bind=0x7f11034c;

  public static final int setting_network_diagnosis=0x7f11034d;

  public static final int setting_notify_online_vibration=0x7f11034e;

  public static final int setting_notify_tips=0x7f11034f;

  public static final int setting_notify_title=0x7f110350;

  public static final int setting_notify_vibration=0x7f110351;

  public static final int setting_privacy_hidden=0x7f110352;

  public static final int setting_privacy_tips=0x7f110353;

  public static final int setting_privacy_title=0x7f110354;

  public static final int setting_save=0x7f110355;

  public static final int setting_setting=0x7f110356;

  public static final int setting_title=0x7f110357;

  public static final int setting_upload_log=0x7f110358;

  public static final int setting_upload_now=0x7f110359;

  public static final int setting_version_code=0x7f11035a;

  public static final int setting_version_update=0x7f11035b;

  /**
   * settings_language_auto (0x7f11035c) follows setting_version_update (0x7f11035b): every
   * "setting_" name sorts before every "settings" name because '_' is lower than 's'.
   */
  public static final int settings_language_auto=0x7f11035c;

  public static final int settings_language_save=0x7f11035d;

  public static final int settings_language_title=0x7f11035e;

  public static final int sign_in_button_step_next=0x7f11035f;

  public static final int sign_in_phone_button=0x7f110360;

  public static final int sign_in_phone_button_bind=0x7f110361;

  public static final int sign_in_phone_edit_hint=0x7f110362;

  public static final int sign_in_phone_get_verify_code=0x7f110363;

  public static final int sign_in_phone_number=0x7f110364;

  public static final int sign_in_phone_recapture_verify_code=0x7f110365;

  public static final int sign_in_phone_title=0x7f110366;

  public static final int sign_in_phone_title_bind=0x7f110367;

  public static final int sign_in_phone_verify_code_hint=0x7f110368;

  public static final int sign_in_with_visitor=0x7f110369;

  public static final int sign_up_other_ways=0x7f11036a;

  public static final int sign_up_privacy_policy=0x7f11036b;

  public static final int sign_up_terms_of_service=0x7f11036c;

  public static final int sign_up_terms_privacy_and=0x7f11036d;

  public static final int sign_up_terms_privacy_prefix=0x7f11036e;

  public static final int sign_up_title=0x7f11036f;

  public static final int sign_up_with_avatar=0x7f110370;

  public static final int sign_up_with_facebook=0x7f110371;

  public static final int sign_up_with_google=0x7f110372;

  public static final int sign_up_with_phone=0x7f110373;

  /**
   * start_record is 0x7f110376 (entry 886), three above sign_up_with_phone's 0x7f110373.
   */
  public static final int start_record=0x7f110376;

  public static final int status_bar_notification_info_overflow=0x7f110377;

  public static final int str_accompaniment=0x7f110378;

  public static final int str_accost=0x7f110379;

  public static final int str_agree=0x7f11037a;

  public static final int str_appeal=0x7f11037b;

  public static final int str_clear=0x7f11037c;

  public static final int str_copy=0x7f11037d;

  /**
   * str_find_ta is 0x7f11037f, two above str_copy's 0x7f11037d (entry 893 to 895).
   */
  public static final int str_find_ta=0x7f11037f;

  public static final int str_voice=0x7f110380;

  public static final int str_voice_cancel=0x7f110381;

  public static final int str_voice_upload_cancel=0x7f110382;

  public static final int sure_send_gift_2_more=0x7f110383;

  /**
   * talk_to_moon is 0x7f110385 (entry 901), two above sure_send_gift_2_more's 0x7f110383.
   */
  public static final int talk_to_moon=0x7f110385;

  public static final int tease_list_footer_text=0x7f110386;

  public static final int tease_list_title=0x7f110387;

  public static final int text_my_record=0x7f110388;

  public static final int text_recording=0x7f110389;

  public static final int time_order=0x7f11038a;

  public static final int timeline_upload_fail=0x7f11038b;

  public static final int tips_intimacy=0x7f11038c;

  public static final int tips_send_gift_to_empty_receiver=0x7f11038d;

  public static final int tips_when_clear_all_unread_msg=0x7f11038e;

  public static final int tips_when_delete_all_message=0x7f11038f;

  public static final int title_bar_action_description=0x7f110390;

  public static final int title_bar_close_description=0x7f110391;

  public static final int title_bar_nav_description=0x7f110392;

  public static final int title_birthday=0x7f110393;

  public static final int title_delete_record=0x7f110394;

  /**
   * title_intent_browser_choose is 0x7f110396 (entry 918), two above title_delete_record's
   * 0x7f110394.
   */
  public static final int title_intent_browser_choose=0x7f110396;

  public static final int title_warm_tip=0x7f110397;

  public static final int toast_add_record=0x7f110398;

  public static final int toast_allow_permission=0x7f110399;

  public static final int toast_app_start_failed=0x7f11039a;

  public static final int toast_check_complete=0x7f11039b;

  /**
   * toast_complete_birthday is 0x7f11039d (entry 925), two above toast_check_complete's
   * 0x7f11039b. The toast_ names from here run unbroken to toast_wait_audit at 0x7f1103d0.
   */
  public static final int toast_complete_birthday=0x7f11039d;

  public static final int toast_complete_emotion=0x7f11039e;

  public static final int toast_complete_height=0x7f11039f;

  public static final int toast_complete_information=0x7f1103a0;

  public static final int toast_complete_invite_code=0x7f1103a1;

  public static final int toast_complete_monologue=0x7f1103a2;

  public static final int toast_complete_nick_name=0x7f1103a3;

  public static final int toast_complete_profile=0x7f1103a4;

  public static final int toast_copy_board=0x7f1103a5;

  public static final int toast_copy_report=0x7f1103a6;

  public static final int toast_copy_success=0x7f1103a7;

  public static final int toast_copy_to_clipper=0x7f1103a8;

  public static final int toast_data_abnormal=0x7f1103a9;

  public static final int toast_data_failure=0x7f1103aa;

  public static final int toast_delete_failed=0x7f1103ab;

  public static final int toast_delete_failure=0x7f1103ac;

  public static final int toast_delete_success=0x7f1103ad;

  public static final int toast_expired_record=0x7f1103ae;

  public static final int toast_field_must_not_be_empty=0x7f1103af;

  public static final int toast_get_block_list_failed=0x7f1103b0;

  public static final int toast_get_code_failed=0x7f1103b1;

  public static final int toast_image_save_failed=0x7f1103b2;

  public static final int toast_image_save_success=0x7f1103b3;

  public static final int toast_in_call=0x7f1103b4;

  public static final int toast_log_off_account_failed=0x7f1103b5;

  public static final int toast_login_cancel=0x7f1103b6;

  public static final int toast_msg_input_panel=0x7f1103b7;

  public static final int toast_my_record=0x7f1103b8;

  public static final int toast_name_record=0x7f1103b9;

  public static final int toast_net_error=0x7f1103ba;

  public static final int toast_network_suck_up=0x7f1103bb;

  public static final int toast_no_record=0x7f1103bc;

  public static final int toast_not_enough=0x7f1103bd;

  public static final int toast_open_link_failed=0x7f1103be;

  public static final int toast_operation_failed=0x7f1103bf;

  public static final int toast_permission_deny=0x7f1103c0;

  public static final int toast_phone_empty=0x7f1103c1;

  public static final int toast_record_duration_limit=0x7f1103c2;

  public static final int toast_record_under_review=0x7f1103c3;

  public static final int toast_record_verify_failed=0x7f1103c4;

  public static final int toast_save_failure=0x7f1103c5;

  public static final int toast_save_success=0x7f1103c6;

  public static final int toast_sign_in_google_unavailable=0x7f1103c7;

  public static final int toast_start_browser_failed=0x7f1103c8;

  public static final int toast_storage_read_write_permission=0x7f1103c9;

  public static final int toast_take_photo_err=0x7f1103ca;

  public static final int toast_unable_view_when_in_call=0x7f1103cb;

  public static final int toast_unknown_error=0x7f1103cc;

  public static final int toast_unknown_login_err=0x7f1103cd;

  public static final int toast_verify_code_empty=0x7f1103ce;

  public static final int toast_video_record_processing=0x7f1103cf;

  public static final int toast_wait_audit=0x7f1103d0;

  public static final int total_select_num=0x7f1103d1;

  public static final int uncertified_dialog_apply=0x7f1103d2;

  public static final int uncertified_dialog_message_going=0x7f1103d3;

  public static final int uncertified_dialog_message_none=0x7f1103d4;

  public static final int uncertified_dialog_message_summary=0x7f1103d5;

  public static final int up_cancel_send=0x7f1103d6;

  public static final int up_scroll_cancel_send=0x7f1103d7;

  /**
   * update_title (0x7f1103d8) and version_update (0x7f1104ab) are unrelated entries 984 and 1195;
   * related-looking names may sit far apart because order follows the first differing character.
   */
  public static final int update_title=0x7f1103d8;

  public static final int upload_head=0x7f1103d9;

  public static final int upload_img_fail=0x7f1103da;

  public static final int upload_log_success=0x7f1103db;

  public static final int upload_voice_fail=0x7f1103dc;

  public static final int use_luck_gift=0x7f1103dd;

  public static final int user_action_save_image=0x7f1103de;

  public static final int user_authentication_avatar_face_error=0x7f1103df;

  public static final int user_authentication_certified_photos=0x7f1103e0;

  public static final int user_authentication_certify_failed=0x7f1103e1;

  public static final int user_authentication_certify_failed_desc=0x7f1103e2;

  public static final int user_authentication_certify_rules=0x7f1103e3;

  public static final int user_authentication_certify_summary=0x7f1103e4;

  public static final int user_authentication_certify_under_review=0x7f1103e5;

  public static final int user_authentication_current_avatar=0x7f1103e6;

  public static final int user_authentication_photo_face_error=0x7f1103e7;

  public static final int user_authentication_photo_replace=0x7f1103e8;

  public static final int user_authentication_photo_unqualified=0x7f1103e9;

  public static final int user_authentication_recertification=0x7f1103ea;

  public static final int user_authentication_rule_title=0x7f1103eb;

  public static final int user_authentication_rules=0x7f1103ec;

  public static final int user_authentication_summary=0x7f1103ed;

  public static final int user_authentication_title=0x7f1103ee;

  public static final int user_authentication_verify_button=0x7f1103ef;

  public static final int user_charge_agree=0x7f1103f0;

  public static final int user_charge_balance=0x7f1103f1;

  public static final int user_charge_create_order_fail=0x7f1103f2;

  public static final int user_charge_list=0x7f1103f3;

  /**
   * user_charge_protocal is 0x7f1103f5 (entry 1013), two above user_charge_list's 0x7f1103f3.
   */
  public static final int user_charge_protocal=0x7f1103f5;

  public static final int user_charge_pull_fail=0x7f1103f6;

  public static final int user_charge_time_limit=0x7f1103f7;

  public static final int user_charm_level_title=0x7f1103f8;

  public static final int user_choose_confirm=0x7f1103f9;

  public static final int user_choose_rechoose=0x7f1103fa;

  public static final int user_coin=0x7f1103fb;

  public static final int user_edit_nick=0x7f1103fc;

  public static final int user_entity_age=0x7f1103fd;

  public static final int user_entity_lion=0x7f1103fe;

  public static final int user_entity_unknown=0x7f1103ff;

  /**
   * Entry 1024 (0x0400). The low half keeps growing here without touching the 0x7f11 upper half;
   * that half has room for entries up to 0xffff, far beyond the largest entry used in this class.
   */
  public static final int user_follow=0x7f110400;

  public static final int user_followed=0x7f110401;

  public static final int user_identity_album_upload=0x7f110402;

  public static final int user_identity_id_timeout=0x7f110403;

  public static final int user_info_add_photo=0x7f110404;

  public static final int user_info_album=0x7f110405;

  public static final int user_info_avatar_succcess=0x7f110406;

  public static final int user_info_birth=0x7f110407;

  public static final int user_info_cancel_account_content=0x7f110408;

  public static final int user_info_cancel_fail=0x7f110409;

  public static final int user_info_cancel_title=0x7f11040a;

  public static final int user_info_description=0x7f11040b;

  public static final int user_info_edit=0x7f11040c;

  public static final int user_info_edit_base_info=0x7f11040d;

  public static final int user_info_edit_title=0x7f11040e;

  public static final int user_info_gender=0x7f11040f;

  public static final int user_info_heart_content=0x7f110410;

  public static final int user_info_height=0x7f110411;

  public static final int user_info_incomplete=0x7f110412;

  public static final int user_info_invite_failure=0x7f110413;

  public static final int user_info_invite_success=0x7f110414;

  public static final int user_info_living=0x7f110415;

  public static final int user_info_location=0x7f110416;

  public static final int user_info_man=0x7f110417;

  public static final int user_info_meeting=0x7f110418;

  public static final int user_info_message=0x7f110419;

  public static final int user_info_modify_fail=0x7f11041a;

  public static final int user_info_need_permission=0x7f11041b;

  public static final int user_info_net_error=0x7f11041c;

  public static final int user_info_nickname=0x7f11041d;

  public static final int user_info_no_empty=0x7f11041e;

  public static final int user_info_no_face=0x7f11041f;

  public static final int user_info_no_heart=0x7f110420;

  public static final int user_info_no_money=0x7f110421;

  public static final int user_info_profile=0x7f110422;

  public static final int user_info_real_proof=0x7f110423;

  public static final int user_info_secret=0x7f110424;

  public static final int user_info_status=0x7f110425;

  public static final int user_info_str_edit=0x7f110426;

  public static final int user_info_tab_info=0x7f110427;

  public static final int user_info_tab_voice_card=0x7f110428;

  public static final int user_info_take_photo=0x7f110429;

  public static final int user_info_un_setting=0x7f11042a;

  public static final int user_info_uncertified=0x7f11042b;

  public static final int user_info_unverified=0x7f11042c;

  public static final int user_info_verified=0x7f11042d;

  public static final int user_info_video_call=0x7f11042e;

  public static final int user_info_voice_call=0x7f11042f;

  public static final int user_info_weight=0x7f110430;

  public static final int user_info_woman=0x7f110431;

  public static final int user_mutual=0x7f110432;

  public static final int user_my_album=0x7f110433;

  public static final int user_need_realname=0x7f110434;

  public static final int user_other_album=0x7f110435;

  public static final int user_page_agency=0x7f110436;

  public static final int user_page_authentication=0x7f110437;

  public static final int user_page_block=0x7f110438;

  public static final int user_page_block_tips=0x7f110439;

  public static final int user_page_checking=0x7f11043a;

  public static final int user_page_earnings=0x7f11043b;

  public static final int user_page_family=0x7f11043c;

  public static final int user_page_feedback=0x7f11043d;

  public static final int user_page_follow=0x7f11043e;

  public static final int user_page_hello_record=0x7f11043f;

  public static final int user_page_invite=0x7f110440;

  public static final int user_page_no_timeline_other_text=0x7f110441;

  public static final int user_page_no_timeline_self_sub_text=0x7f110442;

  public static final int user_page_no_timeline_self_text=0x7f110443;

  public static final int user_page_no_voice_card_other_sub_text=0x7f110444;

  public static final int user_page_no_voice_card_other_text=0x7f110445;

  public static final int user_page_no_voice_card_self_sub_text=0x7f110446;

  public static final int user_page_no_voice_card_self_text=0x7f110447;

  public static final int user_page_open_camera=0x7f110448;

  public static final int user_page_pay=0x7f110449;

  public static final int user_page_record=0x7f11044a;

  public static final int user_page_report=0x7f11044b;

  public static final int user_page_setting=0x7f11044c;

  public static final int user_page_setting_title=0x7f11044d;

  public static final int user_page_share=0x7f11044e;

  public static final int user_page_tab_timeline=0x7f11044f;

  public static final int user_page_tab_voice_card=0x7f110450;

  public static final int user_page_tasks=0x7f110451;

  public static final int user_page_title=0x7f110452;

  public static final int user_page_unblock=0x7f110453;

  public static final int user_page_unfollow=0x7f110454;

  public static final int user_page_verified=0x7f110455;

  public static final int user_page_verify_non_verified=0x7f110456;

  public static final int user_page_verify_verified=0x7f110457;

  public static final int user_page_video_date_evaluate=0x7f110458;

  public static final int user_page_vip=0x7f110459;

  public static final int user_page_voice_card=0x7f11045a;

  public static final int user_page_watch_me=0x7f11045b;

  public static final int user_phone_photo=0x7f11045c;

  public static final int user_photo_add_failure=0x7f11045d;

  public static final int user_photo_add_success=0x7f11045e;

  public static final int user_photo_delete_tips=0x7f11045f;

  public static final int user_photo_no_photo_self_sub_text=0x7f110460;

  public static final int user_photo_no_photo_self_text=0x7f110461;

  public static final int user_photo_status_review=0x7f110462;

  public static final int user_photo_tips=0x7f110463;

  public static final int user_photo_update_pos_failure=0x7f110464;

  public static final int user_photo_update_pos_success=0x7f110465;

  public static final int user_photo_upload_photo=0x7f110466;

  public static final int user_point=0x7f110467;

  public static final int user_point_current=0x7f110468;

  /**
   * Ordering is by character code, so the uppercase 'I' (0x49) puts user_profile_Id at 0x7f110469
   * ahead of user_profile_fan at 0x7f11046a. Java names are case-sensitive, so this field must be
   * referenced with the capital letter exactly as written.
   */
  public static final int user_profile_Id=0x7f110469;

  public static final int user_profile_fan=0x7f11046a;

  public static final int user_profile_follow=0x7f11046b;

  public static final int user_profile_friend=0x7f11046c;

  public static final int user_profile_like=0x7f11046d;

  public static final int user_profile_tease=0x7f11046e;

  public static final int user_real_certify_avatar=0x7f11046f;

  public static final int user_real_certify_avatar_rules=0x7f110470;

  public static final int user_real_certify_notice=0x7f110471;

  public static final int user_real_certify_photo=0x7f110472;

  public static final int user_real_certify_photo_rules=0x7f110473;

  public static final int user_real_certify_record_label=0x7f110474;

  public static final int user_real_certify_reshoot=0x7f110475;

  public static final int user_real_certify_start_record=0x7f110476;

  public static final int user_real_certify_upload=0x7f110477;

  /**
   * The 30s in the name has no link to the value 0x7f110478 (entry 1144); as everywhere here, the
   * number depends only on where the name falls in the ordering.
   */
  public static final int user_real_certify_video_30s=0x7f110478;

  public static final int user_real_certify_video_dialog_message=0x7f110479;

  public static final int user_real_certify_video_dialog_title=0x7f11047a;

  public static final int user_real_certify_video_limit=0x7f11047b;

  public static final int user_real_certify_video_notice=0x7f11047c;

  public static final int user_real_certify_video_requirements=0x7f11047d;

  public static final int user_real_certify_video_rules=0x7f11047e;

  public static final int user_recommend_title=0x7f11047f;

  public static final int user_rich_level_title=0x7f110480;

  public static final int user_service_error=0x7f110481;

  public static final int user_setting_save=0x7f110482;

  public static final int user_verify_avatar=0x7f110483;

  public static final int user_verify_change_photo=0x7f110484;

  public static final int user_verify_confirm=0x7f110485;

  public static final int user_verify_data_error=0x7f110486;

  public static final int user_verify_net_error=0x7f110487;

  public static final int user_verify_no_face=0x7f110488;

  public static final int user_verify_pass_realname=0x7f110489;

  public static final int user_verify_upload_success=0x7f11048a;

  public static final int user_verify_uploading_photo=0x7f11048b;

  public static final int user_video_call_me=0x7f11048c;

  public static final int user_video_empty_history=0x7f11048d;

  public static final int user_video_history=0x7f11048e;

  public static final int user_video_missed_call=0x7f11048f;

  public static final int user_video_not_answer=0x7f110490;

  public static final int user_watch_me_empty_sub_tips=0x7f110491;

  public static final int user_watch_me_empty_tips=0x7f110492;

  public static final int user_watch_me_no_more_data=0x7f110493;

  public static final int user_watch_me_title=0x7f110494;

  public static final int user_watch_me_unlock=0x7f110495;

  public static final int user_work_live_online=0x7f110496;

  public static final int user_work_mode_content=0x7f110497;

  public static final int user_work_mode_go=0x7f110498;

  public static final int user_work_mode_offline=0x7f110499;

  public static final int user_work_mode_online=0x7f11049a;

  public static final int user_work_offline=0x7f11049b;

  public static final int user_work_online=0x7f11049c;

  public static final int user_work_remind=0x7f11049d;

  public static final int user_work_tip=0x7f11049e;

  /**
   * verify_failure is 0x7f1104a7, nine above user_work_tip's 0x7f11049e (entry 1182 to 1191).
   */
  public static final int verify_failure=0x7f1104a7;

  public static final int verify_time=0x7f1104a8;

  public static final int verify_verifying=0x7f1104a9;

  /**
   * verifying (0x7f1104aa) sorts after verify_verifying (0x7f1104a9) because after "verify" the
   * '_' is lower than 'i'.
   */
  public static final int verifying=0x7f1104aa;

  public static final int version_update=0x7f1104ab;

  public static final int video_alter_dialog_positive=0x7f1104ac;

  public static final int video_alter_dialog_title=0x7f1104ad;

  public static final int video_background_content_per=0x7f1104ae;

  public static final int video_background_content_sub=0x7f1104af;

  public static final int video_background_no_content=0x7f1104b0;

  public static final int video_background_title=0x7f1104b1;

  public static final int video_barrage=0x7f1104b2;

  public static final int video_call_cost=0x7f1104b3;

  public static final int video_call_price_unit=0x7f1104b4;

  public static final int video_call_refuse=0x7f1104b5;

  public static final int video_call_total_closeness=0x7f1104b6;

  public static final int video_call_total_degree=0x7f1104b7;

  public static final int video_call_total_duration=0x7f1104b8;

  public static final int video_date_appointment_confirm=0x7f1104b9;

  public static final int video_date_appointment_title=0x7f1104ba;

  public static final int video_date_end_date=0x7f1104bb;

  public static final int video_date_evaluate=0x7f1104bc;

  public static final int video_date_female_link_tip=0x7f1104bd;

  public static final int video_date_filter_age=0x7f1104be;

  public static final int video_date_filter_location=0x7f1104bf;

  public static final int video_date_filter_province=0x7f1104c0;

  public static final int video_date_filter_unlimited=0x7f1104c1;

  public static final int video_date_male_link_tip=0x7f1104c2;

  public static final int video_date_setting=0x7f1104c3;

  public static final int video_date_setting_price=0x7f1104c4;

  public static final int video_date_setting_video=0x7f1104c5;

  public static final int video_date_start_date=0x7f1104c6;

  public static final int video_date_title=0x7f1104c7;

  public static final int video_female_stop_call_cancel=0x7f1104c8;

  public static final int video_female_stop_call_confirm=0x7f1104c9;

  public static final int video_female_stop_call_content=0x7f1104ca;

  /**
   * video_female_stop_call_content (0x7f1104ca) precedes video_female_stop_call_content_30
   * (0x7f1104cb) under the prefix-first rule; the 30 is not a count.
   */
  public static final int video_female_stop_call_content_30=0x7f1104cb;

  public static final int video_guide_title=0x7f1104cc;

  public static final int video_invite_failure=0x7f1104cd;

  public static final int video_link_be_pink=0x7f1104ce;

  public static final int video_link_be_red=0x7f1104cf;

  public static final int video_link_be_white=0x7f1104d0;

  public static final int video_link_beauty=0x7f1104d1;

  public static final int video_link_big_eye=0x7f1104d2;

  public static final int video_link_camera_close=0x7f1104d3;

  public static final int video_link_charge=0x7f1104d4;

  public static final int video_link_close_camera=0x7f1104d5;

  public static final int video_link_continue_talking=0x7f1104d6;

  public static final int video_link_count=0x7f1104d7;

  public static final int video_link_flower_rain=0x7f1104d8;

  public static final int video_link_gift=0x7f1104d9;

  public static final int video_link_give_up=0x7f1104da;

  public static final int video_link_hang_on=0x7f1104db;

  public static final int video_link_hang_up=0x7f1104dc;

  public static final int video_link_intimacy_not_enough=0x7f1104dd;

  public static final int video_link_leave=0x7f1104de;

  public static final int video_link_long_for_rain=0x7f1104df;

  public static final int video_link_mo_pi=0x7f1104e0;

  public static final int video_link_open_camera=0x7f1104e1;

  public static final int video_link_open_microphone=0x7f1104e2;

  public static final int video_link_other_break_rule=0x7f1104e3;

  public static final int video_link_other_call_tip=0x7f1104e4;

  public static final int video_link_other_net_error=0x7f1104e5;

  public static final int video_link_receive_invite_failure=0x7f1104e6;

  public static final int video_link_recharge=0x7f1104e7;

  public static final int video_link_switch_camera=0x7f1104e8;

  public static final int video_link_thin_face=0x7f1104e9;

  public static final int video_link_tip=0x7f1104ea;

  public static final int video_link_turn_on=0x7f1104eb;

  public static final int video_link_video_name_limit=0x7f1104ec;

  public static final int video_link_waiting=0x7f1104ed;

  public static final int video_linking=0x7f1104ee;

  /**
   * The uppercase 'A' (0x41) places video_match_Authenticity_tip at 0x7f1104ef before
   * video_match_female_link_tip at 0x7f1104f0, just as the capital in user_profile_Id did earlier.
   */
  public static final int video_match_Authenticity_tip=0x7f1104ef;

  public static final int video_match_female_link_tip=0x7f1104f0;

  public static final int video_match_male_link_tip=0x7f1104f1;

  public static final int video_record_duration_limit=0x7f1104f2;

  public static final int video_record_exit_message=0x7f1104f3;

  public static final int video_record_exit_title=0x7f1104f4;

  public static final int video_record_requirements=0x7f1104f5;

  public static final int video_start_love=0x7f1104f6;

  public static final int video_upload_cover=0x7f1104f7;

  public static final int video_upload_go=0x7f1104f8;

  public static final int video_user_call=0x7f1104f9;

  /**
   * video_user_content1 to video_user_content3 hold 0x7f1104fa to 0x7f1104fc. Code that selects
   * one by number should map each number to its field rather than offset from the first.
   */
  public static final int video_user_content1=0x7f1104fa;

  public static final int video_user_content2=0x7f1104fb;

  public static final int video_user_content3=0x7f1104fc;

  public static final int video_user_del_content=0x7f1104fd;

  public static final int video_user_delete=0x7f1104fe;

  public static final int video_user_review=0x7f1104ff;

  public static final int video_user_shoot=0x7f110500;

  public static final int video_user_show=0x7f110501;

  public static final int video_user_upload=0x7f110502;

  public static final int video_video=0x7f110503;

  public static final int view_more=0x7f110504;

  public static final int voice_card_creat_text=0x7f110505;

  public static final int voice_card_create=0x7f110506;

  public static final int voice_card_recommend=0x7f110507;

  public static final int voice_record_up_cancel_send=0x7f110508;

  public static final int voice_record_up_scroll_cancel_send=0x7f110509;

  public static final int voice_time_tips=0x7f11050a;

  public static final int voice_uploading=0x7f11050b;

  public static final int waring_view_action=0x7f11050c;

  public static final int waring_view_report=0x7f11050d;

  public static final int waring_view_tip_content=0x7f11050e;

  public static final int watch_me_no_one_see=0x7f11050f;

  public static final int will_handup=0x7f110510;

  /**
   * ycuwq_datepicker_cancel is 0x7f11052b, 27 above will_handup's 0x7f110510 (entry 1296 to 1323),
   * the last and one of the widest steps in the class.
   */
  public static final int ycuwq_datepicker_cancel=0x7f11052b;

  public static final int ycuwq_datepicker_decide=0x7f11052c;

  public static final int ycuwq_datepicker_hour=0x7f11052d;

  /**
   * Highest value in the class: 0x7f11052e is 2131820544 + 1326 = 2131821870. That stays below
   * Integer.MAX_VALUE (2147483647), so every field here is a positive int, and none is zero.
   */
  public static final int ycuwq_datepicker_minute=0x7f11052e;

  /**
   * Blocks instantiation: with the class final and this constructor private, the fields can be
   * reached only as static members through the class name.
   */
  private R$string() {}
}
