/*
 * Maps each string resource name to a fixed int id that Android resource lookups such as
 * Context.getString take in place of the text itself. The class holds constants only: nothing
 * reads or changes state, and no call order applies. The 677 ids run without gaps from 0x7f120000
 * to 0x7f1202a4 and are given out in ascending character-code order of the field names, so a
 * name's id is 0x7f120000 plus its zero-based position in that order. Callers compile these
 * numbers into their own code, and the class cannot be instantiated.
 */
package com.tech.pay;

/**
 * The class is final and has only static fields, so it is used as a holder of named numbers and is
 * never extended. The four uppercase ENGAGELAB_ names come first because 'E' is 0x45 and lowercase
 * letters start at 0x61, which gives them positions 0 to 3: high gets 0x7f120000 and silence gets
 * 0x7f120000 + 3 = 0x7f120003. If a name is inserted while the order rule is kept, every id after
 * it moves up by one.
 */
public final class R$string { public static final int ENGAGELAB_PRIVATES_CHANNEL_high = 0x7f120000;
  public static final int ENGAGELAB_PRIVATES_CHANNEL_low = 0x7f120001;
  public static final int ENGAGELAB_PRIVATES_CHANNEL_normal = 0x7f120002;
  public static final int ENGAGELAB_PRIVATES_CHANNEL_silence = 0x7f120003;
  /**
   * The abc_ block fills positions 4 to 30 (0x04 to 0x1e). Inside it, names are compared character
   * by character: abc_action_bar_home_description comes before abc_action_bar_up_description
   * because 'h' sorts below 'u', so they get 0x7f120004 and 0x7f120005.
   */
  public static final int abc_action_bar_home_description = 0x7f120004;
  public static final int abc_action_bar_up_description = 0x7f120005;
  public static final int abc_action_menu_overflow_description = 0x7f120006;
  public static final int abc_action_mode_done = 0x7f120007;
  public static final int abc_activity_chooser_view_see_all = 0x7f120008;
  public static final int abc_activitychooserview_choose_application = 0x7f120009;
  /**
   * abc_capital_off (0x0a) comes before abc_capital_on (0x0b) because the names first differ at
   * 'f' versus 'n'.
   */
  public static final int abc_capital_off = 0x7f12000a;
  public static final int abc_capital_on = 0x7f12000b;
  public static final int abc_menu_alt_shortcut_label = 0x7f12000c;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000d;
  public static final int abc_menu_delete_shortcut_label = 0x7f12000e;
  public static final int abc_menu_enter_shortcut_label = 0x7f12000f;
  public static final int abc_menu_function_shortcut_label = 0x7f120010;
  public static final int abc_menu_meta_shortcut_label = 0x7f120011;
  public static final int abc_menu_shift_shortcut_label = 0x7f120012;
  public static final int abc_menu_space_shortcut_label = 0x7f120013;
  public static final int abc_menu_sym_shortcut_label = 0x7f120014;
  public static final int abc_prepend_shortcut_label = 0x7f120015;
  public static final int abc_search_hint = 0x7f120016;
  public static final int abc_searchview_description_clear = 0x7f120017;
  public static final int abc_searchview_description_query = 0x7f120018;
  public static final int abc_searchview_description_search = 0x7f120019;
  public static final int abc_searchview_description_submit = 0x7f12001a;
  public static final int abc_searchview_description_voice = 0x7f12001b;
  public static final int abc_shareactionprovider_share_with = 0x7f12001c;
  public static final int abc_shareactionprovider_share_with_application = 0x7f12001d;
  public static final int abc_toolbar_collapse_description = 0x7f12001e;
  /**
   * account_safe has 0x1f, which is 31. The four uppercase names and the 27 abc_ names fill
   * positions 0 to 30 ahead of it, and it follows them because 'c' in "acc" is above 'b' in "abc".
   */
  public static final int account_safe = 0x7f12001f;
  public static final int activity_detail_label_title = 0x7f120020;
  public static final int activity_detail_title = 0x7f120021;
  /**
   * A name that is a prefix of another sorts first, because the shorter string runs out before any
   * difference is found. So add (0x22) comes before add_payment (0x23), add_payment_info (0x24)
   * and add_payment_voucher (0x25).
   */
  public static final int add = 0x7f120022;
  public static final int add_payment = 0x7f120023;
  public static final int add_payment_info = 0x7f120024;
  public static final int add_payment_voucher = 0x7f120025;
  public static final int address = 0x7f120026;
  public static final int alert_red = 0x7f120027;
  public static final int alipay = 0x7f120028;
  public static final int alipay_account = 0x7f120029;
  public static final int alipay_colon = 0x7f12002a;
  public static final int all = 0x7f12002b;
  public static final int allow_buy_amount = 0x7f12002c;
  public static final int allow_sale_amount = 0x7f12002d;
  public static final int amount_placeholde = 0x7f12002e;
  public static final int androidx_startup = 0x7f12002f;
  /**
   * app_name is at position 48, which matches its value 0x7f120030 because 0x30 is 48. Like every
   * field here, the int is a lookup key. The text shown to the user comes from the resource table,
   * not from this class.
   */
  public static final int app_name = 0x7f120030;
  public static final int appbar_scrolling_view_behavior = 0x7f120031;
  public static final int authorize_login = 0x7f120032;
  public static final int available_quantity = 0x7f120033;
  /**
   * bank (0x34) comes before bank_card (0x35) and bank_card_number (0x36) by the prefix rule.
   * bank_card comes before bank_colon (0x37) because 'a' sorts below 'o'.
   */
  public static final int bank = 0x7f120034;
  public static final int bank_card = 0x7f120035;
  public static final int bank_card_number = 0x7f120036;
  public static final int bank_colon = 0x7f120037;
  public static final int banner_adapter_null_error = 0x7f120038;
  /**
   * bottom_sheet_behavior (0x39) comes before bottomsheet_action_collapse (0x3a) because the
   * underscore, 0x5F, is lower than 's', 0x73. The underscore is lower than every lowercase
   * letter, and that settles many neighbouring pairs in this list.
   */
  public static final int bottom_sheet_behavior = 0x7f120039;
  public static final int bottomsheet_action_collapse = 0x7f12003a;
  public static final int bottomsheet_action_expand = 0x7f12003b;
  public static final int bottomsheet_action_expand_halfway = 0x7f12003c;
  public static final int bottomsheet_drag_handle_clicked = 0x7f12003d;
  public static final int bottomsheet_drag_handle_content_description = 0x7f12003e;
  public static final int btn_get_mobile_code = 0x7f12003f;
  public static final int buy = 0x7f120040;
  public static final int buy_coins = 0x7f120041;
  public static final int buy_quantity = 0x7f120042;
  public static final int buy_usdt = 0x7f120043;
  /**
   * The seven call_notification_ ids run from 0x44 to 0x4a. They follow buy_usdt because 'c' is
   * above 'b', and they come before cancel (0x4b) because "cal" sorts below "can".
   */
  public static final int call_notification_answer_action = 0x7f120044;
  public static final int call_notification_answer_video_action = 0x7f120045;
  public static final int call_notification_decline_action = 0x7f120046;
  public static final int call_notification_hang_up_action = 0x7f120047;
  public static final int call_notification_incoming_text = 0x7f120048;
  public static final int call_notification_ongoing_text = 0x7f120049;
  public static final int call_notification_screening_text = 0x7f12004a;
  public static final int cancel = 0x7f12004b;
  public static final int cancelled = 0x7f12004c;
  public static final int cardholder_name = 0x7f12004d;
  public static final int character_counter_content_description = 0x7f12004e;
  public static final int character_counter_overflowed_content_description = 0x7f12004f;
  public static final int character_counter_pattern = 0x7f120050;
  public static final int clear_text_end_icon_content_description = 0x7f120051;
  public static final int click_to_view = 0x7f120052;
  public static final int coin_number = 0x7f120053;
  /**
   * The common_ names fill positions 84 to 101 (0x54 to 0x65), eighteen ids in a row. They follow
   * coin_number because 'm' in "com" is above 'i' in "coi".
   */
  public static final int common_google_play_services_enable_button = 0x7f120054;
  public static final int common_google_play_services_enable_text = 0x7f120055;
  public static final int common_google_play_services_enable_title = 0x7f120056;
  public static final int common_google_play_services_install_button = 0x7f120057;
  public static final int common_google_play_services_install_text = 0x7f120058;
  public static final int common_google_play_services_install_title = 0x7f120059;
  public static final int common_google_play_services_notification_channel_name = 0x7f12005a;
  public static final int common_google_play_services_notification_ticker = 0x7f12005b;
  public static final int common_google_play_services_unknown_issue = 0x7f12005c;
  public static final int common_google_play_services_unsupported_text = 0x7f12005d;
  public static final int common_google_play_services_update_button = 0x7f12005e;
  public static final int common_google_play_services_update_text = 0x7f12005f;
  public static final int common_google_play_services_update_title = 0x7f120060;
  public static final int common_google_play_services_updating_text = 0x7f120061;
  public static final int common_google_play_services_wear_update_text = 0x7f120062;
  public static final int common_open_on_phone = 0x7f120063;
  public static final int common_signin_button_text = 0x7f120064;
  public static final int common_signin_button_text_long = 0x7f120065;
  public static final int completed = 0x7f120066;
  public static final int confirm = 0x7f120067;
  public static final int confirm_buy = 0x7f120068;
  public static final int congratulations_btn = 0x7f120069;
  public static final int congratulations_str = 0x7f12006a;
  public static final int congratulations_str_v2 = 0x7f12006b;
  public static final int connect_kefu = 0x7f12006c;
  /**
   * The eleven convert_ ids run from 0x6d to 0x77. convert_balance leads because 'a' is its first
   * differing letter. The four convert_buy_ names (amount, number, order_info, rate) come before
   * convert_limit_ because 'b' sorts below 'l'.
   */
  public static final int convert_balance = 0x7f12006d;
  public static final int convert_buy_amount = 0x7f12006e;
  public static final int convert_buy_number = 0x7f12006f;
  public static final int convert_buy_order_info = 0x7f120070;
  public static final int convert_buy_rate = 0x7f120071;
  public static final int convert_limit_amount = 0x7f120072;
  public static final int convert_limit_trx = 0x7f120073;
  public static final int convert_limit_usdt = 0x7f120074;
  public static final int convert_sell_amount = 0x7f120075;
  public static final int convert_sell_number = 0x7f120076;
  public static final int convert_sell_order_info = 0x7f120077;
  public static final int copy = 0x7f120078;
  public static final int copy_wallet_address = 0x7f120079;
  /**
   * The nine customactivityoncrash_ ids run from 0x7a to 0x82. They come before customer_service
   * (0x83) because 'a' in "customa" is lower than 'e' in "custome".
   */
  public static final int customactivityoncrash_error_activity_close_app = 0x7f12007a;
  public static final int customactivityoncrash_error_activity_error_details = 0x7f12007b;
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f12007c;
  public static final int customactivityoncrash_error_activity_error_details_close = 0x7f12007d;
  public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f12007e;
  public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f12007f;
  public static final int customactivityoncrash_error_activity_error_details_title = 0x7f120080;
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f120081;
  public static final int customactivityoncrash_error_activity_restart_app = 0x7f120082;
  public static final int customer_service = 0x7f120083;
  public static final int default_filedownloader_notification_content = 0x7f120084;
  public static final int default_filedownloader_notification_title = 0x7f120085;
  public static final int delete = 0x7f120086;
  public static final int dest_title = 0x7f120087;
  public static final int details = 0x7f120088;
  public static final int dialog_prompt = 0x7f120089;
  public static final int ecny = 0x7f12008a;
  public static final int ecny_code = 0x7f12008b;
  public static final int error_a11y_label = 0x7f12008c;
  public static final int error_icon_content_description = 0x7f12008d;
  public static final int exit_app = 0x7f12008e;
  public static final int exit_app_confirm = 0x7f12008f;
  public static final int exit_wallet = 0x7f120090;
  public static final int expand_button_title = 0x7f120091;
  public static final int exposed_dropdown_menu_content_description = 0x7f120092;
  public static final int fab_transformation_scrim_behavior = 0x7f120093;
  public static final int fab_transformation_sheet_behavior = 0x7f120094;
  public static final int fcm_fallback_notification_channel_label = 0x7f120095;
  public static final int filter = 0x7f120096;
  public static final int filter_vcode = 0x7f120097;
  /**
   * find_password (0x98) and find_password_title (0x99) come before findpassword_by_mobile (0x9a)
   * because '_' is lower than 'p'. The two spellings are separate fields, so a reference must use
   * the exact name.
   */
  public static final int find_password = 0x7f120098;
  public static final int find_password_title = 0x7f120099;
  public static final int findpassword_by_mobile = 0x7f12009a;
  public static final int findpassword_by_verify = 0x7f12009b;
  /**
   * Digits order these three by their numeral: fun_1_ gets 0x9c, fun_2_ gets 0x9d and fun_3_ gets
   * 0x9e, since '1', '2' and '3' are consecutive codes.
   */
  public static final int fun_1_recharge_kouling = 0x7f12009c;
  public static final int fun_2_recharge_scan = 0x7f12009d;
  public static final int fun_3_wallet_address = 0x7f12009e;
  /**
   * Field names keep the mixed case of the resource name, as in gcm_defaultSenderId at 0x9f. It
   * sorts after fun_3_wallet_address because 'g' follows 'f', and before go_name_verify_btn
   * because 'c' is lower than 'o'.
   */
  public static final int gcm_defaultSenderId = 0x7f12009f;
  public static final int go_name_verify_btn = 0x7f1200a0;
  /**
   * google_api_key, google_app_id, google_crash_reporting_api_key and google_storage_bucket take
   * 0xa1 to 0xa4. Like the rest, they are ids only, so the strings they name are not held in this
   * class.
   */
  public static final int google_api_key = 0x7f1200a1;
  public static final int google_app_id = 0x7f1200a2;
  public static final int google_crash_reporting_api_key = 0x7f1200a3;
  public static final int google_storage_bucket = 0x7f1200a4;
  public static final int help = 0x7f1200a5;
  public static final int help_list = 0x7f1200a6;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1200a7;
  public static final int home_entry_buycoin_name = 0x7f1200a8;
  public static final int home_entry_contact_name = 0x7f1200a9;
  public static final int home_entry_money_name = 0x7f1200aa;
  public static final int home_entry_qiangdan_name = 0x7f1200ab;
  public static final int home_entry_roulette_name = 0x7f1200ac;
  public static final int icon_content_description = 0x7f1200ad;
  public static final int imgsel_all_images = 0x7f1200ae;
  public static final int imgsel_app_name = 0x7f1200af;
  public static final int imgsel_confirm = 0x7f1200b0;
  public static final int imgsel_confirm_format = 0x7f1200b1;
  public static final int imgsel_image = 0x7f1200b2;
  public static final int imgsel_max_num = 0x7f1200b3;
  public static final int imgsel_min_num = 0x7f1200b4;
  public static final int imgsel_open_camera_failure = 0x7f1200b5;
  public static final int imgsel_permission_camera_denied = 0x7f1200b6;
  public static final int imgsel_permission_storage_denied = 0x7f1200b7;
  public static final int imgsel_sd_disable = 0x7f1200b8;
  public static final int imgsel_take_photo = 0x7f1200b9;
  public static final int indicator_color_error = 0x7f1200ba;
  /**
   * The input_ block spans 0xbb to 0xd2, which is 24 ids. input_answer leads because of its 'a'.
   * Within the password group, plain input_password (0xc0) comes before its suffixed forms by the
   * prefix rule.
   */
  public static final int input_answer = 0x7f1200bb;
  public static final int input_kouling = 0x7f1200bc;
  public static final int input_mobile = 0x7f1200bd;
  public static final int input_mobile_code = 0x7f1200be;
  public static final int input_nickname = 0x7f1200bf;
  public static final int input_password = 0x7f1200c0;
  public static final int input_password_again = 0x7f1200c1;
  public static final int input_password_login_new = 0x7f1200c2;
  public static final int input_password_login_old = 0x7f1200c3;
  public static final int input_password_new = 0x7f1200c4;
  public static final int input_password_new_again = 0x7f1200c5;
  public static final int input_password_not_empty = 0x7f1200c6;
  public static final int input_password_old = 0x7f1200c7;
  public static final int input_password_pay = 0x7f1200c8;
  public static final int input_password_pay_again = 0x7f1200c9;
  public static final int input_trade_amount = 0x7f1200ca;
  public static final int input_trade_amount_no_most = 0x7f1200cb;
  public static final int input_trade_amount_no_zero = 0x7f1200cc;
  public static final int input_trade_password = 0x7f1200cd;
  public static final int input_trade_remark = 0x7f1200ce;
  public static final int input_username = 0x7f1200cf;
  public static final int input_username_mobile = 0x7f1200d0;
  public static final int input_verify_code = 0x7f1200d1;
  public static final int input_wallet_address = 0x7f1200d2;
  public static final int is_loading = 0x7f1200d3;
  public static final int item_view_role_description = 0x7f1200d4;
  public static final int jna_library_appname = 0x7f1200d5;
  public static final int label_end_time = 0x7f1200d6;
  public static final int label_start_time = 0x7f1200d7;
  public static final int loading = 0x7f1200d8;
  /**
   * login (0xd9) comes before login_by_mobile (0xda) and login_by_password (0xdb). The "by" pair
   * sorts 'm' before 'p', and login_click_verify follows because 'c' is above 'b'.
   */
  public static final int login = 0x7f1200d9;
  public static final int login_by_mobile = 0x7f1200da;
  public static final int login_by_password = 0x7f1200db;
  public static final int login_click_verify = 0x7f1200dc;
  public static final int login_sms_code = 0x7f1200dd;
  public static final int login_verify_sec = 0x7f1200de;
  /**
   * Digits sort below letters, so the sixteen m3_ names (0xdf to 0xee) come before
   * manual_intervention at 0xef: '3' is 0x33 while 'a' is 0x61. They follow login_verify_sec
   * because 'm' is above 'l'.
   */
  public static final int m3_exceed_max_badge_text_suffix = 0x7f1200df;
  public static final int m3_ref_typeface_brand_medium = 0x7f1200e0;
  public static final int m3_ref_typeface_brand_regular = 0x7f1200e1;
  public static final int m3_ref_typeface_plain_medium = 0x7f1200e2;
  public static final int m3_ref_typeface_plain_regular = 0x7f1200e3;
  public static final int m3_sys_motion_easing_emphasized = 0x7f1200e4;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1200e5;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1200e6;
  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1200e7;
  public static final int m3_sys_motion_easing_legacy = 0x7f1200e8;
  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1200e9;
  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1200ea;
  public static final int m3_sys_motion_easing_linear = 0x7f1200eb;
  public static final int m3_sys_motion_easing_standard = 0x7f1200ec;
  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1200ed;
  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1200ee;
  public static final int manual_intervention = 0x7f1200ef;
  public static final int market_pay = 0x7f1200f0;
  /**
   * The 22 material_ ids run from 0xf1 to 0x106. They follow market_pay (0xf0) because the third
   * letter 'r' in "mar" is lower than 't' in "mat".
   */
  public static final int material_clock_display_divider = 0x7f1200f1;
  public static final int material_clock_toggle_content_description = 0x7f1200f2;
  public static final int material_hour_24h_suffix = 0x7f1200f3;
  public static final int material_hour_selection = 0x7f1200f4;
  public static final int material_hour_suffix = 0x7f1200f5;
  public static final int material_minute_selection = 0x7f1200f6;
  public static final int material_minute_suffix = 0x7f1200f7;
  public static final int material_motion_easing_accelerated = 0x7f1200f8;
  public static final int material_motion_easing_decelerated = 0x7f1200f9;
  public static final int material_motion_easing_emphasized = 0x7f1200fa;
  public static final int material_motion_easing_linear = 0x7f1200fb;
  public static final int material_motion_easing_standard = 0x7f1200fc;
  public static final int material_slider_range_end = 0x7f1200fd;
  public static final int material_slider_range_start = 0x7f1200fe;
  public static final int material_slider_value = 0x7f1200ff;
  /**
   * The count carries into the next hex digit without a gap. material_slider_value is 0x7f1200ff,
   * position 255, and the next name takes 0x7f120100, position 256.
   */
  public static final int material_timepicker_am = 0x7f120100;
  public static final int material_timepicker_clock_mode_description = 0x7f120101;
  public static final int material_timepicker_hour = 0x7f120102;
  public static final int material_timepicker_minute = 0x7f120103;
  public static final int material_timepicker_pm = 0x7f120104;
  public static final int material_timepicker_select_time = 0x7f120105;
  public static final int material_timepicker_text_input_mode_description = 0x7f120106;
  public static final int message = 0x7f120107;
  public static final int message_cancel = 0x7f120108;
  public static final int message_delete = 0x7f120109;
  public static final int message_delete_hint = 0x7f12010a;
  public static final int message_detail = 0x7f12010b;
  public static final int message_edit = 0x7f12010c;
  public static final int message_important = 0x7f12010d;
  public static final int message_select_all = 0x7f12010e;
  public static final int message_tag_read = 0x7f12010f;
  public static final int mine_modify_nickname = 0x7f120110;
  public static final int mine_share = 0x7f120111;
  public static final int mine_version_update = 0x7f120112;
  public static final int modify_account_safe = 0x7f120113;
  /**
   * The mtrl_ block is the largest run of one prefix before ps_: 62 ids from 0x114 to 0x151. It
   * follows mine_ and modify_ because 't' in "mt" is above 'i' and 'o', and my_buy_order follows
   * it at 0x152 because 'y' is above 't'.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f120114;
  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f120115;
  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f120116;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f120117;
  public static final int mtrl_checkbox_button_icon_path_name = 0x7f120118;
  public static final int mtrl_checkbox_button_path_checked = 0x7f120119;
  public static final int mtrl_checkbox_button_path_group_name = 0x7f12011a;
  public static final int mtrl_checkbox_button_path_name = 0x7f12011b;
  public static final int mtrl_checkbox_button_path_unchecked = 0x7f12011c;
  public static final int mtrl_checkbox_state_description_checked = 0x7f12011d;
  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f12011e;
  public static final int mtrl_checkbox_state_description_unchecked = 0x7f12011f;
  public static final int mtrl_chip_close_icon_content_description = 0x7f120120;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120121;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120122;
  public static final int mtrl_picker_a11y_next_month = 0x7f120123;
  public static final int mtrl_picker_a11y_prev_month = 0x7f120124;
  public static final int mtrl_picker_announce_current_range_selection = 0x7f120125;
  public static final int mtrl_picker_announce_current_selection = 0x7f120126;
  public static final int mtrl_picker_announce_current_selection_none = 0x7f120127;
  public static final int mtrl_picker_cancel = 0x7f120128;
  public static final int mtrl_picker_confirm = 0x7f120129;
  public static final int mtrl_picker_date_header_selected = 0x7f12012a;
  public static final int mtrl_picker_date_header_title = 0x7f12012b;
  public static final int mtrl_picker_date_header_unselected = 0x7f12012c;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f12012d;
  public static final int mtrl_picker_end_date_description = 0x7f12012e;
  public static final int mtrl_picker_invalid_format = 0x7f12012f;
  public static final int mtrl_picker_invalid_format_example = 0x7f120130;
  public static final int mtrl_picker_invalid_format_use = 0x7f120131;
  public static final int mtrl_picker_invalid_range = 0x7f120132;
  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f120133;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f120134;
  public static final int mtrl_picker_out_of_range = 0x7f120135;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f120136;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f120137;
  public static final int mtrl_picker_range_header_selected = 0x7f120138;
  public static final int mtrl_picker_range_header_title = 0x7f120139;
  public static final int mtrl_picker_range_header_unselected = 0x7f12013a;
  public static final int mtrl_picker_save = 0x7f12013b;
  public static final int mtrl_picker_start_date_description = 0x7f12013c;
  public static final int mtrl_picker_text_input_date_hint = 0x7f12013d;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f12013e;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f12013f;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f120140;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f120141;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f120142;
  public static final int mtrl_picker_today_description = 0x7f120143;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120144;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f120145;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120146;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f120147;
  public static final int mtrl_switch_thumb_group_name = 0x7f120148;
  public static final int mtrl_switch_thumb_path_checked = 0x7f120149;
  public static final int mtrl_switch_thumb_path_morphing = 0x7f12014a;
  public static final int mtrl_switch_thumb_path_name = 0x7f12014b;
  public static final int mtrl_switch_thumb_path_pressed = 0x7f12014c;
  public static final int mtrl_switch_thumb_path_unchecked = 0x7f12014d;
  public static final int mtrl_switch_track_decoration_path = 0x7f12014e;
  public static final int mtrl_switch_track_path = 0x7f12014f;
  public static final int mtrl_timepicker_cancel = 0x7f120150;
  public static final int mtrl_timepicker_confirm = 0x7f120151;
  public static final int my_buy_order = 0x7f120152;
  public static final int my_sell_order = 0x7f120153;
  public static final int name = 0x7f120154;
  public static final int name_verify_hint = 0x7f120155;
  public static final int nav_app_bar_navigate_up_description = 0x7f120156;
  public static final int nav_app_bar_open_drawer_description = 0x7f120157;
  public static final int new_message_go_mail_box = 0x7f120158;
  public static final int new_message_known = 0x7f120159;
  public static final int new_message_title = 0x7f12015a;
  public static final int next = 0x7f12015b;
  public static final int nickname = 0x7f12015c;
  public static final int no_account = 0x7f12015d;
  public static final int no_activity = 0x7f12015e;
  public static final int no_data = 0x7f12015f;
  public static final int no_record_text = 0x7f120160;
  public static final int no_split = 0x7f120161;
  public static final int not_set = 0x7f120162;
  public static final int order_buyer_payment_info = 0x7f120163;
  public static final int order_buyer_payment_voucher = 0x7f120164;
  public static final int order_info = 0x7f120165;
  public static final int order_number = 0x7f120166;
  public static final int order_reminder_off = 0x7f120167;
  public static final int order_reminder_on = 0x7f120168;
  public static final int order_reminder_turned_off = 0x7f120169;
  public static final int order_reminder_turned_on = 0x7f12016a;
  public static final int order_seller_payment_info = 0x7f12016b;
  public static final int order_status = 0x7f12016c;
  public static final int owned_bank = 0x7f12016d;
  public static final int password = 0x7f12016e;
  public static final int password_confirm = 0x7f12016f;
  public static final int password_login_confirm = 0x7f120170;
  public static final int password_login_new = 0x7f120171;
  public static final int password_login_old = 0x7f120172;
  public static final int password_new = 0x7f120173;
  public static final int password_old = 0x7f120174;
  public static final int password_pay = 0x7f120175;
  public static final int password_tip = 0x7f120176;
  public static final int password_toggle_content_description = 0x7f120177;
  /**
   * path_password_eye (0x178) follows password_toggle_content_description (0x177) because "pat"
   * sorts above "pas". pay_kouling (0x17c) comes after the four path_ names because 't' is below
   * 'y'.
   */
  public static final int path_password_eye = 0x7f120178;
  public static final int path_password_eye_mask_strike_through = 0x7f120179;
  public static final int path_password_eye_mask_visible = 0x7f12017a;
  public static final int path_password_strike_through = 0x7f12017b;
  public static final int pay_kouling = 0x7f12017c;
  public static final int pay_money_title = 0x7f12017d;
  public static final int pay_notice_hint = 0x7f12017e;
  public static final int pay_order_title = 0x7f12017f;
  public static final int pay_scan = 0x7f120180;
  public static final int pay_type_title = 0x7f120181;
  public static final int pay_wallet_address = 0x7f120182;
  public static final int payment_account = 0x7f120183;
  public static final int payment_info = 0x7f120184;
  public static final int payment_method = 0x7f120185;
  public static final int payment_type = 0x7f120186;
  public static final int payment_voucher = 0x7f120187;
  public static final int permission_camera_denied = 0x7f120188;
  public static final int persistent_str = 0x7f120189;
  public static final int please_chose_avatar = 0x7f12018a;
  /**
   * please_enter (0x18b) comes before its fifteen suffixed forms, 0x18c to 0x19a.
   * please_select_bank follows at 0x19b because 's' is higher than 'e'.
   */
  public static final int please_enter = 0x7f12018b;
  public static final int please_enter_alipay_account = 0x7f12018c;
  public static final int please_enter_alipay_name = 0x7f12018d;
  public static final int please_enter_bank_card_number = 0x7f12018e;
  public static final int please_enter_correct_content = 0x7f12018f;
  public static final int please_enter_count = 0x7f120190;
  public static final int please_enter_ecny_code = 0x7f120191;
  public static final int please_enter_exchange_rate = 0x7f120192;
  public static final int please_enter_max = 0x7f120193;
  public static final int please_enter_min = 0x7f120194;
  public static final int please_enter_name = 0x7f120195;
  public static final int please_enter_purchase_amount = 0x7f120196;
  public static final int please_enter_qq_number = 0x7f120197;
  public static final int please_enter_remark = 0x7f120198;
  public static final int please_enter_usdt_address = 0x7f120199;
  public static final int please_enter_wechat_name = 0x7f12019a;
  public static final int please_select_bank = 0x7f12019b;
  public static final int please_select_payment_account = 0x7f12019c;
  public static final int please_select_payment_method = 0x7f12019d;
  public static final int please_select_receiving_account = 0x7f12019e;
  public static final int please_select_receiving_method = 0x7f12019f;
  public static final int preference_copied = 0x7f1201a0;
  public static final int project_id = 0x7f1201a1;
  /**
   * The 76 ps_ names occupy 0x1a2 to 0x1ed, positions 418 to 493. They follow project_id because
   * 's' is above 'r', and they come before purchase_amount because 's' is below 'u'.
   */
  public static final int ps_all_audio = 0x7f1201a2;
  public static final int ps_audio = 0x7f1201a3;
  public static final int ps_audio_empty = 0x7f1201a4;
  public static final int ps_audio_error = 0x7f1201a5;
  public static final int ps_camera = 0x7f1201a6;
  public static final int ps_camera_roll = 0x7f1201a7;
  public static final int ps_camera_roll_num = 0x7f1201a8;
  public static final int ps_cancel = 0x7f1201a9;
  public static final int ps_choose_limit_seconds = 0x7f1201aa;
  public static final int ps_choose_max_seconds = 0x7f1201ab;
  public static final int ps_choose_min_seconds = 0x7f1201ac;
  public static final int ps_completed = 0x7f1201ad;
  public static final int ps_confirm = 0x7f1201ae;
  public static final int ps_current_month = 0x7f1201af;
  public static final int ps_current_week = 0x7f1201b0;
  public static final int ps_data_exception = 0x7f1201b1;
  public static final int ps_data_null = 0x7f1201b2;
  public static final int ps_default_original_image = 0x7f1201b3;
  public static final int ps_done = 0x7f1201b4;
  public static final int ps_done_front_num = 0x7f1201b5;
  public static final int ps_editor = 0x7f1201b6;
  public static final int ps_empty = 0x7f1201b7;
  public static final int ps_empty_audio_title = 0x7f1201b8;
  public static final int ps_empty_title = 0x7f1201b9;
  public static final int ps_error = 0x7f1201ba;
  public static final int ps_gif_tag = 0x7f1201bb;
  public static final int ps_go_setting = 0x7f1201bc;
  public static final int ps_jurisdiction = 0x7f1201bd;
  public static final int ps_know = 0x7f1201be;
  public static final int ps_long_chart = 0x7f1201bf;
  public static final int ps_message_audio_max_num = 0x7f1201c0;
  public static final int ps_message_max_num = 0x7f1201c1;
  public static final int ps_message_video_max_num = 0x7f1201c2;
  public static final int ps_min_audio_num = 0x7f1201c3;
  public static final int ps_min_img_num = 0x7f1201c4;
  public static final int ps_min_video_num = 0x7f1201c5;
  public static final int ps_not_crop_data = 0x7f1201c6;
  public static final int ps_original_image = 0x7f1201c7;
  public static final int ps_pause_audio = 0x7f1201c8;
  public static final int ps_photograph = 0x7f1201c9;
  public static final int ps_play_audio = 0x7f1201ca;
  public static final int ps_please = 0x7f1201cb;
  public static final int ps_please_select = 0x7f1201cc;
  public static final int ps_preview = 0x7f1201cd;
  public static final int ps_preview_image_num = 0x7f1201ce;
  public static final int ps_preview_num = 0x7f1201cf;
  public static final int ps_prompt = 0x7f1201d0;
  public static final int ps_prompt_audio_content = 0x7f1201d1;
  public static final int ps_prompt_image_content = 0x7f1201d2;
  public static final int ps_prompt_video_content = 0x7f1201d3;
  public static final int ps_quit_audio = 0x7f1201d4;
  public static final int ps_record_video = 0x7f1201d5;
  public static final int ps_rule = 0x7f1201d6;
  public static final int ps_save_audio_error = 0x7f1201d7;
  public static final int ps_save_image_error = 0x7f1201d8;
  public static final int ps_save_success = 0x7f1201d9;
  public static final int ps_save_video_error = 0x7f1201da;
  public static final int ps_select = 0x7f1201db;
  public static final int ps_select_audio_max_second = 0x7f1201dc;
  public static final int ps_select_audio_min_second = 0x7f1201dd;
  public static final int ps_select_max_size = 0x7f1201de;
  public static final int ps_select_min_size = 0x7f1201df;
  public static final int ps_select_no_support = 0x7f1201e0;
  public static final int ps_select_video_max_second = 0x7f1201e1;
  public static final int ps_select_video_min_second = 0x7f1201e2;
  public static final int ps_send = 0x7f1201e3;
  public static final int ps_send_num = 0x7f1201e4;
  public static final int ps_stop_audio = 0x7f1201e5;
  public static final int ps_take_picture = 0x7f1201e6;
  public static final int ps_tape = 0x7f1201e7;
  public static final int ps_use_camera = 0x7f1201e8;
  public static final int ps_use_sound = 0x7f1201e9;
  public static final int ps_video_error = 0x7f1201ea;
  public static final int ps_video_toast = 0x7f1201eb;
  public static final int ps_warning = 0x7f1201ec;
  public static final int ps_webp_tag = 0x7f1201ed;
  public static final int purchase_amount = 0x7f1201ee;
  public static final int qq = 0x7f1201ef;
  public static final int qq_number = 0x7f1201f0;
  public static final int real_name_verify = 0x7f1201f1;
  public static final int receive_account = 0x7f1201f2;
  public static final int receive_method = 0x7f1201f3;
  public static final int receive_wallet_address = 0x7f1201f4;
  public static final int receiving_code = 0x7f1201f5;
  public static final int recharge = 0x7f1201f6;
  public static final int register = 0x7f1201f7;
  public static final int register_notice_tip = 0x7f1201f8;
  public static final int register_password = 0x7f1201f9;
  public static final int register_password_again = 0x7f1201fa;
  public static final int register_password_tip = 0x7f1201fb;
  public static final int register_soon = 0x7f1201fc;
  public static final int register_title = 0x7f1201fd;
  public static final int remark_optional = 0x7f1201fe;
  public static final int report = 0x7f1201ff;
  /**
   * The twelve roulette_ ids run from 0x200 to 0x20b. roulette_record (0x206) comes before
   * roulette_record_title1 through title3 (0x207 to 0x209), which are ordered by their final
   * digit.
   */
  public static final int roulette_distance_time = 0x7f120200;
  public static final int roulette_error = 0x7f120201;
  public static final int roulette_look_reocrd = 0x7f120202;
  public static final int roulette_look_rule = 0x7f120203;
  public static final int roulette_look_rule_space = 0x7f120204;
  public static final int roulette_not_login = 0x7f120205;
  public static final int roulette_record = 0x7f120206;
  public static final int roulette_record_title1 = 0x7f120207;
  public static final int roulette_record_title2 = 0x7f120208;
  public static final int roulette_record_title3 = 0x7f120209;
  public static final int roulette_remain_s = 0x7f12020a;
  public static final int roulette_time_over = 0x7f12020b;
  public static final int sale_usdt = 0x7f12020c;
  public static final int save_password = 0x7f12020d;
  public static final int save_qrcode = 0x7f12020e;
  public static final int scan_login_error = 0x7f12020f;
  public static final int scan_pay_order_error = 0x7f120210;
  public static final int scan_wallet_address_error = 0x7f120211;
  public static final int search = 0x7f120212;
  public static final int search_menu_title = 0x7f120213;
  public static final int searchbar_scrolling_view_behavior = 0x7f120214;
  public static final int searchview_clear_text_content_description = 0x7f120215;
  public static final int searchview_navigation_content_description = 0x7f120216;
  /**
   * secrity_question (0x217) comes before select_bank (0x218) because "sec" sorts below "sel". It
   * follows search_ and searchview_ names because 'c' is above 'a'.
   */
  public static final int secrity_question = 0x7f120217;
  public static final int select_bank = 0x7f120218;
  public static final int select_payment_account = 0x7f120219;
  public static final int select_payment_method = 0x7f12021a;
  public static final int select_payment_method_alipay = 0x7f12021b;
  public static final int select_payment_method_bank = 0x7f12021c;
  public static final int select_payment_method_placeholder = 0x7f12021d;
  public static final int select_payment_method_usdt = 0x7f12021e;
  public static final int select_payment_method_wallet = 0x7f12021f;
  public static final int select_payment_method_wechat = 0x7f120220;
  public static final int select_receiving_account = 0x7f120221;
  public static final int select_receiving_method = 0x7f120222;
  public static final int sell = 0x7f120223;
  public static final int sell_coins = 0x7f120224;
  public static final int sell_order_balance = 0x7f120225;
  public static final int sell_quantity = 0x7f120226;
  public static final int sell_quantity_limit_placeholder = 0x7f120227;
  public static final int seller_payment = 0x7f120228;
  public static final int set_avatar = 0x7f120229;
  public static final int set_password = 0x7f12022a;
  public static final int set_paypassword = 0x7f12022b;
  public static final int share_office_domain = 0x7f12022c;
  public static final int share_office_domain_address = 0x7f12022d;
  public static final int side_sheet_accessibility_pane_title = 0x7f12022e;
  public static final int side_sheet_behavior = 0x7f12022f;
  public static final int sorry_good_luck = 0x7f120230;
  public static final int sorry_not_drawe = 0x7f120231;
  public static final int sorry_not_drawe_v3 = 0x7f120232;
  public static final int sorry_not_drawe＿v2 = 0x7f120233;
  public static final int split = 0x7f120234;
  public static final int split_or_no = 0x7f120235;
  public static final int split_sale = 0x7f120236;
  /**
   * The seventeen srl_ ids run from 0x237 to 0x247. srl_footer_ names come before srl_header_
   * names because 'f' is below 'h', and the block follows split_sale because 'r' is above 'p'.
   */
  public static final int srl_component_falsify = 0x7f120237;
  public static final int srl_content_empty = 0x7f120238;
  public static final int srl_footer_failed = 0x7f120239;
  public static final int srl_footer_finish = 0x7f12023a;
  public static final int srl_footer_loading = 0x7f12023b;
  public static final int srl_footer_nothing = 0x7f12023c;
  public static final int srl_footer_pulling = 0x7f12023d;
  public static final int srl_footer_refreshing = 0x7f12023e;
  public static final int srl_footer_release = 0x7f12023f;
  public static final int srl_header_failed = 0x7f120240;
  public static final int srl_header_finish = 0x7f120241;
  public static final int srl_header_loading = 0x7f120242;
  public static final int srl_header_pulling = 0x7f120243;
  public static final int srl_header_refreshing = 0x7f120244;
  public static final int srl_header_release = 0x7f120245;
  public static final int srl_header_secondary = 0x7f120246;
  public static final int srl_header_update = 0x7f120247;
  public static final int status_bar_notification_info_overflow = 0x7f120248;
  /**
   * The nineteen str_ ids run from 0x249 to 0x25b. They follow
   * status_bar_notification_info_overflow because "sta" sorts below "str".
   */
  public static final int str_btn_sure = 0x7f120249;
  public static final int str_camara = 0x7f12024a;
  public static final int str_cancel = 0x7f12024b;
  public static final int str_day = 0x7f12024c;
  public static final int str_dialog_btn = 0x7f12024d;
  public static final int str_dialog_message = 0x7f12024e;
  public static final int str_download_now = 0x7f12024f;
  public static final int str_hour = 0x7f120250;
  public static final int str_minute = 0x7f120251;
  public static final int str_network_detection = 0x7f120252;
  public static final int str_photo = 0x7f120253;
  public static final int str_photo_no_crop = 0x7f120254;
  public static final int str_request_failed = 0x7f120255;
  public static final int str_second = 0x7f120256;
  public static final int str_tranaccount = 0x7f120257;
  public static final int str_update_colon = 0x7f120258;
  public static final int str_update_now = 0x7f120259;
  public static final int str_version_colon = 0x7f12025a;
  public static final int str_web_download = 0x7f12025b;
  public static final int submit = 0x7f12025c;
  public static final int summary_collapsed_preference_list = 0x7f12025d;
  /**
   * title_falsh_exchange_usdt (0x25e) comes before title_flash_exchange (0x25f) because, after the
   * shared "title_f", the names compare 'a' with 'l'.
   */
  public static final int title_falsh_exchange_usdt = 0x7f12025e;
  public static final int title_flash_exchange = 0x7f12025f;
  public static final int title_home = 0x7f120260;
  public static final int title_home_bottom = 0x7f120261;
  public static final int title_mine = 0x7f120262;
  public static final int title_pay = 0x7f120263;
  public static final int title_pay_sub = 0x7f120264;
  public static final int title_trading_know = 0x7f120265;
  public static final int total_remaining = 0x7f120266;
  /**
   * The sixteen trade_ ids run from 0x267 to 0x276, with trade_in_ names before trade_out_ because
   * 'i' is below 'o'. trading (0x277) comes after all of them because 'e' in "trade" is lower than
   * 'i' in "tradi".
   */
  public static final int trade_amount = 0x7f120267;
  public static final int trade_amount_balance = 0x7f120268;
  public static final int trade_confirm = 0x7f120269;
  public static final int trade_in = 0x7f12026a;
  public static final int trade_in_desc = 0x7f12026b;
  public static final int trade_in_money = 0x7f12026c;
  public static final int trade_in_str = 0x7f12026d;
  public static final int trade_in_tip = 0x7f12026e;
  public static final int trade_out = 0x7f12026f;
  public static final int trade_out_money = 0x7f120270;
  public static final int trade_out_str = 0x7f120271;
  public static final int trade_password = 0x7f120272;
  public static final int trade_record = 0x7f120273;
  public static final int trade_remark = 0x7f120274;
  public static final int trade_scan_str = 0x7f120275;
  public static final int trade_wallet_address = 0x7f120276;
  public static final int trading = 0x7f120277;
  public static final int trading_notice = 0x7f120278;
  public static final int txt_buy_process = 0x7f120279;
  public static final int txt_flash_exchange_fast = 0x7f12027a;
  public static final int txt_flash_exchange_fast_tip = 0x7f12027b;
  public static final int txt_flash_exchange_safe = 0x7f12027c;
  public static final int txt_flash_exchange_safe_tip = 0x7f12027d;
  public static final int txt_flash_exchange_support = 0x7f12027e;
  public static final int txt_flash_exchange_support_tip = 0x7f12027f;
  public static final int txt_flash_exchange_usdt = 0x7f120280;
  public static final int txt_help_more = 0x7f120281;
  public static final int txt_order = 0x7f120282;
  public static final int txt_order_buy = 0x7f120283;
  public static final int txt_order_sale = 0x7f120284;
  public static final int txt_sale_process = 0x7f120285;
  public static final int txt_use_process = 0x7f120286;
  public static final int unionpay = 0x7f120287;
  /**
   * usdt (0x288) comes first in its group by the prefix rule, and usdt_notice, usdt_notice2 and
   * usdt_notice3 sort in that order. user_ names follow usdt_sell_order (0x28e) because 'e' is
   * above 'd'.
   */
  public static final int usdt = 0x7f120288;
  public static final int usdt_buy_order = 0x7f120289;
  public static final int usdt_colon = 0x7f12028a;
  public static final int usdt_notice = 0x7f12028b;
  public static final int usdt_notice2 = 0x7f12028c;
  public static final int usdt_notice3 = 0x7f12028d;
  public static final int usdt_sell_order = 0x7f12028e;
  public static final int user_info_edit = 0x7f12028f;
  public static final int user_mobile = 0x7f120290;
  public static final int user_mobile_country = 0x7f120291;
  public static final int user_name = 0x7f120292;
  public static final int user_name_mobile = 0x7f120293;
  public static final int user_name_tip = 0x7f120294;
  public static final int user_notice = 0x7f120295;
  /**
   * v7_preference_off (0x296) and v7_preference_on (0x297) come before the other v names because
   * '7' is below 'e'. Within the pair, off comes first because 'f' is below 'n'.
   */
  public static final int v7_preference_off = 0x7f120296;
  public static final int v7_preference_on = 0x7f120297;
  public static final int verify = 0x7f120298;
  public static final int verify_code = 0x7f120299;
  public static final int verify_tips = 0x7f12029a;
  public static final int verify_underline = 0x7f12029b;
  public static final int wallet = 0x7f12029c;
  public static final int wallet_address = 0x7f12029d;
  public static final int wallet_record = 0x7f12029e;
  public static final int want_to_buy = 0x7f12029f;
  public static final int want_to_sell = 0x7f1202a0;
  public static final int wechat = 0x7f1202a1;
  public static final int wechat_colon = 0x7f1202a2;
  public static final int welcome_use = 0x7f1202a3;
  /**
   * withdraw is the last name, at position 676, so 0x7f1202a4 (0x2a4 is 676) is the highest id.
   * Positions 0 to 676 give 677 ids in all.
   */
  public static final int withdraw = 0x7f1202a4;

  /**
   * Together with final, the private constructor means no instance or subclass can be made, so
   * callers can only read the static fields. Each field is a static final int set from a constant
   * expression. Java therefore copies its number into every class that reads it at compile time,
   * and a changed value reaches those callers only once they are recompiled. The same property
   * lets the fields serve as switch case labels.
   */
  private R$string() {}
}
