package jp.co.renmeto.quiz_kit;

/**
 * Holds the resource IDs of the files under res/raw. Each value is the handle that Android
 * resource APIs such as Resources.openRawResource take, not the file contents.
 */
public final class R$raw {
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
  private R$raw() {}
}
