/*
 * The basic visual style. It builds DefaultStyle with StudyObjectCellRenderer instances for the
 * subject and quiz-category layouts. It replaces DefaultStyle's 0 ad-cell layouts with real layout
 * resources and supplies ten-image arrays for challenge-list quiz cells. Everything else,
 * including sounds and result images, is inherited.
 */
package jp.co.renmeto.quiz_kit.style

import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectCellRenderer
import jp.co.renmeto.quiz_kit.style.basic.R

/**
 * Both renderers are created once per style instance and are then returned for every cell that
 * asks for them.
 */
open class BasicStyle : DefaultStyle(StudyObjectCellRenderer(R.layout.qk_basic_study_subject_cell), StudyObjectCellRenderer(R.layout.qk_basic_study_quiz_category_cell)) {

    override fun drillHouseAdQuizCategoryLayoutResID(): Int {
        return R.layout.qk_basic_study_quiz_category_image_text_ad_cell
    }

    override fun drillMenuCellNativeAdQuizCategoryLayoutResID(): Int {
        return R.layout.qk_basic_study_quiz_category_native_ad_cell
    }

    override fun drillHouseAdSubjectLayoutResID(): Int {
        return R.layout.qk_basic_study_subject_image_text_ad_cell
    }

    override fun drillMenuCellNativeAdLayoutResID(): Int {
        return R.layout.qk_basic_menu_cell_ad_native
    }

    override fun drillMenuCellNativeAdSubjectLayoutResID(): Int {
        return R.layout.qk_basic_study_subject_native_ad_cell
    }

    /**
     * Ten drawables for quiz cells in the challenge list; the progress array below also has ten
     * entries in the same order.
     */
    override val drillChallengeListQuizImageResIDs: IntArray = intArrayOf(
            R.drawable.qk_ninja_challenge_list_quiz_1,
            R.drawable.qk_ninja_challenge_list_quiz_2,
            R.drawable.qk_ninja_challenge_list_quiz_3,
            R.drawable.qk_ninja_challenge_list_quiz_4,
            R.drawable.qk_ninja_challenge_list_quiz_5,
            R.drawable.qk_ninja_challenge_list_quiz_6,
            R.drawable.qk_ninja_challenge_list_quiz_7,
            R.drawable.qk_ninja_challenge_list_quiz_8,
            R.drawable.qk_ninja_challenge_list_quiz_9,
            R.drawable.qk_ninja_challenge_list_quiz_10)

    /**
     * Progress variants kept parallel to the array above, entry for entry.
     */
    override val drillChallengeListProgressQuizImageResIDs: IntArray = intArrayOf(
            R.drawable.qk_ninja_challenge_list_progress_quiz_1,
            R.drawable.qk_ninja_challenge_list_progress_quiz_2,
            R.drawable.qk_ninja_challenge_list_progress_quiz_3,
            R.drawable.qk_ninja_challenge_list_progress_quiz_4,
            R.drawable.qk_ninja_challenge_list_progress_quiz_5,
            R.drawable.qk_ninja_challenge_list_progress_quiz_6,
            R.drawable.qk_ninja_challenge_list_progress_quiz_7,
            R.drawable.qk_ninja_challenge_list_progress_quiz_8,
            R.drawable.qk_ninja_challenge_list_progress_quiz_9,
            R.drawable.qk_ninja_challenge_list_progress_quiz_10)

    /**
     * Returns the class name unchanged, the same as the inherited version.
     */
    override fun getChallengeBuilderClass(className: String): String {
        return className
    }
}
