package jp.co.renmeto.quiz_kit.style

import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultInterstitial
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

/**
 * The look of the app: the study screen layouts and cell renderers, the sounds, and the images and
 * content view holders of challenges. A layout id of 0 means the style has no such layout.
 */
interface QuizKitStyle {
    fun drillSubjectLayoutResID(): Int
    fun drillMenuCellNativeAdLayoutResID(): Int
    fun drillMenuCellNativeAdQuizCategoryLayoutResID(): Int
    fun drillHouseAdSubjectLayoutResID(): Int
    fun drillMenuCellNativeAdSubjectLayoutResID(): Int
    fun drillHouseAdQuizCategoryLayoutResID(): Int

    fun drillSubjectCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillQuizCategoryCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    val drillChallengeListQuizImageResIDs: IntArray
    val drillChallengeListProgressQuizImageResIDs: IntArray
    fun challengeListDeveloperMoreAppsCellRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillChallengeListDeveloperMoreAppsCellRenderer(): QKViewModelCellRenderer<Quiz>

    /**
     * The content view holder class to build for the class name the quiz data gives.
     */
    fun getChallengeBuilderClass(className: String): String

    fun createChallengeListSpecialCellRenderer(nameResId: Int, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<StudyObject>
    fun createChallengeListSpecialCellRenderer(name: String, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<StudyObject>
    fun createDrillChallengeListSpecialCellRenderer(nameResId: Int, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<Quiz>
    fun createDrillChallengeListSpecialCellRenderer(name: String, candidateImageResId: Int, candidateBackgroundResId: Int, canRightArrow: Boolean): QKViewModelCellRenderer<Quiz>

    /**
     * The sounds to load at start.
     */
    fun requiredSoundResIDs(): IntArray
    fun challengeQuestionSoundResID(): Int
    fun selectQuizResID(): Int
    fun selectStudyObjectResID(): Int

    fun challengeResultImageResourceID(challenge: Challenge): Int
    fun challengeResultInterstitialPromoter(): ChallengeResultInterstitial.Promoter
}
