/*
 * Holds 627 int constants that map names to fixed numeric identifiers, with no methods and no
 * state that changes at run time. The values run from 0x7f070028 to 0x7f07029a and go up by one
 * from one constant to the next in the order written, so the list has no gaps and no repeated
 * value. Names are sorted by character code, not by any number inside them. Callers read the
 * fields directly and nothing is computed here.
 */
package com.tech.pay;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves only as a namespace. Every field is a static final int with a constant
 * initializer, which makes it a compile-time constant: javac copies the literal into any class
 * that reads it. If a value here changes, code compiled against the old value keeps the old number
 * until it is recompiled too. Reading one of these fields does not trigger initialization of this
 * class, and the fields can be used as switch case labels.
 */
public final class R$drawable {
  /**
   * Constants whose names begin with abc_ form the first block, 0x7f070028 through 0x7f070076,
   * which is 0x76 − 0x28 + 1 = 118 − 40 + 1 = 79 entries. Because the values are consecutive, an
   * entry's value is 0x7f070028 plus its zero-based position; abc_btn_borderless_material is
   * third, so 0x28 + 2 = 0x2a, which matches its initializer. Every value stays below 0x7fffffff,
   * so as a Java int it is positive and compares in the same order as the names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;

  public static final int abc_action_bar_item_background_material = 0x7f070029;

  public static final int abc_btn_borderless_material = 0x7f07002a;

  public static final int abc_btn_check_material = 0x7f07002b;

  public static final int abc_btn_check_material_anim = 0x7f07002c;

  /**
   * Names that differ only in a trailing number, such as this _000 entry and the _015 entry after
   * it, are separate fields with neighbouring values 0x7f07002d and 0x7f07002e. The class offers
   * no lookup by suffix, so code must name the exact field it wants.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;

  public static final int abc_btn_colored_material = 0x7f07002f;

  public static final int abc_btn_default_mtrl_shape = 0x7f070030;

  public static final int abc_btn_radio_material = 0x7f070031;

  public static final int abc_btn_radio_material_anim = 0x7f070032;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;

  public static final int abc_cab_background_internal_bg = 0x7f070037;

  public static final int abc_cab_background_top_material = 0x7f070038;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070039;

  public static final int abc_control_background_material = 0x7f07003a;

  public static final int abc_dialog_material_background = 0x7f07003b;

  public static final int abc_edit_text_material = 0x7f07003c;

  public static final int abc_ic_ab_back_material = 0x7f07003d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;

  public static final int abc_ic_clear_material = 0x7f07003f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;

  public static final int abc_ic_go_search_api_material = 0x7f070041;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;

  public static final int abc_ic_menu_overflow_material = 0x7f070044;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070047;

  public static final int abc_ic_search_api_material = 0x7f070048;

  public static final int abc_ic_voice_search_api_material = 0x7f070049;

  public static final int abc_item_background_holo_dark = 0x7f07004a;

  public static final int abc_item_background_holo_light = 0x7f07004b;

  public static final int abc_list_divider_material = 0x7f07004c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07004d;

  public static final int abc_list_focused_holo = 0x7f07004e;

  public static final int abc_list_longpressed_holo = 0x7f07004f;

  public static final int abc_list_pressed_holo_dark = 0x7f070050;

  public static final int abc_list_pressed_holo_light = 0x7f070051;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070052;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070053;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070054;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070055;

  public static final int abc_list_selector_holo_dark = 0x7f070056;

  public static final int abc_list_selector_holo_light = 0x7f070057;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;

  public static final int abc_popup_background_mtrl_mult = 0x7f070059;

  public static final int abc_ratingbar_indicator_material = 0x7f07005a;

  public static final int abc_ratingbar_material = 0x7f07005b;

  public static final int abc_ratingbar_small_material = 0x7f07005c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070060;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070061;

  public static final int abc_seekbar_thumb_material = 0x7f070062;

  public static final int abc_seekbar_tick_mark_material = 0x7f070063;

  public static final int abc_seekbar_track_material = 0x7f070064;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070065;

  public static final int abc_spinner_textfield_background_material = 0x7f070066;

  public static final int abc_star_black_48dp = 0x7f070067;

  public static final int abc_star_half_black_48dp = 0x7f070068;

  public static final int abc_switch_thumb_material = 0x7f070069;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07006a;

  public static final int abc_tab_indicator_material = 0x7f07006b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006c;

  public static final int abc_text_cursor_material = 0x7f07006d;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07006e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07006f;

  public static final int abc_text_select_handle_right_mtrl = 0x7f070070;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070071;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070072;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070074;

  public static final int abc_textfield_search_material = 0x7f070075;

  /**
   * Last abc_ entry, at 0x7f070076. The next value, 0x7f070077, goes to alive_bg, so crossing from
   * one prefix to another takes the same single step as moving within a block.
   */
  public static final int abc_vector_test = 0x7f070076;

  /**
   * This constant and the two avd_ constants after it take 0x7f070077, 0x7f070078 and 0x7f070079,
   * three values that sit between the abc_ and bg_ blocks.
   */
  public static final int alive_bg = 0x7f070077;

  public static final int avd_hide_password = 0x7f070078;

  public static final int avd_show_password = 0x7f070079;

  /**
   * The bg_ block spans 0x7f07007a to 0x7f0700b7, so 0xb7 − 0x7a + 1 = 183 − 122 + 1 = 62
   * constants. Hex-looking fragments in some names, such as 409eff here, are only characters of
   * the identifier and have nothing to do with the value assigned.
   */
  public static final int bg_409eff_corner4_shape = 0x7f07007a;

  public static final int bg_65615c_top_corner14_shape = 0x7f07007b;

  public static final int bg_add_payment_upload = 0x7f07007c;

  public static final int bg_buy_edit_text = 0x7f07007d;

  public static final int bg_buy_edit_text_underline = 0x7f07007e;

  public static final int bg_buy_filter_cancel = 0x7f07007f;

  public static final int bg_check_update_down = 0x7f070080;

  public static final int bg_circle_01e22a = 0x7f070081;

  public static final int bg_circle_2e4071 = 0x7f070082;

  public static final int bg_circle_33cc00 = 0x7f070083;

  public static final int bg_convert_more_option = 0x7f070084;

  public static final int bg_corners_10_stroke_ebebeb = 0x7f070085;

  public static final int bg_dialog_home_notice = 0x7f070086;

  public static final int bg_dialog_user_notice = 0x7f070087;

  public static final int bg_et_payment_password = 0x7f070088;

  public static final int bg_home_computer_login = 0x7f070089;

  public static final int bg_home_message = 0x7f07008a;

  public static final int bg_item_payment_alipay = 0x7f07008b;

  public static final int bg_item_payment_bank = 0x7f07008c;

  public static final int bg_item_payment_ecny = 0x7f07008d;

  public static final int bg_item_payment_qq = 0x7f07008e;

  public static final int bg_item_payment_unionpay = 0x7f07008f;

  public static final int bg_item_payment_usdt = 0x7f070090;

  public static final int bg_item_payment_wechat = 0x7f070091;

  public static final int bg_kefu_list_item = 0x7f070092;

  public static final int bg_login_bottom = 0x7f070093;

  /**
   * Sits right after bg_login_bottom because a name that extends another with more characters
   * sorts after it. The two are distinct ids, 0x7f070093 and 0x7f070094.
   */
  public static final int bg_login_bottom_old = 0x7f070094;

  public static final int bg_login_edittext = 0x7f070095;

  public static final int bg_login_top = 0x7f070096;

  public static final int bg_message_detail = 0x7f070097;

  public static final int bg_mine_item = 0x7f070098;

  public static final int bg_mine_scan_login = 0x7f070099;

  public static final int bg_order_details_bottom = 0x7f07009a;

  public static final int bg_order_list = 0x7f07009b;

  public static final int bg_pay_kouling_edittext = 0x7f07009c;

  public static final int bg_prompt = 0x7f07009d;

  public static final int bg_radius_3_checked = 0x7f07009e;

  public static final int bg_radius_3_normal = 0x7f07009f;

  public static final int bg_reading_progress_off = 0x7f0700a0;

  public static final int bg_reading_progress_on = 0x7f0700a1;

  public static final int bg_register_pwd_tip = 0x7f0700a2;

  public static final int bg_report_edit = 0x7f0700a3;

  public static final int bg_roulette_record_wt = 0x7f0700a4;

  public static final int bg_save_image = 0x7f0700a5;

  public static final int bg_scan_pay_order = 0x7f0700a6;

  public static final int bg_scan_pay_order_edittext = 0x7f0700a7;

  public static final int bg_select_payment_type = 0x7f0700a8;

  public static final int bg_sell_order_list_flush = 0x7f0700a9;

  public static final int bg_sell_order_list_revoke = 0x7f0700aa;

  public static final int bg_share_domain_addr = 0x7f0700ab;

  public static final int bg_share_pic = 0x7f0700ac;

  public static final int bg_share_pic_link = 0x7f0700ad;

  public static final int bg_share_quick = 0x7f0700ae;

  public static final int bg_share_top = 0x7f0700af;

  public static final int bg_share_top_icon = 0x7f0700b0;

  public static final int bg_toolbar_control = 0x7f0700b1;

  public static final int bg_trade_out_edittext = 0x7f0700b2;

  public static final int bg_unread_red = 0x7f0700b3;

  public static final int bg_wallet_flash_exchange_item = 0x7f0700b4;

  public static final int bg_wallet_home_available_num_tip = 0x7f0700b5;

  public static final int bg_wallet_splash = 0x7f0700b6;

  /**
   * Last bg_ entry, at 0x7f0700b7.
   */
  public static final int bg_window_blur = 0x7f0700b7;

  /**
   * The btn_ block runs from 0x7f0700b8 to 0x7f0700cb, so 0xcb − 0xb8 + 1 = 203 − 184 + 1 = 20
   * constants. Some names here have the same ending as abc_ names, but each is its own field:
   * btn_check_material_anim is 0x7f0700bd, while abc_btn_check_material_anim is 0x7f07002c.
   */
  public static final int btn_bg_buy_usdt_circle = 0x7f0700b8;

  public static final int btn_bg_confirm_circle = 0x7f0700b9;

  public static final int btn_bg_login_register = 0x7f0700ba;

  public static final int btn_bg_sale_usdt_circle = 0x7f0700bb;

  public static final int btn_bg_trade_in_circle = 0x7f0700bc;

  public static final int btn_check_material_anim = 0x7f0700bd;

  public static final int btn_checkbox_checked_mtrl = 0x7f0700be;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700bf;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700c0;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700c1;

  public static final int btn_gray_enable_selector = 0x7f0700c2;

  public static final int btn_login_get_sms_code = 0x7f0700c3;

  public static final int btn_payment_info_temp_delete = 0x7f0700c4;

  public static final int btn_personal_withdraw_confirm = 0x7f0700c5;

  public static final int btn_personal_withdraw_stop = 0x7f0700c6;

  public static final int btn_radio_off_mtrl = 0x7f0700c7;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700c8;

  public static final int btn_radio_on_mtrl = 0x7f0700c9;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700ca;

  public static final int btn_web_login_refuse = 0x7f0700cb;

  /**
   * The eight buy_ constants occupy 0x7f0700cc through 0x7f0700d3. buy_bg comes before buy_bg_1
   * because a name that is a prefix of another sorts first, and the same rule puts buy_list_bg
   * ahead of its _1, _2 and _3 forms.
   */
  public static final int buy_bg = 0x7f0700cc;

  public static final int buy_bg_1 = 0x7f0700cd;

  public static final int buy_filter_bg = 0x7f0700ce;

  public static final int buy_filter_bg_1 = 0x7f0700cf;

  public static final int buy_list_bg = 0x7f0700d0;

  public static final int buy_list_bg_1 = 0x7f0700d1;

  public static final int buy_list_bg_2 = 0x7f0700d2;

  public static final int buy_list_bg_3 = 0x7f0700d3;

  /**
   * This constant and the next two take 0x7f0700d4 to 0x7f0700d6, ordered by their second letters
   * b, e and h.
   */
  public static final int cb_save_password = 0x7f0700d4;

  public static final int certification_bg_next = 0x7f0700d5;

  public static final int chating_toolbar_iv_left = 0x7f0700d6;

  /**
   * The two commen_ constants, 0x7f0700d7 and 0x7f0700d8, come before the common_ block because e
   * sorts before o. They are separate fields from common_divider_shape and
   * common_divider_vertical_shape at 0x7f0700d9 and 0x7f0700da, so writing one spelling in place
   * of the other passes a different identifier.
   */
  public static final int commen_divider_shape = 0x7f0700d7;

  public static final int commen_divider_vertical_shape = 0x7f0700d8;

  /**
   * The common_ block covers 0x7f0700d9 to 0x7f0700ee, so 0xee − 0xd9 + 1 = 238 − 217 + 1 = 22
   * constants. A run of 18 with a longer shared prefix starts three entries below.
   */
  public static final int common_divider_shape = 0x7f0700d9;

  public static final int common_divider_vertical_shape = 0x7f0700da;

  public static final int common_full_open_on_phone = 0x7f0700db;

  /**
   * The run with the longer shared prefix spans 0x7f0700dc to 0x7f0700ed, so 237 − 220 + 1 = 18
   * entries. Its _icon_ names sort before its _text_ names. In both halves a dark group, then
   * disabled, then a light group appear in that character order, and the dark and light groups are
   * each followed by their _focused, _normal and _normal_background forms.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0700dc;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700dd;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700de;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700df;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0700e0;

  public static final int common_google_signin_btn_icon_light = 0x7f0700e1;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0700e2;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0700e3;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700e4;

  public static final int common_google_signin_btn_text_dark = 0x7f0700e5;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0700e6;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0700e7;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700e8;

  public static final int common_google_signin_btn_text_disabled = 0x7f0700e9;

  public static final int common_google_signin_btn_text_light = 0x7f0700ea;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0700eb;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0700ec;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700ed;

  /**
   * Last common_ entry, at 0x7f0700ee.
   */
  public static final int common_icon_line = 0x7f0700ee;

  /**
   * This constant and the next take 0x7f0700ef and 0x7f0700f0; the second sorts later because its
   * third character, s, follows n.
   */
  public static final int convert_list_option_selector = 0x7f0700ef;

  public static final int customactivityoncrash_error_image = 0x7f0700f0;

  /**
   * Five design_ constants, 0x7f0700f1 to 0x7f0700f5.
   */
  public static final int design_fab_background = 0x7f0700f1;

  public static final int design_ic_visibility = 0x7f0700f2;

  public static final int design_ic_visibility_off = 0x7f0700f3;

  public static final int design_password_eye = 0x7f0700f4;

  public static final int design_snackbar_background = 0x7f0700f5;

  /**
   * Six dialog_ constants, 0x7f0700f6 to 0x7f0700fb.
   */
  public static final int dialog_icon_version = 0x7f0700f6;

  public static final int dialog_new_message_bg = 0x7f0700f7;

  public static final int dialog_new_message_top_bg = 0x7f0700f8;

  public static final int dialog_notice_icon_delete = 0x7f0700f9;

  public static final int dialog_notice_scroll_thumb = 0x7f0700fa;

  public static final int dialog_wallet_firstpage_notice_bg = 0x7f0700fb;

  /**
   * A pair at 0x7f0700fc and 0x7f0700fd, then another pair at 0x7f0700fe and 0x7f0700ff. The
   * second pair sorts later because its third character, p, follows o.
   */
  public static final int googleg_disabled_color_18 = 0x7f0700fc;

  public static final int googleg_standard_color_18 = 0x7f0700fd;

  public static final int gopay_bg_login_verify_fail = 0x7f0700fe;

  public static final int gopay_bg_login_verify_suc = 0x7f0700ff;

  /**
   * Takes 0x7f070100, the value right after 0x7f0700ff, so the count carries into the next byte as
   * an ordinary hex increment. The home_ block continues to 0x7f070109, ten constants in all.
   */
  public static final int home_bg_1 = 0x7f070100;

  public static final int home_divider = 0x7f070101;

  public static final int home_ic_entry_orders = 0x7f070102;

  public static final int home_ic_my_order = 0x7f070103;

  public static final int home_ic_payment_info = 0x7f070104;

  public static final int home_ic_trade_record = 0x7f070105;

  public static final int home_ic_wallet_activity_prize = 0x7f070106;

  public static final int home_ic_wallet_flash_exchange = 0x7f070107;

  public static final int home_ic_wallet_pay = 0x7f070108;

  public static final int home_ic_wallet_record = 0x7f070109;

  /**
   * The largest block, ic_, starts here at 0x7f07010a and ends at 0x7f0701c0, so 0x1c0 − 0x10a + 1
   * = 448 − 266 + 1 = 183 constants, a little under a third of the 627 in the class.
   */
  public static final int ic_add_circle = 0x7f07010a;

  public static final int ic_add_payment_account = 0x7f07010b;

  public static final int ic_album = 0x7f07010c;

  public static final int ic_alert = 0x7f07010d;

  public static final int ic_arrow_back_black_24 = 0x7f07010e;

  public static final int ic_arrow_down_24dp = 0x7f07010f;

  public static final int ic_arrow_drop_down = 0x7f070110;

  public static final int ic_arrow_drop_up = 0x7f070111;

  public static final int ic_authorization_success = 0x7f070112;

  public static final int ic_back = 0x7f070113;

  public static final int ic_back_black = 0x7f070114;

  public static final int ic_baseline_keyboard_arrow_down_24 = 0x7f070115;

  public static final int ic_baseline_keyboard_arrow_right_24 = 0x7f070116;

  public static final int ic_baseline_keyboard_arrow_up_24 = 0x7f070117;

  public static final int ic_bill = 0x7f070118;

  public static final int ic_bind_count = 0x7f070119;

  public static final int ic_buy_filter = 0x7f07011a;

  public static final int ic_buy_filter_2590ff = 0x7f07011b;

  public static final int ic_buy_list_item_logo = 0x7f07011c;

  public static final int ic_c2c_trading = 0x7f07011d;

  public static final int ic_call = 0x7f07011e;

  public static final int ic_call_answer = 0x7f07011f;

  public static final int ic_call_answer_low = 0x7f070120;

  public static final int ic_call_answer_video = 0x7f070121;

  public static final int ic_call_answer_video_low = 0x7f070122;

  public static final int ic_call_decline = 0x7f070123;

  public static final int ic_call_decline_low = 0x7f070124;

  public static final int ic_checked = 0x7f070125;

  public static final int ic_clear_black_24 = 0x7f070126;

  public static final int ic_clock_black_24dp = 0x7f070127;

  /**
   * The sort rule shows here: ic_close2 and ic_close4 come before ic_close_3, because the digits 2
   * and 4 (codes 0x32 and 0x34) sort ahead of the underscore (0x5f). A number inside a name is
   * therefore no guide to the order of values.
   */
  public static final int ic_close2 = 0x7f070128;

  public static final int ic_close4 = 0x7f070129;

  public static final int ic_close_3 = 0x7f07012a;

  public static final int ic_close_convert = 0x7f07012b;

  public static final int ic_close_login_verify = 0x7f07012c;

  public static final int ic_commission_buy = 0x7f07012d;

  public static final int ic_commission_detail = 0x7f07012e;

  public static final int ic_commission_release = 0x7f07012f;

  public static final int ic_commission_sell = 0x7f070130;

  public static final int ic_convert_detail_title = 0x7f070131;

  public static final int ic_convert_payment_method = 0x7f070132;

  public static final int ic_convert_trx = 0x7f070133;

  public static final int ic_convert_usdt = 0x7f070134;

  public static final int ic_copy_1 = 0x7f070135;

  public static final int ic_copy_blue = 0x7f070136;

  public static final int ic_default_image = 0x7f070137;

  public static final int ic_folder_selected = 0x7f070138;

  public static final int ic_help_customer_service = 0x7f070139;

  public static final int ic_home = 0x7f07013a;

  public static final int ic_home_commission_buy = 0x7f07013b;

  public static final int ic_home_commission_order = 0x7f07013c;

  public static final int ic_home_commission_record = 0x7f07013d;

  public static final int ic_home_commission_sell = 0x7f07013e;

  public static final int ic_home_computer_login = 0x7f07013f;

  public static final int ic_home_payment_account = 0x7f070140;

  public static final int ic_home_refresh = 0x7f070141;

  public static final int ic_home_trade_record = 0x7f070142;

  public static final int ic_home_trading_buy = 0x7f070143;

  public static final int ic_home_trading_order = 0x7f070144;

  public static final int ic_home_trading_sell = 0x7f070145;

  public static final int ic_home_verify = 0x7f070146;

  public static final int ic_home_wallet_record = 0x7f070147;

  public static final int ic_input_clear = 0x7f070148;

  public static final int ic_keyboard_black_24dp = 0x7f070149;

  public static final int ic_level_icon_wt = 0x7f07014a;

  public static final int ic_level_wt = 0x7f07014b;

  /**
   * The _hide and _show entries, 0x7f07014c and 0x7f07014d, are adjacent only because h sorts just
   * before s. Their values say nothing about how they relate beyond that order.
   */
  public static final int ic_login_eye_hide = 0x7f07014c;

  public static final int ic_login_eye_show = 0x7f07014d;

  public static final int ic_login_logo = 0x7f07014e;

  public static final int ic_login_password = 0x7f07014f;

  public static final int ic_login_refresh = 0x7f070150;

  public static final int ic_login_username = 0x7f070151;

  public static final int ic_logo = 0x7f070152;

  public static final int ic_m3_chip_check = 0x7f070153;

  public static final int ic_m3_chip_checked_circle = 0x7f070154;

  public static final int ic_m3_chip_close = 0x7f070155;

  public static final int ic_main_flash_exchange = 0x7f070156;

  public static final int ic_main_flash_exchange_nor = 0x7f070157;

  public static final int ic_main_flash_exchange_sel = 0x7f070158;

  /**
   * This base name is followed by its _nor and _sel forms, so the three hold 0x7f070159,
   * 0x7f07015a and 0x7f07015b. The same three-part pattern appears for flash_exchange, mine and
   * pay in this stretch. None of the three is an alias of another.
   */
  public static final int ic_main_home = 0x7f070159;

  public static final int ic_main_home_nor = 0x7f07015a;

  public static final int ic_main_home_sel = 0x7f07015b;

  public static final int ic_main_mine = 0x7f07015c;

  public static final int ic_main_mine_nor = 0x7f07015d;

  public static final int ic_main_mine_sel = 0x7f07015e;

  public static final int ic_main_pay = 0x7f07015f;

  public static final int ic_main_pay_nor = 0x7f070160;

  public static final int ic_main_pay_sel = 0x7f070161;

  public static final int ic_manual_intervention = 0x7f070162;

  public static final int ic_mine_arrow_right = 0x7f070163;

  public static final int ic_mine_bind_mobile = 0x7f070164;

  public static final int ic_mine_edit_avatar_right = 0x7f070165;

  public static final int ic_mine_exit_login = 0x7f070166;

  public static final int ic_mine_real_name = 0x7f070167;

  public static final int ic_mine_scan_login = 0x7f070168;

  public static final int ic_mine_set_nickname = 0x7f070169;

  public static final int ic_mine_set_password = 0x7f07016a;

  public static final int ic_mine_set_password_help = 0x7f07016b;

  public static final int ic_mine_set_paypassword = 0x7f07016c;

  public static final int ic_mine_share = 0x7f07016d;

  public static final int ic_mine_user_notice = 0x7f07016e;

  public static final int ic_mine_version_update = 0x7f07016f;

  public static final int ic_money = 0x7f070170;

  public static final int ic_mtrl_checked_circle = 0x7f070171;

  public static final int ic_mtrl_chip_checked_black = 0x7f070172;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070173;

  public static final int ic_mtrl_chip_close_circle = 0x7f070174;

  public static final int ic_nodata = 0x7f070175;

  public static final int ic_order_details_status = 0x7f070176;

  public static final int ic_order_list_cancle = 0x7f070177;

  public static final int ic_order_reminder = 0x7f070178;

  public static final int ic_payment_list_delete = 0x7f070179;

  public static final int ic_prompt = 0x7f07017a;

  public static final int ic_qiang_dan_wt = 0x7f07017b;

  public static final int ic_qn_captcha_close = 0x7f07017c;

  public static final int ic_report = 0x7f07017d;

  public static final int ic_roulette_btn_sroulette_close_wt = 0x7f07017e;

  public static final int ic_roulette_trumpet_wt = 0x7f07017f;

  /**
   * Unlike the three-part groups above, this pair has _nor and _sel forms with no base name, at
   * 0x7f070180 and 0x7f070181.
   */
  public static final int ic_save_password_nor = 0x7f070180;

  public static final int ic_save_password_sel = 0x7f070181;

  public static final int ic_scan = 0x7f070182;

  public static final int ic_scan_trade = 0x7f070183;

  public static final int ic_search_black_24 = 0x7f070184;

  public static final int ic_security_chose = 0x7f070185;

  public static final int ic_sell_commission_offline = 0x7f070186;

  public static final int ic_sell_commission_online = 0x7f070187;

  public static final int ic_service_wt = 0x7f070188;

  public static final int ic_set_password_help_success = 0x7f070189;

  public static final int ic_share_fast = 0x7f07018a;

  public static final int ic_share_link = 0x7f07018b;

  public static final int ic_share_logo = 0x7f07018c;

  public static final int ic_share_logo_bg = 0x7f07018d;

  public static final int ic_share_pic = 0x7f07018e;

  public static final int ic_share_pyq = 0x7f07018f;

  public static final int ic_share_qq = 0x7f070190;

  public static final int ic_share_qqzone = 0x7f070191;

  public static final int ic_share_safe = 0x7f070192;

  public static final int ic_share_save_pic = 0x7f070193;

  public static final int ic_share_wb = 0x7f070194;

  public static final int ic_share_wending = 0x7f070195;

  public static final int ic_share_wx = 0x7f070196;

  public static final int ic_shouquan_login_logo = 0x7f070197;

  public static final int ic_shouquan_login_tip = 0x7f070198;

  public static final int ic_take_photo = 0x7f070199;

  public static final int ic_title_back = 0x7f07019a;

  public static final int ic_title_home_scan = 0x7f07019b;

  public static final int ic_toolbar_page_close = 0x7f07019c;

  public static final int ic_toolbar_page_refresh = 0x7f07019d;

  public static final int ic_trade_help = 0x7f07019e;

  public static final int ic_trade_in = 0x7f07019f;

  public static final int ic_trade_in_copy_address = 0x7f0701a0;

  public static final int ic_trade_in_save = 0x7f0701a1;

  public static final int ic_trade_out = 0x7f0701a2;

  public static final int ic_trade_wallet_address_tip = 0x7f0701a3;

  public static final int ic_trading_notice = 0x7f0701a4;

  public static final int ic_uncheck = 0x7f0701a5;

  public static final int ic_verify_face_center = 0x7f0701a6;

  public static final int ic_verify_face_complete_action = 0x7f0701a7;

  public static final int ic_verify_face_sunny = 0x7f0701a8;

  public static final int ic_verify_face_tip = 0x7f0701a9;

  public static final int ic_wallet_copy = 0x7f0701aa;

  public static final int ic_wallet_flash_exchange_fast = 0x7f0701ab;

  public static final int ic_wallet_flash_exchange_order = 0x7f0701ac;

  public static final int ic_wallet_flash_exchange_safe = 0x7f0701ad;

  public static final int ic_wallet_flash_exchange_support = 0x7f0701ae;

  public static final int ic_wallet_flash_exchange_trx = 0x7f0701af;

  public static final int ic_wallet_flash_exchange_trx_order = 0x7f0701b0;

  public static final int ic_wallet_flash_exchange_usdt = 0x7f0701b1;

  public static final int ic_wallet_help_title_tip = 0x7f0701b2;

  public static final int ic_wallet_help_top = 0x7f0701b3;

  public static final int ic_wallet_home_buy = 0x7f0701b4;

  public static final int ic_wallet_home_copy = 0x7f0701b5;

  public static final int ic_wallet_home_customer_service = 0x7f0701b6;

  public static final int ic_wallet_home_notice = 0x7f0701b7;

  public static final int ic_wallet_home_sale = 0x7f0701b8;

  public static final int ic_wallet_qiangdan_account = 0x7f0701b9;

  public static final int ic_wallet_qiangdan_index = 0x7f0701ba;

  public static final int ic_wallet_qiangdan_mobilebind = 0x7f0701bb;

  public static final int ic_wallet_qiangdan_realname = 0x7f0701bc;

  public static final int ic_wallet_qiangdan_record = 0x7f0701bd;

  public static final int ic_wallet_serial_number_circle = 0x7f0701be;

  public static final int ic_warn = 0x7f0701bf;

  /**
   * Last ic_ entry, at 0x7f0701c0.
   */
  public static final int ic_web_login_auth_success = 0x7f0701c0;

  /**
   * The three icon_ constants, 0x7f0701c1 to 0x7f0701c3, follow the whole ic_ block because the
   * underscore after ic sorts before the letter o (0x5f against 0x6f).
   */
  public static final int icon_checkbox_default = 0x7f0701c1;

  public static final int icon_checkbox_focus = 0x7f0701c2;

  public static final int icon_pin = 0x7f0701c3;

  /**
   * Sits at 0x7f0701c4, ahead of the img_ block, for the same reason: the underscore (0x5f) sorts
   * before g (0x67).
   */
  public static final int im_header = 0x7f0701c4;

  /**
   * The img_ block holds fourteen constants, 0x7f0701c5 to 0x7f0701d2, so 466 − 453 + 1 = 14.
   */
  public static final int img_no_record_wt = 0x7f0701c5;

  public static final int img_roulette_announcement_wt = 0x7f0701c6;

  public static final int img_roulette_bg_sroulette_get_prize_wt = 0x7f0701c7;

  public static final int img_roulette_bg_sroulette_no_prize_wt = 0x7f0701c8;

  public static final int img_roulette_btn1_wt = 0x7f0701c9;

  public static final int img_roulette_btn2_wt = 0x7f0701ca;

  public static final int img_roulette_btn_sroulette_wt = 0x7f0701cb;

  public static final int img_roulette_record_bar_wt = 0x7f0701cc;

  public static final int img_roulette_round1_1_wt = 0x7f0701cd;

  public static final int img_roulette_round1_2_wt = 0x7f0701ce;

  public static final int img_roulette_round2_wt = 0x7f0701cf;

  public static final int img_roulette_round3_wt = 0x7f0701d0;

  public static final int img_roulette_round_bg_wt = 0x7f0701d1;

  public static final int img_roulette_wt = 0x7f0701d2;

  /**
   * This constant at 0x7f0701d3 and the next at 0x7f0701d4 stand alone between the img_ and m3_
   * blocks.
   */
  public static final int indeterminate_static = 0x7f0701d3;

  public static final int jpush_notification_icon = 0x7f0701d4;

  /**
   * Eleven m3_ constants, 0x7f0701d5 through 0x7f0701df. The digit 3 sorts before the letter a, so
   * the whole m3_ run comes ahead of material_.
   */
  public static final int m3_avd_hide_password = 0x7f0701d5;

  public static final int m3_avd_show_password = 0x7f0701d6;

  public static final int m3_bottom_sheet_drag_handle = 0x7f0701d7;

  public static final int m3_password_eye = 0x7f0701d8;

  public static final int m3_popupmenu_background_overlay = 0x7f0701d9;

  public static final int m3_radiobutton_ripple = 0x7f0701da;

  public static final int m3_selection_control_ripple = 0x7f0701db;

  public static final int m3_tabs_background = 0x7f0701dc;

  public static final int m3_tabs_line_indicator = 0x7f0701dd;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0701de;

  public static final int m3_tabs_transparent_background = 0x7f0701df;

  /**
   * Ten material_ constants, 0x7f0701e0 to 0x7f0701e9.
   */
  public static final int material_cursor_drawable = 0x7f0701e0;

  public static final int material_ic_calendar_black_24dp = 0x7f0701e1;

  public static final int material_ic_clear_black_24dp = 0x7f0701e2;

  public static final int material_ic_edit_black_24dp = 0x7f0701e3;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0701e4;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0701e5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0701e6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0701e7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0701e8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0701e9;

  /**
   * Four mine_ constants, 0x7f0701ea to 0x7f0701ed.
   */
  public static final int mine_ic_account = 0x7f0701ea;

  public static final int mine_ic_customer_service = 0x7f0701eb;

  public static final int mine_ic_help = 0x7f0701ec;

  public static final int mine_ic_message = 0x7f0701ed;

  /**
   * The mtrl_ block spans 0x7f0701ee to 0x7f070212, so 0x212 − 0x1ee + 1 = 530 − 494 + 1 = 37
   * constants. Names such as mtrl_checkbox_button and mtrl_switch_thumb each head a run of longer
   * names that extend them, and every extended name sorts after its head.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0701ee;

  public static final int mtrl_checkbox_button = 0x7f0701ef;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0701f0;

  public static final int mtrl_checkbox_button_icon = 0x7f0701f1;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0701f2;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0701f3;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0701f4;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0701f5;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0701f6;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0701f7;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0701f8;

  public static final int mtrl_dialog_background = 0x7f0701f9;

  public static final int mtrl_dropdown_arrow = 0x7f0701fa;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0701fb;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0701fc;

  public static final int mtrl_ic_cancel = 0x7f0701fd;

  public static final int mtrl_ic_check_mark = 0x7f0701fe;

  public static final int mtrl_ic_checkbox_checked = 0x7f0701ff;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f070200;

  public static final int mtrl_ic_error = 0x7f070201;

  public static final int mtrl_ic_indeterminate = 0x7f070202;

  public static final int mtrl_navigation_bar_item_background = 0x7f070203;

  public static final int mtrl_popupmenu_background = 0x7f070204;

  public static final int mtrl_popupmenu_background_overlay = 0x7f070205;

  public static final int mtrl_switch_thumb = 0x7f070206;

  public static final int mtrl_switch_thumb_checked = 0x7f070207;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f070208;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070209;

  public static final int mtrl_switch_thumb_pressed = 0x7f07020a;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f07020b;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f07020c;

  public static final int mtrl_switch_thumb_unchecked = 0x7f07020d;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f07020e;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f07020f;

  public static final int mtrl_switch_track = 0x7f070210;

  public static final int mtrl_switch_track_decoration = 0x7f070211;

  public static final int mtrl_tabs_default_indicator = 0x7f070212;

  /**
   * A single value, 0x7f070213, between the mtrl_ and notification_ blocks.
   */
  public static final int navigation_empty_icon = 0x7f070213;

  /**
   * Twelve notification_ constants, 0x7f070214 to 0x7f07021f. The notify_ entry at 0x7f070220
   * comes after them because y follows i as the sixth character.
   */
  public static final int notification_action_background = 0x7f070214;

  public static final int notification_bg = 0x7f070215;

  public static final int notification_bg_low = 0x7f070216;

  public static final int notification_bg_low_normal = 0x7f070217;

  public static final int notification_bg_low_pressed = 0x7f070218;

  public static final int notification_bg_normal = 0x7f070219;

  public static final int notification_bg_normal_pressed = 0x7f07021a;

  public static final int notification_icon_background = 0x7f07021b;

  public static final int notification_oversize_large_icon_bg = 0x7f07021c;

  public static final int notification_template_icon_bg = 0x7f07021d;

  public static final int notification_template_icon_low_bg = 0x7f07021e;

  public static final int notification_tile_bg = 0x7f07021f;

  public static final int notify_panel_notification_icon_bg = 0x7f070220;

  /**
   * This constant and the three after it take 0x7f070221 to 0x7f070224.
   */
  public static final int open_eyes = 0x7f070221;

  public static final int open_mouth = 0x7f070222;

  public static final int pic_front_2x = 0x7f070223;

  public static final int preference_list_divider_material = 0x7f070224;

  /**
   * The ps_ block runs from 0x7f070225 to 0x7f070262, so 0x262 − 0x225 + 1 = 610 − 549 + 1 = 62
   * constants, the same count as the bg_ block.
   */
  public static final int ps_album_bg = 0x7f070225;

  public static final int ps_anim_progress = 0x7f070226;

  public static final int ps_audio_placeholder = 0x7f070227;

  public static final int ps_btn_left_bottom_selector = 0x7f070228;

  public static final int ps_btn_left_normal = 0x7f070229;

  public static final int ps_btn_left_select = 0x7f07022a;

  public static final int ps_btn_right_bottom_selector = 0x7f07022b;

  public static final int ps_btn_right_normal = 0x7f07022c;

  public static final int ps_btn_right_select = 0x7f07022d;

  public static final int ps_btn_selector = 0x7f07022e;

  public static final int ps_cancel_default_bg = 0x7f07022f;

  public static final int ps_checkbox_selector = 0x7f070230;

  public static final int ps_default_num_oval_normal = 0x7f070231;

  public static final int ps_default_num_oval_selected = 0x7f070232;

  public static final int ps_default_num_selector = 0x7f070233;

  public static final int ps_dialog_loading_bg = 0x7f070234;

  public static final int ps_dialog_shadow = 0x7f070235;

  public static final int ps_gif_tag = 0x7f070236;

  public static final int ps_ic_audio = 0x7f070237;

  public static final int ps_ic_audio_placeholder = 0x7f070238;

  public static final int ps_ic_audio_play = 0x7f070239;

  public static final int ps_ic_audio_play_cover = 0x7f07023a;

  public static final int ps_ic_audio_stop = 0x7f07023b;

  public static final int ps_ic_back = 0x7f07023c;

  public static final int ps_ic_black_back = 0x7f07023d;

  public static final int ps_ic_camera = 0x7f07023e;

  public static final int ps_ic_default_arrow = 0x7f07023f;

  public static final int ps_ic_delete = 0x7f070240;

  public static final int ps_ic_editor = 0x7f070241;

  public static final int ps_ic_fast_play = 0x7f070242;

  public static final int ps_ic_grey_arrow = 0x7f070243;

  public static final int ps_ic_no_data = 0x7f070244;

  public static final int ps_ic_normal = 0x7f070245;

  public static final int ps_ic_normal_back = 0x7f070246;

  public static final int ps_ic_placeholder = 0x7f070247;

  public static final int ps_ic_preview_selected = 0x7f070248;

  public static final int ps_ic_progress = 0x7f070249;

  public static final int ps_ic_seek_bar_thumb = 0x7f07024a;

  public static final int ps_ic_selected = 0x7f07024b;

  public static final int ps_ic_shadow_bg = 0x7f07024c;

  public static final int ps_ic_slow_audio = 0x7f07024d;

  public static final int ps_ic_trans_1px = 0x7f07024e;

  public static final int ps_ic_video = 0x7f07024f;

  public static final int ps_ic_video_play = 0x7f070250;

  public static final int ps_image_placeholder = 0x7f070251;

  public static final int ps_item_select_bg = 0x7f070252;

  public static final int ps_layer_progress = 0x7f070253;

  public static final int ps_num_oval = 0x7f070254;

  public static final int ps_orange_oval = 0x7f070255;

  public static final int ps_original_checkbox = 0x7f070256;

  public static final int ps_original_wechat_normal = 0x7f070257;

  public static final int ps_original_wechat_selected = 0x7f070258;

  public static final int ps_preview_checkbox_selector = 0x7f070259;

  public static final int ps_preview_gallery_bg = 0x7f07025a;

  public static final int ps_preview_gallery_frame = 0x7f07025b;

  public static final int ps_seek_bar_thumb_normal = 0x7f07025c;

  public static final int ps_seek_bar_thumb_pressed = 0x7f07025d;

  public static final int ps_select_complete_bg = 0x7f07025e;

  public static final int ps_select_complete_normal_bg = 0x7f07025f;

  public static final int ps_transparent_space = 0x7f070260;

  public static final int ps_view_normal = 0x7f070261;

  public static final int ps_view_press = 0x7f070262;

  /**
   * Six rb_ constants, 0x7f070263 to 0x7f070268, arranged as two triples: a base name followed by
   * its _nor and _sel forms.
   */
  public static final int rb_login_type = 0x7f070263;

  public static final int rb_login_type_nor = 0x7f070264;

  public static final int rb_login_type_sel = 0x7f070265;

  public static final int rb_trade_filter = 0x7f070266;

  public static final int rb_trade_filter_nor = 0x7f070267;

  public static final int rb_trade_filter_sel = 0x7f070268;

  /**
   * Two lone values, 0x7f070269 and 0x7f07026a, between the rb_ and shape_ blocks.
   */
  public static final int roulette_entry_default_wt = 0x7f070269;

  public static final int scan_icon_scanline = 0x7f07026a;

  /**
   * Twelve shape_ constants, 0x7f07026b to 0x7f070276. Corner sizes sort as text, not as numbers,
   * so 10, 15 and 18 come before 5 because 1 (0x31) sorts before 5 (0x35). Within the corner_5
   * group, solid_cc2590ff comes before solid_cccccc because its third character, 2, sorts before
   * c.
   */
  public static final int shape_corner_10_solid_2590ff = 0x7f07026b;

  public static final int shape_corner_10_solid_f9f9f9 = 0x7f07026c;

  public static final int shape_corner_15_solid_2590ff = 0x7f07026d;

  public static final int shape_corner_15_solid_f6f6f6 = 0x7f07026e;

  public static final int shape_corner_18_solid_2590ff = 0x7f07026f;

  public static final int shape_corner_18_solid_f9f9f9 = 0x7f070270;

  public static final int shape_corner_5_solid_2590ff = 0x7f070271;

  public static final int shape_corner_5_solid_cc2590ff = 0x7f070272;

  public static final int shape_corner_5_solid_cccccc = 0x7f070273;

  public static final int shape_corner_5_solid_ffffff = 0x7f070274;

  public static final int shape_oval_2590ff = 0x7f070275;

  public static final int shape_oval_f96707 = 0x7f070276;

  /**
   * Nine sl_ constants, 0x7f070277 to 0x7f07027f.
   */
  public static final int sl_bg_1 = 0x7f070277;

  public static final int sl_commission_filter = 0x7f070278;

  public static final int sl_convert_payment_method = 0x7f070279;

  public static final int sl_payment_method = 0x7f07027a;

  public static final int sl_payment_method_normal = 0x7f07027b;

  public static final int sl_select_sale_amount = 0x7f07027c;

  public static final int sl_select_sale_amount_tab = 0x7f07027d;

  public static final int sl_split_left = 0x7f07027e;

  public static final int sl_split_right = 0x7f07027f;

  /**
   * Three solid_ constants, 0x7f070280 to 0x7f070282.
   */
  public static final int solid_black_corner12_shape = 0x7f070280;

  public static final int solid_ffffff_corner10_shape = 0x7f070281;

  public static final int solid_ffffff_stroke_cccccc_corner5_shape = 0x7f070282;

  /**
   * A lone value at 0x7f070283.
   */
  public static final int test_level_drawable = 0x7f070283;

  /**
   * Four tool_ constants, 0x7f070284 to 0x7f070287. They come ahead of the two tooltip_ values,
   * 0x7f070288 and 0x7f070289, because the underscore sorts before t.
   */
  public static final int tool_flashlight_close = 0x7f070284;

  public static final int tool_flashlight_open = 0x7f070285;

  public static final int tool_img = 0x7f070286;

  public static final int tool_qrcode = 0x7f070287;

  public static final int tooltip_frame_dark = 0x7f070288;

  public static final int tooltip_frame_light = 0x7f070289;

  /**
   * Two turn_ constants, 0x7f07028a and 0x7f07028b.
   */
  public static final int turn_left = 0x7f07028a;

  public static final int turn_right = 0x7f07028b;

  /**
   * The final wallet_ block holds fifteen constants, 0x7f07028c to 0x7f07029a, so 666 − 652 + 1 =
   * 15. The wallet_ic_payment_ entries fall inside the plain wallet_ic_ names, between the one
   * starting with e and the one starting with q, because p sorts between those letters.
   */
  public static final int wallet_ic_alipay = 0x7f07028c;

  public static final int wallet_ic_bank = 0x7f07028d;

  public static final int wallet_ic_close = 0x7f07028e;

  public static final int wallet_ic_ecny = 0x7f07028f;

  public static final int wallet_ic_payment_alipay = 0x7f070290;

  public static final int wallet_ic_payment_bank = 0x7f070291;

  public static final int wallet_ic_payment_ecny = 0x7f070292;

  public static final int wallet_ic_payment_qq = 0x7f070293;

  public static final int wallet_ic_payment_unionpay = 0x7f070294;

  public static final int wallet_ic_payment_usdt = 0x7f070295;

  public static final int wallet_ic_payment_wechat = 0x7f070296;

  public static final int wallet_ic_qq = 0x7f070297;

  public static final int wallet_ic_unionpay = 0x7f070298;

  public static final int wallet_ic_usdt = 0x7f070299;

  /**
   * Last constant in the class, at 0x7f07029a. Counting from 0x7f070028 gives 0x29a − 0x28 + 1 =
   * 666 − 40 + 1 = 627 values, one per field, so the range has no gap and no repeat.
   */
  public static final int wallet_ic_wechat = 0x7f07029a;

  /**
   * Private and empty, this constructor blocks instantiation. With the class also final, no
   * instance or subclass can be made, and none is needed since every member is static.
   */
  private R$drawable() {}
}
