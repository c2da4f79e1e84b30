/*
 * Maps each boolean resource name to the integer ID that code passes to the Android resource
 * system to get its value. The true or false value itself is not stored here; it is looked up at
 * runtime, for example through Resources.getBoolean with one of these IDs. Every field is a static
 * final int marked @BoolRes, and the IDs are consecutive from the first field to the last.
 */
package jp.co.valmera.quizkitgoogleplayfamiliesadsprogramad;

import androidx.annotation.BoolRes;

/**
 * Final with only a private constructor, so the class serves purely as a namespace for these IDs
 * and cannot be subclassed.
 */
public final class R$bool {

    @BoolRes
    public static final int abc_action_bar_embed_tabs = 2131034112;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    @BoolRes
    public static final int apk_house_ad_network_has_youtube_ad = 2131034114;

    @BoolRes
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;

    @BoolRes
    public static final int enable_system_alarm_service_default = 2131034116;

    @BoolRes
    public static final int enable_system_foreground_service_default = 2131034117;

    @BoolRes
    public static final int enable_system_job_service_default = 2131034118;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 2131034119;

    @BoolRes
    public static final int qk_access_analysis_tracker_is_track_tegaki_recogonition = 2131034120;

    /**
     * Each field is a compile-time constant, so the Java compiler copies its number into every
     * class that reads it. A changed ID only reaches callers that are recompiled against this
     * class.
     */
    @BoolRes
    public static final int qk_ad_enabled = 2131034121;

    @BoolRes
    public static final int qk_ad_movie_reward_enabled = 2131034122;

    @BoolRes
    public static final int qk_admob_use_production_spot_id_on_debug = 2131034123;

    @BoolRes
    public static final int qk_app_html_enabled = 2131034124;

    @BoolRes
    public static final int qk_award_certificate_enabled = 2131034125;

    @BoolRes
    public static final int qk_category_style_enabled = 2131034126;

    @BoolRes
    public static final int qk_challenge_button_question_has_answer_length_bars = 2131034127;

    @BoolRes
    public static final int qk_challenge_result_action_button_has_only_image = 2131034128;

    @BoolRes
    public static final int qk_challenge_show_answer_enabled = 2131034129;

    @BoolRes
    public static final int qk_developer_privacy_policy_enabled = 2131034130;

    @BoolRes
    public static final int qk_developer_privacy_policy_open_in_app = 2131034131;

    @BoolRes
    public static final int qk_feature_affliated_web_page_web_page_enabled = 2131034132;

    @BoolRes
    public static final int qk_feature_auto_style_enabled = 2131034133;

    @BoolRes
    public static final int qk_feature_auto_style_is_subject = 2131034134;

    @BoolRes
    public static final int qk_feature_bookmarks_enabled = 2131034135;

    @BoolRes
    public static final int qk_feature_bookmarks_has_subject = 2131034136;

    @BoolRes
    public static final int qk_feature_drill_index_is_long = 2131034137;

    @BoolRes
    public static final int qk_feature_faq_enabled = 2131034138;

    @BoolRes
    public static final int qk_feature_finish_banner_enabled = 2131034139;

    /**
     * The ID only names the flag; the resource system picks which defined value to return for the
     * current device configuration.
     */
    @BoolRes
    public static final int qk_feature_firebase_remote_config_enabled = 2131034140;

    @BoolRes
    public static final int qk_feature_google_play_policy_kids_mode_enabled = 2131034141;

    @BoolRes
    public static final int qk_feature_more_apps_enabled = 2131034142;

    @BoolRes
    public static final int qk_feature_more_apps_has_subject = 2131034143;

    @BoolRes
    public static final int qk_feature_question_content_tegaki_view_enabled = 2131034144;

    @BoolRes
    public static final int qk_feature_question_inquiry_enabled = 2131034145;

    @BoolRes
    public static final int qk_feature_question_inquiry_enabled_after_activated = 2131034146;

    @BoolRes
    public static final int qk_feature_question_player_enabled = 2131034147;

    @BoolRes
    public static final int qk_feature_question_share_enabled = 2131034148;

    @BoolRes
    public static final int qk_feature_save_challenged_questions_enabled = 2131034149;

    @BoolRes
    public static final int qk_feature_study_app_study_content_enabled = 2131034150;

    @BoolRes
    public static final int qk_feature_study_cast_connection_enabled = 2131034151;

    @BoolRes
    public static final int qk_feature_study_cast_connection_is_production = 2131034152;

    @BoolRes
    public static final int qk_feature_tegaki_enabled = 2131034153;

    @BoolRes
    public static final int qk_feature_tegaki_recogonition_result_view_enabled = 2131034154;

    @BoolRes
    public static final int qk_feature_test_quiz_enabled = 2131034155;

    @BoolRes
    public static final int qk_feature_test_quiz_has_subject = 2131034156;

    /**
     * Neighbouring IDs differ by exactly one: this field is 2131034157 and the next is 2131034158,
     * so mixing up two fields still yields a valid but wrong resource rather than a lookup
     * failure.
     */
    @BoolRes
    public static final int qk_feature_text_speech_enabled = 2131034157;

    @BoolRes
    public static final int qk_feature_text_speech_question_microphone_enabled = 2131034158;

    @BoolRes
    public static final int qk_feature_todays_recommended_quiz_enabled = 2131034159;

    @BoolRes
    public static final int qk_footer_view_force_enabled = 2131034160;

    @BoolRes
    public static final int qk_gallery_enabled = 2131034161;

    @BoolRes
    public static final int qk_is_inquiry_enabled = 2131034162;

    @BoolRes
    public static final int qk_kids_ui_enabled = 2131034163;

    @BoolRes
    public static final int qk_quick_start_quiz_enabled = 2131034164;

    /**
     * Being constant expressions, these IDs may be used as case labels in a switch statement over
     * a resource ID.
     */
    @BoolRes
    public static final int qk_quiz_category_is_quiz_challenge_question_ordered = 2131034165;

    @BoolRes
    public static final int qk_safe_mode = 2131034166;

    @BoolRes
    public static final int qk_settings_inquiry = 2131034167;

    @BoolRes
    public static final int qk_share_enabled = 2131034168;

    @BoolRes
    public static final int qk_shooter_slide_up_animation_enabled = 2131034169;

    /**
     * Last ID in the sequence. 2131034170 minus the first value 2131034112 is 58, which fits the
     * 59 fields declared.
     */
    @BoolRes
    public static final int workmanager_test_configuration = 2131034170;

    /**
     * Private and empty, so no instance is ever created; fields are read statically, as in
     * R$bool.qk_ad_enabled.
     */
    private R$bool() {
    }
}
