package jp.co.renmeto.quiz_kit;

/** Resource ids of the app, pinned in res/values/public.xml. */
public final class R {
  public static final class array {
    public static final int qk_feature_house_ad = 0x7f030002;
    public static final int qk_feature_html_menu_contents = 0x7f030003;
    public static final int qk_feature_open_external_domain_domains = 0x7f030004;
    public static final int qk_feature_todays_recommended_quiz_primary_quiz_infos = 0x7f030005;

    private array() {}
  }

  /**
   * Holds boolean resource ids as static final int constants. Java inlines such constants into the
   * code that reads them, so a changed value here only takes effect once that code is recompiled.
   */
  public static final class bool {
    /**
     * Each value packs package, type and entry into one int: 2131034112 is 0x7F050000, so package
     * byte 0x7F, type byte 0x05 and entry index 0. Every id below shares the 0x7F05 prefix, and the
     * entry index grows in name order.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    public static final int apk_house_ad_network_has_youtube_ad = 2131034114;

    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;

    public static final int enable_system_alarm_service_default = 2131034116;

    public static final int enable_system_foreground_service_default = 2131034117;

    public static final int enable_system_job_service_default = 2131034118;

    public static final int mtrl_btn_textappearance_all_caps = 2131034119;

    public static final int qk_access_analysis_tracker_is_track_tegaki_recogonition = 2131034120;

    public static final int qk_ad_enabled = 2131034121;

    /**
     * The next id, 2131034123, is not assigned to any name here. The values are therefore not a
     * dense range, and no code should derive an id by adding an offset to another.
     */
    public static final int qk_ad_movie_reward_enabled = 2131034122;

    public static final int qk_app_html_enabled = 2131034124;

    public static final int qk_award_certificate_enabled = 2131034125;

    public static final int qk_category_style_enabled = 2131034126;

    public static final int qk_challenge_button_question_has_answer_length_bars = 2131034127;

    public static final int qk_challenge_result_action_button_has_only_image = 2131034128;

    public static final int qk_challenge_show_answer_enabled = 2131034129;

    public static final int qk_developer_privacy_policy_enabled = 2131034130;

    public static final int qk_developer_privacy_policy_open_in_app = 2131034131;

    public static final int qk_feature_affliated_web_page_web_page_enabled = 2131034132;

    public static final int qk_feature_auto_style_enabled = 2131034133;

    public static final int qk_feature_auto_style_is_subject = 2131034134;

    public static final int qk_feature_bookmarks_enabled = 2131034135;

    public static final int qk_feature_bookmarks_has_subject = 2131034136;

    public static final int qk_feature_drill_index_is_long = 2131034137;

    public static final int qk_feature_faq_enabled = 2131034138;

    public static final int qk_feature_finish_banner_enabled = 2131034139;

    public static final int qk_feature_firebase_remote_config_enabled = 2131034140;

    public static final int qk_feature_google_play_policy_kids_mode_enabled = 2131034141;

    public static final int qk_feature_more_apps_enabled = 2131034142;

    public static final int qk_feature_more_apps_has_subject = 2131034143;

    public static final int qk_feature_question_content_tegaki_view_enabled = 2131034144;

    public static final int qk_feature_question_inquiry_enabled = 2131034145;

    public static final int qk_feature_question_inquiry_enabled_after_activated = 2131034146;

    public static final int qk_feature_question_player_enabled = 2131034147;

    public static final int qk_feature_question_share_enabled = 2131034148;

    public static final int qk_feature_save_challenged_questions_enabled = 2131034149;

    public static final int qk_feature_study_app_study_content_enabled = 2131034150;

    public static final int qk_feature_study_cast_connection_enabled = 2131034151;

    public static final int qk_feature_study_cast_connection_is_production = 2131034152;

    public static final int qk_feature_tegaki_enabled = 2131034153;

    public static final int qk_feature_tegaki_recogonition_result_view_enabled = 2131034154;

    public static final int qk_feature_test_quiz_enabled = 2131034155;

    public static final int qk_feature_test_quiz_has_subject = 2131034156;

    public static final int qk_feature_text_speech_enabled = 2131034157;

    public static final int qk_feature_text_speech_question_microphone_enabled = 2131034158;

    public static final int qk_feature_todays_recommended_quiz_enabled = 2131034159;

    public static final int qk_footer_view_force_enabled = 2131034160;

    public static final int qk_gallery_enabled = 2131034161;

    public static final int qk_is_inquiry_enabled = 2131034162;

    public static final int qk_kids_ui_enabled = 2131034163;

    public static final int qk_quick_start_quiz_enabled = 2131034164;

    public static final int qk_quiz_category_is_quiz_challenge_question_ordered = 2131034165;

    public static final int qk_safe_mode = 2131034166;

    public static final int qk_settings_inquiry = 2131034167;

    public static final int qk_share_enabled = 2131034168;

    public static final int qk_shooter_slide_up_animation_enabled = 2131034169;

    public static final int workmanager_test_configuration = 2131034170;

    /**
     * The private constructor blocks instantiation, because the class serves only as a namespace for
     * the constants.
     */
    private bool() {}
  }

  public static final class color {
    public static final int qk_challenge_list_special_cell_text_color = 0x7f060000;
    public static final int qk_theme_text_color = 0x7f060001;

    private color() {}
  }

  public static final class dimen {
    public static final int qk_button_size = 0x7f070000;
    public static final int qk_challenge_math_jax_mc_question_user_input_choice_button_paddingLeft = 0x7f070001;
    public static final int qk_challenge_math_jax_question_result_answer_layout_height = 0x7f070002;
    public static final int qk_challenge_math_jax_question_result_answer_layout_marginBottom = 0x7f070003;
    public static final int qk_challenge_math_jax_question_result_answer_layout_marginLeftRight = 0x7f070004;
    public static final int qk_challenge_question_html_mc_padding = 0x7f070005;
    public static final int qk_challenge_question_html_mc_textSize = 0x7f070006;
    public static final int qk_challenge_shuriken_question_index_layout_height = 0x7f070007;
    public static final int qk_shooter_challenge_question_description_l_description_textSize = 0x7f070008;
    public static final int qk_shooter_challenge_question_description_l_index_layout_marginTop = 0x7f070009;
    public static final int qk_shooter_challenge_question_description_l_layout_height = 0x7f07000a;
    public static final int qk_shooter_challenge_question_description_l_layout_marginTop = 0x7f07000b;
    public static final int qk_shooter_challenge_question_description_l_layout_paddingBottom = 0x7f07000c;
    public static final int qk_shooter_challenge_question_description_l_layout_paddingLeft = 0x7f07000d;
    public static final int qk_shooter_challenge_question_description_l_layout_paddingRight = 0x7f07000e;
    public static final int qk_shooter_challenge_question_description_l_layout_paddingTop = 0x7f07000f;
    public static final int qk_shooter_challenge_question_description_l_word_textSize = 0x7f070010;
    public static final int qk_shooter_challenge_question_description_m_description_textSize = 0x7f070011;
    public static final int qk_shooter_challenge_question_description_m_index_layout_marginTop = 0x7f070012;
    public static final int qk_shooter_challenge_question_description_m_layout_height = 0x7f070013;
    public static final int qk_shooter_challenge_question_description_m_layout_marginTop = 0x7f070014;
    public static final int qk_shooter_challenge_question_description_m_layout_paddingBottom = 0x7f070015;
    public static final int qk_shooter_challenge_question_description_m_layout_paddingLeft = 0x7f070016;
    public static final int qk_shooter_challenge_question_description_m_layout_paddingRight = 0x7f070017;
    public static final int qk_shooter_challenge_question_description_m_layout_paddingTop = 0x7f070018;
    public static final int qk_shooter_challenge_question_description_m_word_textSize = 0x7f070019;
    public static final int qk_shooter_challenge_user_input_button_textSize = 0x7f07001a;
    public static final int qk_shooter_challenge_user_output_button_layout_height = 0x7f07001b;

    private dimen() {}
  }

  public static final class drawable {
    public static final int qk_challenge_list_html_study_content = 0x7f080000;
    public static final int qk_challenge_list_html_study_content_cell_background = 0x7f080001;
    public static final int qk_challenge_list_more_apps_developer_cell_background = 0x7f080002;
    public static final int qk_challenge_mc_question_math_jax_choice_view_button_background = 0x7f080003;
    public static final int qk_challenge_mc_question_user_input_choice1 = 0x7f080004;
    public static final int qk_challenge_mc_question_user_input_choice2 = 0x7f080005;
    public static final int qk_challenge_mc_question_user_input_choice3 = 0x7f080006;
    public static final int qk_challenge_mc_question_user_input_choice4 = 0x7f080007;
    public static final int qk_challenge_mc_question_user_input_choice5 = 0x7f080008;
    public static final int qk_challenge_result_button_background = 0x7f080009;
    public static final int qk_challenge_result_level_0 = 0x7f08000a;
    public static final int qk_challenge_result_level_1 = 0x7f08000b;
    public static final int qk_challenge_result_level_2 = 0x7f08000c;
    public static final int qk_challenge_result_level_3 = 0x7f08000d;
    public static final int qk_challenge_result_level_4 = 0x7f08000e;
    public static final int qk_challenge_result_level_5 = 0x7f08000f;
    public static final int qk_challenge_result_level_5_2 = 0x7f080010;
    public static final int qk_challenge_result_question_answer_ng = 0x7f080011;
    public static final int qk_challenge_result_question_answer_ok = 0x7f080012;
    public static final int qk_challenge_user_io_number_active_background = 0x7f080013;
    public static final int qk_challenge_user_io_number_background = 0x7f080014;
    public static final int qk_kami_button = 0x7f080015;
    public static final int qk_shooter_challenge_choice_answer_batsu = 0x7f080016;
    public static final int qk_shooter_challenge_choice_answer_maru = 0x7f080017;
    public static final int qk_shooter_challenge_choice_background = 0x7f080018;
    public static final int qk_shooter_challenge_q1 = 0x7f080019;
    public static final int qk_shooter_challenge_q10 = 0x7f08001a;
    public static final int qk_shooter_challenge_q2 = 0x7f08001b;
    public static final int qk_shooter_challenge_q3 = 0x7f08001c;
    public static final int qk_shooter_challenge_q4 = 0x7f08001d;
    public static final int qk_shooter_challenge_q5 = 0x7f08001e;
    public static final int qk_shooter_challenge_q6 = 0x7f08001f;
    public static final int qk_shooter_challenge_q7 = 0x7f080020;
    public static final int qk_shooter_challenge_q8 = 0x7f080021;
    public static final int qk_shooter_challenge_q9 = 0x7f080022;
    public static final int qk_shooter_challenge_question_description_background_l = 0x7f080023;
    public static final int qk_shooter_challenge_question_description_background_m = 0x7f080024;
    public static final int qk_shooter_challenge_user_output_button_used = 0x7f080025;
    public static final int qk_study_app_background = 0x7f080026;
    public static final int qk_theme_tint_round_background = 0x7f080027;

    private drawable() {}
  }

  public static final class id {
    public static final int qk_challenge_mc_question_user_input_choice0 = 0x7f0a0000;
    public static final int qk_challenge_mc_question_user_input_choice0_description = 0x7f0a0001;
    public static final int qk_challenge_mc_question_user_input_choice1 = 0x7f0a0002;
    public static final int qk_challenge_mc_question_user_input_choice1_description = 0x7f0a0003;
    public static final int qk_challenge_mc_question_user_input_choice2 = 0x7f0a0004;
    public static final int qk_challenge_mc_question_user_input_choice2_description = 0x7f0a0005;
    public static final int qk_challenge_mc_question_user_input_choice3 = 0x7f0a0006;
    public static final int qk_challenge_mc_question_user_input_choice3_description = 0x7f0a0007;
    public static final int qk_challenge_question_clear_button = 0x7f0a0008;
    public static final int qk_challenge_question_description = 0x7f0a0009;
    public static final int qk_challenge_question_index = 0x7f0a000a;
    public static final int qk_challenge_question_kami_button = 0x7f0a000b;
    public static final int qk_challenge_question_note_clear_button = 0x7f0a000c;
    public static final int qk_challenge_question_tegaki = 0x7f0a000d;
    public static final int qk_challenge_question_tegaki_note_tegaki = 0x7f0a000e;
    public static final int qk_challenge_question_undo_button = 0x7f0a000f;
    public static final int qk_challenge_question_user_input = 0x7f0a0010;
    public static final int qk_study_background = 0x7f0a0011;
    public static final int qk_study_object_cell = 0x7f0a0012;
    public static final int qk_study_object_cell_bar_grey = 0x7f0a0013;
    public static final int qk_study_object_cell_bar_red = 0x7f0a0014;
    public static final int qk_study_object_cell_image = 0x7f0a0015;
    public static final int qk_study_object_cell_name = 0x7f0a0016;
    public static final int qk_study_object_cell_status = 0x7f0a0017;
    public static final int qk_study_todays_recommended_quiz_cell_pankuzu = 0x7f0a0018;
    public static final int qk_html_web_view = 0x7f0a0100;
    public static final int qk_settings_study_cast = 0x7f0a0200;
    public static final int qk_settings_faq = 0x7f0a0201;
    public static final int qk_settings_ad_test_suite = 0x7f0a0202;
    public static final int qk_challenge_content = 0x7f0a0180;
    public static final int qk_challenge_answer_mark = 0x7f0a0181;
    public static final int qk_challenge_next_button = 0x7f0a0182;
    public static final int qk_challenge_skip_button = 0x7f0a0183;
    public static final int qk_challenge_question_area = 0x7f0a0184;
    public static final int qk_challenge_result = 0x7f0a0185;
    public static final int qk_challenge_result_image = 0x7f0a0186;
    public static final int qk_challenge_result_score = 0x7f0a0187;
    public static final int qk_challenge_result_answers = 0x7f0a0188;
    public static final int qk_challenge_result_answer = 0x7f0a0189;
    public static final int qk_challenge_result_answer_mark = 0x7f0a018a;
    public static final int qk_challenge_result_close_button = 0x7f0a018b;

    private id() {}
  }

  public static final class integer {
    public static final int qk_challenge_math_jax_question_result_answer_layout_weight = 0x7f0b0000;

    private integer() {}
  }

  public static final class layout {
    public static final int qk_challenge_html_mc_question_content = 0x7f0d0000;
    public static final int qk_challenge_list_text_cell = 0x7f0d0001;
    public static final int qk_challenge_list_text_image_cell = 0x7f0d0002;
    public static final int qk_challenge_math_jax_key_pad_question_content = 0x7f0d0003;
    public static final int qk_challenge_math_jax_mc_question_content = 0x7f0d0004;
    public static final int qk_challenge_shikaku_boki_shiwake_question_content = 0x7f0d0005;
    public static final int qk_challenge_shooter_button_question_content = 0x7f0d0006;
    public static final int qk_study = 0x7f0d0007;
    public static final int qk_study_object_special_cell = 0x7f0d0008;
    public static final int qk_study_todays_recommended_quiz_cell = 0x7f0d0009;
    public static final int qk_html = 0x7f0d0100;
    public static final int qk_settings = 0x7f0d0200;
    public static final int qk_challenge = 0x7f0d0180;
    public static final int qk_challenge_shooter_mc_question_content = 0x7f0d0181;

    private layout() {}
  }

  /**
   * Holds the resource IDs of the files under res/raw. Each value is the handle that Android
   * resource APIs such as Resources.openRawResource take, not the file contents.
   */
  public static final class raw {
    /**
     * The resource build assigns IDs one after another, here 2131820546 through 2131820580 with one
     * per name, so editing a value by hand breaks runtime lookup.
     */
    public static final int qk_app_button = 2131820546;

    public static final int qk_arcade_challenge_bgm = 2131820547;

    public static final int qk_award_certificate = 2131820548;

    public static final int qk_award_certificate_failed = 2131820549;

    public static final int qk_challenge_button_input = 2131820550;

    public static final int qk_challenge_game_over = 2131820551;

    public static final int qk_challenge_hint = 2131820552;

    public static final int qk_challenge_input = 2131820553;

    public static final int qk_challenge_level_up = 2131820554;

    public static final int qk_challenge_question = 2131820555;

    public static final int qk_challenge_question_answer_batsu = 2131820556;

    public static final int qk_challenge_question_answer_maru = 2131820557;

    public static final int qk_challenge_question_level2 = 2131820558;

    public static final int qk_challenge_question_user_input_answer_maru = 2131820559;

    public static final int qk_challenge_result_image_move = 2131820560;

    public static final int qk_challenge_result_level_0 = 2131820561;

    public static final int qk_challenge_result_level_1 = 2131820562;

    public static final int qk_challenge_result_level_2 = 2131820563;

    public static final int qk_challenge_result_level_3 = 2131820564;

    public static final int qk_challenge_result_level_4 = 2131820565;

    public static final int qk_challenge_result_level_5 = 2131820566;

    public static final int qk_challenge_show_answer = 2131820567;

    public static final int qk_challenge_tegaki_user_clear = 2131820568;

    public static final int qk_challenge_tick = 2131820569;

    public static final int qk_challenge_undo = 2131820570;

    /**
     * The trailing underscore makes this a separate resource from qk_challenge_undo, with its own
     * ID.
     */
    public static final int qk_challenge_undo_ = 2131820571;

    public static final int qk_challenge_user_io_button_batsu = 2131820572;

    public static final int qk_challenge_user_io_button_cancel = 2131820573;

    public static final int qk_challenge_user_io_button_input = 2131820574;

    public static final int qk_challenge_user_io_button_input_result_batsu = 2131820575;

    public static final int qk_sample_sound = 2131820576;

    public static final int qk_shooter_wind = 2131820577;

    public static final int qk_study_bgm = 2131820578;

    public static final int qk_survival_challenge_bgm = 2131820579;

    public static final int qk_survival_challenge_final_bgm = 2131820580;

    /**
     * A private constructor keeps this a holder of constants that cannot be instantiated from
     * outside.
     */
    private raw() {}
  }

  public static final class string {
    public static final int qk_ad_network_AdMob_app_id = 0x7f120300;
    public static final int qk_app_name = 0x7f120301;
    public static final int qk_challenge_daimon_html_mc_split_done = 0x7f120302;
    public static final int qk_empty = 0x7f120303;
    public static final int qk_error_feature_faq_offline_prompt_message = 0x7f120304;
    public static final int qk_feature_faq_url = 0x7f120305;
    public static final int qk_feature_study_cast_connection_category = 0x7f120306;
    public static final int qk_feature_study_cast_connection_production_api_key = 0x7f120307;
    public static final int qk_feature_study_cast_connection_production_dynamic_links = 0x7f120308;
    public static final int qk_feature_tegaki_default_tegaki_recognition_level = 0x7f120309;
    public static final int qk_html_study_content_name = 0x7f12030a;
    public static final int qk_more_app_url = 0x7f12030b;
    public static final int qk_more_apps_cell_text = 0x7f12030c;
    public static final int qk_more_apps_cell_text_offline_prompt_message = 0x7f12030d;
    public static final int qk_more_apps_url = 0x7f12030e;
    public static final int qk_question_result_content_answer = 0x7f12030f;
    public static final int qk_question_result_content_user_input = 0x7f120310;
    public static final int qk_settings = 0x7f120200;
    public static final int qk_study_bookmarks_cell_text = 0x7f120400;
    public static final int qk_study_test_quiz_cell_text = 0x7f120401;
    public static final int qk_youtube_study_content_name = 0x7f120402;
    public static final int qk_youtube_study_content_offline_prompt_message = 0x7f120403;
    public static final int qk_challenge_next = 0x7f120480;
    public static final int qk_challenge_skip = 0x7f120481;
    public static final int qk_challenge_close = 0x7f120482;
    public static final int qk_challenge_note_clear = 0x7f120483;
    public static final int qk_challenge_note_undo = 0x7f120484;

    private string() {}
  }

  public static final class styleable {
    public static final int[] MathJaxChoiceView = {0x7f010000};

    private styleable() {}
  }

  /**
   * Holds the IDs of the XML resources. The values do not follow declaration order, so one ID cannot
   * be inferred from another.
   */
  public static final class xml {
    public static final int qk_feature_firebase_remote_config_defaults = 2132082691;

    public static final int image_share_filepaths = 2132082689;

    public static final int standalone_badge = 2132082692;

    public static final int standalone_badge_gravity_bottom_end = 2132082693;

    public static final int standalone_badge_gravity_bottom_start = 2132082694;

    public static final int standalone_badge_gravity_top_start = 2132082695;

    public static final int standalone_badge_offset = 2132082696;

    private xml() {}
  }

  private R() {}
}
