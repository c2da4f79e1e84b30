/*
 * A study-list cell for one subject. It draws with the renderer passed in. A tap plays the
 * study-object sound through openScreen and starts targetClass with an intent that SubjectParser
 * builds from the subject.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.activity.parser.SubjectParser
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.Subject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * A subject; a tap opens targetClass, the subject's screen.
 */
class SubjectCell(
    private val subject: Subject,
    private val renderer: QKViewModelCellRenderer<StudyObject>,
    private val targetClass: Class<*>,
    clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker) {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = renderer

    /**
     * A tap always opens a screen, so the click lock is left for that screen's return to release.
     */
    override fun onSelected(activity: FragmentActivity) =
        openScreen(activity, SubjectParser.createIntent(activity, targetClass, subject))

    override fun getStudyObject(): StudyObject = subject
}
