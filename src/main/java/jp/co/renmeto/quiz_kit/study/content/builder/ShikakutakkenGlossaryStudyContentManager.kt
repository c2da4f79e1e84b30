/*
 * Study-content entry that opens an external glossary page for one topic, configured by a
 * semicolon-separated type string. The constructor parses that string once into a topic key and a
 * display name. The renderers show the name, and opening the entry launches a web link built from
 * the key. The factory creates a new instance on each call instead of sharing one.
 */
package jp.co.renmeto.quiz_kit.study.content.builder

import android.app.Activity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

internal class ShikakutakkenGlossaryStudyContentManager(argumentsString: String) : StudyContentManager() {

    private val category: String
    private val name: String
    init {
        // The string must split into exactly three parts, and the first part is ignored. For
        // example "ShikakutakkenGlossary; abc ; Civil " gives category abc and name Civil, while
        // two or four parts make require throw IllegalArgumentException.
        val list = argumentsString.split(";")
        require (list.size == 3) {"$argumentsString should be like ShikakutakkenGlossary;gyoho;業法の説明"}
        category = list[1].trim()
        name = list[2].trim()
    }

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().createChallengeListSpecialCellRenderer(name, R.drawable.qk_challenge_list_html_study_content,
            R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun createDrillChallengeListCellRenderer(): QKViewModelCellRenderer<Quiz> {
        return AppHolder.style().createDrillChallengeListSpecialCellRenderer(name, R.drawable.qk_challenge_list_html_study_content,
                R.drawable.qk_challenge_list_html_study_content_cell_background, true)
    }

    override fun openStudyContent(quizCategory: QuizCategory, activity: Activity) {
        // The quizCategory argument is unused, and only the parsed category chooses the page.
        ExternalLinkLauncher.open(activity, "https://study-site.example/takken/glossary/$category/")
    }
}
