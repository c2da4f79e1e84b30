/*
 * Maps symbolic names to the integer identifiers of string resources, so code can fetch localized
 * text through calls such as Context.getString(int) or Resources.getString(int) instead of
 * hard-coding it. Every member is a static final int, and none of them is read or changed here.
 * Callers pass the numbers to the Android resource system, which looks the text up in the app's
 * compiled resource table for the current locale. The values must agree with that table, since the
 * lookup uses the number, not the field name.
 */
package com.google.android.ads.mediationtestsuite;

/**
 * The class is final and holds only constant fields, so it serves as a namespace. Each field is a
 * compile-time constant set from a literal, so javac copies the number into every class that reads
 * it. A changed value here therefore reaches callers only after they are recompiled too, and a
 * stale copy would fetch a different string.
 */
public final class R$string {

  public static final int s7 = 0x7f1202c0;

  public static final int s6 = 0x7f1202bf;

  public static final int s5 = 0x7f1202be;

  public static final int s4 = 0x7f1202bd;

  public static final int s3 = 0x7f1202bc;

  public static final int s2 = 0x7f1202bb;

  public static final int s1 = 0x7f1202ba;

  /**
   * Each identifier follows the Android layout 0xPPTTEEEE: the top byte is the package, the next
   * byte is the resource type, and the low 16 bits are the entry index. For example, 0x7f1200f7
   * splits into package 0x7f, type 0x12 and entry 0x00f7, which is entry 247. Every field in this
   * class carries the same 0x7f12 prefix, so only the entry part tells them apart.
   */
  public static final int gmts_yield_groups = 0x7f1200f7;

  public static final int gmts_yield_group_format_label_format = 0x7f1200f6;

  public static final int gmts_yield_group_details_title = 0x7f1200f5;

  public static final int gmts_yield_groupID = 0x7f1200f4;

  public static final int gmts_working_ad_units = 0x7f1200f3;

  public static final int gmts_version_string_format = 0x7f1200f2;

  public static final int gmts_used_by = 0x7f1200f1;

  public static final int gmts_subtitle_waterfall_ad_source = 0x7f1200f0;

  public static final int gmts_subtitle_open_bidding_ad_source = 0x7f1200ef;

  public static final int gmts_status_ready = 0x7f1200ee;

  public static final int gmts_status_not_ready = 0x7f1200ed;

  public static final int gmts_section_yield_partner_configuration = 0x7f1200ec;

  public static final int gmts_section_yield_group_info = 0x7f1200eb;

  public static final int gmts_section_working = 0x7f1200ea;

  public static final int gmts_section_waterfall_ad_yield_partners = 0x7f1200e9;

  public static final int gmts_section_waterfall_ad_sources = 0x7f1200e8;

  public static final int gmts_section_open_bidding_yield_partners = 0x7f1200e7;

  public static final int gmts_section_open_bidding_ad_sources = 0x7f1200e6;

  public static final int gmts_section_missing_components = 0x7f1200e5;

  public static final int gmts_section_mapped_ad_unit_info = 0x7f1200e4;

  public static final int gmts_section_implementation = 0x7f1200e3;

  public static final int gmts_section_configuration_errors = 0x7f1200e2;

  public static final int gmts_section_ad_unit_info = 0x7f1200e1;

  public static final int gmts_section_ad_source_configuration = 0x7f1200e0;

  public static final int gmts_section_ad_load = 0x7f1200df;

  public static final int gmts_search_title = 0x7f1200de;

  public static final int gmts_sdk = 0x7f1200dd;

  public static final int gmts_retrieved_assets = 0x7f1200dc;

  public static final int gmts_register_device_title = 0x7f1200db;

  public static final int gmts_register_device_dismiss = 0x7f1200da;

  public static final int gmts_register_device_detail = 0x7f1200d9;

  public static final int gmts_register_device_button = 0x7f1200d8;

  public static final int gmts_placeholder_search_yield_partner = 0x7f1200d7;

  public static final int gmts_placeholder_search_yield_groups = 0x7f1200d6;

  public static final int gmts_placeholder_search_ad_units = 0x7f1200d5;

  public static final int gmts_placeholder_search_ad_source = 0x7f1200d4;

  public static final int gmts_parameter_label = 0x7f1200d3;

  public static final int gmts_open_bidding_partners = 0x7f1200d2;

  public static final int gmts_open_bidding_partner_format = 0x7f1200d1;

  public static final int gmts_open_bidding_partner = 0x7f1200d0;

  public static final int gmts_open_bidding_load_error_test_device_format = 0x7f1200cf;

  public static final int gmts_open_bidding_load_error_inititialization_format = 0x7f1200ce;

  public static final int gmts_num_ads_selected = 0x7f1200cd;

  public static final int gmts_not_tested_title = 0x7f1200cc;

  public static final int gmts_not_tested_message = 0x7f1200cb;

  public static final int gmts_not_tested_label = 0x7f1200ca;

  public static final int gmts_not_found = 0x7f1200c9;

  public static final int gmts_no_yield_partners_found = 0x7f1200c8;

  public static final int gmts_no_yield_groups_found = 0x7f1200c7;

  public static final int gmts_no_ad_units_found = 0x7f1200c6;

  public static final int gmts_native_store = 0x7f1200c5;

  public static final int gmts_native_star_rating = 0x7f1200c4;

  public static final int gmts_native_price = 0x7f1200c3;

  public static final int gmts_native_image = 0x7f1200c2;

  public static final int gmts_native_icon = 0x7f1200c1;

  public static final int gmts_native_headline = 0x7f1200c0;

  public static final int gmts_native_cta = 0x7f1200bf;

  public static final int gmts_native_contains_video_true = 0x7f1200be;

  public static final int gmts_native_contains_video_false = 0x7f1200bd;

  public static final int gmts_native_body = 0x7f1200bc;

  public static final int gmts_native_advertiser = 0x7f1200bb;

  public static final int gmts_mapped_ad_units = 0x7f1200ba;

  public static final int gmts_mapped_ad_unit_details_title = 0x7f1200b9;

  public static final int gmts_manifest = 0x7f1200b8;

  public static final int gmts_log_text_device_not_registered = 0x7f1200b7;

  public static final int gmts_log_text_app_id_missing = 0x7f1200b6;

  public static final int gmts_loading_ads_title = 0x7f1200b5;

  public static final int gmts_loading_ads_message = 0x7f1200b4;

  public static final int gmts_link_text_learn_more = 0x7f1200b3;

  public static final int gmts_info_label = 0x7f1200b2;

  public static final int gmts_found = 0x7f1200b1;

  public static final int gmts_format_rewarded = 0x7f1200b0;

  public static final int gmts_format_native = 0x7f1200af;

  public static final int gmts_format_interstitial = 0x7f1200ae;

  public static final int gmts_format_banner_interstitial = 0x7f1200ad;

  public static final int gmts_format_banner = 0x7f1200ac;

  public static final int gmts_format = 0x7f1200ab;

  public static final int gmts_failing_ad_units = 0x7f1200aa;

  public static final int gmts_error_yield_partner_no_fill_title = 0x7f1200a9;

  public static final int gmts_error_yield_partner_no_fill_message = 0x7f1200a8;

  public static final int gmts_error_unsupported_ad_load_format = 0x7f1200a7;

  /**
   * Declaration order carries no meaning. This entry, 0x7f1200a4, is listed between 0x7f1200a7
   * above and 0x7f1200a6 below, and lookups depend only on the number. Reordering fields is
   * harmless, but editing a value is not.
   */
  public static final int gmts_error_network_error = 0x7f1200a4;

  public static final int gmts_error_no_fill_title = 0x7f1200a6;

  public static final int gmts_error_no_fill_message = 0x7f1200a5;

  public static final int gmts_error_missing_components_title = 0x7f1200a3;

  public static final int gmts_error_missing_components_message = 0x7f1200a2;

  public static final int gmts_error_invalid_request = 0x7f1200a1;

  public static final int gmts_error_internal_error = 0x7f1200a0;

  public static final int gmts_disclaimer_title = 0x7f12009f;

  public static final int gmts_disclaimer_text = 0x7f12009e;

  public static final int gmts_disclaimer_link_text = 0x7f12009d;

  public static final int gmts_disclaimer_confirmation = 0x7f12009c;

  public static final int gmts_custom_event = 0x7f12009b;

  public static final int gmts_compatible_with_format_ads = 0x7f12009a;

  public static final int gmts_button_try_again = 0x7f120099;

  public static final int gmts_button_show_ad = 0x7f120098;

  /**
   * If a number is passed that the compiled table does not contain, for example after a value here
   * is edited without regenerating resources, Resources.getString throws
   * Resources.NotFoundException instead of returning text.
   */
  public static final int gmts_button_ok = 0x7f120097;

  public static final int gmts_button_load_ads = 0x7f120096;

  public static final int gmts_button_load_ad = 0x7f120095;

  public static final int gmts_button_cancel = 0x7f120094;

  public static final int gmts_button_agree = 0x7f120093;

  /**
   * This field holds entry 0x08f and the next holds 0x090. Anyone looking for a neighbouring or
   * unused entry should compare values and not rely on position in the file, since the listing
   * often departs from numeric order.
   */
  public static final int gmts_ad_unit_id = 0x7f12008f;

  public static final int gmts_ad_units = 0x7f120090;

  public static final int gmts_ad_unit_format_label_format = 0x7f12008e;

  public static final int gmts_ad_unit_details_title = 0x7f12008d;

  public static final int gmts_ad_source_custom_event_title_format = 0x7f12008c;

  public static final int gmts_ad_load_in_progress_title = 0x7f12008b;

  public static final int gmts_ad_format_load_success_title = 0x7f120089;

  public static final int gmts_ad_load = 0x7f12008a;

  public static final int gmts_adapter_initialization_status = 0x7f120092;

  public static final int gmts_adapter = 0x7f120091;

  /**
   * Entries from differently prefixed groups share one numbering. This one, entry 0x2c2, is higher
   * than any gmts_ entry, and the gmts_ values run from 0x089 up to 0x0f8, so a prefix does not
   * mark a contiguous block of its own.
   */
  public static final int status_bar_notification_info_overflow = 0x7f1202c2;

  public static final int search_menu_title = 0x7f1202c1;

  public static final int offline_opt_in_title = 0x7f12013e;

  public static final int offline_opt_in_message = 0x7f12013d;

  public static final int offline_opt_in_decline = 0x7f12013c;

  public static final int offline_opt_in_confirmation = 0x7f12013b;

  public static final int offline_opt_in_confirm = 0x7f12013a;

  public static final int offline_notification_title = 0x7f120139;

  public static final int offline_notification_text = 0x7f120138;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120117;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120116;

  public static final int mtrl_badge_numberless_content_description = 0x7f120114;

  public static final int item_view_role_description = 0x7f1200ff;

  public static final int gmts_yield_partner_not_tested_message = 0x7f1200f8;

  public static final int common_google_play_services_unknown_issue = 0x7f12003f;

  /**
   * The abc_ fields from here down hold the low entries 0x009 to 0x023, below every gmts_ value
   * declared above them. The listing does not follow numeric order even within this group, as the
   * shortcut labels show.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f12000e;

  public static final int abc_activity_chooser_view_see_all = 0x7f12000d;

  public static final int abc_action_menu_overflow_description = 0x7f12000b;

  public static final int abc_toolbar_collapse_description = 0x7f120023;

  public static final int abc_searchview_description_voice = 0x7f120020;

  public static final int abc_searchview_description_submit = 0x7f12001f;

  public static final int abc_searchview_description_search = 0x7f12001e;

  public static final int abc_searchview_description_clear = 0x7f12001c;

  public static final int abc_searchview_description_query = 0x7f12001d;

  public static final int abc_shareactionprovider_share_with_application = 0x7f120022;

  public static final int abc_shareactionprovider_share_with = 0x7f120021;

  public static final int abc_action_bar_home_description = 0x7f120009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f120012;

  public static final int abc_menu_shift_shortcut_label = 0x7f120017;

  public static final int abc_menu_enter_shortcut_label = 0x7f120014;

  public static final int abc_action_bar_up_description = 0x7f12000a;

  public static final int abc_prepend_shortcut_label = 0x7f12001a;

  public static final int abc_menu_sym_shortcut_label = 0x7f120019;

  public static final int abc_menu_meta_shortcut_label = 0x7f120016;

  public static final int abc_menu_function_shortcut_label = 0x7f120015;

  public static final int abc_menu_delete_shortcut_label = 0x7f120013;

  public static final int abc_menu_alt_shortcut_label = 0x7f120011;

  public static final int abc_menu_space_shortcut_label = 0x7f120018;

  public static final int abc_action_mode_done = 0x7f12000c;

  public static final int appbar_scrolling_view_behavior = 0x7f12002d;

  /**
   * Entry 0x010 here and entry 0x00f for the field two declarations further down are adjacent
   * numbers declared apart, another case where position and value diverge.
   */
  public static final int abc_capital_on = 0x7f120010;

  public static final int abc_search_hint = 0x7f12001b;

  public static final int abc_capital_off = 0x7f12000f;

  /**
   * The private constructor, together with final, keeps the class from being instantiated or
   * subclassed. Its fields are used as static constants, for example R$string.gmts_button_ok
   * passed to getString.
   */
  private R$string() {}
}
