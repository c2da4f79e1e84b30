package jp.co.renmeto.quiz_kit.style.basic;

/** Resource ids of the app, pinned in res/values/public.xml. */
public final class R {
  public static final class drawable {
    public static final int qk_ninja_challenge_list_progress_quiz_1 = 0x7f080028;
    public static final int qk_ninja_challenge_list_progress_quiz_10 = 0x7f080029;
    public static final int qk_ninja_challenge_list_progress_quiz_2 = 0x7f08002a;
    public static final int qk_ninja_challenge_list_progress_quiz_3 = 0x7f08002b;
    public static final int qk_ninja_challenge_list_progress_quiz_4 = 0x7f08002c;
    public static final int qk_ninja_challenge_list_progress_quiz_5 = 0x7f08002d;
    public static final int qk_ninja_challenge_list_progress_quiz_6 = 0x7f08002e;
    public static final int qk_ninja_challenge_list_progress_quiz_7 = 0x7f08002f;
    public static final int qk_ninja_challenge_list_progress_quiz_8 = 0x7f080030;
    public static final int qk_ninja_challenge_list_progress_quiz_9 = 0x7f080031;
    public static final int qk_ninja_challenge_list_quiz_1 = 0x7f080032;
    public static final int qk_ninja_challenge_list_quiz_10 = 0x7f080033;
    public static final int qk_ninja_challenge_list_quiz_2 = 0x7f080034;
    public static final int qk_ninja_challenge_list_quiz_3 = 0x7f080035;
    public static final int qk_ninja_challenge_list_quiz_4 = 0x7f080036;
    public static final int qk_ninja_challenge_list_quiz_5 = 0x7f080037;
    public static final int qk_ninja_challenge_list_quiz_6 = 0x7f080038;
    public static final int qk_ninja_challenge_list_quiz_7 = 0x7f080039;
    public static final int qk_ninja_challenge_list_quiz_8 = 0x7f08003a;
    public static final int qk_ninja_challenge_list_quiz_9 = 0x7f08003b;

    private drawable() {}
  }

  public static final class layout {
    public static final int qk_basic_menu_cell_ad_native = 0x7f0d000a;
    public static final int qk_basic_study_quiz_category_cell = 0x7f0d000b;
    public static final int qk_basic_study_quiz_category_image_text_ad_cell = 0x7f0d000c;
    public static final int qk_basic_study_quiz_category_native_ad_cell = 0x7f0d000d;
    public static final int qk_basic_study_subject_cell = 0x7f0d000e;
    public static final int qk_basic_study_subject_image_text_ad_cell = 0x7f0d000f;
    public static final int qk_basic_study_subject_native_ad_cell = 0x7f0d0010;

    private layout() {}
  }

  private R() {}
}
