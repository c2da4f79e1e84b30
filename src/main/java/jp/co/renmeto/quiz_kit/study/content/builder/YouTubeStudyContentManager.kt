package jp.co.renmeto.quiz_kit.study.content.builder

import android.app.Activity
import android.net.Uri
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

/**
 * Opens the YouTube search for the category's name; needs a connection.
 */
class YouTubeStudyContentManager private constructor() : StudyContentManager() {
    /**
     * StudyContentCell passes this and the offline message up to StudyObjectViewModel.
     */
    override val isCheckOnline: Boolean = true

    override fun offlinePromptMessageResourceID(): Int = R.string.qk_youtube_study_content_offline_prompt_message

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().createChallengeListSpecialCellRenderer(
            R.string.qk_youtube_study_content_name,
            R.drawable.qk_challenge_list_html_study_content,
            R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun createDrillChallengeListCellRenderer(): QKViewModelCellRenderer<Quiz> {
        return AppHolder.style().createDrillChallengeListSpecialCellRenderer(
            R.string.qk_youtube_study_content_name,
            R.drawable.qk_challenge_list_html_study_content,
            R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun openStudyContent(quizCategory: QuizCategory, activity: Activity) {
        // Uri.encode percent-encodes the name, so spaces or '&' cannot split it into other query
        // values.
        ExternalLinkLauncher.open(activity, "https://www.youtube.com/results?search_query=" + Uri.encode(quizCategory.name))
    }

    companion object {
        val I = YouTubeStudyContentManager()
    }
}
