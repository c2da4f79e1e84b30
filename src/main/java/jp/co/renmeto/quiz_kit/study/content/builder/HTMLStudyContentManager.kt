package jp.co.renmeto.quiz_kit.study.content.builder

import android.app.Activity
import android.content.Intent
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.HTMLActivity
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

class HTMLStudyContentManager private constructor(): StudyContentManager() {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().createChallengeListSpecialCellRenderer(
            R.string.qk_html_study_content_name,
            R.drawable.qk_challenge_list_html_study_content,
            R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun createDrillChallengeListCellRenderer(): QKViewModelCellRenderer<Quiz> {
        return AppHolder.style().createDrillChallengeListSpecialCellRenderer(
                R.string.qk_html_study_content_name,
                R.drawable.qk_challenge_list_html_study_content,
                R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun openStudyContent(quizCategory: QuizCategory, activity: Activity) {
        val intent = Intent(activity, HTMLActivity::class.java)
        intent.putExtra(HTMLActivity.EXTRA_TITLE_NAME, activity.getString(R.string.qk_html_study_content_name))
        // The category id fills the %s, so a category whose id is law loads law_study_content.html
        // from the data_html assets folder.
        intent.putExtra(HTMLActivity.EXTRA_URL, "file:///android_asset/data_html/%s_study_content.html".format(quizCategory.id))
        activity.startActivity(intent)
    }

    companion object {
        val I = HTMLStudyContentManager()
    }
}
