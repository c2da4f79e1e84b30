/*
 * Base QuizKitStyle implementation that subclasses complete with two cell renderers and two image
 * arrays. It returns the stored renderers for subject and quiz-category cells and 0 for every
 * ad-cell layout. It builds text or text-plus-image renderers for special challenge-list cells,
 * lists the sounds a style needs, and picks a result image from the challenge's level.
 */
package jp.co.renmeto.quiz_kit.style

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultInterstitial
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.study.TextCellRenderer
import jp.co.renmeto.quiz_kit.study.TextImageCellRenderer
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer
import kotlin.random.Random

/**
 * The two renderers are kept for the style's lifetime and handed out as the same instances on
 * every call.
 */
abstract class DefaultStyle(private val subjectCellRenderer: QKViewModelCellRenderer<StudyObject>,
                            private val quizCategoryCellRenderer: QKViewModelCellRenderer<StudyObject>) : QuizKitStyle {

    override fun drillSubjectLayoutResID(): Int {
        return R.layout.qk_study
    }

    /**
     * 0 is not a valid Android resource ID; these ad layout methods return it until a subclass
     * overrides them, as BasicStyle does.
     */
    override fun drillMenuCellNativeAdLayoutResID(): Int {
        return 0
    }

    override fun drillMenuCellNativeAdQuizCategoryLayoutResID(): Int {
        return 0
    }

    override fun drillHouseAdSubjectLayoutResID(): Int {
        return 0
    }

    override fun drillMenuCellNativeAdSubjectLayoutResID(): Int {
        return 0
    }

    override fun drillHouseAdQuizCategoryLayoutResID(): Int {
        return 0
    }

    override fun drillSubjectCellViewRenderer(): QKViewModelCellRenderer<StudyObject> {
        return subjectCellRenderer
    }

    abstract override val drillChallengeListQuizImageResIDs: IntArray

    abstract override val drillChallengeListProgressQuizImageResIDs: IntArray

    /**
     * A new renderer is built on each call, unlike the subject and quiz-category renderers.
     */
    override fun challengeListDeveloperMoreAppsCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return TextCellRenderer(R.string.qk_more_apps_cell_text, R.drawable.qk_challenge_list_more_apps_developer_cell_background)
    }

    override fun getChallengeBuilderClass(className: String): String {
        return className
    }

    /**
     * The renderer is chosen by whether an image is given. For example, an image ID of 0 with a
     * background ID yields a TextCellRenderer that uses only the name and background.
     * canRightArrow does not affect the choice in this or the three overloads below.
     */
    override fun createChallengeListSpecialCellRenderer(nameResId: Int, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<StudyObject> {
        if (candidateImageResId != 0) {
            return TextImageCellRenderer(nameResId, candidateImageResId, candidateBackgroundResId)
        } else {
            return TextCellRenderer(nameResId, candidateBackgroundResId)
        }
    }

    override fun drillQuizCategoryCellViewRenderer(): QKViewModelCellRenderer<StudyObject> {
        return quizCategoryCellRenderer
    }

    /**
     * This overload and the next produce Quiz renderers for the drill list. The name comes either
     * as a string or as a string resource.
     */
    override fun createDrillChallengeListSpecialCellRenderer(name: String, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<Quiz> {
        if (candidateImageResId != 0) {
            return TextImageCellRenderer(name, candidateImageResId, candidateBackgroundResId)
        } else {
            return TextCellRenderer(name, candidateBackgroundResId)
        }
    }

    override fun createDrillChallengeListSpecialCellRenderer(nameResId: Int, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<Quiz> {
        if (candidateImageResId != 0) {
            return TextImageCellRenderer(nameResId, candidateImageResId, candidateBackgroundResId)
        } else {
            return TextCellRenderer(nameResId, candidateBackgroundResId)
        }
    }

    override fun drillChallengeListDeveloperMoreAppsCellRenderer(): QKViewModelCellRenderer<Quiz> {
        return TextCellRenderer(R.string.qk_more_apps_cell_text, R.drawable.qk_challenge_list_more_apps_developer_cell_background)
    }

    override fun createChallengeListSpecialCellRenderer(name: String, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<StudyObject> {
        if (candidateImageResId != 0) {
            return TextImageCellRenderer(name, candidateImageResId, candidateBackgroundResId)
        } else {
            return TextCellRenderer(name, candidateBackgroundResId)
        }
    }

    /**
     * Every sound resource the style refers to, covering button, answer, result-level, input, undo
     * and hint sounds.
     */
    override fun requiredSoundResIDs(): IntArray {
        return intArrayOf(
                R.raw.qk_app_button,
                R.raw.qk_challenge_button_input,
                R.raw.qk_challenge_question_answer_batsu,
                R.raw.qk_challenge_question_answer_maru,
                R.raw.qk_challenge_question,
                R.raw.qk_challenge_result_level_0,
                R.raw.qk_challenge_result_level_1,
                R.raw.qk_challenge_result_level_2,
                R.raw.qk_challenge_result_level_3,
                R.raw.qk_challenge_result_level_4,
                R.raw.qk_challenge_result_level_5,
                R.raw.qk_challenge_user_io_button_cancel,
                R.raw.qk_challenge_user_io_button_input_result_batsu,
                R.raw.qk_challenge_user_io_button_input,
                R.raw.qk_challenge_show_answer,
                R.raw.qk_challenge_tick,
                R.raw.qk_challenge_tegaki_user_clear,
                R.raw.qk_challenge_undo,
                R.raw.qk_challenge_input,
                R.raw.qk_challenge_result_image_move,
                R.raw.qk_challenge_hint,
                R.raw.qk_challenge_question_user_input_answer_maru,
                R.raw.qk_challenge_user_io_button_batsu)
    }

    /**
     * Open so subclasses can change the button sound. selectQuizResID and selectStudyObjectResID
     * return the same sound but are separate overrides.
     */
    open fun buttonSoundResID(): Int {
        return R.raw.qk_app_button
    }

    override fun challengeQuestionSoundResID(): Int {
        return R.raw.qk_challenge_question
    }

    override fun selectQuizResID(): Int {
        return R.raw.qk_app_button
    }

    override fun selectStudyObjectResID(): Int {
        return R.raw.qk_app_button
    }

    /**
     * Levels 0 to 4 map to their own drawable. Any other level, or a missing result where level is
     * null, takes the else branch. For example, level 3 gives qk_challenge_result_level_3, while
     * level 5 or null picks one of the two level-5 images at random on each call.
     */
    override fun challengeResultImageResourceID(challenge: Challenge): Int {
        val result = challenge.result
        val level = result?.level
        return when (level) {
            0 -> R.drawable.qk_challenge_result_level_0
            1 -> R.drawable.qk_challenge_result_level_1
            2 -> R.drawable.qk_challenge_result_level_2
            3 -> R.drawable.qk_challenge_result_level_3
            4 -> R.drawable.qk_challenge_result_level_4
            else -> if (Random.nextBoolean()) R.drawable.qk_challenge_result_level_5 else R.drawable.qk_challenge_result_level_5_2
        }
    }

    /**
     * A new promoter is created on each call.
     */
    override fun challengeResultInterstitialPromoter(): ChallengeResultInterstitial.Promoter {
        return ChallengeResultInterstitialPromoter()
    }
}
